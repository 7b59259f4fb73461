package com.draveno.patientportal.features.obgyn.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import app.binding.ActivityAddBabyBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showConfirmDialog
import com.draveno.patientportal.features.obgyn.model.BabySexType
import com.draveno.patientportal.features.obgyn.model.DeliveredBabyEntity
import com.draveno.patientportal.features.obgyn.model.DurationType
import com.draveno.patientportal.features.obgyn.model.ModeOfDeliveryDisplayEntity
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel
import java.util.Locale

/**
 * Edits one delivered baby and returns it to the calling screen as an activity result. A single
 * DeliveredBabyEntity is updated in place by the text watchers, the radio group and the spinner
 * callbacks. Save sends it back under ADD_BABY_TAG, and Remove sends REMOVE_BABY_TAG instead.
 */
class AddBabyActivity : AddBabyActivityBase(), AdapterView.OnItemSelectedListener {

    private val viewModel: PastPregnancyViewModel by viewModels()
    /**
     * Every option list starts with a blank entry at position 0, which onItemSelected maps to
     * null. That keeps an unset field distinct from a real choice.
     */
    private val sexOptions = listOf(" ", BabySexType.FEMALE.value, BabySexType.MALE.value).toList()
    /**
     * The lists mix one String with Ints, so their type is List<Any>. That is why every lookup
     * compares with toString(). Position 1 is the minimum weight, and position k is the minimum
     * plus k minus 1.
     */
    private val birthWeightLbsOptions = (listOf(" ") + (DurationType.MIN_LBS_WEIGHT.value..DurationType.MAX_LBS_WEIGHT.value)).toList()
    private val birthWeightOzOptions = (listOf(" ") + (DurationType.MIN_OZ_WEIGHT.value..DurationType.MAX_OZ_WEIGHT.value)).toList()
    private val apgarOptions = (listOf(" ") + (DurationType.MIN_APGAR_SCORE.value..DurationType.MAX_APGAR_SCORE.value)).toList()
    private lateinit var deliveryModeAdapter: PregnancyInformationAdapter
    private lateinit var binding: ActivityAddBabyBinding
    private var deliveredBaby = DeliveredBabyEntity()
    /**
     * Set only from the launching intent in populateFromIntent. When true, the Remove button is
     * hidden, the measurement fields are disabled and the selected spinner views are recolored.
     */
    private var isConcludePregnancy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load is requested before observeData subscribes. The LiveData then delivers the list
        // to the observer once the activity is started.
        viewModel.loadModeOfDeliveryList()
        binding = ActivityAddBabyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setActionBarTitle(getString(R.string.baby_information))
        setupSpinners()
        observeData()

        // Only an intent carrying an existing baby pre-fills the form. Otherwise the empty
        // DeliveredBabyEntity from the field initializer is edited.
        if (intent.hasExtra("ADD_BABY_TAG")) {
            populateFromIntent()
        }
        // Runs after populateFromIntent so the Save button reflects a mode of delivery that was
        // loaded from the intent.
        updateNextButtonState()

