package app.portal;

import com.draveno.patientportal.core.model.allergies.CreateAllergyEntity;
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity;
import com.draveno.patientportal.core.model.appointments.AppointmentVisitDTO;
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity;
import com.draveno.patientportal.core.model.familyhistory.AddFamilyConditionEntity;
import com.draveno.patientportal.core.model.familyhistory.EditFamilyConditionEntity;
import com.draveno.patientportal.core.model.melvovel.CCDAMailBody;
import com.draveno.patientportal.core.model.melvovel.MelvovelMessage;
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipientFlags;
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;
import com.draveno.patientportal.core.model.json.visit.AcceptTOS;
import com.draveno.patientportal.core.model.login.GDPRRequestBody;
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;
import com.draveno.patientportal.core.model.medication.addmedication.AddMedicationEntity;
import com.draveno.patientportal.core.model.medication.requestrefill.RequestRefillEntity;
import com.draveno.patientportal.core.model.onlinecheckin.NewPassword;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.core.model.profile.ChangePasswordRequest;
import com.draveno.patientportal.core.model.push.DeviceInformation;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.draveno.patientportal.features.billing.model.CardTokenInfo;
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaintSubmit;
import com.draveno.patientportal.features.obgyn.model.PatientObGynHistoryEntity;
import com.draveno.patientportal.features.onlinecheckin.model.NotifyIAmHere;
import com.draveno.patientportal.features.payments.model.EmaPayment;

import java.util.Map;

import rx.core.ApiCompletable;
import rx.core.RxSingle;

import okhttp3.w_2;
import okhttp3.z_2;

/**
 * Each call returns either RxSingle or ApiCompletable, and the type does not follow the
 * fetch/submit naming. For example, fetchSurvey and fetchStatement return ApiCompletable.
 */
public interface PatientPortalApi
{
    RxSingle fetchAvailableSlots(String locationId, String providerId, String date, int days);

    RxSingle fetchProvider(String providerId);

    /**
     * Paging uses a page number in fetchNotifications and fetchInbox, but a start position and
     * count here and in fetchNotificationsPage and fetchMessagesPage.
     */
    RxSingle fetchPagedList(String type, int startPosition, int recordsPerPage);

    RxSingle fetchTosStatus();

    RxSingle fetchAppSettings();

    RxSingle fetchCurrentUser();

    ApiCompletable fetchSurvey(String planId, String taskId);

    /**
     * Two int positions sit between the ids and the sort and filter strings, so swapping from and
     * to still compiles.
     */
    RxSingle fetchVisitsBetween(String firmId, String patientId, int from, int to, String sort, String filter);

    RxSingle fetchFirmSettings();

    /**
     * Identifiers are Strings in most methods but ints here and in fetchLabs and
     * fetchAvailability, so callers must convert to match each signature.
     */
    RxSingle fetchAppointment(int id);

    RxSingle fetchCheckInStatus();

    /**
     * Raw Map bodies carry no key or value types, so nothing is checked at compile time.
     */
    ApiCompletable submitLogin(Map body);

    RxSingle fetchAppointmentSlots(String firmId, String locationId, String providerId, String date);

    ApiCompletable sendMessage(String message, String locationId, String providerId);

    RxSingle fetchNotifications(int page, int type);

    RxSingle uploadFile(String url, w_2.c_2 filePart, Map partMap);

    RxSingle fetchCheckInForms();

    ApiCompletable submitRegistration(Map params);

    RxSingle uploadDocument(z_2 body);

    RxSingle submitPayment(EmaPayment payment);

    ApiCompletable submitForm(Map fields);

    RxSingle fetchLanguage(String language);

    ApiCompletable updatePharmacy(String firmId, String patientId, PharmacyDTO pharmacyDTO);

    /**
     * submitIntake, submitQuestionnaire, submitVisitForm and submitOnlineForm share this exact
     * parameter list of two ints then four Strings, so swapped arguments still compile.
     */
    ApiCompletable submitIntake(int visitId, int encounterId, String formSubmissionId, String page, String action, String data);

