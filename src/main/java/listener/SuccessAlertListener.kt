package listener

/**
 * Told when the user closes the success alert of showSuccessAlert.
 */
interface SuccessAlertListener {

    fun onSuccessAlertDismissed()
}
