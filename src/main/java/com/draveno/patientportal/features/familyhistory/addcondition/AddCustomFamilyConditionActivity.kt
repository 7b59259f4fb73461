/*
 * Free-text screen for a family condition that search did not find. It supplies its hint, title
 * and success message to the base screen.
 */
package com.draveno.patientportal.features.familyhistory.addcondition

import com.draveno.patientportal.R
import app.familyhistory2.ConditionSearchPresenter
import app.mvp.PresenterContract

class AddCustomFamilyConditionActivity : Hilt_AddCustomFamilyConditionActivity(),
    PresenterContract {

    override fun getHint(): String = "Please use this text box to manually add your family condition."

    override fun getTitleText(): String = "Other Family Condition"

    override fun getSuccessMessageId(): Int = R.string.add_family_condition_success

    override fun initViews() {
    }

    override fun onResume() {
        // The presenter is cast to ConditionSearchPresenter and linked to this view only between
        // onResume and onPause.
        super.onResume()
        (presenter as ConditionSearchPresenter).attachView(this)
    }

    override fun onPause() {
        (presenter as ConditionSearchPresenter).detachView()
        super.onPause()
    }
}
