/*
 * Drives the demographics check screen. It loads stored patient info into a form model, shows it,
 * and offers Yes/No answers. "Yes" locks the fields. "No" unlocks them when a password is saved.
 * On submit with "No" and a saved password, it reads the fields back from the view and checks them
 * in a fixed order. It then copies them into the stored DTO, uploads it, and keeps the server's
 * reply in preferences. The patientInfo, form and answer fields carry state between calls, and
 * onViewReady must run first because it creates form.
 */
package com.draveno.patientportal.features.demographics.presenters

import base.BasePresenter
import com.draveno.patientportal.core.enums.Country
import com.draveno.patientportal.core.extensions.toDateValues
import com.draveno.patientportal.core.extensions.toUtcDateString
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO
import com.draveno.patientportal.core.model.ui.DateValues
import com.draveno.patientportal.core.utils.RxSchedulers
import com.draveno.patientportal.features.demographics.enums.DemographicsEnum
import contract.DemographicsValidationPresenter
import contract.DemographicsValidationView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import demographics.DemographicsUiModel
import io.reactivex.observers.DisposableSingleObserver
import java.util.Calendar
import java.util.Date

class DemographicsValidationPresenterImp(
        private val sessionDataSource: AppPreferences,
        private val patientAPIDataSource: PatientPortalApi) : BasePresenter<DemographicsValidationView>(),
                                                              DemographicsValidationPresenter {

    /**
     * DTO read from preferences. savePatientInfo changes it in place before upload.
     */
    private var patientInfo: PPMyInfoDTO? = null
    private var form: DemographicsUiModel? = null
    /**
     * Last answer picked, "Yes" or "No" from showAnswerOptions. It is null until the user picks
     * one, and onSubmit does nothing until then.
     */
    private var answer: String? = null

    override fun onDateSelected(datePicker: Int, year: Int, month: Int, dayOfMonth: Int) {
        // Builds MM/dd/yyyy from a zero-based month. Year 2020, month 2, day 5 gives "03/05/2020".
        val formattedDate =
                (if (month + 1 >= 10) (month + 1).toString() else "0" + (month + 1)) + "/" +
                        (if (dayOfMonth >= 10) {
                            dayOfMonth.toString()
                        } else "0$dayOfMonth") + "/" + year
        view?.setFieldValue(DemographicsEnum.DATE_OF_BIRTH, formattedDate)
        form?.dateOfBirth = formattedDate
    }

    override fun onItemClick(item: String) {
        onAnswerChanged(item)
    }

    override fun onViewReady() {
        // Fields start disabled. Only a "No" answer with a saved password enables them.
        view?.setViewsEnabled(false)
        loadPatientInfo()
        showAnswerOptions()
        loadCountries()
        initViews()
    }

    override fun getDateValues(index: Int): DateValues? {
        // Splits the stored MM/dd/yyyy and passes day, zero-based month and year. "03/05/2020"
        // becomes DateValues(5, 2, 2020). An empty or missing date falls back to today. index is
        // not used.
        return form?.dateOfBirth?.takeIf { it.isNotEmpty() }?.split("/")?.let {
            DateValues(it[1].toInt(), it[0].toInt() - 1, it[2].toInt())
        } ?: Date().toDateValues()
    }

    override fun onValueChanged(demographicsType: DemographicsEnum, newValue: String) {
        when (demographicsType) {
            // Only mobile is reformatted while typing. Other fields are read back on submit by
            // loadFormFromView.
            DemographicsEnum.MOBILE -> formatPhoneNumber(newValue)
            else -> Unit
        }
    }

    override fun onFieldClicked(de: DemographicsEnum?) {
        if (de == DemographicsEnum.DATE_OF_BIRTH) {
            view?.showDatePicker()
        }
    }

    override fun onSubmit() {
        // With no answer yet, nothing happens. "Yes", or "No" without a saved password, just
        // closes. Only "No" with a saved password validates and uploads.
        answer?.let {
            if (it == "No") {
                if (hasSession()) {
                    validateAndSave()
                } else {
                    view?.close()
                }
            } else {
                view?.close()
            }
        }
    }

    private fun initViews() {
        view?.setStates()
    }

    private fun showAnswerOptions() {
        val options = ArrayList<String>()
        options.add("Yes")
        options.add("No")
        view?.setAnswers(options)
    }

    private fun loadCountries() {
        val countries = Country.getCountries()
        view?.setCountries(countries)
    }

    /**
     * Gets the patient information from the local session.
     */

    private fun loadPatientInfo() {
        patientInfo = sessionDataSource.getMyInfo()
        // Each missing DTO or field becomes an empty string, so form is non-null after this.
        form = DemographicsUiModel(patientInfo?.getFirstName() ?: "",
                patientInfo?.getLastName() ?: "",
                patientInfo?.getDateOfBirth()?.toUtcDateString() ?: "",
                patientInfo?.getStreet1() ?: "", patientInfo?.getStreet2() ?: "",
                patientInfo?.getCity() ?: "", patientInfo?.getState() ?: "",
                patientInfo?.getZipcode() ?: "",
                patientInfo?.getCountry()?.displayName ?: "",
                patientInfo?.getCellPhoneNumber() ?: "")

        form?.let { view?.showDemographics(it) }
    }

    /**
     * Enables editing when the password is saved; otherwise shows the view in verify state.
     *
     * @see DemographicsValidationView.showVerifyHeader
     * @see DemographicsValidationView.setNotificationVisible
     */

    private fun handleNoAnswer() {
        if (hasSession()) {
            view?.hideQuestions()
            view?.setViewsEnabled(true)
            view?.showUpdateInfoHeader()
        } else {
            view?.showVerifyHeader()
            view?.setNotificationVisible(true)
        }
    }

    /**
     * Handles the answer selected by the user.
     */

    private fun onAnswerChanged(answer: String) {
        this.answer = answer
        when (answer) {
            "Yes" -> handleYesAnswer()
            "No" -> handleNoAnswer()
        }
        // Any answer enables Save, even one that matches neither branch.
        view?.setSaveEnabled(true)
    }

    /**
     * Disables the fields and shows the verify header.
     */

    private fun handleYesAnswer() {
        view?.setViewsEnabled(false)
        view?.setNotificationVisible(false)
        view?.showVerifyHeader()
    }

    /**
     * Formats the phone number provided by the user in the view.
     */

    private fun formatPhoneNumber(newValue: String) {
        form?.let {

            // Stores the raw input first so isPhoneValid checks this value.
            it.mobile = newValue
            if (isPhoneValid() && it.mobile.isNotEmpty()) {

                // Optional "+digits" prefix, then 3-3-4 digit groups. Spaces, dots, hyphens and
                // parentheses may sit between the groups.
                val inputPattern =
                        "^(\\+[0-9]+)*?[-. \\s]*\\(?([0-9]{3})\\)?[-. \\s]*?([0-9]{3})[-. \\s]*?([" +
                                "0" +
                                "-9]{4})$"

                // Keeps only groups 2 to 4, so the country prefix is dropped. "+1 (555) 123 4567"
                // becomes "555-123-4567".
                val numberFormatted = newValue.replace(inputPattern.toRegex(), "$2-$3-$4")
                it.mobile = numberFormatted
                view?.setFieldValue(DemographicsEnum.MOBILE, numberFormatted)
            }
        }
    }

    /**
     * Reads the values of the fields from the view into the form.
     */

    private fun loadFormFromView() {
        view?.let { view ->
            form?.firstName = view.getFieldValue(DemographicsEnum.FIRST_NAME)
            form?.lastName = view.getFieldValue(DemographicsEnum.LAST_NAME)
            form?.addressLine1 = view.getFieldValue(DemographicsEnum.ADDRESS_LINE_1)
            form?.addressLine2 = view.getFieldValue(DemographicsEnum.ADDRESS_LINE_2)
            form?.city = view.getFieldValue(DemographicsEnum.CITY)
            form?.state = view.getFieldValue(DemographicsEnum.STATE)
            form?.zipCode = view.getFieldValue(DemographicsEnum.ZIP_CODE)
            form?.country = view.getFieldValue(DemographicsEnum.COUNTRY)
            // Mobile goes through formatPhoneNumber, which stores it in form and normalizes a
            // valid number. Date of birth is not read here, because onDateSelected already keeps
            // it in form.
            formatPhoneNumber(view.getFieldValue(DemographicsEnum.MOBILE))
        }
    }

    /**
     * Validates the patient data is valid to be saved in the server. Otherwise, shows an
     * error.
     *
     * @see isLastNameValid
     * @see isPhoneValid
     * @see isZipValid
     * @see isStateValid
     * @see isCountryValid
     */

    private fun validateAndSave() {
        // Stops at the first failing check and shows only that field's error. The order is first
        // name, last name, phone, zip, state, then country.
        loadFormFromView()
        if (!isFirstNameValid()) {
            view?.showFieldError(DemographicsEnum.FIRST_NAME)
        } else if (!isLastNameValid()) {
            view?.showFieldError(DemographicsEnum.LAST_NAME)
        } else if (!isPhoneValid()) {
            view?.showFieldError(DemographicsEnum.MOBILE)
        } else if (!isZipValid()) {
            view?.showFieldError(DemographicsEnum.ZIP_CODE)
        } else if (!isStateValid()) {
            view?.showFieldError(DemographicsEnum.STATE)
        } else if (!isCountryValid()) {
            view?.showFieldError(DemographicsEnum.COUNTRY)
        } else {
            savePatientInfo()
        }
    }

    /**
     * Matches that the zip code is valid.
     *
     * @return A flag to indicate the zip code is valid.
     */

    private fun isZipValid(): Boolean {
        form?.zipCode?.let {
            // The anchors keep the trailing * from matching more than one group, but it does allow
            // zero. So "" matches, along with "12345", "123456789" and "12345-6789". [-]* also
            // accepts several hyphens, as in "12345--6789".
            val zipRegex = "(^[0-9]{5}\$|(^[0-9]{5}[-]*[0-9]{4}\$))*"

            return Regex(zipRegex).matches(it)
        }
        return false
    }

    /**
     * Matches that the state is one of the states shown in the view.
     *
     * @return A flag to indicate the state is valid.
     */

    private fun isStateValid(): Boolean {
        // Fails when the view is detached or form.state is not in the view's list.
        return view?.getStates()?.contains(form?.state) == true
    }

    /**
     * Matches that the country is one of the known countries.
     *
     * @return A flag to indicate the country is valid.
     */

    private fun isCountryValid(): Boolean {
        val countries: MutableList<String> = Country.getCountries()
        // Exact, case-sensitive comparison against the display names from Country.getCountries().
        return countries.contains(form?.country)
    }

    /**
     * Matches that the first name is valid, and doesn't have any symbols.
     *
     * @return A flag to indicate the name is valid.
     */

    private fun isFirstNameValid(): Boolean {
        // The whole string must be letters, digits, apostrophes, @ or hyphens, with at least one
        // character. Empty and "Mary Ann" both fail, because spaces are not allowed.
        val nameRegex = "[a-zA-Z0-9'@-]+"
        return form?.firstName?.matches(nameRegex.toRegex()) == true
    }

    /**
     * Matches that the last name is valid, and doesn't have any symbols.
     *
     * @return A flag to indicate the last name is valid.
     */

    private fun isLastNameValid(): Boolean {
        val nameRegex = "[a-zA-Z0-9'@-]+"
        return form?.lastName?.matches(nameRegex.toRegex()) == true
    }

    /**
     * Matches that the phone number provided by the user is valid.
     *
     * @return A flag to indicate the phone number is valid.
     */

    private fun isPhoneValid(): Boolean {
        form?.mobile?.let {

            val inputPattern =
                    "^(\\+[0-9]+)*?[-. \\s]*\\(?([0-9]{3})\\)?[-. \\s]*?([0-9]{3})[-. \\s]*?([" +
                            "0" +
                            "-9]{4})$"

            // An empty mobile counts as valid, so the phone is optional. Other values must fit the
            // same pattern formatPhoneNumber uses.
            return it.isEmpty() || it.matches(inputPattern.toRegex())
        }
        return false
    }

    private fun hasSession(): Boolean {
        // "Session" here means a saved password, not a session id.
        return sessionDataSource.isPasswordSaved()
    }

    private fun savePatientInfo() {
        patientInfo?.let { o ->
            form?.let { u ->
                o.setFirstName(u.firstName)
                o.setLastName(u.lastName)
                o.setStreet1(u.addressLine1)
                o.setStreet2(u.addressLine2)
                o.setCity(u.city)
                o.setState(u.state)
                o.setZipcode(u.zipCode)
                // Starts from the current time and replaces year, month and day, so the time of
                // day stays as now. "03/05/2020" sets month index 2 and day 5.
                if (u.dateOfBirth.isNotEmpty()) o.setDateOfBirth(Calendar.getInstance().apply {
                    u.dateOfBirth.split("/").let {
                        set(Calendar.YEAR, it[2].toInt())
                        set(Calendar.MONTH, it[0].toInt() - 1)
                        set(Calendar.DAY_OF_MONTH, it[1].toInt())
                    }
                }.time)
                // Turns a display name into an enum constant name by replacing spaces with
                // underscores. A blank name uses "Unspecified". Enum valueOf throws
                // IllegalArgumentException when no constant matches.
                o.setCountry(Country.valueOf(u.country.takeIf { it.isNotBlank() }?.replace(" ",
                        "_") ?: "Unspecified"))
                o.setCellPhoneNumber(u.mobile)
            }
        }

        // Without a session id or patient info nothing is sent, and loading is never shown.
        sessionDataSource.getSessionId()?.let { sessionId ->
            patientInfo?.let { myInfo ->
                view?.showLoading()
                view?.setViewsEnabled(false)
                view?.setSaveEnabled(false)

                // doOnSuccess stores the server's returned DTO in preferences before the observer
                // runs.
                addDisposable(patientAPIDataSource.updateMyInfo(sessionId, false, myInfo)
                        .doOnSuccess { o -> sessionDataSource.setMyInfo(o) }
                        .compose(RxSchedulers.observableSchedulers())
                        .subscribeWith(
                                object : DisposableSingleObserver<PPMyInfoDTO>() {
                                    override fun onSuccess(info: PPMyInfoDTO) {
                                        view?.apply {
                                            setViewsEnabled(true)
                                            setSaveEnabled(true)
                                            close()
                                            stopLoading()
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        view?.apply {
                                            // Fields and Save are enabled again so the user can
                                            // edit and retry.
                                            handleError(this, e)
                                            setViewsEnabled(true)
                                            setSaveEnabled(true)
                                        }
                                    }
                                }))
            }
        }
    }

    companion object

}
