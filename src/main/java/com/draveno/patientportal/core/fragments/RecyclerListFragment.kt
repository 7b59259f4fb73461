/*
 * Base screen that inflates a list layout with pull-to-refresh, empty and error views, two action
 * buttons, a filter bar with a clear button and an optional header banner, and leaves content and
 * behaviour to subclasses. In onCreateView, views are bound and the adapter is created only when
 * the list view is a RecyclerView. Other members that touch views need that setup to have run.
 * Subclass hooks supply texts, images, listeners and the adapter. updateEmptyState and
 * showErrorState then switch the same views between the list, empty and error states.
 */
package com.draveno.patientportal.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter

abstract class RecyclerListFragment<T : NewRecyclerViewAdapter<V>, V> : BaseFragment() {

    /**
     * Stays null until onCreateView stores the result of createAdapter, and stays null if the list
     * view is not a RecyclerView.
     */
    private var adapter: NewRecyclerViewAdapter<*>? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyImageView: ImageView
    private lateinit var emptyText: TextView
    private lateinit var emptyTextMoreInfo: TextView
    private lateinit var actionButton: Button
    private lateinit var emptyActionButton: Button
    private lateinit var filterContainer: ConstraintLayout
    private lateinit var filterOne: TextView
    private lateinit var filterTwo: TextView
    lateinit var headerBanner: TextView
    private lateinit var bannerText: String

    /**
     * Read once from the fragment arguments on first access; it falls back to false when there are
     * no arguments or no "showBanner" key.
     */
    private val showBanner: Boolean by lazy {
        arguments?.getBoolean("showBanner", false) ?: false
    }

    /**
     * beforeBindViews runs before any view is bound. setupFilters runs after hideFilterContainer,
     * so a subclass can show the filter bar and set its texts without being overridden.
     * createAdapter is called last, once per view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recycler_list, container, false)
        val recyclerView = view.findViewById<View>(R.id.list)
        if (recyclerView is RecyclerView) {
            val context = view.context
            beforeBindViews()
            bindViews(view)
            hideFilterContainer()
            setupFilters()
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = createAdapter()
            recyclerView.adapter = adapter
        }
        return view
    }

    open fun beforeBindViews() {
        // Override in subclasses if needed
    }

    /**
     * Called once from bindViews, and the returned listener is attached to the filter clear
     * button; the default listener does nothing.
     */
    protected open fun createFilterClearListener(): View.OnClickListener {
        // Empty implementation by default
        return View.OnClickListener { }
    }

    private fun bindViews(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeResources(R.color.primary_color)
        // Pulling the list down calls the subclass onRefresh.
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // Setup empty views
        emptyImageView = view.findViewById(R.id.custom_empty_view_image)
        emptyImageView.visibility = View.GONE

        emptyText = view.findViewById(R.id.empty)
        emptyText.visibility = View.GONE

        emptyTextMoreInfo = view.findViewById(R.id.empty_text_more_info)
        emptyTextMoreInfo.visibility = View.GONE

        // Setup action buttons
        actionButton = view.findViewById(R.id.add_button)
        // The button text and listener are read once here; unlike the empty-state button, they are
        // not refreshed later.
        actionButton.setText(getActionButtonText())
        actionButton.setOnClickListener(getActionClickListener())

        emptyActionButton = view.findViewById(R.id.add_button_empty)
        emptyActionButton.setOnClickListener(getActionClickListener())
        // The empty-state button stays hidden until updateEmptyState or showErrorState shows it.
        hideEmptyActionButton()

        // Setup filters
        filterContainer = view.findViewById(R.id.filter_display_container)
        filterOne = view.findViewById(R.id.filter_one)
        filterTwo = view.findViewById(R.id.filter_two)

        val clearButton = view.findViewById<ImageButton>(R.id.filter_clear)
        clearButton.setOnClickListener(createFilterClearListener())

        // Setup header banner from the fragment arguments
        headerBanner = view.findViewById(R.id.recyclerListHeader)
        headerBanner.visibility = if (showBanner) View.VISIBLE else View.GONE
        // An empty string is used when there are no arguments or no "bannerText" key.
        bannerText = arguments?.getString("bannerText", "") ?: ""
        headerBanner.text = bannerText
    }

