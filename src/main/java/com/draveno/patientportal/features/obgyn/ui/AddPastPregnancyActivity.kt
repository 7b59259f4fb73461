/*
 * Runs a paged, multi-step wizard for recording a past pregnancy, with its state kept in
 * PastPregnancyViewModel. onCreate first loads any pregnancy being edited from the intent, then
 * builds two lists of page factories, one for delivery and one for non-delivery. After that it
 * loads the pregnancy type, starts observing the view model and sets up the pager. The pager
 * adapter chooses its page list from the view model's current pregnancy type, so both the pages
 * and the step count follow that type. Babies are added or edited in AddBabyActivity through
 * babyLauncher, and the result goes back to the view model.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draveno.patientportal.ActivityHelper
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showConfirmDialog
import com.draveno.patientportal.features.obgyn.model.DeliveredBabyEntity
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel

/**
 * Activity for the add past pregnancy flow.
 */
class AddPastPregnancyActivity : AddPastPregnancyActivityBase() {

    //
    // PROPERTIES
    //
    private val viewModel: PastPregnancyViewModel by viewModels()
    /**
     * The lists hold factories rather than fragments, so each createFragment call builds a new
     * fragment instance.
     */
    private val deliveryFragmentFactories = ArrayList<() -> Fragment>()
    private val nonDeliveryFragmentFactories = ArrayList<() -> Fragment>()
    /**
     * Set by the back button and cleared in the selected-position observer.
     */
    private var addPending = false

    //
    // LIFECYCLE
    //
    private val babyLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // A result carrying REMOVE_BABY_TAG removes a baby. Any other OK result must carry an
            // ADD_BABY_TAG parcel, because the non-null cast throws when that parcel is absent.
            if (result.data?.hasExtra("REMOVE_BABY_TAG") == true) {
                viewModel.removeBaby()
            } else {
                viewModel.saveBaby(result.data?.getParcelableExtra<DeliveredBabyEntity>("ADD_BABY_TAG") as DeliveredBabyEntity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // This must run before createFragmentLists, because hasPregnancy decides whether the
        // type-selection page is included.
        if (extras != null && extras.containsKey("EDIT_PREGNANCY_TAG")) {
            viewModel.setPregnancy(intent.extras?.get("EDIT_PREGNANCY_TAG") as PregnancyListEntity)
        }
        createFragmentLists()
        viewModel.loadPregnancyType()
        observeData()
        setupPager()
    }

    //
    // INITIALIZATION
    //
    private fun createFragmentLists() {
        // When editing an existing pregnancy the type page is left out. For example, the delivery
        // flow then has 4 pages instead of 5, and the non-delivery flow has 3 instead of 4.
        if (!viewModel.hasPregnancy()) {
            deliveryFragmentFactories.add { PregnancyTypeFragment.createInstance() }
        }
        deliveryFragmentFactories.run {
            add { DeliveryPregnancyInformationFragment.newInstance() }
            add { PregnancyBabyListFragment.newInstance() }
            add { PregnancyComplicationsFragment.createInstance() }
            add { AdditionalCommentsFragment.newInstance() }
        }
        if (!viewModel.hasPregnancy()) {
            nonDeliveryFragmentFactories.add { PregnancyTypeFragment.createInstance() }
        }
        nonDeliveryFragmentFactories.run {
            add { NonDeliveryPregnancyInformationFragment.newInstance() }
            add { PregnancyComplicationsFragment.createInstance() }
            add { AdditionalCommentsFragment.newInstance() }
        }
    }

    override fun createPagerAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // DELIVERY and MULTI_DELIVERY both use the delivery list, and any other value,
                // null included, uses the non-delivery list. getItemCount checks the same
                // condition, so the position stays within the chosen list.
                return if (viewModel.pregnancyType() == "DELIVERY" || viewModel.pregnancyType() == "MULTI_DELIVERY") deliveryFragmentFactories[position]() else nonDeliveryFragmentFactories[position]()
            }

            override fun getItemCount(): Int {
                return if (viewModel.pregnancyType() == "DELIVERY" || viewModel.pregnancyType() == "MULTI_DELIVERY") deliveryFragmentFactories.size else nonDeliveryFragmentFactories.size
            }
        }
    }

    private fun observeData() {
        // A null value counts as disabled.
        viewModel.getSaveEnabled().observe(this, FunctionObserver { setNextEnabled(it == true) })
        viewModel.getSelectedPosition().observe(this, FunctionObserver { position ->
            if (position != -1) {
                if (addPending) {
                    addPending = false
                    viewModel.reset()
                    notifyStepChanged(1)
                }
                notifyStepChanged(3)
                refreshSteps(2)
            }
        })
        viewModel.getAddingBaby().observe(this, FunctionObserver {
            // The selected baby is cleared first, and the form is launched without ADD_BABY_TAG.
            if (it == true) {
                viewModel.setSelectedBaby(null)
                babyLauncher.launch(Intent(this@AddPastPregnancyActivity, AddBabyActivity::class.java))
            }
        })
        viewModel.getBabyFormOpen().observe(this, FunctionObserver {
            if (it == true) {
                // Editing passes the selected baby and the pregnancy's conclude flag to
                // AddBabyActivity.
                babyLauncher.launch(Intent(this@AddPastPregnancyActivity, AddBabyActivity::class.java).apply {
                    putExtra("ADD_BABY_TAG", viewModel.getSelectedBaby())
                    putExtra("IS_CONCLUDE_PREGNANCY_TAG", viewModel.getPregnancy()?.isConcludePregnancy())
                })
            }
        })
        // The title id and the button text are force-unwrapped, so a null emission throws.
        viewModel.getPregnancyTypeTitle().observe(this, FunctionObserver { titleId: Int? ->
            setTitleText(getString(titleId!!))
        })
        viewModel.getButtonText().observe(this, FunctionObserver {
            setNextText(it!!)
        })
    }

    override fun getTitleText(): String {
        return getString(R.string.pregnancy_type)
    }

    override fun getErrorMessageText(): String {
        return getString(R.string.general_error_message_with_refresh)
    }

    //
    // EVENT HANDLERS
    //
    override fun getNextClickListener(): View.OnClickListener {
        return View.OnClickListener {
            ActivityHelper.hideKeyboard(this@AddPastPregnancyActivity)
            // On the last step, next saves the pregnancy instead of moving forward.
            if (isLastStep()) {
                viewModel.savePregnancy()
            } else {
                goNext()
            }
        }
    }

    override fun getBackClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Marks a reset as pending, so the next selected-position emission resets the view
            // model.
            addPending = true
            ActivityHelper.hideKeyboard(this@AddPastPregnancyActivity)
            goBack()
        }
    }

    override fun getRefreshClickListener(): View.OnClickListener {
        return View.OnClickListener {
            viewModel.loadPregnancyType()
        }
    }

    /**
     * System back first asks for confirmation. Only the positive choice leaves the activity
     * through super.onBackPressed, and the negative choice just dismisses the dialog.
     */
    override fun onBackPressed() {
        val title = null
        val message = getString(R.string.cancel_request_appointment_message)
        val positiveLabel = getString(R.string.button_yes)
        val negativeLabel = getString(R.string.button_no)
        showConfirmDialog(this, title, message, positiveLabel, negativeLabel,
                { _, _ ->
                    super.onBackPressed()
                }) { dialog, _ -> dialog.dismiss() }
    }
}
