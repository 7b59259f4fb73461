/*
 * Keeps the list of relatives the user can tick for a chosen condition. saveItem receives the
 * condition and the relatives payload. It fills a name-keyed map and builds one checkable row per
 * relative, then asks the view to refresh. updateItem toggles rows, and getHistoryItems returns
 * the enumValue of every checked row. Choosing a different condition clears the rows and checks
 * before rebuilding.
 */
package app.familyhistory2

import app.familyhistory.FamilyHistoryModel
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative
import com.draveno.patientportal.core.model.ui.SearchDataUI
import utils.toLongOrDefault
import views.LoadingView

class RelativesSelectionPresenter(
    private var patientAPIDataSource: PatientPortalApi,
    private var sessionDataSource: AppPreferences,
):BasePresenter<BaseView>(), FamilyHistoryModel{
    private var selectedCondition: FamilyHistorySearchItem?= null
    private var previousCondition: FamilyHistorySearchItem?= null
    /**
     * Keyed by relative name, so a later entry with the same name overwrites an earlier one.
     */
    private var relativesByName: MutableMap<String,FamilyRelative> = mutableMapOf()
    private var relativesUIList: MutableList<SearchDataUI> = mutableListOf()

    /**
     * Skips the entry keyed "NONE". A null snomedCode gives id 0, so several code-less relatives
     * can share one id.
     */
    private fun buildRelativeItems() {
        for (entry in relativesByName.entries) {
            if(entry.key != "NONE") {
                val snomed = "(SNOMED: ${entry.value.snomedCode})"
                val snomedCode = entry.value.snomedCode
                val relativeCodeId = snomedCode?.toLongOrDefault(0L) ?: 0L
                val relativeSearchItem =
                    SearchDataUI(
                        relativeCodeId,
                        entry.value.localizedMessage,
                        snomed,
                        false, entry.value.name
                    )
                relativesUIList.add(relativeSearchItem)
            }
        }
    }

    /**
     * Returns a copied list of each checked row's enumValue, in row order.
     */
    override fun getHistoryItems(): List<Any> {
        val items = copyList(relativesUIList.filter { it.isChecked }.map {
            it.enumValue
        })
        return items
    }

    override fun getCurrentSelection(): FamilyHistorySearchItem? {
        return selectedCondition
    }

    override fun getSearchResults(): List<SearchDataUI> {
        return copyList(relativesUIList)
    }

    override fun clearResults() {
        relativesUIList.clear()
        relativesByName.clear()
        previousCondition = null
        selectedCondition = null
    }

    /**
     * Changes only the first row with the id, so when ids repeat the later rows are never toggled.
     */
    override fun updateItem(id: Long, isChecked: Boolean) {
        for (item in relativesUIList){
            if ( id == item.id){
                item.isChecked = isChecked
                break
            }
        }
    }


    /**
     * Example: saving condition A, then A again, keeps the rows and their checks. Saving B next
     * clears them and rebuilds from the list passed with B.
     */
    override fun saveItem(condition: FamilyHistorySearchItem, relativesWSList: List<*>) {
        // a different condition resets the relatives built for the previous one
        if (previousCondition == null)
        {
            previousCondition = condition
        } else {
            if (previousCondition!!.id != condition.id) {
                this.clearResults()
                previousCondition = condition
            }
        }

        // Rows are built only while the map is empty, so later relative lists for the same
        // condition are ignored. Entries that are not FamilyRelative are dropped.
        if (relativesByName.isEmpty()){
            for (relative in relativesWSList.filterIsInstance<FamilyRelative>()){
                relativesByName[relative.name]= relative
            }
            buildRelativeItems()
        }
        selectedCondition = condition
        ( view as? LoadingView)?.refreshData()
    }

}
