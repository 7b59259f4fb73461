package com.draveno.patientportal.features.allergies.editallergies

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.CommonCheckableItemsListAdapter
import com.draveno.patientportal.core.adapters.DeleteOptionsAdapter
import com.draveno.patientportal.core.adapters.allergies.SeverityAdapter
import com.draveno.patientportal.core.extensions.configureInputField
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import com.draveno.patientportal.core.model.ui.DateValues
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer
import com.draveno.patientportal.core.model.ui.SearchDataUI
import listeners.CheckableItemsListener
import listeners.DeleteOptionListener
import allergydetail.AllergyDetailContract
import allergydetail.AllergyDetailView

/**
 * Screen that shows one allergy and lets the user edit its severity, reactions, free-text reaction
 * and start and end dates, handing every change to the presenter. It also receives check changes
 * from the reactions list, through onItemCheckChanged, because it implements
 * CheckableItemsListener.
 */
class AllergyDetailActivity : Hilt_AllergyDetailActivity(), AllergyDetailView,
    CheckableItemsListener {

    private lateinit var scrollContainer: ScrollView
    private lateinit var allergyName: TextView
    private lateinit var severityOfReaction: Spinner
    private lateinit var dateStartedInput: EditText
    private lateinit var dateStartedAction: Button
    private lateinit var dateEndedInput: EditText
    private lateinit var reactionInputText: TextInputEditText
    private lateinit var dateEndedAction: Button
    private lateinit var reactionAction: Button
    /**
     * Rebuilt on every populateViews call from presenter.getSeverityList(). The spinner listener
     * reads items back from it by position.
     */
    lateinit var adapterSeverity: SeverityAdapter
    private lateinit var otherReactionEditText: TextInputEditText
    /**
     * Replaced with a new dialog each time showDatePicker runs.
     */
    private lateinit var datePickerDialog: DatePickerDialog

    private lateinit var reactionsFragment: ConstraintLayout
    private lateinit var optionsList: RecyclerView
    private lateinit var adapterReactions: CommonCheckableItemsListAdapter
    private lateinit var closeReactions: Button

    override fun getContainerId(): Int = R.id.allergy_detail_container

    override fun getActionButtonId(): Int = R.id.action_allergy

    /**
     * Hides the details scroll area and the inherited action button while the reactions panel is
     * open. showDetails undoes this.
     */
    fun hideDetails() {
        scrollContainer.visibility = View.GONE
        actionButton.visibility = View.GONE
    }

    override fun showDetails() {
        scrollContainer.visibility = View.VISIBLE
        actionButton.visibility = View.VISIBLE
    }

    /**
     * Fills every field from the presenter, builds the severity and reactions adapters, then
     * registers listeners. The spinner's starting position comes from
     * presenter.getSelectedSeverityIndex().
     */
    override fun populateViews() {
        allergyName.text = presenter.getDisplayName().capitalize()
        reactionInputText.setText(presenter.getReactionsString())
        otherReactionEditText.setText(presenter.getOtherResponse())
        dateStartedInput.setText(presenter.getFormattedDateStarted())
        dateEndedInput.setText(presenter.getFormattedDateEnded())

        adapterSeverity = SeverityAdapter(
            this,
            R.layout.card_single_line_item, presenter.getSeverityList()
        )

        severityOfReaction.adapter = adapterSeverity
        severityOfReaction.setSelection(presenter.getSelectedSeverityIndex())

        severityOfReaction.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Sends the enumValue of the chosen severity. If the adapter has no item at that
                // position, an empty string is sent instead.
                presenter.selectSeverity(adapterSeverity.getItem(position)?.enumValue ?: "")

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // The reactions list shows presenter.getReactionsList(). Check changes reach this activity
        // only while it is registered as the adapter's listener in onResume.
        adapterReactions = CommonCheckableItemsListAdapter(
            presenter.getReactionsList(),
            R.layout.card_single_line_title_subtitle_check
        )

        optionsList.layoutManager = LinearLayoutManager(this)
        optionsList.adapter = adapterReactions

        initListeners()
    }

    private fun initListeners() {
        // Date type 1 is the start date, 2 is the end date
        dateStartedAction.setOnClickListener {
            showDatePicker(1)
        }
        dateEndedAction.setOnClickListener {
            showDatePicker(2)
        }
        // Swaps the details view for the reactions checklist.
        reactionAction.setOnClickListener {
            showReactions()
            hideDetails()
        }
        // Closing the checklist brings the details back. refreshFields then rewrites the reactions
        // text, so the checks made in the panel show up in the summary field.
        closeReactions.setOnClickListener {
            showDetails()
            hideReactions()
            refreshFields()
        }
        otherReactionEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit goes straight to the presenter. A setText call from refreshFields also
            // fires this and writes back the presenter's own value.
            override fun afterTextChanged(s: Editable?) {
                presenter.setOtherResponse(s.toString())
            }
        })
    }

    /**
     * Opens the picker at the date the presenter gives for this dateType and passes the same
     * dateType back when a date is chosen. Android's DatePickerDialog uses months counted from
     * zero. Picking 5 March 2021 therefore calls onDateSelected(dateType, 2021, 2, 5).
     */
    private fun showDatePicker(dateType: Int) {
        val dateValues: DateValues = presenter.getDateValues(dateType)

        datePickerDialog = DatePickerDialog(
            this,
            { datePicker: DatePicker, year: Int, month: Int, day: Int ->
                presenter.onDateSelected(dateType, year, month, day)
            },
            dateValues.year,
            dateValues.month,
            dateValues.day
        )
        datePickerDialog.show()
    }

    override fun hideReactions() {
        reactionsFragment.visibility = View.GONE
        closeReactions.visibility = View.GONE
    }

    fun showReactions() {
        reactionsFragment.visibility = View.VISIBLE
        closeReactions.visibility = View.VISIBLE
    }


    /**
     * Rewrites only the text fields from the presenter's current state. The adapters and listeners
     * set up by populateViews stay in place.
     */
    override fun refreshFields() {
        allergyName.text = presenter.getDisplayName()
        reactionInputText.setText(presenter.getReactionsString())
        otherReactionEditText.setText(presenter.getOtherResponse())
        dateStartedInput.setText(presenter.getFormattedDateStarted())
        dateEndedInput.setText(presenter.getFormattedDateEnded())
    }

    override fun getLayoutId(): Int = R.layout.activity_allergy_detail

    override fun getSuccessEditMessageId(): Int = R.string.allergy_edited_successfully

    override fun getSuccessDeleteMessageId(): Int = R.string.allergy_deleted_successfully

    /**
     * Attaches this view to the presenter and then calls presenter.clear(). It also sets the same
     * title on both the action bar and the activity.
     */
    override fun initViews() {
        presenter.attachView(this)
        presenter.clear()
        applyActionBar("Allergies Details", true)
        title = "Allergies Details"
    }

    /**
     * Detaching the presenter and removing the adapter listener stops check events and presenter
     * callbacks from reaching the paused screen. onResume reattaches both, after super.onResume.
     */
    override fun onPause() {
        presenter.detachView()
        adapterReactions.removeListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapterReactions.addListener(this)
    }

    /**
     * Reads the screen's input from the intent extras. Missing reaction or severity lists become
     * empty lists. A missing CURRENT_ALLERGY throws through the !! operator. The allergy is handed
     * to the presenter before the two lists.
     */
    override fun loadData() {

        val listReactions: ArrayList<AllergyResponseType> =
            intent?.extras?.getParcelableArrayList("REACTIONS_LIST") ?: arrayListOf()

        val listSeverity: ArrayList<AllergySeverityEntity> =
            intent?.extras?.getParcelableArrayList("SEVERITY_LIST") ?: arrayListOf()

        val currentAllergy: CurrentAllergyEntity =
            intent?.extras?.getParcelable("CURRENT_ALLERGY")!!

        presenter.setAllergy(currentAllergy)

        presenter.addReactions(listReactions)

        presenter.setSeverityList(listSeverity)
    }

    /**
     * Binds every view by id. The shared next_button serves as the reactions panel's close button
     * and is relabelled with R.string.close.
     */
    override fun setupViews() {
        scrollContainer = findViewById(R.id.scroll_container)
        allergyName = findViewById(R.id.allergy_name)
        reactionInputText = findViewById(R.id.reactions_input_text)
        reactionAction = findViewById(R.id.reaction_action)
        otherReactionEditText = findViewById(R.id.other_reaction_input_text)
        configureInputField(otherReactionEditText)
        severityOfReaction = findViewById(R.id.reaction_severity_spinner)
        dateStartedInput = findViewById(R.id.date_started_input)
        dateStartedAction = findViewById(R.id.date_started_action)
        dateEndedInput = findViewById(R.id.date_ended_input)
        dateEndedAction = findViewById(R.id.date_ended_action)
        reactionsFragment = findViewById(R.id.reactions_container)
        closeReactions = findViewById(R.id.next_button)
        closeReactions.text = getString(R.string.close)
        optionsList = findViewById(R.id.options_list)
    }

    /**
     * Called by the reactions adapter for each checkbox toggle. The item id and new state go to
     * the presenter.
     */
    override fun onItemCheckChanged(id: Long, isChecked: Boolean) {
        presenter.setReactionChecked(id, isChecked)
    }

    /**
     * Builds a confirmation dialog that cannot be cancelled. The user must pick at least one
     * removal reason before the positive button, labelled with R.string.save, calls
     * presenter.save().
     */
    override fun showDeleteConfirmation() {
        val confirmDeleteDialogBuilder = AlertDialog.Builder(this)
        confirmDeleteDialogBuilder.setView(R.layout.dialog_confirm_delete)
        confirmDeleteDialogBuilder.setCancelable(false)

        confirmDeleteDialogBuilder.setPositiveButton(R.string.save) { dialog, _ ->
            dialog.dismiss()
            presenter.save()
        }

        confirmDeleteDialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog?.dismiss()
        }
        // confirmDeleteDialog is an inherited field. It holds the dialog so that the buttons and
        // views below can be looked up on it.
        confirmDeleteDialog = confirmDeleteDialogBuilder.create()
        confirmDeleteDialog.show()
        // The positive button and the dialog's custom views are fetched after show(), since
        // AlertDialog creates them only when it is shown. The button starts disabled.
        val saveButton = confirmDeleteDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        saveButton.isEnabled = false
        confirmDeleteDialog.findViewById<TextView>(R.id.confirm_delete_title)!!.text =
            getText(R.string.reason_to_remove_allergy)
        val optionsList =
            confirmDeleteDialog.findViewById<RecyclerView>(R.id.confirm_delete_options)!!
        optionsList.layoutManager = LinearLayoutManager(this)
        val adapterDeleteOptions = DeleteOptionsAdapter(presenter.getRemoveOptions())
        optionsList.adapter = adapterDeleteOptions

        // On each reason toggle the presenter's state is updated first. The list is then reloaded
        // from presenter.getRemoveOptions(), and the save button is enabled only while
        // presenter.hasCheckedRemoveOption() is true.
        adapterDeleteOptions.addListener(object : DeleteOptionListener {
            override fun onDeleteOptionChecked(isChecked: Boolean, data: DeleteOptionDataContainer) {
                presenter.setRemoveOptionChecked(isChecked, data)
                adapterDeleteOptions.setData(presenter.getRemoveOptions())
                saveButton.isEnabled = presenter.hasCheckedRemoveOption()
            }
        })
    }

    override fun getDeleteMessage(): String = "Deleting this allergy will also delete his data"

    /**
     * For an allergy whose display name is Peanuts, this gives: Delete "Peanuts"?
     */
    override fun getDeleteTitle(): String = "Delete \"" + presenter.getDisplayName() + "\"?"

}
