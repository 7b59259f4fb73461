/*
 * Specializes the shared steps wizard adapter to Fragment pages, passing the fragment manager and
 * behavior flag through unchanged.
 */
package com.draveno.patientportal.features.billing.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.draveno.patientportal.core.adapters.StepsWizardAdapter

class BillingStepsWizardAdapter(fragmentManager: FragmentManager, behavior: Int) :
  StepsWizardAdapter<Fragment>(fragmentManager, behavior)