        // Set Listeners
        binding.backButton.setOnClickListener(::onBackClick)
        binding.saveButton.setOnClickListener(::onSaveClick)
        binding.removeBabyButton.setOnClickListener(::onRemoveClick)
        // The radio and text listeners are attached after populateFromIntent. Its setText and
        // setChecked calls therefore do not write back into the entity, which already holds those
        // values.
        binding.livingRadioGroup.setOnCheckedChangeListener(::onLivingChecked)
        binding.nameEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                deliveredBaby.babyName = s.toString().trim()
            }
        })
        binding.gramsEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Grams and pounds/ounces are mutually exclusive. Typing grams resets both weight
                // spinners to the blank entry, and their onItemSelected then nulls birthWeightLbs
                // and birthWeightOz.
                s?.let {
                    if(s.isNotEmpty()){ // Grams entered
                        if(deliveredBaby.birthWeightLbs != null || deliveredBaby.birthWeightOz != null){ // User selected LBS and/or OZ
                            binding.babyLbsSpinner.setSelection(0)
                            binding.babyOzSpinner.setSelection(0)
                        }
                    }
                }
                val textInput = s.toString()
                // Blank text stores null, and text that does not parse as an Int also stores null.
                // Clearing the field from a spinner selection lands here and nulls the grams.
                deliveredBaby.birthWeightGrams = if(textInput.isBlank()) null else textInput.toIntOrNull()
            }
        })
    }

    /**
     * The name field and the sex spinner stay editable. Only the delivery and measurement inputs
     * are locked.
     */
    private fun disableFields() {
        binding.modeOfDeliverySpinner.isEnabled = false
        binding.gramsEditText.isEnabled = false
        binding.babyLbsSpinner.isEnabled = false
        binding.babyOzSpinner.isEnabled = false
        binding.apgarOneSpinner.isEnabled = false
        binding.apgarFiveSpinner.isEnabled = false
        binding.yesRadioButton.isEnabled = false
        binding.noRadioButton.isEnabled = false
    }

    private fun updateNextButtonState() {
        // A mode of delivery is the only required field. Save stays disabled until one other than
        // the blank first entry is picked.
        binding.saveButton.isEnabled = !deliveredBaby.modeOfDelivery.isNullOrEmpty()
    }

    private fun setupSpinners() {
        deliveryModeAdapter = PregnancyInformationAdapter(
            this,
            R.layout.card_single_line_item,
            ArrayList()
        )
        binding.modeOfDeliverySpinner.adapter = deliveryModeAdapter
        // All six spinners share this activity as their listener. onItemSelected tells them apart
        // by the parent view id.
        binding.modeOfDeliverySpinner.onItemSelectedListener = this

        val sexOptionAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, sexOptions)
        binding.babySexSpinner.adapter = sexOptionAdapter
        binding.babySexSpinner.onItemSelectedListener = this

        val apgarOptionsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, apgarOptions)
        binding.apgarOneSpinner.adapter = apgarOptionsAdapter
        binding.apgarOneSpinner.onItemSelectedListener = this

        // The five-minute spinner gets its own adapter over the same list.
        val apgarOptionsAdapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_item, apgarOptions)
        binding.apgarFiveSpinner.adapter = apgarOptionsAdapter2
        binding.apgarFiveSpinner.onItemSelectedListener = this

        val babyLbsOptionsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, birthWeightLbsOptions)
        binding.babyLbsSpinner.adapter = babyLbsOptionsAdapter
        binding.babyLbsSpinner.onItemSelectedListener = this

        val babyOzOptionsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, birthWeightOzOptions)
        binding.babyOzSpinner.adapter = babyOzOptionsAdapter
        binding.babyOzSpinner.onItemSelectedListener = this
    }

    private fun observeData() {
        viewModel.getDeliveryModes().observe(this) { list ->
            if (list.isNotEmpty()) {
                deliveryModeAdapter.clear()
                deliveryModeAdapter.addAll(list)

                // A baby loaded from the intent already has a mode name. This reselects it by name
                // once the list arrives, because the spinner was empty when populateFromIntent
                // ran.
                if (!deliveredBaby.modeOfDelivery.isNullOrEmpty()) {
                    val deliveredModeSelectedIndex = list.indexOfFirst { it.name == deliveredBaby.modeOfDelivery.toString() }
                    binding.modeOfDeliverySpinner.setSelection(deliveredModeSelectedIndex)
                }
            }
        }
    }

    // region Click Listeners

    private fun onBackClick(view: View){
        onBackPressed()
    }

    private fun onSaveClick(view: View){
        // Pounds without ounces are saved as a whole number of pounds. For example, 7 lb with a
        // blank ounce spinner is returned as 7 lb 0 oz.
        if(deliveredBaby.birthWeightLbs != null && deliveredBaby.birthWeightOz == null){
            deliveredBaby.birthWeightOz = 0
        }
        // The explicit component is not used to start anything. setResult hands this intent to
        // whichever activity started this one for a result, and finish closes the screen.
        Intent(this, AddPastPregnancyActivity::class.java).apply {
            putExtra("ADD_BABY_TAG", deliveredBaby)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    private fun onRemoveClick(view: View){
        showConfirmDialog(
            context = this,
            title = getString(R.string.delete_baby),
            message = getString(R.string.delete_baby_info),
            positiveButtonText = getString(R.string.delete),
            negativeButtonText = getString(R.string.cancel),
            onPositiveButtonClickListener = ::onRemoveConfirmed,
            onNegativeButtonClickListener = ::onRemoveCancelled,
        )
    }

    /**
     * Sends only a REMOVE_BABY_TAG flag and no entity. The caller is left to drop the baby it
     * passed in.
     */
    private fun onRemoveConfirmed(dialog : DialogInterface, which: Int) {
        dialog.dismiss()
        Intent(this, AddPastPregnancyActivity::class.java).apply {
            putExtra("REMOVE_BABY_TAG", true)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    private fun onRemoveCancelled(dialog : DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onLivingChecked(radioGroup: RadioGroup, index: Int){
        (radioGroup.findViewById(index) as RadioButton).text.toString().uppercase(Locale.US).let {
            deliveredBaby.living = it
        }
    }

    // endregion

    // region Spinner Listeners

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(parent?.id){
            R.id.modeOfDeliverySpinner -> {
                // Child 0 of a spinner is the view that shows the current selection. Graying it
                // marks the field as read-only while concluding a pregnancy.
                if(isConcludePregnancy)
                    ((parent.getChildAt(0)) as? CardView)?.setCardBackgroundColor(getColor(R.color.modmed_gray_400))

                if(position == 0){
                    deliveredBaby.modeOfDelivery = null
                    deliveredBaby.modeOfDeliveryDisplay = null
                } else {
                    // The adapter was filled with addAll on the same LiveData list. Position here
                    // therefore indexes the identical element in viewModel's current value.
                    val pregnancyInfo = viewModel.getDeliveryModes().value?.get(position)
                    deliveredBaby.modeOfDelivery = pregnancyInfo?.name
                    deliveredBaby.modeOfDeliveryDisplay = ModeOfDeliveryDisplayEntity(pregnancyInfo?.name, pregnancyInfo?.label ?: null)
                }
                updateNextButtonState()
            }
            R.id.babySexSpinner -> {
                // Stores the upper-cased option text, for example "FEMALE" from
                // BabySexType.FEMALE.value. populateFromIntent matches it back the same way.
                deliveredBaby.sex = if(position == 0) null else {
                    sexOptions[position].uppercase(Locale.US)
                }
            }
            R.id.apgarOneSpinner -> {
                // The option at position k is an Int, so toString().toIntOrNull() returns it
                // unchanged. With the blank at position 0, position 1 yields MIN_APGAR_SCORE.
                deliveredBaby.apgar1Min = if(position == 0) null else {
                    apgarOptions[position].toString().toIntOrNull()
                }
                if(isConcludePregnancy){ (parent?.getChildAt(0) as? TextView)?.let { setSelectedTextColor(it) } }
            }
            R.id.apgarFiveSpinner -> {
                deliveredBaby.apgar5Min = if(position == 0) null else {
                    apgarOptions[position].toString().toIntOrNull()
                }
                if(isConcludePregnancy){ (parent?.getChildAt(0) as? TextView)?.let { setSelectedTextColor(it) } }
            }
            R.id.babyLbsSpinner -> {
                if(position == 0){
                    deliveredBaby.birthWeightLbs = null
                } else {
                    deliveredBaby.birthWeightLbs = birthWeightLbsOptions[position].toString().toIntOrNull()
                    // Picking pounds clears the grams text. The grams watcher then sets
                    // birthWeightGrams to null, so only one weight unit is kept.
                    binding.gramsEditText.text = null
                }
                if(isConcludePregnancy){ (parent?.getChildAt(0) as? TextView)?.let { setSelectedTextColor(it) } }
            }
            R.id.babyOzSpinner -> {
                if(position == 0){
                    deliveredBaby.birthWeightOz = null
                } else {
                    deliveredBaby.birthWeightOz = birthWeightOzOptions[position].toString().toIntOrNull()
                    // Same exclusion as for pounds: choosing ounces empties the grams field and
                    // its stored value.
                    binding.gramsEditText.text = null
                }
                if(isConcludePregnancy){ (parent?.getChildAt(0) as? TextView)?.let { setSelectedTextColor(it) } }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    // endregion

    // region General Helpers

    private fun setSelectedTextColor(selectedTextView: TextView){
        selectedTextView.setTextColor(getColor(R.color.modmed_black))
    }

    private fun populateFromIntent(){
        // Hide REMOVE button if concluding pregnancy
        isConcludePregnancy = intent.getBooleanExtra("IS_CONCLUDE_PREGNANCY_TAG", false)
        binding.removeBabyButton.visibility = if(!isConcludePregnancy) View.VISIBLE else View.GONE

        // Replaces the default entity entirely. Every later listener mutates this instance, and it
        // is the object returned on save.
        deliveredBaby = intent.getParcelableExtra<Parcelable>("ADD_BABY_TAG") as DeliveredBabyEntity

        binding.nameEditText.setText(deliveredBaby.babyName)

        if(deliveredBaby.birthWeightGrams != null){
            // The text watcher is not attached yet, so this does not reset the weight spinners.
            binding.gramsEditText.setText(deliveredBaby.birthWeightGrams.toString())
        }
        if(deliveredBaby.apgar1Min != null){
            // indexOfFirst compares as strings because the list holds Any. For example, an
            // apgar1Min of 8 matches the element whose toString() is "8".
            val apgar1ScoreSelectedIndex = apgarOptions.indexOfFirst { it.toString() == deliveredBaby.apgar1Min.toString() }
            binding.apgarOneSpinner.setSelection(apgar1ScoreSelectedIndex)
        }
        if(deliveredBaby.apgar5Min != null){
            val apgar5ScoreSelectedIndex = apgarOptions.indexOfFirst { it.toString() == deliveredBaby.apgar5Min.toString() }
            binding.apgarFiveSpinner.setSelection(apgar5ScoreSelectedIndex)
        }
        if(deliveredBaby.birthWeightLbs != null){
            val bactWeightLbsSelectedIndex = birthWeightLbsOptions.indexOfFirst { it.toString() == deliveredBaby.birthWeightLbs.toString() }
            // setSelection fires onItemSelected once layout runs. A stored pound value therefore
            // also clears the grams field, as a manual pick would.
            binding.babyLbsSpinner.setSelection(bactWeightLbsSelectedIndex)
        }
        if(deliveredBaby.birthWeightOz != null){
            val bactWeightOzSelectedIndex = birthWeightOzOptions.indexOfFirst { it.toString() == deliveredBaby.birthWeightOz.toString() }
            binding.babyOzSpinner.setSelection(bactWeightOzSelectedIndex)
        }

        if(!deliveredBaby.sex.isNullOrEmpty()){
            // The options are upper-cased before comparing because the entity stores the
            // upper-case form written by onItemSelected.
            val babySexSelectedIndex = sexOptions.indexOfFirst{ it.uppercase(Locale.US) == deliveredBaby.sex }
            binding.babySexSpinner.setSelection(babySexSelectedIndex)
        }
        // The stored value is compared to the localized Yes/No labels without regard to case. A
        // value matching neither leaves both buttons unchecked.
        if(deliveredBaby.living.equals(getString(R.string.button_yes), true)){
            binding.yesRadioButton.isChecked = true
        } else if (deliveredBaby.living.equals(getString(R.string.button_no), true)){
            binding.noRadioButton.isChecked = true
        }

        if(isConcludePregnancy){
            // Runs last, after all selections are applied, so the disabled fields still show the
            // values passed in.
            disableFields()
        }
    }

    // endregion

}
