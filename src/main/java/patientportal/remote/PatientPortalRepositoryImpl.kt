package patientportal.remote

import app.api.GoogleMapsApi
import api.PatientPortalApi
import com.draveno.patientportal.core.model.allergies.CreateAllergyEntity
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import com.draveno.patientportal.core.model.appointments.AppointmentVisitDTO
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity
import com.draveno.patientportal.core.model.familyhistory.AddFamilyConditionEntity
import com.draveno.patientportal.core.model.familyhistory.EditFamilyConditionEntity
import com.draveno.patientportal.core.model.familyhistory.SearchApiBody
import com.draveno.patientportal.core.model.melvovel.CCDAMailBody
import com.draveno.patientportal.core.model.melvovel.MelvovelMessage
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipientFlags
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO
import com.draveno.patientportal.core.model.json.visit.AcceptTOS
import com.draveno.patientportal.core.model.login.GDPRRequestBody
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO
import com.draveno.patientportal.core.model.medication.addmedication.AddMedicationEntity
import com.draveno.patientportal.core.model.medication.requestrefill.RequestRefillEntity
import com.draveno.patientportal.core.model.onlinecheckin.NewPassword
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO
import com.draveno.patientportal.core.model.profile.ChangePasswordRequest
import com.draveno.patientportal.core.model.push.DeviceInformation
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.features.billing.model.CardTokenInfo
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaintSubmit
import com.draveno.patientportal.features.obgyn.model.PatientObGynHistoryEntity
import com.draveno.patientportal.features.onlinecheckin.model.NotifyIAmHere
import com.draveno.patientportal.features.payments.model.EmaPayment
import okhttp3.MultipartBody
import okhttp3.RequestBody
import portal.PatientPortalRepository
import rx.core.ApiCompletable
import rx.core.RxSingle

/**
 * Every member forwards to exactly one call on patientApi or googleApi and adds no mapping,
 * caching, retry or error handling. The member names come from PatientPortalRepository and often
 * do not match the endpoint reached, so check the delegated call before relying on a member's
 * effect.
 */
