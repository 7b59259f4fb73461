/*
 * Turns reaction types into checkable rows and reports which are ticked. addReactions appends
 * types and rebuilds rows, selectReaction toggles one row, and getSelectedEnumValues returns the
 * enum names of ticked rows; clear empties both lists.
 */
package allergies2

import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.utils.parseLongOrDefault
import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.ui.SearchDataUI
import addallergy.ReactionSelectionScreen
import addallergy.ReactionSelectionView

class ReactionSelectionPresenter(private var patientAPIDataSource: PatientPortalApi,
                                 private var sessionDataSource: AppPreferences
) : BasePresenter<BaseView>(), ReactionSelectionView {
  private var reactionTypes: MutableList<AllergyResponseType> = mutableListOf()
  private var reactionUIList: MutableList<SearchDataUI> = mutableListOf()

  private fun buildItems() {
    // Loops over every stored type while appending, so calling addReactions twice without clear
    // repeats earlier rows.
    for (reaction: AllergyResponseType in reactionTypes) {
      // A blank code gives id -2, so several such reactions share one id.
      val id: String = if (reaction.snomedCode.isNotBlank()) {
        reaction.snomedCode
      } else {
        "-2"
      }
      reactionUIList.add(SearchDataUI(parseLongOrDefault(id, -2), reaction.localizedMessage, "",
          false, reaction.name))
    }

    (view as ReactionSelectionScreen?)?.onDataAlreadyLoaded()
  }

  override fun clear() {
    reactionTypes.clear()
    reactionUIList.clear()
  }

  override fun addReactions(reactionsEnum: List<AllergyResponseType>) {
    this.reactionTypes.addAll(reactionsEnum)
    buildItems()
  }

  override fun getReactionItems(): List<SearchDataUI> {
    return copyList(reactionUIList)
  }

  override fun getSelectedEnumValues(): List<String> {
    return copyList(
        reactionUIList.filter { it.isChecked }.map { it.enumValue })
  }

  override fun selectReaction(reactionId: Long, reactionChecked: Boolean) {
    // Stops at the first match, so among rows sharing an id only the first one changes.
    for (item: SearchDataUI in reactionUIList) {
      if (item.id == reactionId) {
        item.isChecked = reactionChecked
        break
      }
    }

    (view as ReactionSelectionScreen?)?.onDataAlreadyLoaded()
  }
}
