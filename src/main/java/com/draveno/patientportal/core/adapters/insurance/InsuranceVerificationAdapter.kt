/*
 * Shows a fixed list of insurance records as review cards and reports the user's yes/no answer for
 * each one through the listener lambda. onCreateViewHolder inflates the card layout, and
 * onBindViewHolder copies the record's fields into the holder's views and attaches the toggle
 * callback for that row.
 */
package com.draveno.patientportal.core.adapters.insurance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.insurance.InsuranceUIData
import com.draveno.patientportal.core.model.insurance.InsuranceValidityEnum

class InsuranceVerificationAdapter(
    private val insuranceList: List<InsuranceUIData>,
    val listener: (InsuranceUIData, InsuranceValidityEnum) -> Unit
) : RecyclerView.Adapter<InsuranceVerificationViewHolder>() {
    override fun getItemCount() = insuranceList.size

    override fun onBindViewHolder(holder: InsuranceVerificationViewHolder, position: Int) {
        val insurance = insuranceList[position]

        holder.insuranceName.text = insurance.insuranceName
        holder.policyNumber.text = insurance.policy
        holder.policyGroup.text = insurance.group
        holder.policyHolder.text = insurance.policyHolder
        holder.policyHolderContact.text = insurance.policyHolderContact

        // Holders are recycled, so a callback left from an earlier bind would report the answer
        // against the item that row showed before; clearing first leaves only this bind's
        // callback.
        holder.validityAnswer.clearOnButtonCheckedListeners()
        // The toggle group also calls back for the button being unchecked, so only isChecked
        // events reach the listener, and any other button id is ignored.
        holder.validityAnswer.addOnButtonCheckedListener { _, checkedId, isChecked ->
            when(checkedId) {
                R.id.optionNo -> if (isChecked) listener(insurance, InsuranceValidityEnum.NOT_VALID)
                R.id.optionYes -> if (isChecked) listener(insurance, InsuranceValidityEnum.VALID)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceVerificationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_insurance_review, parent, false)

        return InsuranceVerificationViewHolder(view)
    }
}
