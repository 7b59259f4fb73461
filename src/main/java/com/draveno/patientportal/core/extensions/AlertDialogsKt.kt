package com.draveno.patientportal.core.extensions

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.draveno.patientportal.R

/**
 * Creates and returns an [AlertDialog] with 3 buttons.
 * Dialog only created in this method. Shown anywhere in the implementing project.
 * The neutral button function may be null when no action is needed; the dialog is dismissed either way.
 */
fun Context.showAlertDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    positiveBtn: Int,
    negativeBtn: Int,
    neutralBtn: Int,
    positiveFun: () -> Unit,
    negativeFun: () -> Unit,
    neutralBtnFun: (() -> Unit)? = null
): AlertDialog {
    // Only builds the dialog; callers must call show() on the returned instance. The neutral
    // button calls dismiss() after the optional callback, so a null neutralBtnFun still closes the
    // dialog.
    val alertDialog = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveBtn) { dialog, which -> positiveFun() }
        .setNegativeButton(negativeBtn) { dialog, which -> negativeFun() }
        .setNeutralButton(neutralBtn) { dialog, which -> neutralBtnFun?.invoke(); dialog.dismiss() }
        .create()

    return alertDialog
}

/**
 * Shows an AlertDialog with only a positive button that calls the provided listener.
 * @param context The context to use for the dialog.
 * @param title The title of the dialog.
 * @param message The message to display in the dialog.
 * @param positiveButtonText The text for the positive button.
 * @param onPositiveButtonClickListener The listener to call when the positive button is clicked.
 * @param cancelable Whether the dialog is cancelable or not.
 */
fun showMessageDialog(
    context: Context,
    title: String?,
    message: String,
    positiveButtonText: String,
    onPositiveButtonClickListener: DialogInterface.OnClickListener,
    cancelable: Boolean
) {
    val builder = AlertDialog.Builder(context).apply {
        title?.let { setTitle(it) }
        setMessage(message)
        // The listener always receives BUTTON_POSITIVE as the button type, along with the dialog
        // so it can dismiss it.
        setPositiveButton(positiveButtonText) { dialog, which ->
            onPositiveButtonClickListener.onClick(
                dialog,
                DialogInterface.BUTTON_POSITIVE
            ) // Pass the dialog and button type to the listener
        }
        // When cancelable is false, back press and outside touches do not close the dialog, so the
        // positive button is the only way out.
        setCancelable(cancelable)
    }

    builder.create().show() // Create and show the dialog.
}

/**
 * Shows an AlertDialog with a positive and negative button that call the provided listeners.
 * @param context The context to use for the dialog.
 * @param title The title of the dialog.
 * @param message The message to display in the dialog.
 * @param positiveButtonText The text for the positive button.
 * @param negativeButtonText The text for the negative button.
 * @param onPositiveButtonClickListener The listener to call when the positive button is clicked.
 * @param onNegativeButtonClickListener The listener to call when the negative button is clicked.
 */
fun showConfirmDialog(
    context: Context,
    title: String?,
    message: String?,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveButtonClickListener: DialogInterface.OnClickListener,
    onNegativeButtonClickListener: DialogInterface.OnClickListener
) {
    val builder = AlertDialog.Builder(context).apply {
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        setPositiveButton(positiveButtonText) { dialog, which ->
            onPositiveButtonClickListener.onClick(
                dialog,
                DialogInterface.BUTTON_POSITIVE
            ) // Pass the dialog and button type to the listener
        }
        setNegativeButton(negativeButtonText) { dialog, which ->
            onNegativeButtonClickListener.onClick(
                dialog,
                DialogInterface.BUTTON_NEGATIVE
            ) // Pass the dialog and button type to the listener
        }
        // Not cancelable, so the user must pick one of the two buttons.
        setCancelable(false)
    }

    builder.create().show() // Create and show the dialog.
}

/**
 * Shows an AlertDialog with a single button that calls the provided listener.
 * Uses the layout dialog_two_buttons_title_message with the second button hidden.
 * @param context The context to use for the dialog.
 * @param title The title of the dialog.
 * @param message The message to display in the dialog.
 * @param buttonText The text for the button.
 * @param onButtonClickListener The listener to call when the button is clicked.
 */
