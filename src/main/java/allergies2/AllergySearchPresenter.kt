package allergies2

import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver
import app.utils.parseLongOrDefault
import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.model.allergies.AllergiesSearchResultEntity
import com.draveno.patientportal.core.model.allergies.SearchAllergiesResults
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.core.utils.RxErrorHandler
import allergies.AllergySearchScreen
import allergies.AllergySearchView

class AllergySearchPresenter(private var patientAPIDataSource: PatientPortalApi,
                             private var sessionDataSource: AppPreferences
) : BasePresenter<BaseView>(), AllergySearchView {

  private val allergies = mutableListOf<AllergiesSearchResultEntity>()
  private val allergiesUIList = mutableListOf<SearchDataUI>()
  private var selectedId: Long = -1

  fun handleSearchResults(results: SearchAllergiesResults) {
    // Rows are rebuilt for every stored allergy, not only the new results, so both lists must be
    // cleared first, as search() and clear2() do, or rows repeat.
    allergies.addAll(results.results)

    for (allergy: AllergiesSearchResultEntity in allergies) {
      // -1 means nothing selected. An id that does not parse becomes 0.
      val checked = selectedId != -1L && selectedId == parseLongOrDefault(allergy.id, 0)
      val item = SearchDataUI(parseLongOrDefault(allergy.id, 0), "", allergy.description, checked)
      allergiesUIList.add(item)
    }

    // The view's "new item" row always goes last, marked type 1, and only when the view supplies
    // one.
    addNewItem()

    (view as AllergySearchScreen?)?.stopLoading()
    (view as AllergySearchScreen?)?.clearResults()
    (view as AllergySearchScreen?)?.showResults()
    (view as AllergySearchScreen?)?.refreshList()
  }

  private fun addNewItem() {
    val newItem = (view as AllergySearchScreen?)?.getNewItemContainer()
    if (newItem != null) {
      newItem.type = 1
      allergiesUIList.add(newItem)
    }
  }

  override fun getAllergyItems(): List<SearchDataUI> {
    return copyList(allergiesUIList)
  }

  override fun findAllergy(allergyId: Long): AllergiesSearchResultEntity? {
    for (result: AllergiesSearchResultEntity in getAllergies()) {
      // toLong() throws NumberFormatException on a non-numeric id.
      if (result.id.toLong() == allergyId) {
        return result
      }
    }
    return null
  }

  override fun selectAllergy(allergyId: Long, selected: Boolean) {
    // Single selection: every row except the matching id is unchecked.
    selectedId = if (selected) allergyId else -1

    for (searchItem: SearchDataUI in getItems()) {
      if (searchItem.id == allergyId) {
        searchItem.isChecked = selected
      } else {
        searchItem.isChecked = false
      }
    }

    (view as AllergySearchScreen?)?.refreshList()

  }

  override fun search(term: String) {
    (view as AllergySearchScreen?)?.showLoading()
    clearErrors()
    addDisposable(patientAPIDataSource.fetchVaccines(term)
        .compose(RxErrorHandler.observableSchedulers())
        .subscribeWith(object : DisposableSingleObserver<SearchAllergiesResults>() {

          override fun onSuccess(t: SearchAllergiesResults) {
            // Cleared here because handleSearchResults appends.
            getAllergies().clear()
            getItems().clear()
            handleSearchResults(t)
          }

          override fun onError(e: Throwable) {
            (view as AllergySearchScreen?)?.let { handleError(it, e) }
          }

        }))
  }

  override fun clear2() {
    getAllergies().clear()
    getItems().clear()
    selectedId = -1
  }

  override fun onLoaded() {
    clearErrors()
    (view as AllergySearchScreen?)?.stopLoading()

    // The no-results and add-new prompts show only while no allergy is selected.
    if (selectedId == -1L) {
      (view as AllergySearchScreen?)?.refreshList()
      (view as AllergySearchScreen?)?.showNoResults()
      (view as AllergySearchScreen?)?.showAddNewOption()
    }
  }

  fun getAllergies(): MutableList<AllergiesSearchResultEntity> {
    return allergies
  }

  fun getItems(): MutableList<SearchDataUI> {
    return allergiesUIList
  }
}
