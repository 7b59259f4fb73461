/*
 * Recolors a Snackbar's message by finding its built-in text view, and returns the same Snackbar
 * so calls can chain.
 */
@file:JvmName("SnackbarExtensions")

package com.draveno.patientportal.core.extensions

import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar

fun Snackbar.setMessageColor(@ColorInt color: Int): Snackbar {
    val snackTv = view.findViewById<TextView>(com.draveno.patientportal.R.id.snackbar_text)
    snackTv.setTextColor(color)
    return this
}
