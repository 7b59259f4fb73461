/*
 * Implements the portal repository interface by forwarding each override to exactly one call on
 * one of two remote clients: the patient API or the Google API. No method adds logic, caching,
 * retries or error handling. Each is an expression body whose return type is inferred from its
 * delegate call, so changing a delegate can change the override's type and break the interface
 * contract. Several methods fix sort fields, sort orders or field-selector strings that callers
 * cannot override. The class holds no mutable state, so its methods need no call order of their
 * own.
 */
package patientportal.remote

import app.api.GoogleApi
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.NearbySearchRequestBody
import app.api.PatientPortalApi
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
import app.portal.PatientPortalApi as PatientPortalRepository

/**
 * Both clients come in through the constructor and are only read, never reassigned. The
 * implemented interface is imported under the alias PatientPortalRepository because its simple
 * name is the same as the patient API client type imported from app.api. Without the alias, the
 * two imports would clash.
 */
class PatientPortalRepositoryImpl(
    private val patientApi: PatientPortalApi,
    private val googleApi: GoogleApi
) : PatientPortalRepository {
    /**
     * The arguments keep the same order as the delegate's parameters, so a swapped pair of Strings
     * here would still compile but send wrong values.
     */
    override fun fetchRecordsPage(patientId: String, consentType: String, consentVisibilityScope: String, page: Int) =
        patientApi.getPatientConsents(patientId, consentType, consentVisibilityScope, page)
    /**
     * The selector is passed through without checks. An empty or malformed selector reaches the
     * server as given.
     */
    override fun fetchVisit(selector: String) =
        patientApi.getCombinedTestResults(selector)
    /**
     * Sorting is fixed to dateDelivery in descending order. For example, fetchPagedItems("p1", 0,
     * 10) becomes getPregnancyHistory("p1", 0, 10, "dateDelivery", "DESC"). Callers control only
     * paging.
     */
    override fun fetchPagedItems(patientId: String, page: Int, pageSize: Int) =
        patientApi.getPregnancyHistory(patientId, page, pageSize, "dateDelivery", "DESC")
    override fun fetchProfile() =
        patientApi.getMiscarriageTreatmentOptions()
    override fun fetchMedicationList() =
        patientApi.getAvailableMeeting()
    /**
     * The selector asks for a nested field tree: encryptedId, sex, and patientFlags containing
     * onlineCheckInSettings plus four feature toggles. Every opening parenthesis needs its
     * matching close, or the request carries an unbalanced selector. Adding a field means editing
     * this literal.
     */
    override fun fetchFirmSettings() =
        patientApi.getPatientWithFlags("encryptedId,sex,patientFlags(onlineCheckInSettings(onlineCheckInFeatureEnabled,onlineCheckInSectionEnabled,autoPatientCheckInReminderEnabled,manualPatientCheckInReminderEnabled,patientArrivalNotificationEnabled,medicalIntakeSectionEnabled),requestAppointmentEnabled,requestRefillEnabled,upcomingAppointmentsDisplay,billingStatementsEnabled)")
    /**
     * Calls deletePatientPharmacy with the patient and pharmacy ids in that order and returns its
     * result untouched.
     */
    override fun submitLogin(patientId: String, pharmacyId: String) =
        patientApi.deletePatientPharmacy(patientId, pharmacyId)
    /**
     * All six arguments go straight to getPastDiagnoses. Paging and ordering are entirely the
     * caller's choice here, unlike the methods that pin their sort.
     */
    override fun fetchMessages(where: String, selector: String, page: Int, pageSize: Int, sortBy: String, sortOrder: String) =
        patientApi.getPastDiagnoses(where, selector, page, pageSize, sortBy, sortOrder)
    override fun fetchAccountInfo() =
        patientApi.getTelemedicineConsentExists()
    override fun fetchAppointment(taskId: Int) =
        patientApi.completeCheckInTask(taskId)
    override fun fetchTosStatus() =
        patientApi.getBusinessUnitBalances()
    /**
     * The option map goes to googleApi.placeDetails as built by the caller. Nothing here adds keys
     * or defaults, so a missing entry stays missing.
     */
    override fun submitForm(options: Map<String, String>) =
        googleApi.placeDetails(options)
    /**
     * Forwards all four identity values with the token to redeemPasswordToken. Their order must
     * match the delegate's parameters, since all are Strings.
     */
    override fun fetchLabResults(token: String, username: String, dateOfBirth: String, lastName: String) =
        patientApi.redeemPasswordToken(token, username, dateOfBirth, lastName)
    override fun sendMessage(sortOrder: String, sortBy: String, storeName: String) =
        patientApi.getSureScriptPharmacies(sortOrder, sortBy, storeName)
    /**
     * The backslash keeps Kotlin from treating $melvovelListDetails as a string template. The
     * server receives the literal text with the dollar sign. For example, fetchNotifications(2,
     * 20) becomes getMelvovelInbox(2, 20, "received", "DESC", "$melvovelListDetails").
     */
    override fun fetchNotifications(page: Int, pageSize: Int) =
        patientApi.getMelvovelInbox(page, pageSize, "received", "DESC", "\$melvovelListDetails")
    /**
     * The multipart file part and the map of extra form parts are passed on as built. Nothing here
     * sets part names or content types.
     */
    override fun uploadFile(visitId: String, fileData: MultipartBody.Part, params: Map<String, RequestBody>) =
        patientApi.uploadTelemedicineFile(visitId, fileData, params)
    override fun fetchDocumentsList() =
        patientApi.getEctopicPregnancyTreatmentOptions()
    /**
     * Sends the caller's option map to googleApi.textSearch unchanged.
     */
    override fun submitPayment(options: Map<String, String>) =
        googleApi.textSearch(options)
    /**
     * The raw body the caller built is sent to patientApi.logout without inspection.
     */
    override fun uploadBody(requestBody: RequestBody) =
        patientApi.logout(requestBody)
    override fun submitEmaPayment(emaPayment: EmaPayment) =
        patientApi.submitPayment(emaPayment)
    /**
     * Uses googleApi.nearbySearch with a map of options. The nearbySearch override further down
     * instead uses googleApi.searchNearby with a key and a typed body.
     */
    override fun submitRegistration(options: Map<String, String>) =
        googleApi.nearbySearch(options)
    override fun fetchPharmacy(visitId: String) =
        patientApi.getVisitDocument(visitId)
    override fun updatePharmacy(patientId: String, pharmacyId: String, pharmacyRequestDTO: PharmacyDTO) =
        patientApi.updatePatientPharmacy(patientId, pharmacyId, pharmacyRequestDTO)
    override fun submitVisitForm(page: Int, pageSize: Int, sortBy: String, sortOrder: String, tier: String, term: String) =
        patientApi.searchStaff(page, pageSize, sortBy, sortOrder, tier, term)
    override fun deleteEntry(query: String) =
        patientApi.searchMelvovelRecipients(query)
    /**
     * The parameter is typed Any, so the compiler accepts any object. The body's shape is checked
     * only when the delegate serializes it.
     */
    override fun postData(section: Any) =
        patientApi.savePregnancyHistory(section)
    override fun fetchCheckInStatus() =
        patientApi.getAbortionTreatmentOptions()
    override fun fetchAllergyList() =
        patientApi.getTelemedicineTerms()
    override fun updateMedication(patientId: String, rxId: String, firmUserCurrentMedicationDTO: FirmUserCurrentMedicationDTO) =
        patientApi.updatePatientMedication(patientId, rxId, firmUserCurrentMedicationDTO)
    override fun acceptTerms(payload: AcceptTOS) =
        patientApi.acceptTermsOfService(payload)
    override fun updateMyInfo(patientId: String, flag: Boolean, info: PPMyInfoDTO) =
        patientApi.updatePatientInfo(patientId, flag, info)
    /**
     * The caller supplies a full URL and fetchUrl requests it as given. This method adds no base
     * path or validation.
     */
    override fun fetchMedications(url: String) =
        patientApi.fetchUrl(url)
    override fun submitQuestionnaire(page: Int, pageSize: Int, sortBy: String, sortOrder: String, selector: String, from: String) =
        patientApi.getUpcomingAppointments(page, pageSize, sortBy, sortOrder, selector, from)
    override fun fetchPreferences(visitId: String, postMessage: String, messageText: String) =
        patientApi.postTelemedicineMessage(visitId, postMessage, messageText)
    override fun updateAllergy(patientId: String, allergyId: String, currentAllergyEntity: CurrentAllergyEntity) =
        patientApi.updatePatientAllergy(patientId, allergyId, currentAllergyEntity)
    /**
     * Calls getPatientMedications with the patient id and the boolean flag. The flag's meaning is
     * defined by that call.
     */
    override fun setOptIn(patientId: String, flag: Boolean) =
        patientApi.getPatientMedications(patientId, flag)
    override fun fetchTerms() =
        patientApi.getMaverickFlag()
    override fun fetchSettings(patientId: String, pregnancyType: String) =
        patientApi.getPregnancyComplications(patientId, pregnancyType)
    override fun fetchImmunizations(patientId: String) =
        patientApi.getTelemedicinePatientClipboard(patientId)
    override fun fetchVisitSummary(drugId: Int) =
        patientApi.searchDispensableDrugDosages(drugId)
    override fun updateObGynHistory(patientId: String, patientObGynHistoryEntity: PatientObGynHistoryEntity) =
        patientApi.saveNeverPregnantStatus(patientId, patientObGynHistoryEntity)
    override fun notifyArrival(notifyIAmHere: NotifyIAmHere) =
        patientApi.notifyIAmHere(notifyIAmHere)
    override fun fetchCheckInForms() =
        patientApi.getTelemedicineStaff()
    override fun fetchVitals() =
        patientApi.getFeatureFlags()
    override fun fetchEncounter(messageId: Int) =
        patientApi.getMelvovelMessage(messageId)
    override fun fetchClinicInfo() =
        patientApi.getBiometricTermsOfService()
    override fun fetchVisitsBetween(page: Int, pageSize: Int, sortBy: String, sortOrder: String) =
        patientApi.getBillingStatements(page, pageSize, sortBy, sortOrder)
    override fun addPharmacy(patientId: String, pharmacyRequestDTO: PharmacyDTO) =
        patientApi.addPatientPharmacy(patientId, pharmacyRequestDTO)
    /**
     * The query is nullable and is forwarded as is, so a null reaches getLabRedirectUrls
     * unchanged.
     */
    override fun fetchInsurance(educationUrl: String, query: String?) =
        patientApi.getLabRedirectUrls(educationUrl, query)
    override fun fetchProvider(visitId: String) =
        patientApi.getVisitCcdInline(visitId)
    override fun addClipboardItem(patientId: String, section: ClipboardClientEntity) =
        patientApi.saveClipboardSection(patientId, section)
    override fun postEmaPayment(emaPayment: EmaPayment) =
        patientApi.createPaymentToken(emaPayment)
    /**
     * Calls deleteFamilyHistory for the given family history id.
     */
    override fun fetchSecurityQuestions(patientId: String, familyHxId: String) =
        patientApi.deleteFamilyHistory(patientId, familyHxId)
    /**
     * Like fetchMedications, this forwards a caller-built URL, here to fetchResourceFromUrl.
     */
    override fun fetchAppointmentDetails(url: String) =
        patientApi.fetchResourceFromUrl(url)
    override fun fetchPatientRecord(password: String, confirmPassword: String) =
        patientApi.savePassword(password, confirmPassword)
    override fun requestMedicationRefill(refillEntity: RequestRefillEntity) =
        patientApi.requestMedicationRefill(refillEntity)
    override fun submitChiefComplaint(page: Int, chiefComplaintHpi: ChiefComplaintSubmit) =
        patientApi.submitChiefComplaint(page, chiefComplaintHpi)
    override fun fetchSurveys() =
        patientApi.getPushConfiguration()
    /**
     * Calls deleteCardOnFile with the card id.
     */
    override fun fetchDocumentById(cardId: String) =
        patientApi.deleteCardOnFile(cardId)
    override fun fetchUserInfo() =
        patientApi.isVideoStreamingEnabled()
    override fun deleteAllergy(patientId: String, allergyId: String) =
        patientApi.deletePatientAllergy(patientId, allergyId)
    override fun scheduleAppointment(appointmentVisit: AppointmentVisitDTO) =
        patientApi.requestVisit(appointmentVisit)
    /**
     * The address and key go to googleApi.geocode as plain Strings in that order. Swapping them
     * still compiles.
     */
    override fun fetchMessageThread(address: String, key: String) =
        googleApi.geocode(address, key)
    override fun setNewPassword(newPassword: NewPassword) =
        patientApi.updatePassword(newPassword)
    override fun fetchConsent(patient: String, staff: String) =
        patientApi.getTelemedicinePrecheck(patient, staff)
    override fun fetchImmunizationList() =
        patientApi.getPatientBalance()
    override fun editFamilyCondition(patientId: String, familyHxId: String, editFamilyConditionEntity: EditFamilyConditionEntity) =
        patientApi.updateFamilyHistory(patientId, familyHxId, editFamilyConditionEntity)
    override fun setNotificationPref(patientId: String, flag: Boolean) =
        patientApi.getPatientAllergies(patientId, flag)
    override fun fetchDocument(taskId: Int) =
        patientApi.getCheckInIntakeSections(taskId)
    override fun setEmailOptIn(patientId: String, flag: Boolean) =
        patientApi.updateNoKnownAllergies(patientId, flag)
    /**
     * Credentials pass straight to patientApi.login. Nothing in this class keeps them.
     */
    override fun fetchBills(username: String, password: String) =
        patientApi.login(username, password)
    /**
     * Same fixed sort and escaped selector as fetchNotifications, but sent to getSentMelvovel.
     */
    override fun fetchLabs(page: Int, pageSize: Int) =
        patientApi.getSentMelvovel(page, pageSize, "received", "DESC", "\$melvovelListDetails")
    override fun fetchGdprStatus(complaintId: String) =
        patientApi.getHpiXml(complaintId)
    override fun submitGdprRequest(body: GDPRRequestBody, id: String) =
        patientApi.submitGdprRequest(body, id)
    /**
     * Every call asks for "nestedOptions". Only the complaint id and gender vary.
     */
    override fun fetchFile(complaintId: Int, gender: String) =
        patientApi.getHpiQuestions(complaintId, gender, "nestedOptions")
    override fun createAllergy(patientId: String, createAllergyEntity: CreateAllergyEntity) =
        patientApi.addPatientAllergy(patientId, createAllergyEntity)
    override fun fetchCurrentUser() =
        patientApi.getAllergySeverityOptions()
    /**
     * The sort is fixed to chiefComplaint with "asc" in lowercase, while other methods here pass
     * "DESC" in uppercase. Each literal is sent exactly as written.
     */
    override fun fetchPage(staffId: Int, pageNumber: Int, pageSize: Int, query: String) =
        patientApi.getPreferredChiefComplaints(staffId, pageNumber, pageSize, "chiefComplaint", "asc", query)
    override fun setSmsOptIn(patientId: String, flag: Boolean) =
        patientApi.getPatientInfo(patientId, flag)
    override fun submitIntake(page: Int, pageSize: Int, sortBy: String, sortOrder: String, filterEndDate: String, selector: String) =
        patientApi.getPatientVisits(page, pageSize, sortBy, sortOrder, filterEndDate, selector)
    /**
     * Cards on file are always requested newest first by dateCreated. For example,
     * fetchPagedList("p1", 1, 25) becomes getPatientCardsOnFile("p1", 1, 25, "dateCreated",
     * "DESC").
     */
    override fun fetchPagedList(patientId: String, page: Int, pageSize: Int) =
        patientApi.getPatientCardsOnFile(patientId, page, pageSize, "dateCreated", "DESC")
    override fun registerDevice(deviceInformation: DeviceInformation) =
        patientApi.registerDevice(deviceInformation)
    /**
     * The signed photo goes out as the caller's prepared RequestBody, together with the patient
     * and consent ids.
     */
    override fun uploadAttachment(patientId: String, consentId: String, signedPhoto: RequestBody) =
        patientApi.submitSignedConsent(patientId, consentId, signedPhoto)
    override fun fetchConfig() =
        patientApi.acceptTelemedicineConsent()
    override fun fetchPatientList(selector: String, page: Int, pageSize: Int) =
        patientApi.getHomeRecentActivity(selector, page, pageSize)
    /**
     * The boolean goes to markInsuranceInvalid alongside both ids. The delegate decides what true
     * or false does.
     */
    override fun setFlag(patientId: String, insuranceId: String, flag: Boolean) =
        patientApi.markInsuranceInvalid(patientId, insuranceId, flag)
    /**
     * Calls getInProgressCheckInTasks with a fixed selector. It reaches through task metadata to
     * the visit's appointment id, and also asks for the direct appointment id, scheduled start
     * date and physician name.
     */
    override fun logout() =
        patientApi.getInProgressCheckInTasks("medicalDomainFromVisit,task(metadata(visit(appointment(appointmentId)))),appointment(appointmentId),scheduledStartDate,physician(firstNameLastName)")
    override fun fetchHealthPlan() =
        patientApi.getVideoConsent()
    override fun fetchReport(medicalDomain: String, id: String) =
        patientApi.getHpiByMedicalDomain(medicalDomain, id)
    override fun fetchFormData() =
        patientApi.getPaymentConfiguration()
    /**
     * The flags object is sent whole for one message and recipient pair. Partial updates depend on
     * what the caller sets in it.
     */
    override fun fetchRecipients(messageId: Int, recipientId: Int, flags: MelvovelRecipientFlags) =
        patientApi.updateMelvovelRecipientFlags(messageId, recipientId, flags)
    override fun fetchMessage(patientId: String) =
        patientApi.getTelemedicineVisitsXml(patientId)
    override fun submitOnlineForm(page: Int, pageSize: Int, sortBy: String, sortOrder: String, selector: String, where: String) =
        patientApi.getPatientVisitsSummary(page, pageSize, sortBy, sortOrder, selector, where)
    override fun deleteItem(providerId: String) =
        patientApi.getTelemedicineConsentForProvider(providerId)
    /**
     * The problem list item id and selector go to getDorveRoDetail unchanged.
     */
    override fun fetchAttachments(problemListItemId: String, selector: String) =
        patientApi.getDorveRoDetail(problemListItemId, selector)
    override fun submitCardToken(cardTokenInfo: CardTokenInfo) =
        patientApi.tokenizeCard(cardTokenInfo)
    override fun sendCcda(patientId: String, visitId: String, body: CCDAMailBody) =
        patientApi.sendVisitCcda(patientId, visitId, body)
    override fun sendXml(xmlPayload: XmlM2) =
        patientApi.submitChiefComplaintXml(xmlPayload)
    override fun fetchProfileImage(patientId: String) =
        patientApi.getPatientInsurance(patientId)
    override fun refreshToken() =
        patientApi.getDeliveryModeOptions()
    override fun fetchDetails(patientId: String, consentId: String) =
        patientApi.getConsentPdf(patientId, consentId)
    /**
     * Calls deletePregnancy with the pregnancy id.
     */
    override fun fetchNotes(pregnancyId: String) =
        patientApi.deletePregnancy(pregnancyId)
    override fun checkIn(patientId: String, pharmacyId: String) =
        patientApi.setDefaultPharmacy(patientId, pharmacyId)
    override fun fetchPhoto(username: String, dateOfBirth: String, lastName: String) =
        patientApi.sendPasswordResetEmail(username, dateOfBirth, lastName)
    override fun fetchCheckIn(token: String, username: String) =
        patientApi.validatePasswordResetToken(token, username)
    override fun fetchTaskList(patientId: String, otherMedication: String) =
        patientApi.addOtherMedication(patientId, otherMedication)
    override fun submitSurvey(username: String, dateOfBirth: String, lastName: String, token: String) =
        patientApi.loginWithToken(username, dateOfBirth, lastName, token)
    override fun changePassword(passwordRequest: ChangePasswordRequest) =
        patientApi.changePassword(passwordRequest)
    override fun fetchEmergencyContacts() =
        patientApi.getPregnancyTypeOptions()
    /**
     * Calls deletePatientMedication for the given patient and rx id.
     */
    override fun fetchAllergyNote(patientId: String, rxId: String) =
        patientApi.deletePatientMedication(patientId, rxId)
    override fun fetchDiagnoses(patientId: String, otherCondition: String) =
        patientApi.addOtherFamilyCondition(patientId, otherCondition)
    /**
     * The message and selector are sent together. The selector shapes the response, not the
     * message.
     */
    override fun sendMelvovel(message: MelvovelMessage, selector: String) =
        patientApi.sendMelvovelMessage(message, selector)
    override fun fetchResults(visitId: String) =
        patientApi.getPatientCreatedVisit(visitId)
    override fun fetchMedicationHistory(patientId: String, otherAllergies: String) =
        patientApi.addOtherAllergy(patientId, otherAllergies)
    override fun fetchInsuranceCards() =
        patientApi.getDeliveryAnesthesiaOptions()
    override fun fetchNotificationsList() =
        patientApi.getApplicationConfig()
    override fun fetchDocumentLink(patientId: String) =
        patientApi.getPregnancyStatus(patientId)
    override fun submitFeedback(patientId: String, selections: String) =
        patientApi.getPatientPharmacies(patientId, selections)
    override fun fetchTestResult(searchString: String) =
        patientApi.searchDrugNames(searchString)
    override fun fetchHistory(patientId: String, selector: String, page: Int, pageSize: Int, sortBy: String, sortOrder: String) =
        patientApi.getCurrentMedications(patientId, selector, page, pageSize, sortBy, sortOrder)
    override fun fetchEncounterSummary(id: String) =
        patientApi.getBillingStatementPdf(id)
    /**
     * Calls getClipboardSection with the patient id, the section name and a selector.
     */
    override fun updateAppointment(patientId: String, section: String, selector: String) =
        patientApi.getClipboardSection(patientId, section, selector)
    override fun fetchVaccines(searchString: String) =
        patientApi.findAllergies(searchString)
    /**
     * Calls declineConsent for the consent on that patient.
     */
    override fun fetchReferral(patientId: String, consentId: String) =
        patientApi.declineConsent(patientId, consentId)
    override fun fetchStatement(visitId: String) =
        patientApi.getTelemedicineVisitXml(visitId)
    override fun fetchCarePlan() =
        patientApi.getAllergyReactionOptions()
    /**
     * Argument order here puts the entity before the patient id, unlike addPharmacy and
     * createAllergy, which take the id first.
     */
    override fun addMedication(medicationEntity: AddMedicationEntity, patientId: String) =
        patientApi.addPatientMedication(medicationEntity, patientId)
    override fun fetchCarePlanTasks() =
        patientApi.getFamilyRelativeOptions()
    override fun addFamilyCondition(patientId: String, conditionEntity: AddFamilyConditionEntity) =
        patientApi.addFamilyHistory(patientId, conditionEntity)
    /**
     * Calls updateMedicationHistoryStatus with the flag as given.
     */
    override fun setReminderOptIn(patientId: String, flag: Boolean) =
        patientApi.updateMedicationHistoryStatus(patientId, flag)
    override fun fetchFilteredItems(patientId: String, page: Int, pageSize: Int) =
        patientApi.getSentDirectMail(patientId, page, pageSize, "deliveryDate", "DESC", "hasAttachment,directSentMailAttachments(chartNote(visit(facility(timeZone))))")
    override fun setVisible(patientId: String, flag: Boolean) =
        patientApi.getFamilyHistory(patientId, flag)
    override fun fetchAppSettings() =
        patientApi.getTelemedicineConsentStatus()
    /**
     * Wraps the search text in SearchApiBody and always asks for page 1 with 50 results. For
     * example, fetchLanguage("asth") becomes searchFamilyHistoryConditions(1, 50,
     * SearchApiBody("asth")). Matches beyond the first 50 are never requested through this method.
     */
    override fun fetchLanguage(searchString: String) =
        patientApi.searchFamilyHistoryConditions(1, 50, SearchApiBody(searchString))
    /**
     * Paging values arrive as Strings and are passed in the order page number, sort order, page
     * size. This differs from the Int-based paging elsewhere, so positional mistakes compile
     * silently.
     */
    override fun verifyIdentity(patientId: String, pageNumber: String, sortOrder: String, pageSize: String) =
        patientApi.getPatientAuditLogs(patientId, pageNumber, sortOrder, pageSize)
    override fun fetchAddresses(visitId: String) =
        patientApi.getVisitCcdXml(visitId)
    /**
     * The selector limits the copay response to expected, paid and remaining copay, the balance,
     * the other-business-unit flag and the business unit id.
     */
    override fun fetchCodes(appointmentId: String) =
        patientApi.getAppointmentCopayBalance(appointmentId, "expectedCopay,paidCopay,remainingCopay,balance,hasOtherBusinessUnitBalances,businessUnitId")
    override fun getResultAttachments(sourceType: String, sourceId: Int) =
        patientApi.getResultAttachments(sourceType, sourceId)
    /**
     * Sends the key and the typed NearbySearchRequestBody to googleApi.searchNearby. This is a
     * separate path from the map-based call in submitRegistration.
     */
    override fun nearbySearch(key: String, body: NearbySearchRequestBody) =
        googleApi.searchNearby(key, body)
}