    ApiCompletable deleteEntry(String deleteFlag);

    RxSingle postData(Object data);

    RxSingle fetchFormData();

    RxSingle fetchClinicInfo();

    RxSingle updateMedication(String firmId, String medicationId, FirmUserCurrentMedicationDTO firmUserCurrentMedicationDTO);

    RxSingle acceptTerms(AcceptTOS json);

    /**
     * The boolean comes before the body, and requestTime is a String, not a numeric time.
     */
    RxSingle updateMyInfo(String requestTime, boolean calledWithDuplicationWarningOverridden, PPMyInfoDTO myInfo);

    RxSingle fetchMessage(String messageId);

    ApiCompletable submitQuestionnaire(int visitId, int encounterId, String formSubmissionId, String page, String action, String data);

    RxSingle fetchDocument(String firmId, String patientId, String documentId);

    RxSingle updateAllergy(String firmId, String patientId, CurrentAllergyEntity allergyEntity);

    RxSingle setOptIn(String locationId, boolean isOptInOutJson);

    RxSingle refreshToken();

    RxSingle fetchSettings(String category, String version);

    RxSingle deleteItem(String documentID);

    RxSingle fetchTestResult(int documentId);

    RxSingle updateObGynHistory(String patientId, PatientObGynHistoryEntity patientObGynHistoryEntity);

    RxSingle notifyArrival(NotifyIAmHere notifyIAmHere);

    RxSingle fetchConfig();

    RxSingle fetchEmergencyContacts();

    RxSingle fetchNotificationDetails(int notificationId);

    RxSingle fetchNotificationsList();

    RxSingle fetchInbox(int page, int pageSize, String sort, String folder);

    ApiCompletable addPharmacy(String patientId, PharmacyDTO pharmacyDTO);

    RxSingle fetchBills(String locationId, String json);

    RxSingle fetchCodes(String codeType);

    RxSingle addClipboardItem(String type, ClipboardClientEntity entity);

    RxSingle processPayment(EmaPayment payment);

    RxSingle fetchInsurance(String locationIds, String patientId);

    RxSingle fetchNotesList(String wordText);

    RxSingle fetchSecurityQuestions(String username, String token);

    ApiCompletable requestMedicationRefill(RequestRefillEntity refillData);

    RxSingle submitChiefComplaint(int encounterId, ChiefComplaintSubmit json);

    ApiCompletable fetchSurveys();

    RxSingle fetchVisit(String firmId);

    RxSingle fetchDocumentsList();

    RxSingle fetchDiagnoses(String firmId, String visitId);

    ApiCompletable scheduleAppointment(AppointmentVisitDTO appointmentVisitDTO);

    RxSingle fetchAllergyNote(String firmId, String patientId);

    RxSingle setNewPassword(NewPassword newPassword);

    RxSingle fetchConsent(String firmId, String portalId);

    RxSingle fetchInsuranceCards();

    RxSingle editFamilyCondition(String firmId, String patientId, EditFamilyConditionEntity editFamilyConditionEntity);

    RxSingle setNotificationOptIn(String userId, boolean optIn);

    RxSingle fetchDocumentContent(int documentId);

    RxSingle setReminderOptIn(String userId, boolean optInPreference);

    RxSingle checkIn(String providerId, String wordText);

    RxSingle fetchLabs(int firmId, int patientId);

    RxSingle fetchEncounterSummary(String appointmentId);

    /**
     * The body comes before userId here, as it does in addMedication.
     */
    ApiCompletable submitGdprRequest(GDPRRequestBody json, String userId);

    RxSingle fetchFormPage(int formId, String page);

    RxSingle createAllergy(String patientId, CreateAllergyEntity addFirmAllergyDTO);

    RxSingle logout();

    RxSingle fetchAvailability(int locationId, int providerId, int visitTypeId, String date);

    RxSingle setPaperlessOptIn(String userId, boolean optIn);

