package com.draveno.patientportal.core.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.StepsWizardActivity
import com.draveno.patientportal.core.adapters.SearchAndResultsListAdapter
import com.draveno.patientportal.features.medications.addmedication.interfaces.SearchAndResultsItemListener
import presenters.SearchPresenter
import views.SearchResultsView

/**
 * Abstract class to abstract the initial empty state and search cases in a fragment using the SearchPresenter.
 *
 * Functionality included:
 * 1) Switching between showing the empty/initial state and the list of results.
 * 2) Setup the list for the results that are returned in the [onDataAlreadyLoaded] method
 */
abstract class SearchAndResultsFragment<P : SearchPresenter, V : SearchResultsView, F> :
    BaseFragment(), SearchAndResultsItemListener, SearchResultsView {

    private var searchInput: TextInputEditText? = null

    private lateinit var resultList: RecyclerView

    private lateinit var emptyContainer: ConstraintLayout

    private lateinit var emptyText: TextView

    private lateinit var emptyImage: ImageView

    lateinit var presenter: P

    private lateinit var adapter: SearchAndResultsListAdapter

    abstract fun getInitialImageRes(): Int

    abstract fun getInitialText(): String

    abstract fun getSearchHint(): String

    abstract fun getNoResultsText(): String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Order matters: the views must be bound before setupResultList uses resultList. The
        // presenter must be set up before its results seed the adapter.
        val view: View = inflater.inflate(R.layout.fragment_search_and_results, container, false)
        bindViews(view)
        setupPresenter()
        setupResultList()
        addSearchTextWatcher()
        return view
    }

    override fun onPause() {
        super.onPause()
        // Detaches the adapter listener while the screen is in the background. onResume
        // re-attaches the listener. The presenter's view is detached in onDestroyView.
        adapter.removeListener()
        val activity = activity
        if (activity != null) {
            hideKeyboard(activity)
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        adapter.addListener(this)
        // The host must be a StepsWizardActivity; the cast throws for any other host. On every
        // resume the wizard is moved to step 1.
        val activity = activity
        if (activity != null) {
            (activity as StepsWizardActivity).getStepController().setCurrentStep(1)
        }
    }

    /**
     * The presenter handles the logic of this fragment so in this method we should setup the instance of the presenter.
     */
    abstract fun setupPresenter()

    override fun showError(message: String) {
        showError2(message)
    }

    override fun showLoading() {
        setProgressVisible(true)
    }

    override fun stopLoading() {
        setProgressVisible(false)
    }

    /**
     * Setup the search edit text to search once more than 2 characters are written and to clear the search when it
     * is emptied.
     */
    private fun addSearchTextWatcher() {
        // If the layout has no search field, no watcher is added and no search ever starts.
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // A search starts only from three characters; for example, "ab" does nothing and
                // leaves the current results shown. Clearing the field resets the search. Both
                // require a StepsWizardActivity host.
                if (editable.length > 2 && activity is StepsWizardActivity) {
                    presenter.search(editable.toString())
                } else if (editable.length == 0 && activity is StepsWizardActivity) {
                    presenter.clearSearch()
                }
            }
        })
    }

    /**
     * Setup the results list, by default a LinearLayoutManager is used.
     */
    private fun setupResultList() {
        // The adapter starts with the presenter's current results; later results arrive through
        // onDataAlreadyLoaded.
        adapter = SearchAndResultsListAdapter(presenter.getResults())
        resultList.layoutManager = LinearLayoutManager(context)
        resultList.adapter = adapter
    }

    /**
     * Only toggles the empty container. The result list's visibility is handled separately by
     * showResultList and hideResultList.
     */
    override fun showInitialState() {
        emptyContainer.visibility = View.VISIBLE
        emptyText.text = getInitialText()
    }

    override fun onDataAlreadyLoaded() {
        adapter.setNewData(presenter.getResults())
    }

    override fun showResultList() {
        resultList.visibility = View.VISIBLE
    }

    override fun hideInitialState() {
        emptyContainer.visibility = View.GONE
    }

    override fun hideResultList() {
        resultList.visibility = View.GONE
    }

    /**
     * Reuses the initial container and its image, with the no-results text in place of the initial
     * text.
     */
    override fun showNoResults() {
        emptyContainer.visibility = View.VISIBLE
        emptyText.text = getNoResultsText()
    }

    override fun showRetryAlert() {
        // No-op
    }

    private fun bindViews(view: View) {
        searchInput = view.findViewById(R.id.search_input_text)
        searchInput?.hint = getSearchHint()
        // Focuses the field so typing goes straight into the search.
        searchInput?.requestFocus()
        resultList = view.findViewById(R.id.search_result_list)
        emptyContainer = view.findViewById(R.id.search_initial_container)
        emptyText = view.findViewById(R.id.search_initial_text)
        emptyText.text = getInitialText()
        emptyImage = view.findViewById(R.id.search_initial_image)
        emptyImage.setImageResource(getInitialImageRes())
    }
}
