package dialogs

import android.content.Context
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showAlertDialog

object NotNowDialogs {

    /**
     * Builds and shows the dialog in one call. The neutral button gets a label but no callback,
     * unlike the positive and negative buttons.
     */
    internal fun showNotNowDialog(
        context: Context,
        positiveFun: () -> Unit,
        negativeFun: () -> Unit,
    ) = context.showAlertDialog(
        titleId = R.string.cc_not_now_dialog_title,
        messageId = R.string.cc_not_now_dialog_message,
        positiveButtonId = R.string.cc_not_now_dialog_positive_action,
        negativeButtonId = R.string.cc_not_now_dialog_negative_action,
        neutralButtonId = R.string.cc_not_now_dialog_neutral_action,
        positiveFun = positiveFun,
        negativeFun = negativeFun,
    ).show()
}
