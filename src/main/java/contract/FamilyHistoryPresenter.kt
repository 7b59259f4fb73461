package contract

import base.BaseView
import com.draveno.patientportal.core.model.familyhistory.CurrentFamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryItemUI
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative
import com.draveno.patientportal.core.model.ui.UIDataContainer
import view.CustomClipboardDialogUtils

/**
 * The presenter of the family history list: loads the relatives and the patient's conditions.
 */
interface FamilyHistoryPresenter : CustomClipboardDialogUtils {
    /** The free-text family history, empty when there is none. */
    val otherFamilyHistory: String
    fun attachView(view: BaseView)
    fun detachView()
    fun initialize()
    fun retry()
    fun loadRelatives()
    fun getRelativesList(): List<FamilyRelative>
    fun getCurrentFamilyHistory(item: FamilyHistoryItemUI): CurrentFamilyHistoryEntity
    fun getFamilyHistoryItems(): List<UIDataContainer>

    /** A pull on the list loads everything again, as a retry does. */
    override fun refresh() = retry()
}
