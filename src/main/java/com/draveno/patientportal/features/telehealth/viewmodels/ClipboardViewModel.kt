/*
 * Builds a flat clipboard list of medications, allergies and problem-list rows from the patient
 * history of one fetched firm user. getPatientInfo reads the encrypted id from the session,
 * fetches an XmlM2 through patientApi, keeps its first firm user in firmUser, and then publishes
 * loading, success or error through the LiveData. Each read of clipboardItems rebuilds the list
 * from firmUser, and each section starts with one "None" row of type 1 followed by its type 0
 * rows. Read clipboardItems only after success has been observed, because before that firmUser is
 * null and every section holds only its "None" row.
 */
package com.draveno.patientportal.features.telehealth.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draveno.patientportal.core.ClipboardSection
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI
import com.draveno.patientportal.core.model.xml.m2.XmlCurrentAllergies
import com.draveno.patientportal.core.model.xml.m2.XmlFirmUser
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.utils.TextCaseUtils
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.core.utils.Resource
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ClipboardViewModel(
    private val patientApi: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) : RxViewModel() {
    /**
     * Set only in onSuccess and read by all three builders, so it holds the last successful fetch
     * until a later success replaces it.
     */
    private var firmUser: XmlFirmUser? = null
    /**
     * The order of this array sets the order of the sections in clipboardItems.
     */
    private val sections =
        arrayOf(ClipboardSection.MEDICATIONS, ClipboardSection.ALLERGIES, ClipboardSection.PROBLEM_LIST)
    private val resultLiveData = MutableLiveData<Resource<XmlM2>>()

    private fun buildProblemListItems(): List<SimpleListDataUI> {
        // Every row of the section gets this ordinal as its id, so rows of one section share an id
        // and can be grouped by it.
        val id = ClipboardSection.PROBLEM_LIST.ordinal
        val reviewProblemList = java.util.ArrayList<SimpleListDataUI>()
        val currProblemList = firmUser?.xmlPatientHistory?.xmlProblemListItems
        if (currProblemList != null && currProblemList.xmlProblemListItem != null) {
            // The "None" row is added even when problems exist, so the section always begins with
            // it.
            addItem(
                reviewProblemList, "None", null,
                id.toLong(), "Problem List", 1
            )
            val currProblemItems = currProblemList.xmlProblemListItem
            for (item in currProblemItems) {
                // A problem with no diagnosisDescription is skipped and adds no row.
                val displayName = item.diagnosisDescription
                if (displayName != null) {
                    addItem(
                        reviewProblemList, displayName, null,
                        id.toLong(), "Problem List", 0
                    )
                }
            }
        } else {
            addItem(
                reviewProblemList,
                "None", null, id.toLong(), "Problem List", 1
            )
        }
        // Returns a new copy, so callers never hold the list that was being filled.
        return java.util.ArrayList(reviewProblemList)
    }

    private fun buildAllergyItems(): List<SimpleListDataUI> {
        val id = ClipboardSection.ALLERGIES.ordinal
        val reviewAllergies = java.util.ArrayList<SimpleListDataUI>()
        val currAllergies = firmUser?.xmlPatientHistory?.xmlCurrentAllergies
        // The "None" row is added before the check, so both outcomes start the section the same
        // way.
        addItem(
            reviewAllergies, "None", null, id.toLong(), "Allergies", 1
        )

        if (currAllergies != null && currAllergies.xmlAllergy != null) {
            addAllergyItems(id, reviewAllergies, currAllergies)
        }
        return java.util.ArrayList(reviewAllergies)
    }

    private fun addAllergyItems(
        id: Int,
        reviewAllergies: MutableList<SimpleListDataUI>,
        currAllergies: XmlCurrentAllergies
    ) {
        for (curr in currAllergies.xmlAllergy) {
            val reactions = StringBuilder()
            val xmlAllergyReaction = curr.xmlAllergyReaction
            if (xmlAllergyReaction != null) {
                for (reaction in xmlAllergyReaction) {
                    reactions.append(TextCaseUtils.fromSnakeCase(reaction.name))
                    // A comma goes after each reaction that is not equal to the list's last
                    // element, so for reactions r1 and r2 the text is "r1, r2" with no trailing
                    // separator.
                    if (reaction != (curr.xmlAllergyReaction[curr.xmlAllergyReaction.size - 1])) {
                        reactions.append(", ")
                    }
                }
            }
            // An empty reaction text is passed as null, so the allergy title gets no parentheses.
            addItem(
                reviewAllergies, curr.fdbAllergenDescription,
                if (reactions.length > 0) reactions.toString() else null,
                id.toLong(), "Allergies", 0
            )
        }
    }

    private fun buildMedicationItems(): List<SimpleListDataUI> {
        val currentMedicationSection = ClipboardSection.MEDICATIONS
        val id = currentMedicationSection.ordinal
        // The header here is the enum constant's name, while the other two sections use fixed
        // header strings.
        val title = currentMedicationSection.name
        val reviewMedication = java.util.ArrayList<SimpleListDataUI>()
        val currMedications = firmUser?.xmlPatientHistory?.xmlCurrentMedications
        if (currMedications != null && currMedications.xmlMedication != null) {
            addItem(
                reviewMedication,
                "None", null, id.toLong(), title, 1
            )
            for (curr in currMedications.xmlMedication) {
                // Only entries whose status equals "inactive", ignoring case, are left out, so any
                // other status is listed.
                if (!curr.medicationStatus.equals("inactive", ignoreCase = true)) {
                    val builder = StringBuilder()
                    // The title is the drug name followed by the non-empty strength and unit, each
                    // after a space, for example name "D", strength "10" and unit "mg" give "D 10
                    // mg".
                    builder.append(curr.drugName)
                    if (!curr.strength.isNullOrEmpty()) {
                        builder.append(" ").append(curr.strength)
                    }
                    if (!curr.strengthUnit.isNullOrEmpty()) {
                        builder.append(" ").append(curr.strengthUnit)
                    }
                    addItem(
                        reviewMedication,
                        builder.toString(), null,
                        id.toLong(), title, 0
                    )
                }
            }
        } else {
            addItem(
                reviewMedication,
                "None", null, id.toLong(), title, 1
            )
        }
        return java.util.ArrayList(reviewMedication)
    }

    /**
     * Recomputed on every read with no caching, so it always reflects the current firmUser.
     */
    val clipboardItems: List<SimpleListDataUI>
        get() {
            val simpleListDataUI = java.util.ArrayList<SimpleListDataUI>()
            for (section in sections) {
                val list = when (section) {
                    ClipboardSection.MEDICATIONS -> buildMedicationItems()
                    ClipboardSection.ALLERGIES -> buildAllergyItems()
                    ClipboardSection.PROBLEM_LIST -> buildProblemListItems()
                }
                simpleListDataUI.addAll(list)
            }
            return simpleListDataUI
        }

    // type is 1 for the "None" entry of a section and 0 for a regular entry
    private fun addItem(
        reviewItems: MutableList<SimpleListDataUI>,
        name: String,
        additionalData: String?,
        id: Long,
        headerTitle: String,
        type: Int
    ) {
        val title = StringBuilder()
        title.append(name)
        // Non-empty extra text is added as " (text)", so name "A" with "B, C" becomes "A (B, C)".
        if (!additionalData.isNullOrEmpty()) {
            title.append(" ")
            title.append(String.format("(%s)", additionalData))
        }
        val item = SimpleListDataUI()
        item.title = title.toString()
        item.id = id
        item.headerTitle = headerTitle
        item.type = type
        reviewItems.add(item)
    }

    /**
     * If the session has no info or no encrypted id, no request is made and the LiveData keeps its
     * current value, with no loading state.
     */
    fun getPatientInfo() {
        val patientInfo = sessionDataSource.myInfo
        val encryptedId = patientInfo?.encryptedId

        val single = encryptedId?.let {
            patientApi.fetchImmunizations(it)
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { resultLiveData.value = Resource.loading() }
                .subscribeWith(object : DisposableSingleObserver<XmlM2>() {
                    override fun onSuccess(xmlM2: XmlM2) {
                        val xmlFirmUserList = xmlM2.xmlFirmUser
                        // Only the first firm user is kept. A null list resets firmUser, so every
                        // section falls back to "None". It is kept before the success value is
                        // published, so the observer's list reads the fetched sections.
                        firmUser = xmlFirmUserList?.firstOrNull()
                        resultLiveData.value = Resource.success(xmlM2)
                    }

                    // On error firmUser is left as it was, so clipboardItems still shows the last
                    // successful data or "None".
                    override fun onError(e: Throwable) {
                        resultLiveData.value = Resource.error<XmlM2>(e)
                    }
                })
        }
        // The disposable is registered only when a request was actually started.
        single?.let { addDisposable(it) }
    }

    fun getLiveData(): LiveData<Resource<XmlM2>> {
        return resultLiveData
    }
}
