/*
 * Shows a list of reviewable items with an empty state, a main and a second action button, a
 * progress bar and swipe-to-refresh, all in one fixed layout. onCreate inflates the layout and
 * binds the views, using subclass hooks for texts, images and click handlers. It then asks the
 * subclass to create the presenter and the adapter. The presenter drives the screen through the
 * AllergiesViewActions methods, each of which switches one view between VISIBLE and GONE. The
 * hooks run in a fixed order: the view hooks, then onViewsBound, initPresenter, createAdapter and
 * onListInitialized.
 */
package com.draveno.patientportal.core.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.setSingleTapClickListener
import view.CustomClipboardDialogUtils
import contract.AllergiesViewActions

/**
 * P must be a CustomClipboardDialogUtils so that the swipe listener can call its refresh(); A is
 * the concrete adapter type that createAdapter returns and that is kept in adapter.
 */
abstract class ReviewByPracticeActivity<P, V, A : RecyclerView.Adapter<*>> : BaseActivity(), AllergiesViewActions
        where P : CustomClipboardDialogUtils,
              V : AllergiesViewActions {

    // Assigned in initList from createAdapter, so reading it before onCreate has finished throws
    // UninitializedPropertyAccessException.
    protected lateinit var adapter: A
    // Nothing here assigns it, so initPresenter must set it; the refresh listener reads it on the
    // first swipe.
    lateinit var presenter: P

    private lateinit var container: ConstraintLayout
    private lateinit var emptyContainer: ConstraintLayout
    private lateinit var action: Button
    private lateinit var emptyAction: Button
    private lateinit var emptyText: TextView
    private lateinit var emptyImage: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var refresh: SwipeRefreshLayout
    lateinit var itemList: RecyclerView
    private lateinit var reviewText: TextView
    private lateinit var actionTwo: Button

    // Called at the end of bindViews, when every view field is set but presenter and adapter are
    // not yet.
    abstract fun onViewsBound()
    abstract fun initPresenter()
    open fun onListInitialized() {}
    abstract fun createAdapter(): A
    // Defaults to R.string.nothing; the second button starts hidden in either case until
    // showActionTwo is called.
    open fun getActionTwoTextRes() = R.string.nothing
    abstract fun getActionText() : Int
    abstract fun getEmptyText() : Int
    abstract fun getEmptyImageRes() : Int
    abstract fun getEmptyActionText() : Int
    // bindViews attaches this same listener to both the empty-state button and the main action
    // button.
    abstract fun getEmptyActionClickListener(): (View) -> Unit
    open fun handleSecondaryAction(): (View) -> Unit = {}

    open fun hideActionTwo() { setActionTwoVisibility(false) }
    open fun showActionTwo() { setActionTwoVisibility(true) }

    private fun setActionTwoVisibility(show: Boolean) { actionTwo.visibility = show.toVisibility() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindViews must follow setContentView, because every findViewById lookup targets this
        // layout.
        setContentView(R.layout.activity_review_by_practice)

        bindViews()

        // Must run before initList, which installs a refresh listener that reads presenter.
        initPresenter()
        initList()
    }

    private fun initList() {
        adapter = createAdapter()
        itemList.adapter = adapter
        itemList.layoutManager = LinearLayoutManager(this)
        refresh.setOnRefreshListener { presenter.refresh() }
        onListInitialized()
    }

    private fun bindViews() {
        // The shared layout also holds a first-time selection block and a more-info label that
        // this screen never shows, so both are hidden here.
        val firstTimeContainer = findViewById<ConstraintLayout>(R.id.first_time_selection_container)
        firstTimeContainer.visibility = View.GONE
        container = findViewById(R.id.review_activity_container)
        emptyContainer = findViewById(R.id.empty_container)

        val moreInfo = findViewById<TextView>(R.id.empty_text_more_info)
        moreInfo.visibility = View.GONE

        emptyText = findViewById(R.id.empty)
        emptyText.setText(getEmptyText())

        emptyImage = findViewById(R.id.custom_empty_view_image)
        emptyImage.setImageResource(getEmptyImageRes())

        emptyAction = findViewById(R.id.add_button_empty)
        emptyAction.setSingleTapClickListener(getEmptyActionClickListener())
        emptyAction.setText(getEmptyActionText())

        reviewText = findViewById(R.id.review_text)
        progressBar = findViewById(R.id.progress)
        refresh = findViewById(R.id.swipe_refresh_list)
        itemList = findViewById(R.id.reviewable_list)
        action = findViewById(R.id.action)
        action.setSingleTapClickListener(getEmptyActionClickListener())
        action.setText(getActionText())

        actionTwo = findViewById(R.id.action_two)
        actionTwo.setSingleTapClickListener(handleSecondaryAction())
        actionTwo.setText(getActionTwoTextRes())
        // The second action starts hidden, and subclasses reveal it through showActionTwo.
        setActionTwoVisibility(false)

        firstTimeContainer.visibility = View.GONE
        onViewsBound()
    }

    override fun hideAction() = setActionVisibility(false)

    override fun showAction() = setActionVisibility(true)
    private fun setActionVisibility(show: Boolean) { action.visibility = show.toVisibility() }

    override fun showEmptyView() = setEmptyContainerVisibility(true)
    private fun setEmptyContainerVisibility(show: Boolean) {
        emptyContainer.visibility = show.toVisibility()
    }

    override fun hideEmptyView() = setEmptyContainerVisibility(false)

    override fun showReviewText() = setReviewTextVisibility(true)
    override fun hideReviewText() = setReviewTextVisibility(false)
    private fun setReviewTextVisibility(show: Boolean) { reviewText.visibility = show.toVisibility() }

    override fun showList() = setItemListVisibility(true)
    override fun hideList() = setItemListVisibility(false)
    private fun setItemListVisibility(show: Boolean) { itemList.visibility = show.toVisibility() }

    override fun showLoading() {
        setLoadingVisible(true)
    }

    override fun stopLoading() {
        setLoadingVisible(false)
    }

    // While a swipe refresh is running, a show request does nothing and a hide request stops the
    // swipe indicator; only when no swipe is running is the progress bar changed. For example, a
    // pull-to-refresh followed by stopLoading clears the spinner and leaves progressBar as it was.
    fun setLoadingVisible(show: Boolean) {
        // A running swipe refresh shows its own indicator
        when {
            refresh.isRefreshing -> if (!show) {
                refresh.setRefreshing(false)
            }
            else -> progressBar.visibility = show.toVisibility()
        }
    }

    override fun showRetryAlert() {
        // The qualified super call selects the AllergiesViewActions implementation of
        // showRetryAlert.
        super<AllergiesViewActions>.showRetryAlert()
    }

    override fun showError(message: String) {
        // With the getContainerView below, the !! holds once bindViews has run; a subclass
        // override that returns null would throw here.
        showErrorSnackbar(getContainerView()!!, message, 0, R.color.modmed_red_200)
    }

    override fun getContainerView(): View? {
        return container
    }

    // Maps false to GONE rather than INVISIBLE, so hidden views also give up their layout space.
    private fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE

}
