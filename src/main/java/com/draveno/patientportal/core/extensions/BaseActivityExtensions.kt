/*
 * Top-level helpers for activities that build Material alert dialogs, build a date picker wired to
 * a CalendarPresenter, open ViewCCDADocumentActivity with extras, and set up text fields. The date
 * picker reads the presenter's stored date for a date type and preselects it in UTC. On confirm it
 * passes the picked year, month and day back through the same presenter under that same type. The
 * success alert can set RESULT_OK and finish the activity before it notifies an optional listener.
 */
package com.draveno.patientportal.core.extensions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.BaseActivity
import com.draveno.patientportal.features.ccdadocuments.ViewCCDADocumentActivity
import java.util.Calendar
import java.util.TimeZone
import listener.SuccessAlertListener
import view.CalendarPresenter

/**
 * Shows a dialog with a single button; with a null listener, pressing the button only dismisses
 * the dialog.
 */
fun showAlertDialog(
    context: Context,
    title: String,
    message: String,
    positiveButtonText: String,
    onClickListener: DialogInterface.OnClickListener? = null
) {
    MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText, onClickListener).show()
}

fun BaseActivity.showUnsavedChangesAlert() {
    // Resolves to a seven-argument showAlertDialog reached through this, not the top-level one
    // above. "No" only dismisses, while "Yes" dismisses and then finishes the activity.
    this.showAlertDialog(
        getString(R.string.pending_changes),
        getString(R.string.want_to_cancel),
        0,
        getString(R.string.no),
        DialogInterface.OnClickListener { di: DialogInterface, _: Int ->
            di.dismiss()
        },
        getString(R.string.yes),
        DialogInterface.OnClickListener { di: DialogInterface, _: Int ->
            di.dismiss()
            finish()
        }
    )
}

fun showCalendarDialog(
    presenter: CalendarPresenter,
    dateType: Int,
    restrictToFuture: Boolean = false,
    restrictToPast: Boolean = false
): MaterialDatePicker<Long?> {
    // The same dateType both reads the initial date and keys onDateSelected, so the picked date
    // goes back to the slot it came from.
    val calendarTableType = dateType
    val mDate = presenter.getDateValues(calendarTableType)
    // Goes straight into Calendar.MONTH, so it must be zero-based (0 is January).
    val month = mDate.month
    val year = mDate.year
    val day = mDate.day

    val materialDatePicker: MaterialDatePicker<Long?> = MaterialDatePicker
        .Builder
        .datePicker().apply {
            val calendar = Calendar.getInstance()
            // MaterialDatePicker selections are UTC milliseconds, so building the start date in
            // UTC keeps the preselected day from shifting by the local offset.
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DATE, day)
            setSelection(calendar.timeInMillis)
            // With neither flag set, no constraints are applied and the picker uses its default
            // range.
            if (restrictToFuture || restrictToPast) {
                setCalendarConstraints(buildCalendarConstraints(restrictToFuture, restrictToPast))
            }
        }.build()
    materialDatePicker.addOnPositiveButtonClickListener {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // A null selection is ignored and the presenter is not called. Reading back in UTC
        // reverses the encoding, so for example 0L gives 1970, 0, 1.
        if (it != null) {
            calendar.timeInMillis = it
            presenter.run {
                onDateSelected(
                    calendarTableType,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            }
        }
    }
    return materialDatePicker
}

fun buildCalendarConstraints(
    restrictToFuture: Boolean,
    restrictToPast: Boolean
): CalendarConstraints {
    // One timestamp is shared by the range bound and the validator so both use the same "now".
    val calendarCurrentMilliseconds = Calendar.getInstance().timeInMillis
    val calendarConstraintsBuilder: CalendarConstraints.Builder = CalendarConstraints.Builder()
    if (restrictToFuture) {
        calendarConstraintsBuilder.setStart(calendarCurrentMilliseconds)
        val dateValidatorPointForward =
            DateValidatorPointForward.from(calendarCurrentMilliseconds)
        calendarConstraintsBuilder.setValidator(dateValidatorPointForward)
    }
    if (restrictToPast) {
        calendarConstraintsBuilder.setEnd(calendarCurrentMilliseconds)
        val dateValidatorPointBackward =
            DateValidatorPointBackward.before(calendarCurrentMilliseconds)
        calendarConstraintsBuilder.setValidator(dateValidatorPointBackward)
    }
    return calendarConstraintsBuilder.build()
}

fun BaseActivity.viewCcdaDocumentPdf(
    visitId: String,
    downloadFile: Boolean = false,
    fileName: String = "",
    xmlFileName: String = ""
) {
    // Extras are read by ViewCCDADocumentActivity. This launcher sends typeOfVisitPDF 1 plus the
    // download and file name extras; viewCcdaVisitDocument sends 2 without them.
    val intent = Intent(this@viewCcdaDocumentPdf, ViewCCDADocumentActivity::class.java)
    val bundle =
        Bundle()
    bundle.putString("visitNoteForPDF", visitId)
    bundle.putInt("typeOfVisitPDF", 1)
    bundle.putBoolean("downloadFile", downloadFile)
    bundle.putString("fileName", fileName)
    bundle.putString("xmlFileName", xmlFileName)
    intent.putExtras(bundle)
    startActivity(intent)
}

fun BaseActivity.viewCcdaVisitDocument(visitId: String) {
    val intent = Intent(this@viewCcdaVisitDocument, ViewCCDADocumentActivity::class.java)
    val bundle =
        Bundle()
    bundle.putString("visitNoteForPDF", visitId)
    bundle.putInt("typeOfVisitPDF", 2)
    intent.putExtras(bundle)
    startActivity(intent)
}

fun configureInputField(input: TextInputEditText) {
    // setRawInputType only changes what the keyboard is told. The keyboard shows a Done action
    // while the field keeps its own line handling.
    input.setImeOptions(EditorInfo.IME_ACTION_DONE)
    input.setRawInputType(InputType.TYPE_CLASS_TEXT)
}

fun BaseActivity.showSuccessAlert(
    message: String,
    finishOnOk: Boolean = true,
    listener: SuccessAlertListener? = null
) {
    // Non-cancelable, so the OK button is the only way out and its handler always runs.
    MaterialAlertDialogBuilder(this)
        .setTitle(R.string.success_title)
        .setCancelable(false)
        .setMessage(message)
        .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog: DialogInterface?, id: Int ->
            dialog?.dismiss()
            if (finishOnOk) {
                // The result is set before finish() so the caller receives RESULT_OK. The listener
                // still runs afterwards, because finish() does not end this handler.
                setResult(Activity.RESULT_OK)
                finish()
            }
            listener?.onSuccessAlertDismissed()
        }).create().show()
}

fun BaseActivity.showContinueAlert(
    message: String,
    continueAction: DialogInterface.OnClickListener
) {
    // Reuses the success title. Cancel only dismisses, and continueAction receives the dialog,
    // which is dismissed automatically after the click.
    MaterialAlertDialogBuilder(this)
        .setTitle(R.string.success_title)
        .setMessage(message)
        .setNegativeButton(
            R.string.cancel,
            DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
            })
        .setPositiveButton(R.string.continue_text, continueAction)
        .create().show()
}
