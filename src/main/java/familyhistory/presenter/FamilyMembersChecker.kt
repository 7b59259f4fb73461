/*
 * Reports whether a relatives label names any family member, treating any label that contains
 * "None" as naming none.
 */
package familyhistory.presenter

import com.draveno.patientportal.features.familyhistory.interfaces.FamilyHistoryAdapterPresenter

class FamilyMembersChecker(): FamilyHistoryAdapterPresenter {
    override fun hasFamilyMembers(familyMembersString: String): Boolean {
        return !familyMembersString.contains("None")
    }
}