fun showTitledDialog(
    context: Context,
    title: String,
    message: String,
    buttonText: String,
    onButtonClickListener: DialogInterface.OnClickListener
) {
    val builder = AlertDialog.Builder(context).apply {
        setView(R.layout.dialog_two_buttons_title_message)
        setCancelable(false)
    }
    // show() comes before findViewById because the custom view is only put into the dialog when it
    // is first shown; lookups before that return null.
    val dialog = builder.show()
    dialog.findViewById<TextView>(R.id.dialogTitle).text = title
    dialog.findViewById<TextView>(R.id.dialogMessage).text = message
    dialog.findViewById<Button>(R.id.firstButton).apply {
        text = buttonText
        // Buttons in a custom view do not close the dialog on their own like builder buttons do.
        // Since the dialog is not cancelable, the listener must dismiss it.
        setOnClickListener { onButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE) }
    }
    dialog.findViewById<Button>(R.id.secondButton).visibility =
        View.GONE // Hide the second button.
}

/**
 * Shows an AlertDialog with a single button that calls the provided listener.
 * Uses the layout dialog_two_buttons_title_message.
 * The title view is hidden.
 * @param context The context to use for the dialog.
 * @param message The message to display in the dialog.
 * @param buttonText The text for the button.
 * @param onButtonClickListener The listener to call when the button is clicked.
 */
fun showMessageWithButton(
    context: Context,
    message: String,
    buttonText: String,
    onButtonClickListener: DialogInterface.OnClickListener
) {
    val builder = AlertDialog.Builder(context).apply {
        setView(R.layout.dialog_two_buttons_title_message)
        setCancelable(false)
    }
    val dialog = builder.show()
    dialog.findViewById<TextView>(R.id.dialogTitle).visibility = View.GONE
    dialog.findViewById<TextView>(R.id.dialogMessage).text = message
    dialog.findViewById<Button>(R.id.firstButton).apply {
        text = buttonText
        // This button does not dismiss the dialog, and back press cannot close it, so the listener
        // has to call dismiss on the dialog it receives.
        setOnClickListener { onButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE) }
    }
    dialog.findViewById<Button>(R.id.secondButton).visibility =
        View.GONE // Hide the second button.
}

/**
 * Shows an AlertDialog with two buttons.
 * @param context The context to use for the dialog.
 * Uses project layout: dialog_two_buttons_title_message.
 * The first button acts as cancel and dismisses the dialog.
 * @param title The title of the dialog.
 * @param message The message to display in the dialog.
 * @param positiveButtonText The text for the positive button.
 * @param firstButtonText Optional text for the first (dismissing) button.
 * @param onPositiveButtonClickListener The listener to call when the positive button is clicked.
 */
fun showTwoButtonDialog(
    context: Context,
    title: String,
    message: String,
    positiveButtonText: String,
    firstButtonText: String? = null,
    onPositiveButtonClickListener: DialogInterface.OnClickListener
) {
    val builder = AlertDialog.Builder(context).apply {
        setView(R.layout.dialog_two_buttons_title_message)
        // Cancelable, so back press or an outside touch also closes it without calling the
        // positive listener.
        setCancelable(true)
    }
    val dialog = builder.show()
    dialog.findViewById<TextView>(R.id.dialogTitle).text = title
    dialog.findViewById<TextView>(R.id.dialogMessage).text = message

    dialog.findViewById<Button>(R.id.firstButton).apply {
        // When firstButtonText is null, the layout's own button text is kept.
        firstButtonText?.let { text = it }
        // The first button only dismisses; no listener is called for it.
        setOnClickListener { dialog.dismiss() }
    }

    dialog.findViewById<Button>(R.id.secondButton).apply {
        text = positiveButtonText
        // This click does not dismiss the dialog; the listener must do so.
        setOnClickListener {
            onPositiveButtonClickListener.onClick(
                dialog,
                DialogInterface.BUTTON_POSITIVE
            )
        }
    }
}
