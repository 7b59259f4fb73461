/*
 * Middle level of the question tree, grouping questions inside a section.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubSection(@Expose val questions: List<Questions>): Parcelable
