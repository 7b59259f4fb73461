package contract

import com.draveno.patientportal.features.demographics.enums.DemographicsEnum
import selection.RoundedViewItemClickListener
import view.CalendarPresenter

/**
 * The demographics form's presenter. The yes/no answers reach it as item clicks and the date of
 * birth through the calendar dialog.
 */
interface DemographicsValidationPresenter : CalendarPresenter, RoundedViewItemClickListener {
    fun attachView(view: DemographicsValidationView)
    fun detachView()
    fun onViewReady()
    fun onValueChanged(demographicsType: DemographicsEnum, newValue: String)
    fun onFieldClicked(de: DemographicsEnum?)
    /** Validates and saves the form, or closes it, as the chosen answer says. */
    fun onSubmit()
}
