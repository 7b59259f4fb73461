package view

/**
 * The presenter of a ReviewByPracticeActivity list: the pull-to-refresh gesture asks it to load
 * the list again.
 */
interface CustomClipboardDialogUtils {
    fun refresh()
}
