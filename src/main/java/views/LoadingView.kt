package views

import base.BaseView

/**
 * A step screen that redraws what its presenter holds once the presenter has new data.
 */
interface LoadingView : BaseView {
    fun refreshData()
}
