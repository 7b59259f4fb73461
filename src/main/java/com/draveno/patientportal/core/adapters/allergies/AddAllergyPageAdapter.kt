/*
 * Supplies a StepsWizardAdapter of BaseFragment pages for the add-allergy flow, passing the
 * fragment manager and the fixed argument 1 to the base.
 */
package com.draveno.patientportal.core.adapters.allergies

import androidx.fragment.app.FragmentManager
import com.draveno.patientportal.core.adapters.StepsWizardAdapter
import com.draveno.patientportal.core.fragments.BaseFragment

class AddAllergyPageAdapter(fragmentManager: FragmentManager) :
    StepsWizardAdapter<BaseFragment>(fragmentManager, 1)
