/*
 * Lets ListAdapter diff questions: two rows are the same item when their medical codes match, and
 * a row is rebound only when its label or selected flag differs.
 */
package com.draveno.patientportal.features.obgyn.ui

import androidx.recyclerview.widget.DiffUtil
import com.draveno.patientportal.features.obgyn.model.Questions

object QuestionsDiffCallback : DiffUtil.ItemCallback<Questions>() {

    override fun areItemsTheSame(oldItem: Questions, newItem: Questions): Boolean {
        return oldItem.valueDefinition.medicalCode.code ==
                newItem.valueDefinition.medicalCode.code
    }

    override fun areContentsTheSame(oldItem: Questions, newItem: Questions): Boolean =
        with(newItem) {
            oldItem.isSelected == isSelected && oldItem.label == label
        }
}