    /**
     * For example, with isEmpty true and getEmptyImageRes() returning 0, the empty text and
     * more-info text are shown, the image stays hidden and the main action button is hidden. With
     * isEmpty false, every empty view is hidden and the action button is shown.
     */
    protected fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty && getEmptyTextRes() != 0) {
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            emptyImageView.setImageResource(getEmptyImageRes())
        }

        actionButton.visibility = if (isEmpty) View.GONE else View.VISIBLE

        emptyText.setText(getEmptyTextRes())
        emptyText.visibility = if (isEmpty) View.VISIBLE else View.GONE

        // The image is visible only when the list is empty and a nonzero image resource is
        // supplied.
        emptyImageView.visibility = if (isEmpty && getEmptyImageRes() != 0) View.VISIBLE else View.GONE
        emptyTextMoreInfo.text = getEmptyMoreInfoText()
        emptyTextMoreInfo.visibility = if (isEmpty) View.VISIBLE else View.GONE

        // Text and listener are set again on every call, so changed subclass values take effect
        // each time the state updates.
        emptyActionButton.setText(getActionButtonText())
        emptyActionButton.setOnClickListener(getActionClickListener())
        emptyActionButton.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error text and more-info text and hides the main action button. The empty-state
     * button is reused with the error action text and listener. The image view gets a background
     * resource rather than an image, and is shown only when getEmptyBackgroundRes is nonzero.
     */
    protected fun showErrorState() {
        if (getEmptyBackgroundRes() != 0) {
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            emptyImageView.setBackgroundResource(getEmptyBackgroundRes())
        }

        hideActionButton()

        emptyText.setText(getErrorText())
        emptyText.visibility = View.VISIBLE

        emptyImageView.visibility = if (getEmptyBackgroundRes() != 0) View.VISIBLE else View.GONE
        emptyTextMoreInfo.text = getErrorMoreInfoText()
        emptyTextMoreInfo.visibility = View.VISIBLE

        emptyActionButton.setText(getEmptyActionText())
        emptyActionButton.setOnClickListener(getEmptyActionClickListener())
        emptyActionButton.visibility = View.VISIBLE
    }

    /**
     * While a pull-to-refresh is spinning, show=true is ignored and show=false stops the spinner.
     * Otherwise the call goes to the BaseFragment progress indicator.
     */
    override fun setProgressVisible(show: Boolean) {
        if (swipeRefreshLayout.isRefreshing) {
            if (!show) {
                swipeRefreshLayout.isRefreshing = false
            }
        } else {
            super.setProgressVisible(show)
        }
    }

    open fun getEmptyImageRes(): Int = 0

    open fun getEmptyBackgroundRes(): Int = 0

    fun showFilterContainer() {
        filterContainer.visibility = View.VISIBLE
    }

    fun hideFilterContainer() {
        filterContainer.visibility = View.GONE
    }

    fun hideActionButton() {
        actionButton.visibility = View.GONE
    }

    fun hideEmptyActionButton() {
        emptyActionButton.visibility = View.GONE
    }

    /**
     * label selects the first filter (1) or the second (2); any other value is ignored.
     */
    fun setFilterText(text: String, label: Int) {
        when (label) {
            1 -> filterOne.text = text
            2 -> filterTwo.text = text
        }
    }

    /**
     * Uses the same label rule as setFilterText; any value other than 1 or 2 changes nothing.
     */
    fun setFilterVisible(isVisible: Boolean, label: Int) {
        when (label) {
            1 -> filterOne.visibility = if (isVisible) View.VISIBLE else View.GONE
            2 -> filterTwo.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns null before onCreateView has created the adapter.
     */
    protected fun getAdapter(): NewRecyclerViewAdapter<*>? = adapter

    // Abstract methods to be implemented by subclasses
    abstract fun getEmptyActionText(): Int
    abstract fun getActionButtonText(): Int
    abstract fun getActionClickListener(): View.OnClickListener
    abstract fun getEmptyTextRes(): Int
    abstract fun getEmptyMoreInfoText(): String
    abstract fun getEmptyActionClickListener(): View.OnClickListener
    abstract fun getErrorText(): Int
    abstract fun getErrorMoreInfoText(): String
    abstract fun setupFilters()
    abstract fun createAdapter(): NewRecyclerViewAdapter<*>
    abstract fun onRefresh()

    companion object
}
