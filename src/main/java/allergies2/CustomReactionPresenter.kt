/*
 * Sends custom text through fetchMedicationHistory with the session id, showing loading first and
 * leaving the outcome to the subscriber from createSubscriber; getSearchText returns the base
 * class's current text.
 */
package allergies2

import addallergy.AddCustomAllergyContract
import addallergy.AddCustomAllergyView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.AbstractCustomTextPresenter
import base.BaseView
import com.draveno.patientportal.core.utils.RxErrorHandler

class CustomReactionPresenter(
  private var patientAPIDataSource: PatientPortalApi,
  private var sessionDataSource: AppPreferences
) : AbstractCustomTextPresenter<BaseView>(), AddCustomAllergyContract {

  override fun saveCustomText(text: String) {
    (view as AddCustomAllergyView?)?.showLoading()
    // The !! throws when no session id is stored.
    addDisposable(patientAPIDataSource.fetchMedicationHistory(sessionDataSource.getSessionId()!!, text)
      .compose(RxErrorHandler.observableSchedulers())
      .subscribeWith(createSubscriber()))
  }

  override fun getSearchText(): String {
    return getCurrentText()
  }
}
