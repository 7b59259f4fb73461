/*
 * Holds the state of an add-allergy flow and sends it as one create request. Setters record the
 * chosen allergy, reactions, severity, onset date and custom text, and changing the allergy or the
 * reactions clears the later choices, so steps must be set in flow order. canSubmit gates on
 * severity and date, submit builds the request from the held state, and reset empties everything.
 */
package allergies2

import addallergy.AddAllergyContract
import addallergy.AddAllergyView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver
import base.BasePresenter2
import base.BaseView
import com.draveno.patientportal.core.extensions.toIsoString
import com.draveno.patientportal.core.model.allergies.AllergiesSearchResultEntity
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.core.model.allergies.CreateAllergyEntity
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity
import com.draveno.patientportal.core.utils.RxErrorHandler
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class AddAllergyPresenter(
  private var patientAPIDataSource: PatientPortalApi,
  private var sessionDataSource: AppPreferences
) : BasePresenter2<BaseView>(), AddAllergyContract {
  private var selectedSeverity: AllergySeverityEntity? = null
  private var selectedAllergy: AllergiesSearchResultEntity? = null
  /**
   * Option lists filled by addReactions and addSeverities and handed out by the getters; they only
   * grow until reset.
   */
  private var reactionsList: MutableList<AllergyResponseType> = mutableListOf()
  private var severityList: MutableList<AllergySeverityEntity> = mutableListOf()
  /**
   * Onset date text in month/day/year form, as parseDate reads it; blank means not chosen.
   */
  private var date: String = ""
  private var reactions: MutableList<String> = mutableListOf()
  private var customText: String = ""

  override fun setAllergy(allergy: AllergiesSearchResultEntity?) {
    // Only a different id starts over: picking the same allergy again keeps the chosen reactions,
    // severity and date, and null to null changes nothing.
    if (allergy?.id != selectedAllergy?.id) {
      selectedAllergy = allergy
      reactions.clear()
      selectedSeverity = null
      date = ""
    }
  }

  override fun setCustomText(customText: String) {
    this.customText = customText
  }

  override fun getSeverities(): List<AllergySeverityEntity> {
    return copyList(severityList)
  }

  override fun getCustomText(): String {
    return customText
  }

  override fun getReactions(): List<AllergyResponseType> {
    return copyList(reactionsList)
  }

  override fun addSeverities(severityEnum: List<AllergySeverityEntity>) {
    severityList.addAll(severityEnum)
  }

  override fun hasAllergy(): Boolean {
    return selectedAllergy != null
  }

  override fun setSeverity(selectedSeverity: AllergySeverityEntity?) {
    this.selectedSeverity = selectedSeverity
  }

  override fun setDate(date: String) {
    this.date = date
  }

  override fun canSubmit(): Boolean {
    // The allergy is not checked here, yet buildCreateRequest dereferences it with !!, so
    // hasAllergy must be true before submit.
    return (selectedSeverity != null && !date.isBlank())
  }

  override fun hasReactions(): Boolean {
    return reactions.isNotEmpty();
  }

  override fun getAllergy(): AllergiesSearchResultEntity? {
    return selectedAllergy
  }

  override fun setReactions(reactions: List<String>) {
    this.reactions.clear()
    this.reactions.addAll(reactions)
    // A new reaction set drops severity and date, so those must be set after reactions or
    // canSubmit turns false.
    selectedSeverity = null
    date = ""
  }

  override fun addReactions(reactionsEnum: List<AllergyResponseType>) {
    reactionsList.addAll(reactionsEnum)
  }

  override fun submit() {
    (view as AddAllergyView?)?.showLoading()
    // Needs a stored session id, as the !! throws otherwise; success stops loading and shows the
    // success dialog, errors go to handleError.
    addDisposable(patientAPIDataSource.createAllergy(sessionDataSource.getSessionId()!!, buildCreateRequest())
      .compose(RxErrorHandler.observableSchedulers())
      .subscribeWith(object : DisposableSingleObserver<PatientAllergiesEntity>() {
        override fun onSuccess(t: PatientAllergiesEntity) {
          (view as AddAllergyView?)?.let {
            it.stopLoading()
            it.showSuccessDialog()
          }
        }

        override fun onError(e: Throwable) {
          (view as AddAllergyView?)?.let { handleError(it, e) }
        }
      }))
  }

  override fun reset() {
    reactionsList.clear()
    reactions = mutableListOf()
    selectedAllergy = null
    severityList = mutableListOf()
    selectedSeverity = null
    customText = ""
    date = ""
  }

  private fun buildCreateRequest(): CreateAllergyEntity {
    // Arguments are positional: the allergy description and id, status ACTIVE, the reaction names,
    // the severity enumName or empty, the onset date as ISO text or empty when none was set, and
    // the current time as ISO text.
    return CreateAllergyEntity(selectedAllergy!!.description, "ACTIVE", "", reactions,
        selectedSeverity?.enumName ?: "", "", parseDate()?.toIsoString() ?: "", Calendar.getInstance().time.toIsoString(),
        selectedAllergy!!.id)
  }

  // date is held as month/day/year
  private fun parseDate(): Date? {
    var result: Date? = null
    if (!date.isBlank()) {
      // Starts from now, so the time of day stays current; only year, month and day are replaced.
      val calendar = Calendar.getInstance()
      // Needs three numeric parts; fewer throws an index error and non-digits throw
      // NumberFormatException.
      val dateParts = date.split("/")
      calendar.timeZone = TimeZone.getDefault()
      calendar[Calendar.YEAR] = dateParts[2].toInt()
      // Calendar months count from zero, so a first part of 3 becomes index 2.
      calendar[Calendar.MONTH] = dateParts[0].toInt() - 1
      calendar[Calendar.DAY_OF_MONTH] = dateParts[1].toInt()
      result = calendar.time
    }
    return result
  }
}
