/*
 * Looks up the insurance review card's five text views and its yes/no toggle group once, when the
 * holder is created, so InsuranceVerificationAdapter can fill them on every bind without searching
 * the view tree again.
 */
package com.draveno.patientportal.core.adapters.insurance

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.draveno.patientportal.R

class InsuranceVerificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val insuranceName: TextView = view.findViewById(R.id.insuranceName)
    val policyNumber: TextView = view.findViewById(R.id.policyNumber)
    val policyGroup: TextView = view.findViewById(R.id.groupNumber)
    val policyHolder: TextView = view.findViewById(R.id.policyHolderName)
    val policyHolderContact: TextView = view.findViewById(R.id.policyHolderContactInformation)
    val validityAnswer: MaterialButtonToggleGroup = view.findViewById(R.id.insuranceValidAnswerGroup)
}
