/*
 * Loads a patient's allergy data through the API in a chain and turns it into a flat list of
 * header, item and free-text rows for the screen. start() resets the row state, then fetches
 * reaction types, then severities, then allergies, where each request starts the next only on
 * success and an error stops the chain at handleError. The two lookup maps survive start() calls,
 * so later starts can skip those requests. Loaded allergies are split into active and inactive
 * groups, labelled through the cached maps, and followed by an optional OTHER section. Each
 * subscription goes through addDisposable, and every view call is made through a nullable cast.
 */
package allergies

import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.extensions.parseDate
import com.draveno.patientportal.core.extensions.toDisplayString
import com.draveno.patientportal.core.extensions.toUpperCaseDate
import com.draveno.patientportal.core.model.allergies.AllergiesUIDataContainer
import com.draveno.patientportal.core.model.allergies.AllergyReactionsListEntity
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.core.model.allergies.AllergySeverityListEntity
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity
import com.draveno.patientportal.core.model.ui.UIDataContainer
import com.draveno.patientportal.core.utils.RxErrorHandler
import app.allergies.AllergiesScreen
import app.allergies.AllergiesView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import formatters.ReactionLabelFormatter
import formatters.SeverityLabelFormatter
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response

class AllergiesPresenter(private val sessionDataSource: AppPreferences, private val patientAPIDataSource: PatientPortalApi) : BasePresenter<BaseView>(), AllergiesView {

    /**
     * Flattened rows in display order: active group, inactive group, then the OTHER section;
     * rebuilt in full by showAllergies.
     */
    private var allergiesUIData: MutableList<UIDataContainer> = ArrayList()
    /**
     * Entities from the last response, kept so createCurrentAllergy can map a row back to its
     * entity by id.
     */
    private var currentAllergies: MutableList<CurrentAllergyEntity> = ArrayList()
    /**
     * Reaction types keyed by name, filled by loadReactionTypes; a later entry with the same name
     * replaces the earlier one.
     */
    var reactionTypes: MutableMap<String, AllergyResponseType> = LinkedHashMap()
    /**
     * Severity entries keyed by enumName; used both for severity labels and for each item's title.
     */
    var severities: MutableMap<String, AllergySeverityEntity> = LinkedHashMap()
    /**
     * Scratch groups filled by groupAllergies; each gets a header at index 0 only when it is
     * non-empty.
     */
    private var activeItems: MutableList<UIDataContainer> = ArrayList()
    private var inactiveItems: MutableList<UIDataContainer> = ArrayList()
    /**
     * Free-text other allergies from the last response; reset by start() and returned by
     * getScreenTitle.
     */
    private var otherAllergies: String = ""

    /**
     * Reloads only the allergies, reusing whatever the lookup maps already hold.
     */
    override fun refresh() {
        loadAllergies()
    }

    override fun refreshAllergies() {
        (view as AllergiesScreen?)?.showLoading()
        // With true, a 200 response reaches onAllergyDeleted; any other response shows its message
        // as an error.
        sendAllergyRequest(true)
    }

    override fun createCurrentAllergy(allergyUI: AllergiesUIDataContainer): CurrentAllergyEntity {
        // first throws NoSuchElementException when no entity has the id; header rows carry id 0
        // and the free-text row -2, so those match only if an entity shares that id.
        return currentAllergies.first { it.id == allergyUI.id }
    }

    /**
     * State is cleared before any request so rows from an earlier load are not shown while the new
     * one runs.
     */
    override fun start() {
        activeItems.clear()
        inactiveItems.clear()
        currentAllergies.clear()
        allergiesUIData.clear()
        otherAllergies = ""
        val screen = view as AllergiesScreen?
        screen?.apply {
            hideHeader()
            showList()
            resetFilters()
            showEmptyState()
            hidePendingMessage()
        }
        (view as AllergiesScreen?)?.showLoading()
        // Picks the starting step: both maps empty starts at reaction types, only severities empty
        // starts at severities, anything else goes straight to allergies, including the case where
        // only reactionTypes is empty.
        if (reactionTypes.isEmpty() && severities.isEmpty()) {
            loadReactionTypes()
        } else if (severities.isEmpty()) {
            loadSeverities()
        } else {
            loadAllergies()
        }
    }