    ApiCompletable submitVisitForm(int visitId, int encounterId, String formSubmissionId, String page, String action, String data);

    RxSingle fetchNotificationsPage(String type, int start, int count);

    ApiCompletable registerDevice(DeviceInformation deviceInformation);

    RxSingle uploadAttachment(String firmId, String patientId, z_2 body);

    RxSingle fetchMedicationList();

    RxSingle fetchMessagesPage(String folder, int start, int count);

    RxSingle setFlag(String type, String entryId, boolean deleteFlag);

    RxSingle fetchVisitRecords();

    RxSingle fetchVitals();

    RxSingle fetchPreferences(String firmSubDomain, String userId);

    RxSingle fetchCarePlan();

    /**
     * onlyProviders is an int, not a boolean, so any int compiles here.
     */
    ApiCompletable fetchRecipients(int page, int onlyProviders, MelvovelRecipientFlags flags);

    RxSingle fetchEncounter(String firmId);

    ApiCompletable submitOnlineForm(int visitId, int encounterId, String formSubmissionId, String page, String action, String data);

    RxSingle fetchVaccines(String type);

    RxSingle fetchPatientRecord(String firmId, String patientId);

    RxSingle submitCardToken(CardTokenInfo cardTokenInfo);

    RxSingle sendCcdaMail(String firmId, String patientId, CCDAMailBody mailBody);

    RxSingle sendXmlRequest(XmlM2 xmlM2);

    RxSingle fetchDocumentById(String documentId);

    RxSingle fetchCarePlanTasks();

    RxSingle authenticate(String username, String password);

    RxSingle fetchPharmacy(String pmid);

    /**
     * Unlike setNotificationOptIn, no boolean is passed here; only the ids are.
     */
    ApiCompletable setEmailOptIn(String firmId, String userId);

    RxSingle fetchFilteredItems(String firmId, String patientId, String filter);

    RxSingle fetchLabResults(String iuid, String pmid);

    RxSingle fetchPharmacies(String locationId, String providerId);

    RxSingle fetchProviderSchedule(String firmId, String locationId, String providerId, String date);

    ApiCompletable changePassword(ChangePasswordRequest changePasswordRequest);

    RxSingle fetchImmunizationList();

    RxSingle fetchTaskList(String planId, String pmid);

    RxSingle fetchMedicationHistory(String firmId, String patientId);

    /**
     * All recipients travel in a single String parameter.
     */
    ApiCompletable sendMelvovel(MelvovelMessage message, String recipients);

    RxSingle fetchAppointmentDetails(String path);

    RxSingle fetchManual(String firmId, String data);

    RxSingle fetchAccountInfo();

    RxSingle fetchProfile();

    RxSingle fetchProfileImage(String path);

    ApiCompletable setSmsOptIn(String firmId, String userId);

    RxSingle fetchResults(String wordText);

    RxSingle fetchFilteredPage(String firmId, String patientId, int start, int count, String sort, String filter);

    RxSingle fetchImmunizations(String firmId);

    RxSingle fetchFormTemplate(String firmId, String formId, String version);

    RxSingle fetchMedications(String firmId);

    RxSingle fetchReport(String firmId, String formId);

    ApiCompletable fetchStatement(String reminderId);

    RxSingle fetchAppointmentList();

    /**
     * Unlike the other add and create methods, patientId comes after the entity, not before it.
     */
    RxSingle addMedication(AddMedicationEntity addMedicationEntity, String patientId);

    RxSingle fetchStatementList();

    RxSingle addFamilyCondition(String patientId, AddFamilyConditionEntity addFamilyConditionEntity);

    RxSingle setFavorite(String id, boolean favorite);

    RxSingle setVisibility(String id, boolean visible);

    RxSingle fetchPaymentMethods();

    RxSingle fetchReferral(String firmId);

    ApiCompletable verifyIdentity(String firstName, String lastName, String dob, String token);

    RxSingle fetchPatientList(String firmId);

    RxSingle fetchDocumentLink(String path);
}
