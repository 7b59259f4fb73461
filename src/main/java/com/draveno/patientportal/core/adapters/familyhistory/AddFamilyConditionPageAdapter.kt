/*
 * Declares a steps wizard over BaseFragment pages by passing the given FragmentManager and the
 * value 1 to StepsWizardAdapter.
 */
package com.draveno.patientportal.core.adapters.familyhistory

import androidx.fragment.app.FragmentManager
import com.draveno.patientportal.core.adapters.StepsWizardAdapter
import com.draveno.patientportal.core.fragments.BaseFragment

class AddFamilyConditionPageAdapter internal constructor(fragmentManager: FragmentManager) : StepsWizardAdapter<BaseFragment>(fragmentManager, 1)
