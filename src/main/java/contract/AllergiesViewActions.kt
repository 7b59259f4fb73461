package contract

import android.view.View
import base.BaseView

/**
 * The view side of a ReviewByPracticeActivity list screen: its primary action, empty view,
 * review text and list, each shown or hidden, and the view that holds the screen's snackbars.
 */
interface AllergiesViewActions : BaseView {
    fun hideAction()
    fun showAction()
    fun showEmptyView()
    fun hideEmptyView()
    fun showReviewText()
    fun hideReviewText()
    fun showList()
    fun hideList()
    fun getContainerView(): View?
}
