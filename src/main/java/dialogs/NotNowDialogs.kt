/*
 * Builds a three-button alert from string resources for the "not now" prompt and shows it at once,
 * passing the caller's callbacks through as the positive and negative button actions.
 */
package dialogs

import android.content.Context
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showAlertDialog

object NotNowDialogs {

    internal fun showNotNowDialog(
        context: Context,
        positiveFun: () -> Unit,
        negativeFun: () -> Unit,
    ) = context.showAlertDialog(
        title = R.string.cc_not_now_dialog_title,
        message = R.string.cc_not_now_dialog_message,
        positiveBtn = R.string.cc_not_now_dialog_positive_action,
        negativeBtn = R.string.cc_not_now_dialog_negative_action,
        neutralBtn = R.string.cc_not_now_dialog_neutral_action,
        positiveFun = positiveFun,
        negativeFun = negativeFun,
    ).show()
}
