/*
 * Fetches a document's bytes for a view. showMessage turns a relative path into a full URL and
 * stores it. download then requests that URL and gives the bytes to the view through showPdf.
 * showMessage must run before download, because urlWithDomain is lateinit and reading it unset
 * throws.
 */
package labresults

import app.api.ApiHostManager
import app.education.DocumentContract
import app.education.DocumentViewContract
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.BasePresenter
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody

/**
 * Implementation of the document contract.
 */
class DocumentPresenter(private var patientAPIDataSource: PatientPortalApi,
                        private var sessionDataSource: AppPreferences) : BasePresenter<DocumentViewContract>(), DocumentContract {

	private lateinit var urlWithDomain: String
	/**
	 * This is only set after a successful download, so reading it earlier throws.
	 */
	override lateinit var pdfData: ByteArray

	override fun getDocumentData(): ByteArray {
		return pdfData
	}

	override val fileName: String
		get() = ""

	override fun showMessage(url: String) {
		// An empty path stores an empty string, which makes download show an error instead of
		// sending a request.
		urlWithDomain = if (url.isNotEmpty()) ApiHostManager.buildUrl(url).toString() else ""
	}

	override fun download() {
		if (urlWithDomain.isNotEmpty()) {
			view?.showLoading()
			addDisposable(patientAPIDataSource.fetchAppointmentDetails(urlWithDomain)
					.compose(RxErrorHandler.observableSchedulers())
					.subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
						override fun onSuccess(t: ResponseBody) {
							// bytes() reads the whole response body into memory.
							pdfData = t.bytes()

							view?.apply {
								showPdf()
								stopLoading()
							}
						}

						override fun onError(e: Throwable) {
							view?.let { handleError(it, e) }
						}
					})
			)
		} else {
			view?.showError("Document not available, please try again later")
		}
	}
}
