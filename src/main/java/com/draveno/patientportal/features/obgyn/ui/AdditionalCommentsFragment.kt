/*
 * Lets the user edit free-text comments for a past pregnancy, sharing state with other screens
 * through an activity-scoped view model. Each text change writes the field's text into the view
 * model's notes, and a null notes value clears the field. Each resume sets the header title and
 * button labels. When the view model reports a save result, the hosting activity finishes: with
 * RESULT_OK on success, or with RESULT_CANCELED after the user dismisses an error dialog.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.FragmentPregnancyAdditionalCommentsBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showMessageWithButton
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel

/**
 * This fragment handles the UI functionality to edit additional comments.
 */
class AdditionalCommentsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the notes and save state written and observed here are the same
     * ones other screens of that activity see.
     */
    private val viewModel: PastPregnancyViewModel by activityViewModels()
    private lateinit var binding: FragmentPregnancyAdditionalCommentsBinding

    companion object {
        fun newInstance() = AdditionalCommentsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPregnancyAdditionalCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header labels are set again whenever this screen comes back
        // to the foreground.
        viewModel.setHeaderTexts(R.string.ucase_comments, R.string.button_done)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.commentsTextInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.getNotes().value = s.toString()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // The watcher is attached before this prefill, so setText also copies the existing
            // comments into notes.
            if (viewModel.hasPregnancy())
                setText(viewModel.getPregnancy()?.comments)

        }
        observeData()
    }

    private fun observeData() {
        viewModel.getSaveState().observe(viewLifecycleOwner) { state ->
            if (state.isSuccess) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else if (state.isError)
                showMessageWithButton(requireContext(), getString(R.string.general_error_message), getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    activity?.setResult(Activity.RESULT_CANCELED)
                    activity?.finish()
                }
        }

        viewModel.getNotes().observe(viewLifecycleOwner) { note ->
            if (note == null) {
                // Clearing fires the watcher, which writes a non-null value back into notes, so
                // this branch does not run again.
                binding.commentsTextInput.text?.clear()
            }
        }
    }
}
