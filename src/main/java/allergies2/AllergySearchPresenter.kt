/*
 * Drives an allergy search list with single selection. search fetches results, clears both lists
 * and hands them to handleSearchResults, which turns every stored allergy into a row, ticks the
 * row matching selectedId, appends the view's custom entry row and tells the view to show the
 * list. setItemChecked keeps at most one row ticked, and clearSearch or reset return to the empty
 * state.
 */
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
import addallergy.AllergySearchScreen
import addallergy.AllergySearchView

class AllergySearchPresenter(private var patientAPIDataSource: PatientPortalApi,
                             private var sessionDataSource: AppPreferences
) : BasePresenter<BaseView>(), AllergySearchView {

  private val allergies = mutableListOf<AllergiesSearchResultEntity>()
  private val allergiesUIList = mutableListOf<SearchDataUI>()
  /**
   * -1 means nothing is selected; a selected id is kept across new searches, so its row comes back
   * ticked.
   */
  private var selectedId: Long = -1

  fun handleSearchResults(results: SearchAllergiesResults) {
    // Rows are rebuilt for every stored allergy, not only the new results, so both lists must be
    // cleared first, as search() and reset() do, or rows repeat.
    allergies.addAll(results.results)

    for (allergy: AllergiesSearchResultEntity in allergies) {
      // Row ids come from the text id with 0 passed as fallback; selectedId 42 with allergy id
      // "42" ticks that row.
      val checked = selectedId != -1L && selectedId == parseLongOrDefault(allergy.id, 0)
      val item = SearchDataUI(parseLongOrDefault(allergy.id, 0), "", allergy.description, checked)
      allergiesUIList.add(item)
    }

    addNewItem()

    (view as AllergySearchScreen?)?.stopLoading()
    (view as AllergySearchScreen?)?.hideInitialState()
    (view as AllergySearchScreen?)?.showResultList()
    (view as AllergySearchScreen?)?.onDataAlreadyLoaded()
  }

  private fun addNewItem() {
    val newItem = (view as AllergySearchScreen?)?.getCustomEntryItem()
    if (newItem != null) {
      // Type 1 marks the custom entry row, which is appended after the results.
      newItem.type = 1
      allergiesUIList.add(newItem)
    }
  }

  override fun getResults(): List<SearchDataUI> {
    return copyList(allergiesUIList)
  }

  override fun getResultById(allergyId: Long): AllergiesSearchResultEntity? {
    // Returns the first stored allergy whose id, read as a number, equals allergyId, or null when
    // none does.
    for (result: AllergiesSearchResultEntity in getAllergies()) {
      if (result.id.toLong() == allergyId) {
        return result
      }
    }
    return null
  }

  override fun setItemChecked(id: Long, isChecked: Boolean) {
    // Unchecking any row clears the selection and all ticks; checking one unticks every other row.
    selectedId = if (isChecked) id else -1

    for (searchItem: SearchDataUI in getItems()) {
      if (searchItem.id == id) {
        searchItem.isChecked = isChecked
      } else {
        searchItem.isChecked = false
      }
    }

    (view as AllergySearchScreen?)?.onDataAlreadyLoaded()

  }

  override fun search(term: String) {
    (view as AllergySearchScreen?)?.showLoading()
    // Drops earlier subscriptions so a slower old search cannot overwrite newer results.
    clearDisposables()
    addDisposable(patientAPIDataSource.fetchVaccines(term)
        .compose(RxErrorHandler.observableSchedulers())
        .subscribeWith(object : DisposableSingleObserver<SearchAllergiesResults>() {

          override fun onSuccess(t: SearchAllergiesResults) {
            getAllergies().clear()
            getItems().clear()
            handleSearchResults(t)
          }

          override fun onError(e: Throwable) {
            (view as AllergySearchScreen?)?.let { handleError(it, e) }
          }

        }))
  }

  override fun reset() {
    getAllergies().clear()
    getItems().clear()
    selectedId = -1
  }

  override fun clearSearch() {
    clearDisposables()
    (view as AllergySearchScreen?)?.stopLoading()

    // With a row selected the results stay shown; only with no selection does the view go back to
    // its initial state.
    if (selectedId == -1L) {
      (view as AllergySearchScreen?)?.onDataAlreadyLoaded()
      (view as AllergySearchScreen?)?.hideResultList()
      (view as AllergySearchScreen?)?.showInitialState()
    }
  }

  fun getAllergies(): MutableList<AllergiesSearchResultEntity> {
    return allergies
  }

  fun getItems(): MutableList<SearchDataUI> {
    return allergiesUIList
  }
}
