/*
 * Shows the history-of-present-illness questions for the visit's first chief complaint as a paged
 * wizard, then records the answers on that complaint. onCreate reads the serialized visit from the
 * intent and asks the view model for HPI details. When they arrive, the observer builds the wizard
 * model from the first complaint, restores any saved answers and pushes the model through
 * modelSubject to subscribers. The pager adapter builds fragments from the page sequence held in
 * pages, which refreshPages reloads. Next on the last page turns each page's bundle into an
 * XmlHpiQuestion on the chief complaint, then launches ClipboardActivity with a copy of the
 * incoming intent.
 */
package com.draveno.patientportal.features.telehealth.activities

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pager.ModelProvider
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.ComplaintPageProvider
import com.draveno.patientportal.core.ComplaintQuestionType
import com.draveno.patientportal.core.model.xml.hpi.Complaint
import com.draveno.patientportal.core.model.xml.hpi.Hpi
import com.draveno.patientportal.core.model.xml.hpi.VarOption
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaint
import com.draveno.patientportal.core.model.xml.m2.XmlHpiAnswer
import com.draveno.patientportal.core.model.xml.m2.XmlHpiQuestion
import com.draveno.patientportal.core.model.xml.m2.XmlHpiQuestions
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.VisitUtils
import com.draveno.patientportal.features.telehealth.viewmodels.ComplaintQuestionsViewModel
import com.tech.freak.wizardpager.ui.ReviewFragment
import app.binding.ComplaintQuestionsBinding
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.wizard.AbstractWizardModel
import app.wizard.ModelCallbacks
import app.wizard.WizardPage

class ComplaintQuestionsActivity : InjectableComplaintQuestionsActivity(), ModelCallbacks, ModelProvider, ReviewFragment.ReviewFragmentCallbacks {

    private lateinit var binding: ComplaintQuestionsBinding

    private val viewModel by viewModels<ComplaintQuestionsViewModel>()

    /**
     * Stays null until the HPI request succeeds, so getStore and getPage return null before then.
     */
    var wizardModel: AbstractWizardModel? = null
        private set
    private var selectedComplaint: Complaint? = null
    /**
     * Starts as an empty list, so before loading the last-page check never matches and Next only
     * advances the pager.
     */
    var pages: List<WizardPage>? = ArrayList()
        private set
    private var pagerAdapter: QuestionPagerAdapter? = null
    private var chiefComplaint: XmlChiefComplaint? = null

    /**
     * A BehaviorSubject replays the latest model, so a subscriber that arrives after the model was
     * built still receives it.
     */
    var modelSubject = BehaviorSubject.create<AbstractWizardModel>()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComplaintQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(R.string.activity_title_complaint_questions, false)
        setUpListeners()

