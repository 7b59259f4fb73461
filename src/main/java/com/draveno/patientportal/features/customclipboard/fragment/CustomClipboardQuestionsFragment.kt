/*
 * Shows the questions of one clipboard sub-section inside a step wizard and sends each answer
 * change to the injected edit presenter. The sub-section's position comes in through the fragment
 * arguments and is stored on the presenter in onCreateView. The list is filled in
 * onActivityCreated only when the host is a StepsWizardActivity whose step controller is a
 * ClipboardSectionView; that controller supplies the cells and items for that position. The
 * presenter is attached and the adapter listener set in onResume, and both are cleared in onPause.
 */
package com.draveno.patientportal.features.customclipboard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clipboard2.ClipboardEditView
import app.clipboard2.ClipboardSectionView
import app.clipboard2.CustomClipboardQuestionsView
import com.draveno.patientportal.ActivityHelper
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.StepsWizardActivity
import com.draveno.patientportal.core.adapters.customclipboard.CustomClipboardSubSectionAdapter
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import com.draveno.patientportal.core.utils.ConfirmationDialogs
import javax.inject.Inject
import clipboard.containers.BooleanContainer

/**
 * fragment to show the clipboard questions to select from
 */
class CustomClipboardQuestionsFragment: Hilt_CustomClipboardQuestionsFragment(), CustomClipboardQuestionsView,
    CustomClipboardAdapterListener {

    // The RecyclerView showing the questions
    private lateinit var questionsList: RecyclerView
    // The adapter which contains the questions
    private var adapter: CustomClipboardSubSectionAdapter? = null
    @Inject
    lateinit var presenter: ClipboardEditView
    /**
     * Read lazily on first use in onCreateView; it throws only when no arguments were set, and a
     * bundle without the key yields 0.
     */
    private val positionId by lazy {
        arguments?.getInt("Position") ?: throw IllegalArgumentException("Position Id is mandatory")
    }

    companion object {
        fun newInstance(position: Int): CustomClipboardQuestionsFragment {

            val args = Bundle(1).apply {
                this.putInt("Position", position)
            }
            return CustomClipboardQuestionsFragment().apply {
                arguments = args
            }
        }
    }

    private fun setUpQuestionsList() {
        val activity = activity
        if (activity is StepsWizardActivity) {
            questionsList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            val controller = activity.stepController
            if (controller is ClipboardSectionView) {

                // presenter.getPosition() is already set here, since onCreateView, which calls
                // setPosition, runs before onActivityCreated.
                val cellsList = controller.getSubSectionsAt(presenter.getPosition())
                val cellsArray = cellsList.toTypedArray()
                // The cells are spread into the adapter's vararg parameter, and this fragment is
                // passed as its listener.
                adapter = CustomClipboardSubSectionAdapter(*cellsArray, listener = this)
                questionsList.adapter = adapter

                // Hands the presenter the items and the sub-section for the same position the
                // cells came from.
                presenter.addSubSection(controller.getItemsAt(presenter.getPosition()),
                    controller.getSubSectionAt(presenter.getPosition()))
            }
        }
    }

    fun loadQuestions() {
        presenter.attachView(this)
        presenter.dismiss()
    }

    override fun onAnswerChanged(position: Int?, noteValue: String?) {
        // A change is forwarded only when both the position and the text are present; otherwise it
        // is dropped.
        if (position != null && noteValue != null) {
            presenter.renameItem(position, noteValue)
        }
    }

    override fun onContainerSelected(item: CustomClipboardUIContainer, position: Int?) {
        if (position != null) {
            presenter.updateItem(position, item)

            if (item is BooleanContainer) {
                // childCount counts the child views currently attached to the list, not all items,
                // so with 5 attached children a BooleanContainer at position 3 scrolls and hides
                // the keyboard, while one at position 7 does neither.
                if (questionsList.childCount > position) {
                    questionsList.smoothScrollToPosition(position)
                    ActivityHelper.hideKeyboard(requireActivity())
                }
            }
        }
    }

    override fun refreshQuestions() {
        // Does nothing until setUpQuestionsList has created the adapter.
        adapter?.submitNewList(presenter.getSectionList())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With the toggle off, the list gets no layout manager or adapter and stays empty.
        if (!FeatureToggles.isEnabled())
            return

        setUpQuestionsList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_custom_clipboard_questions,
            container, false)
        questionsList = view.findViewById(R.id.questions_list)

        loadQuestions()

        presenter.setPosition(positionId)
        return view
    }

    override fun onPause() {
        presenter.detachView()
        adapter?.removeListener()
        // requireActivity throws once the fragment is detached, so the keyboard is hidden only
        // while an activity is present.
        if (activity != null)
            BaseFragment.hideKeyboard(requireActivity())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        // Puts back the listener that onPause removed; if the adapter was never created, nothing
        // happens.
        adapter?.setListener(this)
    }

    override fun showNoneWarning() {
        // The presenter is passed to the dialog along with the context.
        ConfirmationDialogs.showNoneCheckedDialog(requireContext(), presenter)
    }

}
