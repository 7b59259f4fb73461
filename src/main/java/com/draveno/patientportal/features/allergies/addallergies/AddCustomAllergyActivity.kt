/*
 * Supplies the title, hint and success message for the custom-allergy text screen that
 * AllergiesActivity starts, and keeps the presenter's view attached only while the screen is in
 * the foreground.
 */
package com.draveno.patientportal.features.allergies.addallergies

import addallergy.AddCustomAllergyContract
import addallergy.AddCustomAllergyView
import com.draveno.patientportal.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddCustomAllergyActivity : Hilt_AddCustomAllergyActivity(), AddCustomAllergyView {

    override fun getTitleText(): String {
        return "Other Allergy"
    }

    override fun getHint(): String {
        return "Please use this text box to manually add your allergy."
    }

    override fun getSuccessMessageId(): Int {
        return R.string.allergy_added_successfully
    }

    override fun initViews() {}

    /**
     * The view is detached in onPause and reattached in onResume, so the presenter holds it only
     * between those calls. The cast throws ClassCastException if the presenter has another type.
     */
    override fun onPause() {
        (presenter as AddCustomAllergyContract).detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (presenter as AddCustomAllergyContract).attachView(this)
    }

}
