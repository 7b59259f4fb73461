package contract

import base.BaseView
import com.draveno.patientportal.features.demographics.enums.DemographicsEnum
import demographics.DemographicsUiModel

/**
 * The demographics form as its presenter drives it: the patient's fields, the yes/no question,
 * the headers and the save action.
 */
interface DemographicsValidationView : BaseView {
    fun setCountries(countriesList: List<String>)
    fun setStates()
    fun getStates(): List<String>
    fun showDemographics(demographicsUiModel: DemographicsUiModel)
    fun getFieldValue(demographicsEnum: DemographicsEnum): String
    fun setFieldValue(type: DemographicsEnum, text: String)
    fun showFieldError(demographicsEnum: DemographicsEnum)
    fun setViewsEnabled(viewsAreEnabled: Boolean)
    fun setSaveEnabled(enabled: Boolean)
    fun setAnswers(answers: ArrayList<String>)
    fun hideQuestions()
    fun showDatePicker()
    fun setNotificationVisible(show: Boolean)
    fun showUpdateInfoHeader()
    fun showVerifyHeader()
    fun submitDemographics(saveEnabled: Boolean)
    /** Leaves the form: the host decides where to. */
    fun close()
}
