/*
 * Shows a patient's demographic details as an editable form, used both in a standalone activity
 * and as a step inside online check-in, and forwards user actions to an injected presenter.
 * onCreateView inflates the layout, binds every view into lateinit fields, wires listeners and
 * attaches this fragment to the presenter. onViewCreated then calls onViewReady. The presenter
 * drives the form back through the view interface: filling fields, flagging errors, toggling
 * loading and enabling the save or next action. Methods that affect navigation check the host
 * activity's type and do nothing for other hosts or when detached.
 */
package com.draveno.patientportal.features.demographics.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showCalendarDialog
import com.draveno.patientportal.core.views.RoundedItemSelectionView
import com.draveno.patientportal.features.demographics.activities.DemographicsValidationActivity
import com.draveno.patientportal.features.demographics.enums.DemographicsEnum
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInActivity
import dagger.hilt.android.AndroidEntryPoint
import contract.DemographicsValidationPresenter
import contract.DemographicsValidationView
import demographics.DemographicsUiModel
import java.util.Calendar
import javax.inject.Inject

/**
 * Hilt injects the presenter field when the fragment attaches, which is before onCreateView reads
 * it.
 */
@AndroidEntryPoint
class DemographicsValidationFragment : DemographicsValidationView, Hilt_DemographicsValidationFragment() {

    /**
     * Material wrappers around the inputs; error messages and enabled state are set on these
     * layouts rather than on the inner EditTexts.
     */
    private lateinit var firstNameInputLayout: TextInputLayout
    private lateinit var lastNameInputLayout: TextInputLayout
    private lateinit var dateOfBirthInputLayout: TextInputLayout
    private lateinit var addressOneInputLayout: TextInputLayout
    private lateinit var addressTwoInputLayout: TextInputLayout
    private lateinit var cityInputLayout: TextInputLayout
    /**
     * Takes the date-of-birth taps; the date text itself is written only through setFieldValue and
     * showDemographics.
     */
    private lateinit var dateOfBirthClickableView: View
    private lateinit var stateInputLayout: TextInputLayout
    private lateinit var countryInputLayout: TextInputLayout
    private lateinit var zipCodeInputLayout: TextInputLayout
    private lateinit var mobileInputLayout: TextInputLayout

    private lateinit var firstName: EditText
    private lateinit var lastName: EditText
    private lateinit var dateOfBirth: EditText
    private lateinit var addressLineOne: EditText
    private lateinit var addressLineTwo: EditText
    private lateinit var city: EditText
    private lateinit var zipCode: EditText
    private lateinit var mobile: EditText
    /**
     * AutoCompleteTextViews whose suggestion adapters come from setStates and setCountries.
     */
    private lateinit var state: AutoCompleteTextView
    private lateinit var country: AutoCompleteTextView

    private lateinit var questionAnswersView: RoundedItemSelectionView
    private lateinit var questionText: View
    private lateinit var progressBar: View
    private lateinit var notificationBanner: TextView
    /**
     * Nullable because it exists only after showDatePicker runs, and each call replaces the
     * previous instance.
     */
    private var datePicker: MaterialDatePicker<*>? = null
    private lateinit var headerText: TextView

    @Inject
    lateinit var demographicsValidationPresenter: DemographicsValidationPresenter