    override fun hideLoading() {
        (view as AllergiesScreen?)?.showLoading()
        // With false, every response, a 200 included, ends in showError with the response message.
        sendAllergyRequest(false)
    }

    private fun showAllergies(entity: PatientAllergiesEntity) {
        allergiesUIData.clear()
        currentAllergies.clear()
        activeItems.clear()
        inactiveItems.clear()
        currentAllergies.addAll(entity.currentAllergies)
        if (currentAllergies.isNotEmpty()) {
            val activeTitle = "ACTIVE ALLERGIES"
            val inactiveTitle = "INACTIVE ALLERGIES"
            // Header rows use type 1, id 0 and "NONE" placeholders; the title field carries the
            // section name.
            val activeHeader = AllergiesUIDataContainer(0, activeTitle, "NONE", "NONE", "NONE")
            activeHeader.title = activeTitle
            activeHeader.type = 1
            val inactiveHeader = AllergiesUIDataContainer(0, inactiveTitle, "NONE", "NONE", "NONE")
            inactiveHeader.title = inactiveTitle
            inactiveHeader.type = 1

            // Headers are inserted after grouping, e.g. 3 active and 0 inactive allergies give 4
            // rows: one header and three items.
            groupAllergies()
            if (activeItems.isNotEmpty()) {
                activeItems.add(0, activeHeader)
            }
            if (inactiveItems.isNotEmpty()) {
                inactiveItems.add(0, inactiveHeader)
            }

            allergiesUIData.addAll(activeItems)
            allergiesUIData.addAll(inactiveItems)
        }
        // The OTHER section depends only on otherAllergies being non-null, so it appears even when
        // there are no current allergies.
        if (entity.dermHistory.otherAllergies != null) {
            val header = AllergiesUIDataContainer(0, "OTHER", "NONE", "NONE", "NONE")
            header.title = "OTHER"
            header.type = 1
            allergiesUIData.add(header)

            // -2 is the id of the free-text "other allergies" row
            val item = AllergiesUIDataContainer(-2, entity.dermHistory.otherAllergies!!, "NONE", "NONE", "NONE")
            // Type 2 marks the free-text row, alongside 0 for items and 1 for headers.
            item.type = 2
            allergiesUIData.add(item)

            otherAllergies = entity.dermHistory.otherAllergies!!
        }
        val screen = view as AllergiesScreen?
        screen?.stopLoading()

        // Only the exact status "PENDING" shows the pending message; every other status hides it.
        if (entity.status == "PENDING") {
            (screen)?.showPendingMessage()
        } else {
            screen?.hidePendingMessage()
        }

        // With no rows at all, the list and header are hidden in favour of the empty state.
        if (allergiesUIData.isEmpty()) {
            screen?.hideList()
            screen?.hideHeader()
            screen?.showEmptyState()
        } else {
            screen?.showList()
            screen?.showHeader()
            screen?.showAllergyActions()
            screen?.hideEmptyState()
        }
    }

    /**
     * Returns the live map, so changes by the caller alter the cached lookup used by later loads.
     */
    override fun getCurrentAllergyMap(): MutableMap<String, AllergyResponseType> {
        return reactionTypes
    }

    override fun getAllergyHistoryMap(): MutableMap<String, AllergySeverityEntity> {
        return severities
    }

    override fun getScreenTitle(): String {
        return otherAllergies
    }

    override fun getAllergyList(): MutableList<UIDataContainer> {
        return copyList(allergiesUIData)
    }