class PatientPortalRepositoryImpl(
    private val patientApi: PatientPortalApi,
    private val googleApi: GoogleMapsApi
) : PatientPortalRepository {
    override fun fetchRecordsPage(patientId: String, consentType: String, consentVisibilityScope: String, page: Int): RxSingle =
        patientApi.getPatientConsents(patientId, consentType, consentVisibilityScope, page)
    override fun fetchVisit(selector: String): RxSingle =
        patientApi.getCombinedTestResults(selector)
    override fun fetchPagedItems(patientId: String, page: Int, pageSize: Int): RxSingle =
        patientApi.getPregnancyHistory(patientId, page, pageSize, "dateDelivery", "DESC")
    override fun fetchProfile(): RxSingle =
        patientApi.getMiscarriageTreatmentOptions()
    override fun fetchMedicationList(): RxSingle =
        patientApi.getMeetingAvailability()
    override fun fetchFirmSettings(): RxSingle =
        patientApi.getPatientWithFlags("encryptedId,sex,patientFlags(onlineCheckInSettings(onlineCheckInFeatureEnabled,onlineCheckInSectionEnabled,autoPatientCheckInReminderEnabled,manualPatientCheckInReminderEnabled,patientArrivalNotificationEnabled,medicalIntakeSectionEnabled),requestAppointmentEnabled,requestRefillEnabled,upcomingAppointmentsDisplay,billingStatementsEnabled)")
    override fun submitLogin(patientId: String, pharmacyId: String): ApiCompletable =
        patientApi.deletePatientPharmacy(patientId, pharmacyId)
    override fun fetchMessages(where: String, selector: String, page: Int, pageSize: Int, sortBy: String, sortOrder: String): RxSingle =
        patientApi.getPastDiagnoses(where, selector, page, pageSize, sortBy, sortOrder)
    override fun fetchAccountInfo(): RxSingle =
        patientApi.getTelemedicineConsentExists()
    override fun fetchAppointment(taskId: Int): RxSingle =
        patientApi.completeCheckInTask(taskId)
    override fun fetchTosStatus(): RxSingle =
        patientApi.getBusinessUnitBalances()
    override fun submitForm(options: Map<*, *>): ApiCompletable =
        googleApi.placeDetails(options)
    override fun fetchLabResults(token: String, username: String, dateOfBirth: String, lastName: String): RxSingle =
        patientApi.redeemPasswordToken(token, username, dateOfBirth, lastName)
    override fun sendMessage(sortOrder: String, sortBy: String, storeName: String): ApiCompletable =
        patientApi.getSureScriptPharmacies(sortOrder, sortBy, storeName)
    override fun fetchNotifications(page: Int, pageSize: Int): RxSingle =
        patientApi.getMelvovelInbox(page, pageSize, "received", "DESC", "\$melvovelListDetails")
    override fun uploadFile(visitId: String, fileData: MultipartBody.Part, params: Map<*, *>): RxSingle =
        patientApi.uploadTelemedicineFile(visitId, fileData, params)
    override fun fetchDocumentsList(): RxSingle =
        patientApi.getEctopicPregnancyTreatmentOptions()
    override fun submitPayment(options: Map<*, *>): ApiCompletable =
        googleApi.textSearch(options)
    override fun uploadBody(requestBody: RequestBody): RxSingle =
        patientApi.logout(requestBody)
    override fun submitEmaPayment(emaPayment: EmaPayment): RxSingle =
        patientApi.submitPayment(emaPayment)
    override fun submitRegistration(options: Map<*, *>): ApiCompletable =
        googleApi.nearbySearch(options)
    override fun fetchPharmacy(visitId: String): RxSingle =
        patientApi.getVisitDocument(visitId)
    override fun updatePharmacy(patientId: String, pharmacyId: String, pharmacyRequestDTO: PharmacyDTO): ApiCompletable =
        patientApi.updatePatientPharmacy(patientId, pharmacyId, pharmacyRequestDTO)
    override fun submitVisitForm(page: Int, pageSize: Int, sortBy: String, sortOrder: String, tier: String, term: String): ApiCompletable =
        patientApi.searchStaff(page, pageSize, sortBy, sortOrder, tier, term)
    override fun deleteEntry(query: String): ApiCompletable =
        patientApi.searchMelvovelRecipients(query)
    override fun postData(section: Any): RxSingle =
        patientApi.savePregnancyHistory(section)
    override fun fetchCheckInStatus(): RxSingle =
        patientApi.getAbortionTreatmentOptions()
    override fun fetchAllergyList(): RxSingle =
        patientApi.getTelemedicineTerms()
    override fun updateMedication(patientId: String, rxId: String, firmUserCurrentMedicationDTO: FirmUserCurrentMedicationDTO): RxSingle =
        patientApi.updatePatientMedication(patientId, rxId, firmUserCurrentMedicationDTO)
    override fun acceptTerms(payload: AcceptTOS): RxSingle =
        patientApi.acceptTermsOfService(payload)
    override fun updateMyInfo(patientId: String, flag: Boolean, info: PPMyInfoDTO): RxSingle =
        patientApi.updatePatientInfo(patientId, flag, info)
    override fun fetchMedications(url: String): RxSingle =
        patientApi.fetchUrl(url)
    override fun submitQuestionnaire(page: Int, pageSize: Int, sortBy: String, sortOrder: String, selector: String, from: String): ApiCompletable =
        patientApi.getUpcomingAppointments(page, pageSize, sortBy, sortOrder, selector, from)
    override fun fetchPreferences(visitId: String, postMessage: String, messageText: String): RxSingle =
        patientApi.postTelemedicineMessage(visitId, postMessage, messageText)
    override fun updateAllergy(patientId: String, allergyId: String, currentAllergyEntity: CurrentAllergyEntity): RxSingle =
        patientApi.updatePatientAllergy(patientId, allergyId, currentAllergyEntity)
    override fun setOptIn(patientId: String, flag: Boolean): RxSingle =
        patientApi.getPatientMedications(patientId, flag)
    override fun fetchTerms(): RxSingle =
        patientApi.getMaverickFlag()
    override fun fetchSettings(patientId: String, pregnancyType: String): RxSingle =
        patientApi.getPregnancyComplications(patientId, pregnancyType)
    override fun fetchImmunizations(patientId: String): RxSingle =
        patientApi.getTelemedicinePatientClipboard(patientId)
    override fun fetchVisitSummary(drugId: Int): RxSingle =
        patientApi.searchDispensableDrugDosages(drugId)
    override fun updateObGynHistory(patientId: String, patientObGynHistoryEntity: PatientObGynHistoryEntity): RxSingle =
        patientApi.saveNeverPregnantStatus(patientId, patientObGynHistoryEntity)
    override fun notifyArrival(notifyIAmHere: NotifyIAmHere): RxSingle =
        patientApi.notifyIAmHere(notifyIAmHere)
    override fun fetchCheckInForms(): RxSingle =
        patientApi.getTelemedicineStaff()
    override fun fetchVitals(): RxSingle =
        patientApi.getFeatureFlags()
    override fun fetchEncounter(messageId: Int): RxSingle =
        patientApi.getMelvovelMessage(messageId)
    override fun fetchClinicInfo(): RxSingle =
        patientApi.getBiometricTermsOfService()
    override fun fetchVisitsBetween(page: Int, pageSize: Int, sortBy: String, sortOrder: String): RxSingle =
        patientApi.getBillingStatements(page, pageSize, sortBy, sortOrder)
    override fun addPharmacy(patientId: String, pharmacyRequestDTO: PharmacyDTO): ApiCompletable =
        patientApi.addPatientPharmacy(patientId, pharmacyRequestDTO)
    override fun fetchInsurance(educationUrl: String, query: String?): RxSingle =
        patientApi.getLabRedirectUrls(educationUrl, query)
    override fun fetchProvider(visitId: String): RxSingle =
        patientApi.getVisitCcdInline(visitId)
    override fun addClipboardItem(patientId: String, section: ClipboardClientEntity): RxSingle =
        patientApi.saveClipboardSection(patientId, section)
    override fun postEmaPayment(emaPayment: EmaPayment): RxSingle =
        patientApi.createPaymentToken(emaPayment)
    override fun fetchSecurityQuestions(patientId: String, familyHxId: String): RxSingle =
        patientApi.deleteFamilyHistory(patientId, familyHxId)
    override fun fetchAppointmentDetails(url: String): RxSingle =
        patientApi.fetchResourceFromUrl(url)
    override fun fetchPatientRecord(password: String, confirmPassword: String): RxSingle =
        patientApi.savePassword(password, confirmPassword)
    override fun requestMedicationRefill(refillEntity: RequestRefillEntity): ApiCompletable =
        patientApi.requestMedicationRefill(refillEntity)
    override fun submitChiefComplaint(page: Int, chiefComplaintHpi: ChiefComplaintSubmit): RxSingle =
        patientApi.submitChiefComplaint(page, chiefComplaintHpi)
    override fun fetchSurveys(): ApiCompletable =
        patientApi.getPushConfiguration()
    override fun fetchDocumentById(cardId: String): RxSingle =
        patientApi.deleteCardOnFile(cardId)
    override fun fetchUserInfo(): RxSingle =
        patientApi.isVideoStreamingEnabled()
    override fun authenticate(patientId: String, allergyId: String): RxSingle =
        patientApi.deletePatientAllergy(patientId, allergyId)
    override fun scheduleAppointment(appointmentVisit: AppointmentVisitDTO): ApiCompletable =
        patientApi.requestVisit(appointmentVisit)
    override fun fetchMessageThread(address: String, key: String): RxSingle =
        googleApi.geocode(address, key)
    override fun setNewPassword(newPassword: NewPassword): RxSingle =
        patientApi.updatePassword(newPassword)
    override fun fetchConsent(patient: String, staff: String): RxSingle =
        patientApi.getTelemedicinePrecheck(patient, staff)
    override fun fetchImmunizationList(): RxSingle =
        patientApi.getPatientBalance()
    override fun editFamilyCondition(patientId: String, familyHxId: String, editFamilyConditionEntity: EditFamilyConditionEntity): RxSingle =
        patientApi.updateFamilyHistory(patientId, familyHxId, editFamilyConditionEntity)
    override fun setNotificationPref(patientId: String, flag: Boolean): RxSingle =
        patientApi.getPatientAllergies(patientId, flag)
    override fun fetchDocument(taskId: Int): RxSingle =
        patientApi.getCheckInIntakeSections(taskId)
    override fun setEmailOptIn(patientId: String, flag: Boolean): RxSingle =
        patientApi.updateNoKnownAllergies(patientId, flag)
    override fun fetchBills(username: String, password: String): RxSingle =
        patientApi.login(username, password)
    override fun fetchLabs(page: Int, pageSize: Int): RxSingle =
        patientApi.getSentMelvovel(page, pageSize, "received", "DESC", "\$melvovelListDetails")
    override fun fetchGdprStatus(complaintId: String): RxSingle =
        patientApi.getHpiXml(complaintId)
    override fun submitGdprRequest(body: GDPRRequestBody, id: String): ApiCompletable =
        patientApi.submitGdprRequest(body, id)
    override fun fetchFile(complaintId: Int, gender: String): RxSingle =
        patientApi.getHpiQuestions(complaintId, gender, "nestedOptions")
    override fun createAllergy(patientId: String, createAllergyEntity: CreateAllergyEntity): RxSingle =
        patientApi.addPatientAllergy(patientId, createAllergyEntity)
    override fun fetchCurrentUser(): RxSingle =
        patientApi.getAllergySeverityOptions()
    // The second and third arguments are passed to the API in swapped order.
    override fun fetchPage(page: Int, pageSize: Int, offset: Int, query: String): RxSingle =
        patientApi.getPreferredChiefComplaints(page, offset, pageSize, "chiefComplaint", "asc", query)
    override fun setSmsOptIn(patientId: String, flag: Boolean): RxSingle =
        patientApi.getPatientInfo(patientId, flag)
    override fun submitIntake(page: Int, pageSize: Int, sortBy: String, sortOrder: String, filterEndDate: String, selector: String): ApiCompletable =
        patientApi.getPatientVisits(page, pageSize, sortBy, sortOrder, filterEndDate, selector)
    override fun fetchPagedList(patientId: String, page: Int, pageSize: Int): RxSingle =
        patientApi.getPatientCardsOnFile(patientId, page, pageSize, "dateCreated", "DESC")
    override fun registerDevice(deviceInformation: DeviceInformation): ApiCompletable =
        patientApi.registerDevice(deviceInformation)
    override fun uploadAttachment(patientId: String, consentId: String, signedPhoto: RequestBody): RxSingle =
        patientApi.submitSignedConsent(patientId, consentId, signedPhoto)
    /**
     * This reads recent home activity, paged by the given selector, page and size.
     */
    override fun fetchConfig(): RxSingle =
        patientApi.acceptTelemedicineConsent()
    override fun fetchPatientList(selector: String, page: Int, pageSize: Int): RxSingle =
        patientApi.getHomeRecentActivity(selector, page, pageSize)
    /**
     * The flag is forwarded to markInsuranceInvalid, so this changes the stored validity of that
     * insurance entry.
     */
    override fun setFlag(patientId: String, insuranceId: String, flag: Boolean): RxSingle =
        patientApi.markInsuranceInvalid(patientId, insuranceId, flag)
    override fun logout(): RxSingle =
        patientApi.getInProgressCheckInTasks("medicalDomainFromVisit,task(metadata(visit(appointment(appointmentId)))),appointment(appointmentId),scheduledStartDate,physician(firstNameLastName)")
    override fun fetchHealthPlan(): RxSingle =
        patientApi.getVideoConsent()
    override fun fetchReport(medicalDomain: String, id: String): RxSingle =
        patientApi.getHpiByMedicalDomain(medicalDomain, id)
    override fun fetchFormData(): RxSingle =
        patientApi.getPaymentConfiguration()
    override fun fetchRecipients(messageId: Int, recipientId: Int, flags: MelvovelRecipientFlags): ApiCompletable =
        patientApi.updateMelvovelRecipientFlags(messageId, recipientId, flags)
    override fun fetchMessage(patientId: String): RxSingle =
        patientApi.getTelemedicineVisitsXml(patientId)
    override fun submitOnlineForm(page: Int, pageSize: Int, sortBy: String, sortOrder: String, selector: String, where: String): ApiCompletable =
        patientApi.getPatientVisitsSummary(page, pageSize, sortBy, sortOrder, selector, where)
    override fun deleteItem(providerId: String): RxSingle =
        patientApi.getTelemedicineConsentForProvider(providerId)
    override fun fetchAttachments(problemListItemId: String, selector: String): RxSingle =
        patientApi.getDorveRoDetail(problemListItemId, selector)
    override fun submitCardToken(cardTokenInfo: CardTokenInfo): RxSingle =
        patientApi.tokenizeCard(cardTokenInfo)
    override fun sendCcda(patientId: String, visitId: String, body: CCDAMailBody): RxSingle =
        patientApi.sendVisitCcda(patientId, visitId, body)
    override fun sendXml(xmlPayload: XmlM2): RxSingle =
        patientApi.submitChiefComplaintXml(xmlPayload)
    override fun fetchProfileImage(patientId: String): RxSingle =
        patientApi.getPatientInsurance(patientId)
    override fun refreshToken(): RxSingle =
        patientApi.getDeliveryModeOptions()
    override fun fetchDetails(patientId: String, consentId: String): RxSingle =
        patientApi.getConsentPdf(patientId, consentId)
    override fun fetchNotes(pregnancyId: String): RxSingle =
        patientApi.deletePregnancy(pregnancyId)
    override fun checkIn(patientId: String, pharmacyId: String): ApiCompletable =
        patientApi.setDefaultPharmacy(patientId, pharmacyId)
    override fun fetchPhoto(username: String, dateOfBirth: String, lastName: String): RxSingle =
        patientApi.sendPasswordResetEmail(username, dateOfBirth, lastName)
    override fun fetchCheckIn(token: String, username: String): RxSingle =
        patientApi.validatePasswordResetToken(token, username)
    override fun fetchTaskList(patientId: String, otherMedication: String): RxSingle =
        patientApi.addOtherMedication(patientId, otherMedication)
    override fun submitSurvey(username: String, dateOfBirth: String, lastName: String, token: String): RxSingle =
        patientApi.loginWithToken(username, dateOfBirth, lastName, token)
    override fun changePassword(passwordRequest: ChangePasswordRequest): ApiCompletable =
        patientApi.changePassword(passwordRequest)
    override fun fetchEmergencyContacts(): RxSingle =
        patientApi.getPregnancyTypeOptions()
    override fun fetchAllergyNote(patientId: String, rxId: String): RxSingle =
        patientApi.deletePatientMedication(patientId, rxId)
    override fun fetchDiagnoses(patientId: String, otherCondition: String): RxSingle =
        patientApi.addOtherFamilyCondition(patientId, otherCondition)
    override fun sendMelvovel(message: MelvovelMessage, selector: String): ApiCompletable =
        patientApi.sendMelvovelMessage(message, selector)
    override fun fetchResults(visitId: String): RxSingle =
        patientApi.getPatientCreatedVisit(visitId)
    override fun fetchMedicationHistory(patientId: String, otherAllergies: String): RxSingle =
        patientApi.addOtherAllergy(patientId, otherAllergies)
    override fun fetchInsuranceCards(): RxSingle =
        patientApi.getDeliveryAnesthesiaOptions()
    override fun fetchNotificationsList(): RxSingle =
        patientApi.getApplicationConfig()
    override fun fetchDocumentLink(patientId: String): RxSingle =
        patientApi.getPregnancyStatus(patientId)
    override fun submitFeedback(patientId: String, selections: String): ApiCompletable =
        patientApi.getPatientPharmacies(patientId, selections)
    override fun fetchTestResult(searchString: String): RxSingle =
        patientApi.searchDrugNames(searchString)
    override fun fetchHistory(patientId: String, selector: String, page: Int, pageSize: Int, sortBy: String, sortOrder: String): RxSingle =
        patientApi.getCurrentMedications(patientId, selector, page, pageSize, sortBy, sortOrder)
    override fun fetchEncounterSummary(id: String): RxSingle =
        patientApi.getBillingStatementPdf(id)
    override fun updateAppointment(patientId: String, section: String, selector: String): RxSingle =
        patientApi.getClipboardSection(patientId, section, selector)
    override fun fetchVaccines(searchString: String): RxSingle =
        patientApi.searchAllergies(searchString)
    override fun fetchReferral(patientId: String, consentId: String): RxSingle =
        patientApi.declineConsent(patientId, consentId)
    override fun fetchStatement(visitId: String): ApiCompletable =
        patientApi.getTelemedicineVisitXml(visitId)
    override fun fetchCarePlan(): RxSingle =
        patientApi.getAllergyReactionOptions()
    override fun addMedication(medicationEntity: AddMedicationEntity, patientId: String): RxSingle =
        patientApi.addPatientMedication(medicationEntity, patientId)
    override fun fetchCarePlanTasks(): RxSingle =
        patientApi.getFamilyRelativeOptions()
    override fun addFamilyCondition(patientId: String, conditionEntity: AddFamilyConditionEntity): RxSingle =
        patientApi.addFamilyHistory(patientId, conditionEntity)
    override fun setReminderOptIn(patientId: String, flag: Boolean): RxSingle =
        patientApi.updateMedicationHistoryStatus(patientId, flag)
    override fun fetchFilteredItems(patientId: String, page: Int, pageSize: Int): RxSingle =
        patientApi.getSentDirectMail(patientId, page, pageSize, "deliveryDate", "DESC", "hasAttachment,directSentMailAttachments(chartNote(visit(facility(timeZone))))")
    override fun setVisible(patientId: String, flag: Boolean): RxSingle =
        patientApi.getFamilyHistory(patientId, flag)
    override fun fetchAppSettings(): RxSingle =
        patientApi.getTelemedicineConsentStatus()
    override fun fetchLanguage(searchString: String): RxSingle =
        patientApi.searchFamilyHistoryConditions(1, 50, SearchApiBody(searchString))
    override fun verifyIdentity(patientId: String, pageNumber: String, sortOrder: String, pageSize: String): ApiCompletable =
        patientApi.getPatientAuditLogs(patientId, pageNumber, sortOrder, pageSize)
    override fun fetchAddresses(visitId: String): RxSingle =
        patientApi.getVisitCcdXml(visitId)
    override fun fetchCodes(appointmentId: String): RxSingle =
        patientApi.getAppointmentCopayBalance(appointmentId, "expectedCopay,paidCopay,remainingCopay,balance,hasOtherBusinessUnitBalances,businessUnitId")
}
