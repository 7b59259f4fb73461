/*
 * Search step for choosing one allergy. It supplies the shared search screen with its texts, image
 * and a custom-entry row. Checking or unchecking a result stores or clears the allergy in the step
 * controller of the hosting AddAllergyActivity. Any such toggle also clears the severity and
 * reactions, then calls resetSteps. The manual-entry path hands the step controller's current
 * custom text to AddCustomAllergyActivity and finishes this activity.
 */
package com.draveno.patientportal.features.allergies.addallergies.fragments

import android.content.Intent
import android.os.Bundle
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.allergies.AllergiesSearchResultEntity
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.features.allergies.addallergies.AddAllergyActivity
import com.draveno.patientportal.features.allergies.addallergies.AddCustomAllergyActivity
import addallergy.AllergySearchScreen
import addallergy.AllergySearchView

class SearchAllergyFragment :
    Hilt_SearchAllergyFragment<AllergySearchView, AllergySearchScreen, AllergiesSearchResultEntity>(), AllergySearchScreen {

    override fun getInitialImageRes(): Int {
        return R.drawable.allergies_empty
    }

    override fun getInitialText(): String {
        return getString(R.string.search_to_add_allergy)
    }

    override fun getSearchHint(): String {
        return getString(R.string.search_allergy_hint)
    }

    override fun getNoResultsText(): String {
        return getString(R.string.search_to_add_allergy)
    }

    override fun setupPresenter() {
        // The presenter is reset before attaching. The allergy already held by the step controller
        // is then re-checked, so returning to this step shows the earlier choice. The !! relies on
        // hasAllergy meaning getAllergy is non-null.
        presenter.reset()
        presenter.attachView(this)

        if (activity is AddAllergyActivity) {
            if ((activity as AddAllergyActivity).getStepController().hasAllergy()) {
                presenter.setItemChecked((activity as AddAllergyActivity).getStepController().getAllergy()!!.id.toLong(), true)
            }
        }
    }

    override fun onAddManuallyClicked() {
        if (activity is AddAllergyActivity) {
            val currentText = (activity as AddAllergyActivity).getStepController().getCustomText()
            val intent = Intent(activity, AddCustomAllergyActivity::class.java)
            val bundle = Bundle()
            // The current custom text travels as an extra under this key.
            bundle.putString("CURRENT_CUSTOM_TEXT", currentText)
            intent.putExtras(bundle)
            // The host activity is finished after the custom-entry activity is started, so the
            // flow continues there.
            startActivity(intent)
            (activity as AddAllergyActivity).finish()
        }
    }

    override fun getCustomEntryItem(): SearchDataUI {
        // The custom-entry row uses id 0 and starts unchecked.
        return SearchDataUI(0L, getString(R.string.can_t_find_the_allergy), getString(R.string.tap_here_to_manually_add_allergies), false)
    }

    override fun onItemSelected(id: Long, isChecked: Boolean) {
        // Unchecking sets the allergy to null. Checking looks up the full result through the
        // presenter cast to AllergySearchView, which throws if the presenter is not of that type.
        presenter.setItemChecked(id, isChecked)
        if (activity is AddAllergyActivity) {
            if (isChecked) {
                (activity as AddAllergyActivity).getStepController().setAllergy((presenter as AllergySearchView).getResultById(id))
            } else {
                (activity as AddAllergyActivity).getStepController().setAllergy(null)
            }

            // Reset other steps
            (activity as AddAllergyActivity).getStepController().setSeverity(null)
            (activity as AddAllergyActivity).getStepController().setReactions(ArrayList<String>())
            (activity as AddAllergyActivity).resetSteps()
        }
    }
}