    private fun loadReactionTypes() {
        // On success fills reactionTypes and chains into loadSeverities.
        addDisposable(patientAPIDataSource.fetchCarePlan()
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<AllergyReactionsListEntity>() {
                    override fun onSuccess(t: AllergyReactionsListEntity) {
                        t.reactionsList.forEach {
                            reactionTypes[it.name] = it
                        }
                        loadSeverities()
                    }

                    override fun onError(e: Throwable) {
                        (view as AllergiesScreen?)?.let { handleError(it, e) }
                    }
                }))
    }

    fun loadSeverities() {
        // On success fills severities by enumName and chains into loadAllergies, the last step.
        addDisposable(patientAPIDataSource.fetchCurrentUser()
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<AllergySeverityListEntity>() {
                    override fun onSuccess(t: AllergySeverityListEntity) {
                        t.severityList.forEach {
                            severities[it.enumName] = it
                        }
                        loadAllergies()
                    }

                    override fun onError(e: Throwable) {
                        (view as AllergiesScreen?)?.let { handleError(it, e) }
                    }
                }))
    }

    private fun sendAllergyRequest(shouldDelete: Boolean) {
        // Throws NullPointerException before any request is made when no patient id is stored.
        val patientId = sessionDataSource.patientId!!
        addDisposable(patientAPIDataSource.setEmailOptIn(patientId, shouldDelete)
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<Response<*>>() {
                    override fun onSuccess(t: Response<*>) {
                        val screen = view as AllergiesScreen?
                        screen?.stopLoading()
                        // Only code 200 together with shouldDelete counts as a deletion; other
                        // success codes fall through to showError.
                        if (t.code() == 200 && shouldDelete)
                            (view as AllergiesScreen?)?.onAllergyDeleted()
                        else
                            (view as AllergiesScreen?)?.showError(t.message())
                    }

                    override fun onError(e: Throwable) {
                        (view as AllergiesScreen?)?.let { handleError(it, e) }
                    }
                })
        )
    }

    fun loadAllergies() {
        val patientId = sessionDataSource.patientId
        addDisposable(patientAPIDataSource.setNotificationPref(patientId, false)
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<PatientAllergiesEntity>() {
                    override fun onSuccess(t: PatientAllergiesEntity) {
                        // Final step of the chain; the entity decides between the no-history state
                        // and the full list.
                        onAllergiesLoaded(t)
                    }

                    override fun onError(e: Throwable) {
                        (view as AllergiesScreen?)?.let { handleError(it, e) }
                    }
                })
        )
    }

    fun onAllergiesLoaded(patientAllergiesEntity: PatientAllergiesEntity) {
        // When history is missing, the list is not built, so current and other allergies in the
        // entity stay unshown.
        if (hasNoAllergyHistory(patientAllergiesEntity)) {
            (view as AllergiesScreen?)?.apply {
                stopLoading()
                showList()
                hideHeader()
                showNoAllergyHistory()
            }
        } else {
            showAllergies(patientAllergiesEntity)
        }
    }

    private fun groupAllergies() {
        // Labels come from each entry's localizedMessage, keyed the same way as the cached maps.
        val reactionLabelFormatter = ReactionLabelFormatter(reactionTypes.mapValues { it.value.localizedMessage })
        val severityLabelFormatter = SeverityLabelFormatter(severities.mapValues { it.value.localizedMessage })
        val currentEntitiesList = ArrayList<CurrentAllergyEntity>()
        // Entities marked pendingDeletion are dropped here, so they appear in neither group.
        currentAllergies.forEach {
            if (!it.pendingDeletion) {
                currentEntitiesList.add(it)
            }
        }
        currentEntitiesList.forEach {
            val reaction = reactionLabelFormatter.format(it, "NA")
            // date stays "NA" for a null or blank dateStarted; if parseDate yields null, the
            // safe-call chain makes date null instead.
            var date: String? = "NA"
            if (it.dateStarted != null && !it.dateStarted!!.isBlank()) {
                date = it.dateStarted?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ")?.toUpperCaseDate()
            }
            val clearData = it.displayName.toDisplayString()
            val item = AllergiesUIDataContainer(it.id, clearData, severityLabelFormatter.format(it, "None"), date, reaction)
            item.type = 0
            // Gives the severity's enumName when the key is found in severities, else an empty
            // string.
            item.title = severities[it.severity].let { it?.enumName } ?: ""

            // Only the exact status "ACTIVE" goes to the active group; any other status goes to
            // inactive.
            if (it.status == "ACTIVE") {
                activeItems.add(item)
            } else {
                inactiveItems.add(item)
            }
        }
    }

    private fun hasNoAllergyHistory(entity: PatientAllergiesEntity): Boolean {
        // A null allergyNkda alone signals no allergy history.
        return entity.dermHistory.allergyNkda == null
    }
}
