/*
 * Shows the complication questions for a past pregnancy and keeps them in a view model scoped to
 * the host activity. onCreateView inflates the layout, and onViewCreated attaches the list adapter
 * and three observers to the view lifecycle. Each onResume sets this step's header texts and asks
 * the view model to load the list. The observers put new question lists into the adapter, ask the
 * user to confirm a "none selected" warning, and switch the progress bar or show an error for each
 * load state.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PregnancyComplicationsBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showConfirmDialog
import com.draveno.patientportal.core.extensions.showMessageWithButton
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel

class PregnancyComplicationsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * answers.
     */
    private val viewModel: PastPregnancyViewModel by activityViewModels()
    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: PregnancyComplicationsBinding

    companion object {
        fun createInstance(): PregnancyComplicationsFragment {
            return PregnancyComplicationsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PregnancyComplicationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, so coming back to this screen sets the shared header again and starts
     * a new load.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setHeaderTexts(
            R.string.ucase_complications,
            R.string.button_next
        )
        viewModel.loadComplicationsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAndObserveData()
    }

    private fun setupAndObserveData() {
        // The flag is false when getPregnancy() returns null. It is read once, when the view is
        // created.
        val adapter = QuestionsAdapter(viewModel, viewModel.getPregnancy()?.isConcludePregnancy() == true)
        binding.complicationsRecyclerView.adapter = adapter
        binding.complicationsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.getComplicationQuestions().observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Rebinds every row after each emission.
            adapter.notifyDataSetChanged()
        }
        // Only true opens the dialog. False or null does nothing.
        viewModel.getShowComplicationWarning().observe(viewLifecycleOwner) { show ->
            if (show == true) {
                showConfirmDialog(
                    requireContext(),
                    getString(R.string.none_selected),
                    getString(R.string.none_selected_alert),
                    getString(R.string.button_yes),
                    getString(R.string.button_no),
                    onPositiveButtonClickListener = { dialog, _ ->
                        dialog.dismiss()
                        viewModel.selectNoneComplications()
                    },
                    onNegativeButtonClickListener = { dialog, _ ->
                        dialog.dismiss()
                        viewModel.clearNoneSelection()
                    }
                )
            }
        }
        viewModel.getComplicationsState().observe(viewLifecycleOwner) { state ->
            when {
                state.isLoading -> binding.progressBar.visibility = View.VISIBLE
                state.isSuccess -> {
                    binding.progressBar.visibility = View.GONE
                }
                state.isError -> {
                    binding.progressBar.visibility = View.GONE
                    // The error dialog is skipped when the fragment is not visible.
                    if (isVisible) {
                        showMessageWithButton(
                            requireContext(),
                            getString(R.string.general_error_message),
                            getString(R.string.ok),
                            onButtonClickListener = { dialog, _ -> dialog.dismiss() }
                        )
                    }
                }
            }
        }
    }
}
