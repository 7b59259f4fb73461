package addallergy

import base.BaseView
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.ui.SearchDataUI

/**
 * The presenter of the add-allergy wizard's reactions step: the reaction options and which are
 * checked.
 */
interface ReactionSelectionView {
    fun attachView(view: BaseView)
    fun detachView()
    fun clear()
    fun addReactions(reactionsEnum: List<AllergyResponseType>)
    fun getReactionItems(): List<SearchDataUI>
    fun getSelectedEnumValues(): List<String>
    fun selectReaction(reactionId: Long, reactionChecked: Boolean)
}
