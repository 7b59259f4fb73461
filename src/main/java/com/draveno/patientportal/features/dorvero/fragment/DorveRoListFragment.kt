/*
 * Shows a paged list of past diagnoses whose adapter wraps the presenter's own item list. The
 * presenter is attached in setupFilters, onResume and onLazyLoad and detached in onPause, and the
 * adapter listener is added and removed in the same resume and pause pair. The presenter reports
 * back through the DorveRoView methods to toggle progress, the empty state and errors. Adapter
 * callbacks drive paging through onDiagnosisBound and open a detail view through
 * onDiagnosisActionClicked.
 */
package com.draveno.patientportal.features.dorvero.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dorvero.DorveRoListContract
import app.dorvero.DorveRoView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.dorvero.DorveRoAdapter
import com.draveno.patientportal.core.model.dorvero.DorveRoUIContainer
import dagger.hilt.android.AndroidEntryPoint
import diagnosis.PastDiagnosisActionListener
import javax.inject.Inject

@AndroidEntryPoint
class DorveRoListFragment :
    Hilt_DorveRoListFragment<DorveRoAdapter, DorveRoUIContainer>(),
    DorveRoView,
    PastDiagnosisActionListener {

    @Inject
    lateinit var presenter: DorveRoListContract

    override fun hideRetry() {
        updateEmptyState(false)
    }

    override fun onAllDiagnosisLoaded() {
        showInfo("All diagnosis loaded")
    }

    override fun onLoadFailed() {
        updateEmptyState(true)
        hideEmptyActionButton()
    }

    override fun onDataAlreadyLoaded() {
        hideActionButton()
        (getAdapter() as DorveRoAdapter?)?.setData(presenter.getItems())
    }

    override fun setupFilters() {
        // Attaching comes before refresh so the presenter has a view to report loading and results
        // to.
        presenter.attachView(this)
        hideActionButton()
        hideEmptyActionButton()
        presenter.refresh()
    }

    override fun getEmptyImageRes(): Int {
        return R.drawable.problem_list_empty_state
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        getAdapter()?.addListener(this)
    }

    override fun onPause() {
        // Detaching and listener removal run before super.onPause, the reverse of the order in
        // onResume.
        presenter.detachView()
        getAdapter()?.removeListener()
        super.onPause()
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun getEmptyTextRes(): Int = R.string.no_past_diagnosis

    override fun getEmptyMoreInfoText(): String = ""

    private fun onEmptyClicked(view: View) {
    }

    override fun getEmptyActionText(): Int {
        return R.string.retry_action
    }

    override fun getEmptyActionClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View -> this.onRetryClicked(v) }
    }

    override fun getActionButtonText(): Int {
        return R.string.button_done
    }

    override fun getActionClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View -> onEmptyClicked(v) }
    }

    override fun getErrorText(): Int {
        return R.string.generic_error_short
    }

    override fun getErrorMoreInfoText(): String = ""

    override fun showError(message: String) {
        showError2(message)
    }

    override fun showRetryAlert() {
    }

    private fun onRetryClicked(view: View) {
        presenter.refresh()
    }

    override fun showLoading() {
        setProgressVisible(true)
    }

    override fun stopLoading() {
        setProgressVisible(false)
    }

    override fun createAdapter(): DorveRoAdapter {
        return DorveRoAdapter(presenter.getItems())
    }

    override fun onLazyLoad(view: View) {
        presenter.attachView(this)
        // Refreshes only when the presenter holds no items, so a repeated lazy load reuses data
        // already loaded: with 20 items held, no request is made.
        if (presenter.getItems().isEmpty()) presenter.refresh()
    }

    override fun onDiagnosisActionClicked(itemSelected: DorveRoUIContainer) {
        // The id is converted to a string because openDetail takes the detail id as text.
        presenter.openDetail(itemSelected.id.toString())
    }

    override fun onDiagnosisBound(position: Int) {
        // Each bound row reports its position so the presenter can decide whether to fetch the
        // next page.
        presenter.loadMoreIfNeeded(position)
    }

    override fun openUrl(url: String) {
        // Hands the URL to any app that handles ACTION_VIEW, and startActivity throws
        // ActivityNotFoundException if none does.
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
        startActivity(intent)
    }
}
