/*
 * Runs a diagnosis search for free text the user typed. It shows loading, queries with the session
 * id, and hands the response to the base class's createSubscriber.
 */
package app.familyhistory2

import app.familyhistory.FamilyHistoryBaseView
import app.mvp.PresenterContract
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.AbstractCustomTextPresenter
import base.BaseView
import com.draveno.patientportal.core.utils.RxSchedulers

class ConditionSearchPresenter(
    private var patientAPIDataSource: PatientPortalApi,
    private var sessionDataSource: AppPreferences,
) : AbstractCustomTextPresenter<BaseView>(), FamilyHistoryBaseView {
    /**
     * Requires a non-null session id, because getSessionId is read with !!.
     */
    override fun saveCustomText(text: String) {
        (view as? PresenterContract)?.showLoading()
        addDisposable(
        patientAPIDataSource.fetchDiagnoses(sessionDataSource.getSessionId()!!, text)
            .compose(RxSchedulers.observableSchedulers())
            .subscribeWith(createSubscriber())
        )
     }
}