    /**
     * Looks up every view once from the inflated root. It must run before any listener or
     * presenter callback touches the lateinit fields, which would otherwise throw
     * UninitializedPropertyAccessException.
     */
    private fun bindViews(root: View) {
        firstNameInputLayout = root.findViewById(R.id.first_name_layout)
        lastNameInputLayout = root.findViewById(R.id.last_name_layout)
        dateOfBirthInputLayout = root.findViewById(R.id.date_of_birth_layout)
        addressOneInputLayout = root.findViewById(R.id.address_one_layout)
        addressTwoInputLayout = root.findViewById(R.id.address_two_layout)
        cityInputLayout = root.findViewById(R.id.city_layout)
        dateOfBirthClickableView = root.findViewById(R.id.date_of_birth_clickable_area)
        stateInputLayout = root.findViewById(R.id.state_layout)
        countryInputLayout = root.findViewById(R.id.country_layout)
        zipCodeInputLayout = root.findViewById(R.id.zip_code_layout)
        mobileInputLayout = root.findViewById(R.id.mobile_layout)

        firstName = root.findViewById(R.id.first_name)
        lastName = root.findViewById(R.id.last_name)
        dateOfBirth = root.findViewById(R.id.date_of_birth)
        addressLineOne = root.findViewById(R.id.address_one)
        addressLineTwo = root.findViewById(R.id.address_two)
        city = root.findViewById(R.id.city)
        state = root.findViewById(R.id.state)
        zipCode = root.findViewById(R.id.zip_code)
        country = root.findViewById(R.id.country)
        mobile = root.findViewById(R.id.mobile)
        questionAnswersView = root.findViewById(R.id.question_answers_view)
        questionText = root.findViewById(R.id.correct_information_question)
        progressBar = root.findViewById(R.id.progressBar)
        notificationBanner = root.findViewById(R.id.notification_banner)
        headerText = root.findViewById(R.id.header)
    }

    /**
     * Each listener clears its field's error on both gaining and losing focus, so an error from
     * showFieldError disappears once the user moves into or out of the field. The address lines,
     * city and date of birth get no listener here.
     */
    private fun setupFocusListeners() {
        firstName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> firstNameInputLayout.error = null }

