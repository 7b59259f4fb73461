/*
 * Shows lab and test results in a list whose items come from an injected presenter. The fragment
 * is both the presenter's view and the adapter's click listener. The presenter loads results and
 * calls back to toggle loading, the empty state, errors and redirects. Adapter clicks either open
 * handout or web screens or go back to the presenter. The view is attached in setupFilters and on
 * every resume, then detached with the adapter listener removed on pause.
 */
package com.draveno.patientportal.features.labandtestsresults.fragment

import app.education.LabResultsContract
import app.education.LabResultsListener
import app.education.LabResultsView
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.WebViewActivity
import com.draveno.patientportal.core.adapters.labandtestresults.LabAndTestResultsAdapter
import com.draveno.patientportal.core.model.labresults.LabResultsUIData
import com.draveno.patientportal.core.model.labresults.RedirectUrlEntity
import com.draveno.patientportal.features.labandtestsresults.DisplayHandoutActivity
import com.draveno.patientportal.features.labandtestsresults.SimpleListActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LabAndTestResultsFragment : Hilt_LabAndTestResultsFragment<LabAndTestResultsAdapter, LabResultsUIData>(), LabResultsView,
    LabResultsListener {

    /**
     * lateinit, so reading it before Hilt injects it throws.
     */
    @Inject
    lateinit var presenter: LabResultsContract

    override fun createAdapter(): LabAndTestResultsAdapter {
        // Gives the adapter its own mutable copy of the presenter's current items; later updates
        // arrive through setData in onDataAlreadyLoaded.
        return LabAndTestResultsAdapter(presenter.getUiItems().toMutableList())
    }

    override fun onActionClicked(position: Int, result: LabResultsUIData) {
        // Without handout data the user only sees a message; otherwise the position lets the
        // presenter resolve the document handout path for that row.
        if (result.hasHandoutData) {
            val intent = Intent(activity, DisplayHandoutActivity::class.java)
            val args = Bundle()
            // Both handout launches use the same extra keys; only the path source and the title
            // differ.
            args.putString("handoutUrlForPatientResult", presenter.getDocumentHandoutPath(position))
            args.putString("TITLE", getString(R.string.results_handout))
            intent.putExtras(args)
            startActivity(intent)
        } else showMessageRes(R.string.no_education_message)
    }

    override fun onSecondActionClicked(position: Int, result: LabResultsUIData) {
        // Legacy rows are handed back to the presenter, while every other row opens its education
        // handout.
        if (result.isLegacy) presenter.onItemClick(position, result)
        else {
            val intent = Intent(activity, DisplayHandoutActivity::class.java)
            val args = Bundle()
            args.putString("handoutUrlForPatientResult", presenter.getEducationHandoutPath(position))
            args.putString("TITLE", getString(R.string.education_handout_title))
            intent.putExtras(args)
            startActivity(intent)
        }
    }


    override fun showEmptyState() {
        updateEmptyState(true)
        hideEmptyActionButton()
    }

    override fun showTestResults() {
        updateEmptyState(false)
    }

    override fun showResultsFooter() {
    }

    override fun refreshView() = onDataAlreadyLoaded()

    /**
     * The safe cast makes this a no-op when there is no adapter yet. refreshView also routes here.
     */
    override fun onDataAlreadyLoaded() {
        (getAdapter() as LabAndTestResultsAdapter?)?.setData(presenter.getUiItems())
    }

    override fun setupFilters() {
        presenter.attachView(this)
        hideActionButton()
        hideEmptyActionButton()
        // The view is attached before loading so the presenter's callbacks have somewhere to land.
        presenter.loadResults()
    }

    override fun onPause() {
        // Detaching and dropping the adapter listener before super.onPause stops callbacks and
        // clicks from reaching a paused fragment; onResume restores both.
        presenter.detachView()
        (getAdapter() as LabAndTestResultsAdapter?)?.removeListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        (getAdapter() as LabAndTestResultsAdapter?)?.addListener(this)
    }

    override fun showMessageRes(message: Int) {
        showInfo(getString(message))
    }

    override fun onRefresh() {
        presenter.loadResults()
    }

    override fun showError(message: String) {
        showError2(message)
    }

    override fun showLoading() {
        setProgressVisible(true)
    }

    override fun stopLoading() {
        setProgressVisible(false)
    }

    override fun showRedirectOptions() {
        val intent = Intent(activity, SimpleListActivity::class.java)
        val args = Bundle()
        val extraStuff = ArrayList<RedirectUrlEntity>()
        // Each redirect copied from the presenter is cast to RedirectUrlEntity so the list can be
        // stored as parcelables; an element of any other type makes the cast throw.
        for (url in presenter.copyRedirectUrls()) extraStuff.add(url as RedirectUrlEntity)
        args.putParcelableArrayList("arrayOfUrlsToLoad", extraStuff)
        intent.putExtras(args)
        startActivity(intent)
    }

    override fun openRedirectUrl() {
        val intent = Intent(activity, WebViewActivity::class.java)
        val args = Bundle()
        // Loads the single URL the presenter currently holds in the in-app web view.
        args.putString("urlToLoad", presenter.getRedirectUrl())
        intent.putExtras(args)
        startActivity(intent)
    }

    override fun showRetryAlert() {
    }

    override fun getEmptyTextRes(): Int {
        return R.string.no_tests_results
    }

    override fun getEmptyImageRes(): Int {
        return R.drawable.empty_lab_results
    }

    override fun getEmptyMoreInfoText(): String {
        return ""
    }

    override fun getEmptyActionClickListener(): View.OnClickListener {
        // Retrying from the empty state reloads through the presenter, the same path onRefresh
        // uses.
        return View.OnClickListener {
            presenter.loadResults()
        }
    }

    override fun getEmptyActionText(): Int {
        return R.string.retry_action
    }

    override fun getErrorText(): Int {
        return R.string.generic_error_short
    }

    fun onRetry() {
            hideActionButton()

    }


    override fun getErrorMoreInfoText(): String {
        return ""
    }

    override fun getActionButtonText(): Int {
        return R.string.button_done
    }

    override fun getActionClickListener(): View.OnClickListener {
        return View.OnClickListener {
        }
    }
}
