/*
 * Builds the app's dialogs: Material date pickers in text-input mode, confirm and alert dialogs
 * that the back key cannot dismiss, and a spinner progress dialog. Picker values are UTC epoch
 * milliseconds, so the preselection is built in UTC and the chosen value is formatted in UTC, and
 * the reported day matches the picked day whatever the device time zone. Results reach callers
 * only through the two callback interfaces, which run when the positive button is pressed.
 */
package com.draveno.patientportal.core.utils

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.draveno.patientportal.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DialogUtils {

    interface DateSelectedCallback {
        fun onDateSelected(date: String, year: Int, month: Int, dayOfMonth: Int)
    }

    interface DateFormattedCallback {
        fun onDateFormatted(date: String)
    }

    /**
     * The UTC zone matches the picker's millisecond values; non-leniency affects only parsing, and
     * the callers here only format.
     */
    private fun createDateFormat(pattern: String = "MM/dd/yyyy") = SimpleDateFormat(pattern, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
        isLenient = false
    }

    private fun createDatePickerBuilder(titleText: String? = null) = MaterialDatePicker.Builder.datePicker().apply {
        titleText?.let { setTitleText(it) }
        setInputMode(MaterialDatePicker.INPUT_MODE_TEXT)
        // Typed input follows the locale's date format: material 1.6.0 (the version served here)
        // has no setTextInputFormat; results are still reported as M/d/yyyy.
        setTheme(R.style.Widget_AppTheme_MaterialDatePicker)
    }

    @JvmStatic
    fun createDatePickerDialog(callback: DateSelectedCallback, year: Int?, month: Int?, day: Int?): MaterialDatePicker<Long> {
        val datePickerBuilder = createDatePickerBuilder()

        // A preselection is made only when all three parts are given; month is 1-based here, so
        // month 3 sets Calendar month 2, which is March.
        if (year != null && month != null && day != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.set(year, month - 1, day)
            datePickerBuilder.setSelection(calendar.timeInMillis)
        }

        val datePicker = datePickerBuilder.build()

        // Calendar.MONTH is 0-based, so a March pick reads 2 and is reported as 3, matching the
        // 1-based month this method takes as input; the formatted string uses the same UTC day.
        datePicker.addOnPositiveButtonClickListener {
            val date = createDateFormat("M/d/yyyy").format(it)
            val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            c.timeInMillis = it
            callback.onDateSelected(date, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        }

        return datePicker
    }

    @JvmStatic
    fun createMaterialDatePicker(titleText: String, callback: DateFormattedCallback, isPast: Boolean? = true): MaterialDatePicker<Long> {
        val datePickerBuilder = createDatePickerBuilder(titleText)
        // Today's instant is used as the end of the allowed range.
        val today = Calendar.getInstance().timeInMillis

        // Null or false leaves the picker unconstrained; true ends the calendar at the current
        // instant, and the validator disables days after now.
        if (isPast == true) {
            val constraintsBuilder = CalendarConstraints.Builder()
            constraintsBuilder.setEnd(today)
            val constraints = constraintsBuilder.setValidator(DateValidatorPointBackward.now()).build()

            datePickerBuilder.setCalendarConstraints(constraints)
        }

        val datePicker = datePickerBuilder.build()

        datePicker.addOnPositiveButtonClickListener {
            val date = createDateFormat("M/d/yyyy").format(it)
            callback.onDateFormatted(date)
        }

        return datePicker
    }

    /**
     * With setCancelable(false), back presses and outside touches do not close the dialog, so a
     * button must be pressed; a null listener still lets its button close the dialog.
     */
    @JvmStatic
    fun createConfirmDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ): Dialog =
        AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, positiveListener)
            .setNegativeButton(android.R.string.cancel, negativeListener)
            .setTitle(title)
            .setMessage(message)
            .create()

    fun createAlertDialog(context: Context, title: String, message: String?, listener: DialogInterface.OnClickListener?): Dialog =
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.ok, listener)
            .setTitle(title)
            .setMessage(message)
            .create()

    /**
     * Because the dialog is not cancelable, the cancel listener fires only when cancel() is called
     * in code.
     */
    private fun createProgressDialog(
        context: Context,
        messageResId: Int,
        cancelListener: DialogInterface.OnCancelListener?,
        vararg args: Any
    ): ProgressDialog =
        ProgressDialog(context).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setIcon(android.R.drawable.ic_dialog_info)
            isIndeterminate = true
            // The message resource is formatted with the varargs; showProgressDialog passes none.
            setMessage(context.getString(messageResId, *args))
            setOnCancelListener(cancelListener)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setTitle(context.getString(R.string.dialog_title_please_wait))
        }

    /**
     * The dialog is built but not shown here, so calling show() and dismissing it are left to the
     * caller.
     */
    @JvmStatic
    fun showProgressDialog(context: Context, messageResId: Int, cancelListener: DialogInterface.OnCancelListener?): ProgressDialog =
        createProgressDialog(context, messageResId, cancelListener)
}
