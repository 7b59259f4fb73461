/*
 * Shows the patient's past pregnancies and lets them add one, edit one, or declare they were never
 * pregnant. When hasObGynEnhancements() is true, a pregnant-info LiveData is observed first, and
 * its result decides between loading the list, showing the no-pregnancy group, or showing the
 * never-pregnant group; otherwise the list is loaded directly. Each load hides the content views
 * and shows the progress bar until a success or error result arrives. The add and edit screens
 * share one result launcher, and a RESULT_OK return reloads through the same path as the first
 * load.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PastPregnanciesBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showMessageWithButton
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyListViewModel
import unnamed.PregnancyListAdapter

class PastPregnanciesListActivity : PastPregnanciesListActivityBase() {

    private val viewModel: PastPregnancyListViewModel by viewModels()
    private lateinit var binding: PastPregnanciesBinding
    private lateinit var pregnanciesAdapter: PregnancyListAdapter
    /**
     * Starts false and stays false while a load runs; a success or error result sets it true.
     * Swipes made while it is false are ignored.
     */
    private var canRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PastPregnanciesBinding.inflate(layoutInflater)
        // The adapter gets retryPregnancyData as its first callback and openEditPregnancy, which
        // takes an entity, as its second.
        pregnanciesAdapter = PregnancyListAdapter(::retryPregnancyData,::openEditPregnancy)
        setContentView(binding.root)
        setActionBarTitle(getString(R.string.past_pregnancies))
        observeData()

        with(binding.pastPregnanciesRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = pregnanciesAdapter
        }

        binding.addPregnancyBtn.setOnClickListener {
            openAddPregnancy()
        }

        binding.addPregnanciesLayout.setOnClickListener {
            openAddPregnancy()
        }

        binding.markNotPregnantLayout.setOnClickListener {
            viewModel.markNeverPregnant()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            if (canRefresh) {
                if (viewModel.hasObGynEnhancements()) {
                    viewModel.getIsPregnantInfo()
                } else {
                    viewModel.getPregnancyList(reset = true)
                }
            }
            // This runs on every swipe, even ignored ones, so the swipe spinner never lingers; the
            // observers show progressBar as the loading indicator instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * This is the adapter's retry callback; it asks the view model for the next page instead of
     * reloading from the start.
     */
    private fun retryPregnancyData() {
        viewModel.loadNextPage()
    }

    private fun observeData() {
        if (viewModel.hasObGynEnhancements()) {
            viewModel.getIsPregnantInfo().observe(this) {
                if (it.isLoading) {
                    canRefresh = false
                    binding.progressBar.visibility = View.VISIBLE
                    hideContentViews()
                } else if (it.isSuccess) {
                    canRefresh = true
                    binding.progressBar.visibility = View.GONE
                    it.data?.let { pregnantInfo ->
                        if (pregnantInfo.hasPastPregnantRecord == true) {
                            loadPastPregnancies()
                        } else {
                            if (pregnantInfo.patientPregnancyInfoIsNeverPregnantDto?.patientNeverPregnant == true) {
                                setNoPregnancyVisible(true)
                                binding.addPregnancyBtn.visibility = View.VISIBLE
                            } else {
                                setNeverPregnantVisible(true)
                            }
                        }
                    } ?: run {
                        // A success without data is handled like having no stored answer.
                        setNeverPregnantVisible(true)
                    }
                } else if (it.isError) {
                    // Errors re-enable swipe refresh so the patient can retry; the dialog is
                    // skipped while the activity is finishing.
                    canRefresh = true
                    binding.progressBar.visibility = View.GONE
                    if (!isFinishing) {
                        showErrorDialog()
                    }
                }
            }

            // This is observed only in enhanced mode. A true result returns RESULT_OK to the
            // caller and closes this screen.
            viewModel.neverPregnantStatus.observe(this) { success ->
                if (success) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    showErrorDialog()
                }
            }
        } else {
            loadPastPregnancies()
        }
    }

    private fun loadPastPregnancies() {
        // This is reached directly from observeData, or from each successful pregnant-info result
        // that has a past record, so it can run more than once.
        val pregnancyList = viewModel.getPregnancyList()
        // Observed once: a later load keeps that observer, so each result is handled once and an
        // earlier error is not shown again.
        if (pregnancyList.hasObservers()) return
        pregnancyList.observe(this) {
            if (it.isLoading) {
                canRefresh = false
                binding.progressBar.visibility = View.VISIBLE
                hideContentViews()
            } else if (it.isSuccess) {
                canRefresh = true
                binding.addPregnancyBtn.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                // Null data is not treated as empty: it falls to the else branch, which shows the
                // list and submits null.
                if (it.data?.isEmpty() == true) {
                    setNoPregnancyVisible(true)
                } else {
                    binding.pastPregnanciesRecyclerView.visibility = View.VISIBLE
                    pregnanciesAdapter.submitList(it.data)
                }
            } else if (it.isError) {
                binding.progressBar.visibility = View.GONE
                canRefresh = true
                if (!isFinishing) {
                    showErrorDialog()
                }
            }
        }
    }

    // Reloads the data when an add or edit screen finishes with RESULT_OK
    private val resultLauncher5 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The launcher is a field initializer, so it is registered before the activity starts, as
        // the Activity Result API requires. Any other result code leaves the screen unchanged.
        if (it.resultCode == RESULT_OK) {
            if (viewModel.hasObGynEnhancements()) {
                viewModel.getIsPregnantInfo()
            } else {
                // Unlike the swipe refresh, this call passes no reset argument.
                viewModel.getPregnancyList()
            }
        }
    }

    private fun openEditPregnancy(pregnancyEntity: PregnancyListEntity?) {
        // Concluded pregnancies open AddPastPregnancyActivity, the same screen used for adding;
        // all others, including a null entity, open EditPregnancyActivity. Both pass the entity
        // under EDIT_PREGNANCY_TAG.
        if (pregnancyEntity?.isConcludePregnancy() == true) {
            val intent = Intent(this, AddPastPregnancyActivity::class.java)
            intent.putExtra("EDIT_PREGNANCY_TAG", pregnancyEntity)
            resultLauncher5.launch(intent)
        } else {
            val intent = Intent(this, EditPregnancyActivity::class.java)
            intent.putExtra("EDIT_PREGNANCY_TAG", pregnancyEntity)
            resultLauncher5.launch(intent)
        }
    }

    private fun openAddPregnancy() {
        val intent = Intent(this, AddPastPregnancyActivity::class.java)
        resultLauncher5.launch(intent)
    }

    /**
     * This runs on every loading state so that only the progress bar shows; each success branch
     * then re-shows just the views it needs.
     */
    private fun hideContentViews() {
        setNoPregnancyVisible(false)
        setNeverPregnantVisible(false)
        binding.pastPregnanciesRecyclerView.visibility = View.GONE
        binding.addPregnancyBtn.visibility = View.GONE
    }

    private fun setNoPregnancyVisible(isVisible: Boolean) {
        binding.noPregnancyGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setNeverPregnantVisible(isVisible: Boolean) {
        binding.neverPregnantGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * All error paths share this dialog; its OK button only dismisses it and does not retry.
     */
    private fun showErrorDialog() {
        showMessageWithButton(
            this,
            getString(R.string.general_error_message),
            getString(R.string.ok),
        ) { dialog, _ ->
            dialog.dismiss()
        }
    }
}
