/*
 * Sends custom medication text, together with the session id, through fetchTaskList. It shows
 * loading first and leaves handling of the result to the subscriber from createSubscriber.
 */
package medication2

import base.AbstractCustomTextPresenter
import com.draveno.patientportal.core.utils.RxErrorHandler
import contract.CustomMedicationPresenter
import medicationview.CustomMedicationView
import app.portal.AppPreferences
import app.portal.PatientPortalApi

class PatientSearchPresenter(
    private val patientAPIDataSource: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) : AbstractCustomTextPresenter<CustomMedicationView>(), CustomMedicationPresenter {

    override fun saveCustomText(text: String) {
        view?.showLoading()
        // !! throws before any request is made if there is no session id.
        addDisposable(
            patientAPIDataSource.fetchTaskList(sessionDataSource.getSessionId()!!, text)
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(createSubscriber()))
    }
}
