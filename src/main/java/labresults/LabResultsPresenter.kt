/*
 * Loads lab results and opens their education handouts. loadResults fetches the visits into
 * testResults, and buildUiItems then turns each entry into one row of uiItems for the view. A
 * click re-reads testResults at the same position. It fetches the handout's redirect URLs and,
 * depending on how many come back, either stores a list for the view to offer or stores one URL to
 * open. Row positions therefore match testResults indexes only while both lists are built
 * together.
 */
package labresults

import app.api.ApiHostManager
import app.education.LabResultsContract
import app.education.LabResultsView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.BasePresenter
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.labresults.LabResultsUIData
import com.draveno.patientportal.core.model.labresults.RedirectUrlEntity
import com.draveno.patientportal.core.model.labresults.RedirectUrls
import com.draveno.patientportal.core.model.labresults.TestResultEntity
import com.draveno.patientportal.core.model.labresults.TestResultListEntity
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver

/**
 * Implementation of the lab results contract.
 */
class LabResultsPresenter(private val patientAPI: PatientPortalApi,
                          private val sessionDataSource: AppPreferences) : BasePresenter<LabResultsView>(),
		LabResultsContract {


	private var uiItems: MutableList<LabResultsUIData> = mutableListOf()
	var testResults: MutableList<TestResultEntity> = mutableListOf()
	/**
	 * These are the fields requested from fetchVisit. Nested test results ask only for location,
	 * result and test.
	 */
	private val requestFields: String = "datePerformed," +
			"documentHandout," +
			"educationHandout," +
			"visit," +
			"testResults(location,result,test)," +
			"labRequestId," +
			"legacy"
	private var redirectUrl: String = ""
	private var redirectUrls: MutableList<RedirectUrlEntity> = mutableListOf()

	override fun loadResults() {

		// Both lists are cleared here because buildUiItems appends, so a reload would otherwise
		// duplicate rows.
		uiItems.clear()
		testResults.clear()
		view?.showLoading()

		addDisposable(patientAPI.fetchVisit(requestFields)
				.compose(RxErrorHandler.observableSchedulers())
				.subscribeWith(object : DisposableSingleObserver<TestResultListEntity>() {
					override fun onSuccess(t: TestResultListEntity) {
						testResults.addAll(t.testResults)
						buildUiItems()
					}

					override fun onError(e: Throwable) {
						view?.let { handleError(it, e) }
					}
				})
		)

	}

	private fun buildTestNames(item: TestResultEntity): String {
		val builder = StringBuilder()
		// Tests that are null are skipped, but the separator is still appended. For example, CBC,
		// null, LDL gives "CBC--LDL-" before the trim.
		item.testResults.forEach {
			it.test?.let { test -> builder.append(test) }
			builder.append("-")
		}
		// Only the trailing "-" is removed, so the example becomes "CBC--LDL". An empty list gives
		// an empty string.
		return builder.dropLast(1).toString()
	}

	override fun getUiItems(): List<LabResultsUIData> {
		return copyList(uiItems)
	}

	override fun getRedirectUrl(): String {
		return redirectUrl
	}

	override fun copyRedirectUrls(): List<RedirectUrlEntity> {
		return copyList(redirectUrls)
	}


	override fun onItemClick(position: Int, item: LabResultsUIData) {
		// The clicked item parameter is ignored and the entry is looked up by position in
		// testResults.
		val item = testResults[position]

		if(item.educationHandout == null){
			view?.showMessageRes(R.string.no_information_message)
			return
		}
		val url = ApiHostManager.buildUrl(item.educationHandout.path)
		if (url == null){
			view?.showMessageRes(R.string.no_information_message)
			return
		}

		// Options from an earlier click are cleared so that only this response's URLs are offered.
		redirectUrls.clear()
		view?.showLoading()

		addDisposable(patientAPI.fetchInsurance(url.toString(), item.labRequestId?.toString())
				.compose(RxErrorHandler.observableSchedulers())
				.subscribeWith(object : DisposableSingleObserver<RedirectUrls>() {
					override fun onSuccess(t: RedirectUrls) {
						view?.stopLoading()
						// More than one URL is stored for the view to choose from. Exactly one is
						// stored as redirectUrl and opened. None shows the no-information message.
						when {
							t.redirectUrls.size > 1 -> {
								redirectUrls.addAll(t.redirectUrls)
								view?.showRedirectOptions()
							}
							t.redirectUrls.size == 1 -> {
								redirectUrl = t.redirectUrls[0].url
								view?.openRedirectUrl()
							}
							else -> {
								view?.showMessageRes(R.string.no_information_message)
							}
						}
					}

					override fun onError(e: Throwable) {
						view?.let { handleError(it, e) }
					}
				})
		)

	}

	override fun getDocumentHandoutPath(position: Int): String {
		return testResults[position].documentHandout?.path ?: ""
	}

	override fun getEducationHandoutPath(position: Int): String {
		return testResults[position].educationHandout?.path ?: ""
	}


	/**
	 * Rows are appended one per entry in testResults, in the same order, so a row's position
	 * matches its testResults index.
	 */
	fun buildUiItems() {
		testResults.forEach { item ->
			uiItems.add(LabResultsUIData(
					item.labRequestId,
					item.datePerformed,
					buildTestNames(item),
					item.documentHandout != null,
					item.legacy
			))
		}
		// Loading stops before any of the branches below, so it stops whether the list is empty or
		// not.
		view?.stopLoading()
		if(!uiItems.isEmpty()){
			view?.showTestResults()
			view?.showResultsFooter()
		} else {
            view?.showEmptyState()
        }
		view?.refreshView()
	}
}
