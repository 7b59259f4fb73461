/*
 * Lists past pregnancy complication questions as checkboxes and reports each tap to a
 * PastPregnancyListener. ListAdapter compares submitted lists with QuestionsDiffCallback, so it
 * rebinds only rows whose code, label or selection changed. The disabled flag is fixed for the
 * adapter's lifetime and is applied to every row.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastPregnancyComplicationItemBinding
import com.draveno.patientportal.features.obgyn.model.Questions

class QuestionsAdapter(private val listener: PastPregnancyListener, private val disabled: Boolean) :
    ListAdapter<Questions, QuestionsAdapter.QuestionViewHolder>(QuestionsDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val binding = PastPregnancyComplicationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: QuestionViewHolder, position: Int) {
        val questions = getItem(position)
        holder.bind(questions, listener, disabled)
    }

    class QuestionViewHolder(private val binding: PastPregnancyComplicationItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Questions, listener: PastPregnancyListener, disabled: Boolean) {
            binding.checkBoxSelectAnswer.text = data.label
            binding.checkBoxSelectAnswer.isChecked = data.isSelected
            // A disabled checkbox takes no clicks, so the listener is never called for it.
            binding.checkBoxSelectAnswer.isEnabled = !disabled
            // The click listener is replaced on each bind, so a recycled row reports its current
            // question.
            binding.checkBoxSelectAnswer.setOnClickListener {
                handleClick(data, listener, this, it)
            }
        }

        private fun handleClick(
            data: Questions,
            listener: PastPregnancyListener,
            holder: QuestionViewHolder,
            view: View
        ) {
            // A question labelled exactly "None", compared case-sensitively, toggles the whole
            // section instead of updating a single answer.
            if (data.label == "None") {
                // The checkbox has already flipped when the click runs, so this reports the new
                // checked state.
                listener.onSectionToggled(data.valueDefinition.medicalCode.code, holder.binding.checkBoxSelectAnswer.isChecked)
            } else {
                // Sends the question's code and label together with its new checked state.
                listener.onPregnancyUpdated(data.valueDefinition.medicalCode.code, data.label, holder.binding.checkBoxSelectAnswer.isChecked)
            }
        }
    }
}