        lastName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> lastNameInputLayout.error = null }

        state.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> stateInputLayout.error = null }

        zipCode.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> zipCodeInputLayout.error = null }

        country.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> countryInputLayout.error = null }

        mobile.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            mobileInputLayout.error = null
            // Mobile is the only field reported on edit: when focus leaves it, its current text
            // goes to the presenter through onValueChanged.
            if (!hasFocus) {
                demographicsValidationPresenter.onValueChanged(DemographicsEnum.MOBILE, mobile.text.toString())
            }
        }
    }

    private fun setupDateOfBirthClick() {
        // The tap only notifies the presenter; the picker itself is opened by showDatePicker.
        dateOfBirthClickableView.setOnClickListener(View.OnClickListener { v -> demographicsValidationPresenter.onFieldClicked(DemographicsEnum.DATE_OF_BIRTH) })
    }

    /**
     * The header keeps its layout visibility unless the host is the check-in wizard.
     */
    private fun showHeaderIfOnlineCheckIn() {
        activity?.let {
            if (it is OnlineCheckInActivity) {
                headerText.visibility = View.VISIBLE
            }
        }
    }

    override fun setCountries(countriesList: List<String>) {
        // Skipped when detached, since the adapter needs the activity as its context.
        activity?.let {
            val arrayAdapter =
                ArrayAdapter<String>(it, android.R.layout.select_dialog_item, countriesList)
            // A threshold of 1 makes suggestions appear after the first typed character.
            country.threshold = 1
            country.setAdapter(arrayAdapter)
        }
    }

    /**
     * Leaving the form differs by host: the standalone screen finishes, the wizard moves to its
     * next step, and any other host is left as is.
     */
    override fun close() {
        activity?.let {
            val activity = it
            if (activity is DemographicsValidationActivity) {
                activity.finish()
            } else if (activity is OnlineCheckInActivity) {
                activity.goToNextStep()
            }
        }
    }

    override fun setStates() {
        activity?.let {
            val arrayAdapter =
                ArrayAdapter<String>(it, android.R.layout.select_dialog_item, getStates())
            state.threshold = 1
            state.setAdapter(arrayAdapter)
        }
    }

    override fun getStates(): List<String> {
        // Reads the bundled string array on each call; the list is not cached.
        return resources.getStringArray(R.array.states).asList()
    }

    /**
     * Writes each model value into its field; errors already shown on the layouts are not cleared
     * here.
     */
    override fun showDemographics(demographicsUiModel: DemographicsUiModel) {
        firstName.setText(demographicsUiModel.firstName)
        lastName.setText(demographicsUiModel.lastName)
        dateOfBirth.setText(demographicsUiModel.dateOfBirth)
        addressLineOne.setText(demographicsUiModel.addressLine1)
        addressLineTwo.setText(demographicsUiModel.addressLine2)
        city.setText(demographicsUiModel.city)
        state.setText(demographicsUiModel.state)
        zipCode.setText(demographicsUiModel.zipCode)
        country.setText(demographicsUiModel.country)
        mobile.setText(demographicsUiModel.mobile)
    }

    /**
     * Returns a field's current text for the presenter. DATE_OF_BIRTH and any other value not
     * listed return an empty string.
     */
    override fun getFieldValue(demographicsEnum: DemographicsEnum): String {
        return when (demographicsEnum) {
            DemographicsEnum.FIRST_NAME -> firstName.text.toString()
            DemographicsEnum.LAST_NAME -> lastName.text.toString()
            DemographicsEnum.MOBILE -> mobile.text.toString()
            DemographicsEnum.ZIP_CODE -> zipCode.text.toString()
            DemographicsEnum.COUNTRY -> country.text.toString()
            DemographicsEnum.STATE -> state.text.toString()
            DemographicsEnum.ADDRESS_LINE_1 -> addressLineOne.text.toString()
            DemographicsEnum.ADDRESS_LINE_2 -> addressLineTwo.text.toString()
            DemographicsEnum.CITY -> city.text.toString()
            else -> ""
        }
    }

    override fun showUpdateInfoHeader() {
        headerText.text = getString(R.string.demographics_update_info)
    }

    /**
     * Not called within this class; it starts a submit through the presenter's onSubmit.
     */
    fun refreshPresenter() {
        demographicsValidationPresenter.onSubmit()
    }

    /**
     * In the wizard this hides the step controller's empty view and resets the steps; in the
     * standalone activity it turns save on.
     */
    override fun submitDemographics(saveEnabled: Boolean) {
        activity?.let {
            if (it is OnlineCheckInActivity) {
                val activity = it
                activity.getStepController().hideEmptyView()
                activity.resetSteps()
            } else if (it is DemographicsValidationActivity) {
                val activity = it
                activity.setSaveEnabled(true)
            }
        }
    }

    /**
     * Save is the standalone activity's menu action and the check-in wizard's Next button.
     */
    override fun setSaveEnabled(enabled: Boolean) {
        // The same flag maps to whichever action the host shows, and nothing happens when
        // detached.
        activity?.let {
            if (it is OnlineCheckInActivity) {
                it.setNextEnabled(enabled)
            } else if (it is DemographicsValidationActivity) {
                it.setSaveEnabled(enabled)
            }
        }
    }

    /**
     * Errors go on the TextInputLayout so the message shows under the field, and the focus
     * listeners clear them again. Values not listed, such as the address lines, city and date of
     * birth, get no error here.
     */
    override fun showFieldError(demographicsEnum: DemographicsEnum) {
        when (demographicsEnum) {
            DemographicsEnum.FIRST_NAME -> firstNameInputLayout.error =
                getString(R.string.error_invalid_first_name)

            DemographicsEnum.LAST_NAME -> lastNameInputLayout.error =
                getString(R.string.error_invalid_last_name)

            DemographicsEnum.MOBILE -> mobileInputLayout.error =
                getString(R.string.invalid_mobile_number)

            DemographicsEnum.ZIP_CODE -> zipCodeInputLayout.error =
                getString(R.string.invalid_zip_code)

            DemographicsEnum.COUNTRY -> countryInputLayout.error =
                getString(R.string.invalid_country)

            DemographicsEnum.STATE -> stateInputLayout.error = getString(R.string.invalid_state)

            else -> {
            }
        }
    }

    /**
     * Toggles the date tap area and every input layout, but leaves the question answers view and
     * the notification banner as they are.
     */
    override fun setViewsEnabled(viewsAreEnabled: Boolean) {
        dateOfBirthClickableView.isEnabled = viewsAreEnabled
        firstNameInputLayout.isEnabled = viewsAreEnabled
        lastNameInputLayout.isEnabled = viewsAreEnabled
        dateOfBirthInputLayout.isEnabled = viewsAreEnabled
        addressOneInputLayout.isEnabled = viewsAreEnabled
        addressTwoInputLayout.isEnabled = viewsAreEnabled
        cityInputLayout.isEnabled = viewsAreEnabled
        stateInputLayout.isEnabled = viewsAreEnabled
        zipCodeInputLayout.isEnabled = viewsAreEnabled
        countryInputLayout.isEnabled = viewsAreEnabled
        mobileInputLayout.isEnabled = viewsAreEnabled
    }

    /**
     * Answers go to the selection view; taps on them reach the presenter through the click
     * listener set in onCreateView.
     */
    override fun setAnswers(answers: ArrayList<String>) {
        questionAnswersView.setupView(answers)
    }

    /**
     * Hides the answers and their question text together, so neither shows alone.
     */
    override fun hideQuestions() {
        questionAnswersView.visibility = View.GONE
        questionText.visibility = View.GONE
    }

    override fun showDatePicker() {
        // A picker is only created and shown while the fragment is attached, using the activity's
        // supportFragmentManager.
        activity?.let {
            datePicker = showCalendarDialog(demographicsValidationPresenter, Calendar.YEAR, false, true)
            datePicker?.show(it.supportFragmentManager, datePicker.toString())
        }
    }

    override fun setNotificationVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        notificationBanner.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.demographics_validation_fragment_layout, container, false
        )
        // Order matters: views are bound before the header check and the listener setup use them,
        // and the presenter is attached only after that.
        bindViews(root)
        showHeaderIfOnlineCheckIn()
        setupDateOfBirthClick()
        setupFocusListeners()
        demographicsValidationPresenter.attachView(this)
        // The presenter is also the click listener for the answers, so answer taps go straight to
        // it.
        questionAnswersView.roundedViewItemClickListener = demographicsValidationPresenter

        return root
    }

    override fun onDestroy() {
        // Drops the presenter reference from the answers view before detaching, so the view no
        // longer calls into the presenter.
        questionAnswersView.roundedViewItemClickListener = null
        demographicsValidationPresenter.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewReady() runs after onCreateView has bound the views and attached this fragment.
        // Any view callbacks it triggers therefore find the fields ready.
        demographicsValidationPresenter.onViewReady()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showError(message: String) {
        showError2(message)
    }

    override fun showLoading() {
        // Runs the inherited loading handling first, then shows this form's own progress bar.
        super.showLoading()
        progressBar.visibility = View.VISIBLE
    }

    override fun showRetryAlert() {
        super.showRetryAlert()
    }

    override fun stopLoading() {
        // Runs the inherited stop first, then removes the progress bar from the layout.
        super.stopLoading()
        progressBar.visibility = View.GONE
    }

    override fun showVerifyHeader() {
        headerText.text = getString(R.string.demographics_verify_info)
    }

    override fun setFieldValue(type: DemographicsEnum, text: String) {
        // Only mobile and date of birth can be written one at a time; other values are ignored.
        // Date of birth is written here even though getFieldValue returns an empty string for it.
        when (type) {
            DemographicsEnum.MOBILE -> mobile.setText(text)
            DemographicsEnum.DATE_OF_BIRTH -> dateOfBirth.setText(text)
            else -> {
            }
        }
    }
}
