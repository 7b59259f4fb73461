/*
 * Runs a multi-step flow in a ViewPager2 whose pages come from a subclass adapter, with Back and
 * Next buttons and a strip of dots that shows progress. onCreate sets the title and wires the
 * buttons, but the pager is only built when the subclass calls setupPager. showLoadingState,
 * hideLoadingState and showErrorState switch the overlays, and updateNavigation then rechecks
 * button and dot visibility. Swipes are turned off, so only code changes the page, and currentStep
 * follows the pager position after each goBack or goNext.
 */
package com.draveno.patientportal.core.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.draveno.patientportal.ActivityHelper
import com.draveno.patientportal.R

abstract class StepsActivity : BaseActivity() {

    /**
     * Stays null until the first setupPager call, and that null check decides between building the
     * pager and only refreshing its data.
     */
    private var pagerAdapter: FragmentStateAdapter? = null

    /**
     * Views are looked up lazily on first use, so none of them may be touched before
     * setContentView in onCreate.
     */
    private val stepsDots: TabLayout by lazy { findViewById<TabLayout>(R.id.stepsDotsLayout) }
    private val viewPager: ViewPager2 by lazy { findViewById<ViewPager2>(R.id.viewPager) }
    private val nextButton: Button by lazy { findViewById<Button>(R.id.nextButton) }
    private val backButton: Button by lazy { findViewById<Button>(R.id.backButton) }
    private val loadingState: View by lazy { findViewById<View>(R.id.loadingState) }
    private val errorView: View by lazy { findViewById<View>(R.id.errorView) }
    private val errorMessage: TextView by lazy { findViewById<TextView>(R.id.refreshInfoLabel) }
    private val refreshButton: Button by lazy { findViewById<Button>(R.id.refreshButton) }
    private val tryAgainLaterButton: Button by lazy { findViewById<Button>(R.id.tryAgainLaterButton) }

    private var currentStep = 0

    abstract fun getTitleText(): String

    abstract fun getRefreshClickListener(): View.OnClickListener

    abstract fun getErrorMessageText(): String

    abstract fun createPagerAdapter(): FragmentStateAdapter

    protected abstract fun getNextClickListener(): View.OnClickListener

    /**
     * The default Back handler calls goBack, which closes the activity from the first page.
     */
    protected open fun getBackClickListener(): View.OnClickListener = View.OnClickListener { goBack() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_steps)
        setActionBarTitle(getTitleText())

        setupListeners()
    }

    private fun updateNavigation() {
        // INVISIBLE keeps the buttons' space, so the layout does not shift while loading.
        backButton.visibility = if (loadingState.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        nextButton.visibility = if (loadingState.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        // With one page the dots are hidden; with no adapter yet, itemCount is null, which is not
        // 1, so they stay visible.
        stepsDots.visibility = if (viewPager.adapter?.itemCount == 1) View.INVISIBLE else View.VISIBLE
    }

    fun goBack() {
        ActivityHelper.hideKeyboard(this)
        // Back on the first step finishes the activity instead of paging.
        if (viewPager.currentItem == 0) {
            finish()
        } else {
            viewPager.setCurrentItem(viewPager.currentItem - 1)
            updateNavigation()
        }
        currentStep = viewPager.currentItem
    }

    fun goNext() {
        // With 3 pages, item 2 equals itemCount minus 1, so Next stays put; from item 1 it moves
        // to 2.
        if (viewPager.currentItem != viewPager.adapter?.itemCount?.minus(1)) {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }
        currentStep = viewPager.currentItem
        updateNavigation()
    }

    protected fun setNextEnabled(enabled: Boolean) {
        nextButton.isEnabled = enabled
    }

    protected fun setNextText(text: Int) {
        nextButton.setText(text)
    }

    fun setTitleText(value: String) {
        setActionBarTitle(value)
    }

    protected fun showPagerError(errorMessage: String) {
        showErrorSnackbar(viewPager, errorMessage, 0, R.color.modmed_red_200)
    }

    protected fun showErrorState() {
        errorView.visibility = View.VISIBLE
        // Hiding the loading overlay also reruns updateNavigation, so the buttons come back.
        hideLoadingState()
    }

    private fun hideErrorView() {
        errorView.visibility = View.GONE
    }

    protected fun showLoadingState() {
        loadingState.visibility = View.VISIBLE
        // Showing loading hides the error view first, so these two methods keep the overlays
        // apart.
        hideErrorView()
        updateNavigation()
    }

    protected fun hideLoadingState() {
        loadingState.visibility = View.GONE
        updateNavigation()
    }

    fun isLastStep(): Boolean {
        // Returns false while no adapter is set, because comparing an Int with null is false.
        return viewPager.currentItem == viewPager.adapter?.itemCount?.minus(1)
    }

    private fun setupListeners() {
        nextButton.setOnClickListener(getNextClickListener())
        backButton.setOnClickListener(getBackClickListener())
        errorMessage.text = getErrorMessageText()
        tryAgainLaterButton.setOnClickListener { finish() }
        refreshButton.setOnClickListener(getRefreshClickListener())
    }

    protected fun setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = createPagerAdapter()
            viewPager.adapter = pagerAdapter
            // Swipes are disabled, so steps change only through goNext and goBack.
            viewPager.isUserInputEnabled = false
            // autoRefresh is false, so tabs are not rebuilt when the adapter's data changes, and
            // refreshSteps attaches a new mediator for that; each tab gets empty text, so only the
            // dots show.
            TabLayoutMediator(stepsDots, viewPager, false) { tab, position ->
                tab.setText("")
            }.attach()
            // Removes the selection listeners, including the one the mediator added, so selecting
            // a tab does not move the pager.
            stepsDots.clearOnTabSelectedListeners()
            // The dots only show progress and cannot be tapped
            stepsDots.touchables.forEach { it.isEnabled = false }
            updateNavigation()
        } else {
            // Later calls keep the existing adapter and only ask it to rebind all pages.
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    fun notifyStepChanged(step: Int) {
        pagerAdapter?.notifyItemChanged(step)
    }

    /**
     * Rebinds one page, then attaches a fresh mediator so the dots are rebuilt, and disables them
     * again as setupPager does.
     */
    fun refreshSteps(step: Int) {
        pagerAdapter?.notifyItemChanged(step)
        TabLayoutMediator(stepsDots, viewPager, false) { tab, position ->
            tab.setText("")
        }.attach()
        stepsDots.clearOnTabSelectedListeners()
        stepsDots.touchables.forEach { it.isEnabled = false }
    }

}