        // Casting to a non-null XmlM2 throws if the "xml_m2" extra is absent.
        val xmlM2 = intent.getSerializableExtra("xml_m2") as XmlM2
        chiefComplaint = VisitUtils.getFirstChiefComplaint(xmlM2)
        viewModel.getHpiDetails(chiefComplaint?.hpiMainPkId.toString())
        observeViewModelData(savedInstanceState)
    }

    private fun observeViewModelData(savedInstanceState: Bundle?) {
        viewModel.getLiveData().observe(this) { resource: Resource<Hpi> ->
            when {
                resource.isLoading -> {
                    binding.progress.visibility = View.VISIBLE
                }

                resource.isSuccess -> {
                    binding.progress.visibility = View.GONE
                    val complaintList: List<Complaint>? = resource.data?.complaint
                    if (!complaintList.isNullOrEmpty()) {
                        // Only the first complaint is used; an empty or null list leaves
                        // selectedComplaint unchanged, and the wizard is still built from it.
                        setComplaint(complaintList[0])
                    }
                    // State is loaded after the wizard is built so restored answers land on the
                    // freshly created pages, and the model is emitted only afterwards so
                    // subscribers see those answers.
                    setUpWizard()
                    savedInstanceState?.getBundle("model")?.let {
                        wizardModel?.loadState(it)
                    }
                    wizardModel?.let { modelSubject.onNext(it) }
                }

                resource.isError -> {
                    binding.progress.visibility = View.GONE
                    resource.error?.message?.let {
                        // The Snackbar is anchored to the progress view, which is hidden just
                        // above but still supplies a parent.
                        Snackbar.make(findViewById(R.id.progress), it, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    public override fun getStore(): AbstractWizardModel? {
        return wizardModel
    }

    override fun observeWizardModel(): Observable<AbstractWizardModel> {
        return modelSubject
    }

    fun setComplaint(complaint: Complaint?) {
        selectedComplaint = complaint
    }

    override fun onDestroy() {
        // Unregistering stops the model from calling back into a destroyed activity.
        wizardModel?.removeCallbacks(this)
        super.onDestroy()
    }

    /**
     * Back never leaves directly; only the dialog's OK button calls finish.
     */
    public override fun onBackPressed() {
        showExitDialog3()
    }

    override fun onSaveInstanceState(saveInstanceState: Bundle) {
        super.onSaveInstanceState(saveInstanceState)
        wizardModel?.let {
            // Saved under "model", the key observeViewModelData reads back when the data arrives
            // again.
            saveInstanceState.putBundle("model", it.saveState())
        }
    }

    override fun onPageChanged(page: WizardPage) {}

    override fun onSelectionChanged(hasSelectedItems: Boolean) {}

    override fun getPage(key: String): WizardPage? {
        return wizardModel?.findPage(key)
    }

    override fun selectItem(key: String) {}

    private fun setUpListeners() {
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.strip.setCurrentPage(position)
            }
        })

        findViewById<View>(R.id.next_button).setOnClickListener {
            // With 5 pages the last index is 4, so Next on item 4 finishes the wizard; a null
            // pages value counts as not last.
            val isLastPage = pages?.let {
                binding.pager.currentItem == it.size.minus(1)
            } == true

            if (isLastPage) {
                saveAnswersToComplaint()
                // Copying the intent keeps its extras, including "xml_m2", and only the target
                // component is swapped.
                val results = Intent(intent)
                results.component = ComponentName(this, ClipboardActivity::class.java)
                resultLauncher.launch(results)
            } else {
                binding.pager.currentItem = binding.pager.currentItem + 1
            }
        }

        findViewById<View>(R.id.prev_button).setOnClickListener {
            // ViewPager clamps the requested index, so Prev on the first page stays on page 0.
            binding.pager.currentItem = binding.pager.currentItem - 1
        }
    }

    private fun setUpWizard() {
        // Each call replaces the model and adapter, so every successful load starts the wizard
        // afresh.
        wizardModel = ComplaintPageProvider.create(this, securityChecker, selectedComplaint)
        wizardModel?.addCallbacks(this)
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode.
        pagerAdapter = QuestionPagerAdapter(supportFragmentManager, 1)
        binding.pager.adapter = pagerAdapter
        refreshPages()
    }

    private fun saveAnswersToComplaint() {
        // Every page yields one question, even pages whose type matches no branch below; those
        // carry only id, name and label.
        val temp = ArrayList<XmlHpiQuestion>()
        for (page in pages.orEmpty()) {
            val pageVariable = page.variable
            val formWidgetByValue = ComplaintQuestionType.getFormWidgetByValue(pageVariable?.type)

            val question = XmlHpiQuestion().apply {
                hpiQuestionId = pageVariable?.id
                hpiVariable = pageVariable?.name
                label = pageVariable?.label
            }

            val bundle = page.data
            when (formWidgetByValue) {
                ComplaintQuestionType.DURATION -> {
                    // Missing keys default to "0", so a page holding only days "3" yields 3 days
                    // and 0 weeks, months and years; a non-numeric string makes toInt throw.
                    question.days = bundle.getString("days", "0").toInt()
                    question.weeks = bundle.getString("weeks", "0").toInt()
                    question.months = bundle.getString("months", "0").toInt()
                    question.years = bundle.getString("years", "0").toInt()
                }

                ComplaintQuestionType.RADIO, ComplaintQuestionType.CHECKBOX -> {
                    // The safe cast yields null when the stored value is not a list, and then no
                    // answers are added.
                    addAnswers(question, bundle.getSerializable("single_multiple_choice") as? List<VarOption>)
                }

                ComplaintQuestionType.TEXT, ComplaintQuestionType.TEXTAREA, ComplaintQuestionType.NUMBER, ComplaintQuestionType.DATE, ComplaintQuestionType.YEAR -> {
                    val aString = bundle.getString("other", null)
                    // Null or empty text leaves otherValue unset.
                    if (!TextUtils.isEmpty(aString)) {
                        question.otherValue = aString
                    }
                }

                else -> {}
            }
            temp.add(question)
        }
        // The list replaces any earlier one rather than being appended to, so pressing Next again
        // on the last page does not duplicate questions; the container is created only when
        // missing.
        if (temp.isNotEmpty()) {
            if (chiefComplaint?.xmlHpiQuestions == null) {
                chiefComplaint?.xmlHpiQuestions = XmlHpiQuestions()
            }
            chiefComplaint?.xmlHpiQuestions?.xmlHpiQuestion = temp
        }
    }

    private fun addAnswers(xmlHpiQuestion: XmlHpiQuestion, selections: List<VarOption>?) {
        // An empty or null selection leaves xmlHpiAnswer as it was.
        if (!selections.isNullOrEmpty()) {
            xmlHpiQuestion.xmlHpiAnswer = arrayListOf()
            for (option in selections) {
                xmlHpiQuestion.xmlHpiAnswer.add(XmlHpiAnswer().apply {
                    hpiOptionValuePkId = option.id
                    value = option.value
                })
            }
        }
    }

    private fun showExitDialog3() {
        showAlertDialog(
            getString(R.string.dialog_title_exit_questions),
            getString(R.string.dialog_message_questions),
            0,
            getString(R.string.ok),
            { _, _ -> finish() },
            getString(R.string.cancel),
            null
        )
    }

    /**
     * Reloads the page sequence from the model, resizes the step strip and makes the adapter
     * re-query its items.
     */
    fun refreshPages() {
        @Suppress("UNCHECKED_CAST")
        pages = wizardModel?.getCurrentPageSequence() as List<WizardPage>?
        pages?.let {
            binding.strip.setPageCount(it.size)
        }
        pagerAdapter?.notifyDataSetChanged()
    }

    private inner class QuestionPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
        /**
         * Tracks the fragment on screen so getItemPosition can keep it across data changes.
         */
        private var currentPrimaryFragment: Fragment? = null

        override fun getCount(): Int {
            // With no page list the count is 1, and that single slot shows a ReviewFragment.
            return pages?.size ?: 1
        }

        override fun getItem(position: Int): Fragment {
            // Any position past the page list falls back to a ReviewFragment.
            return if (pages != null && position < pages!!.size) {
                pages!![position].createFragment()
            } else {
                ReviewFragment()
            }
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes notifyDataSetChanged recreate every other fragment, while the
            // visible one keeps its input.
            return if (obj === currentPrimaryFragment) {
                PagerAdapter.POSITION_UNCHANGED
            } else {
                PagerAdapter.POSITION_NONE
            }
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            currentPrimaryFragment = obj as Fragment
        }
    }

    companion object
}
