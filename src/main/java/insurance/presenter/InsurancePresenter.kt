/*
 * Builds display rows from the patient's active insurances and records the patient's answer on
 * each row. onInsurancesLoaded stores the entities, builds the rows, shows either the empty state
 * or the list, and then refreshes. updateValidity sends the answer to the server, and only on
 * success writes it to the matching row and refreshes the view again. The insurances and
 * insuranceUIList lists are state shared by these paths.
 */
package insurance.presenter

import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.BasePresenter
import com.draveno.patientportal.core.extensions.formatAddressAndPhones
import com.draveno.patientportal.core.extensions.formatGuarantorName
import com.draveno.patientportal.core.extensions.trimOrNoneSpecified
import com.draveno.patientportal.core.model.insurance.InsuranceEntity
import com.draveno.patientportal.core.model.insurance.InsuranceUIData
import com.draveno.patientportal.core.model.insurance.InsuranceValidityEnum
import com.draveno.patientportal.core.model.json.patientportal.BasePhoneNumberDTO
import com.draveno.patientportal.core.utils.RxErrorHandler
import insurance.InsuranceContract
import insurance.InsuranceVerificationView
import io.reactivex.observers.DisposableSingleObserver

class InsurancePresenter constructor(private val patientAPIDataSource: PatientPortalApi,
            private val sessionDataSource: AppPreferences) : BasePresenter<InsuranceVerificationView>(), InsuranceContract {

    /**
     * Every loaded entity is kept here, including inactive ones.
     */
    private val insurances = ArrayList<InsuranceEntity>()
    /**
     * One row per active entity, in load order.
     */
    private val insuranceUIList = ArrayList<InsuranceUIData>()

    override fun getInsuranceUIList(): List<InsuranceUIData> {
        return copyList(insuranceUIList)
    }

    /**
     * An empty list gives true.
     */
    override fun areAllValid() = insuranceUIList.all { it.isValid == InsuranceValidityEnum.VALID }

    /**
     * True when no row is still NO_ANSWER, which includes the case of no rows at all.
     */
    override fun allAnswered(): Boolean {
        val notAnswered = insuranceUIList.find { it.isValid == InsuranceValidityEnum.NO_ANSWER }
        return notAnswered == null
    }

    override fun updateValidity(insurance: InsuranceUIData, valid: InsuranceValidityEnum) {
        view?.let {
            it.showLoading()
        }
        // Only VALID is sent as true. Every other answer is sent as false.
        val willingToPay = valid == InsuranceValidityEnum.VALID
        // The session id and the row id must be non-null, or the call throws before any request is
        // made.
        addDisposable(patientAPIDataSource
            .setFlag(sessionDataSource.sessionId!!, insurance.id!!, willingToPay)
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    // The row is found by id in the live list, so the answer is stored in place.
                    // first throws if no row has this id.
                    val found = getMutableInsuranceUIList().first { insurance.id == it.id }
                    found.isValid = valid
                    view?.let {
                        it.stopLoading()
                    }
                    refreshViewState()
                }

                override fun onError(e: Throwable) {
                    view?.let {
                        handleError(it, e)
                    }
                }
            }))
    }

    /**
     * Returns the backing list itself, so any change made through it changes this presenter's
     * state.
     */
    fun getMutableInsuranceUIList(): MutableList<InsuranceUIData> {
        return insuranceUIList
    }


    override fun onInsurancesLoaded(insurances: ArrayList<InsuranceEntity>) {
        // Entities are appended and never replaced. The build step then appends a row for every
        // stored active entity, so a second call adds rows again for the earlier entities.
        this.insurances.addAll(insurances)

        buildInsuranceUIList()
        if (insuranceUIList.isEmpty()) {
            view?.let {
                it.showEmptyState()
            }
        } else {
            view?.let {
                it.showInsurances()
            }
        }
        refreshViewState()
    }

    /**
     * A single NOT_VALID row is enough for the invalid state, while NO_ANSWER rows leave the valid
     * state shown. The next button is updated in both cases.
     */
    fun refreshViewState() {
        val anyInvalid = insuranceUIList.find { it.isValid == InsuranceValidityEnum.NOT_VALID }
        if (anyInvalid != null) {
            view?.let {
                it.showInvalidState()
            }
        } else {
            view?.let {
                it.showValidState()
            }
        }

        view?.let {
            it.updateNextButton()
        }
    }

    private fun buildInsuranceUIList() {
        val activeInsurances = ArrayList<InsuranceEntity>()
        this.insurances.forEach {
            // A null or false insuranceActive excludes the entity.
            if (it.insuranceActive == true) {
                activeInsurances.add(it)
            }
        }
        activeInsurances.forEach { insuranceEntity ->
            val insuranceName = if (insuranceEntity.patientSelfPaying == true) {
                "Self Paying"
            } else {
                insuranceEntity.insuranceCompanyName.trimOrNoneSpecified()
            }
            val formattedName = insuranceEntity.formatGuarantorName()
            // The home number comes before the work number, and a missing number is skipped.
            val guarantorContactInfo = ArrayList<BasePhoneNumberDTO>()
            insuranceEntity.guarantorHomePhoneNumber?.let { guarantorContactInfo.add(it) }
            insuranceEntity.guarantorWorkPhoneNumber?.let { guarantorContactInfo.add(it) }

            val formattedGuarantorContact = insuranceEntity.guarantorAddress.formatAddressAndPhones(guarantorContactInfo)

            // A null entity id gives a row with a null id, which updateValidity cannot send.
            val existingEntity = InsuranceUIData(insuranceEntity.id?.toString(),
                insuranceName,
                insuranceEntity.policyNumber.trimOrNoneSpecified(),
                insuranceEntity.groupNumber.trimOrNoneSpecified(),
                formattedName,
                formattedGuarantorContact
            )
            insuranceUIList.add(existingEntity)
        }
    }
}
