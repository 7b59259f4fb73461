/*
 * Declares the app-side contract for the portal's remote calls: each method turns ids, paging and
 * sort values, query maps or request bodies into one RxJava stream typed with the model the caller
 * gets back. A Single yields exactly one value or one error and cannot carry null, while an
 * Observable may emit any number of values before completing. Methods typed with Retrofit's
 * Response expose the HTTP status and headers, with Response<Void> carrying nothing else, and raw
 * ResponseBody results leave parsing and closing to the caller. The interface itself imposes no
 * call order.
 */
package app.portal;

import com.draveno.patientportal.core.model.allergies.AllergyReactionsListEntity;
import com.draveno.patientportal.core.model.allergies.AllergySeverityListEntity;
import com.draveno.patientportal.core.model.allergies.CreateAllergyEntity;
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity;
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity;
import com.draveno.patientportal.core.model.allergies.SearchAllergiesResults;
import com.draveno.patientportal.core.model.appointments.AppointmentEntity;
import com.draveno.patientportal.core.model.appointments.AppointmentVisitDTO;
import com.draveno.patientportal.core.model.appointments.StaffEntity;
import com.draveno.patientportal.core.model.appointments.VisitEntity;
import com.draveno.patientportal.core.model.auditlog.AuditLog;
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity;
import com.draveno.patientportal.core.model.dorvero.DorveRoDetail;
import com.draveno.patientportal.core.model.dorvero.DorveRoEntity;
import com.draveno.patientportal.core.model.familyhistory.AddFamilyConditionEntity;
import com.draveno.patientportal.core.model.familyhistory.EditFamilyConditionEntity;
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity;
import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem;
import com.draveno.patientportal.core.model.familyhistory.FamilyRelativesList;
import com.draveno.patientportal.core.model.featureflag.FeatureFlag;
import com.draveno.patientportal.core.model.featureflag.MaverickFlag;
import com.draveno.patientportal.core.model.home.wsdata.HomeEntity;
import com.draveno.patientportal.core.model.insurance.InsuranceEntity;
import com.draveno.patientportal.core.model.json.messaging.MessagingDTO;
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;
import com.draveno.patientportal.core.model.json.staff.StaffDTO;
import com.draveno.patientportal.core.model.json.visit.AcceptTOS;
import com.draveno.patientportal.core.model.json.visit.PreCheck;
import com.draveno.patientportal.core.model.json.visit.SimpleResponse;
import com.draveno.patientportal.core.model.labresults.RedirectUrls;
import com.draveno.patientportal.core.model.labresults.TestResultListEntity;
import com.draveno.patientportal.core.model.labresults.URLResultAttachment;
import com.draveno.patientportal.core.model.login.GDPRRequestBody;
import com.draveno.patientportal.core.model.login.PatientWithFlagsEntity;
import com.draveno.patientportal.core.model.login.newlogin.ApplicationConfigEntity;
import com.draveno.patientportal.core.model.login.newlogin.LoginEntity;
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;
import com.draveno.patientportal.core.model.medication.PPMedicationHistoryDTO;
import com.draveno.patientportal.core.model.medication.addmedication.AddMedicationEntity;
import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosagesResults;
import com.draveno.patientportal.core.model.medication.addmedication.MedicationSearchResultEntity;
import com.draveno.patientportal.core.model.medication.requestrefill.ERxEntity;
import com.draveno.patientportal.core.model.medication.requestrefill.RequestRefillEntity;
import com.draveno.patientportal.core.model.melvovel.CCDAMailBody;
import com.draveno.patientportal.core.model.melvovel.CCDAMessage;
import com.draveno.patientportal.core.model.melvovel.MelvovelMessage;
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipient;
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipientFlags;
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;
import com.draveno.patientportal.core.model.melvovel.MessageRecipientFlagProjection;
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign;
import com.draveno.patientportal.core.model.onlinecheckin.CreateNewPasswordResponse;
import com.draveno.patientportal.core.model.onlinecheckin.NewPassword;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.core.model.pharmacy.SureScriptPharmacy;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.GenericPlacesGeocodingResponse;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.PlaceDetailsResponse;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.NearbySearchRequestBody;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.NearbySearchResponse;
import com.draveno.patientportal.core.model.profile.ChangePasswordRequest;
import com.draveno.patientportal.core.model.push.DeviceInformation;
import com.draveno.patientportal.core.model.push.PushConfiguration;
import com.draveno.patientportal.core.model.tasks.ToDoTask;
import com.draveno.patientportal.core.model.visits.ConsentExistence;
import com.draveno.patientportal.core.model.visits.video.VideoConsent;
import com.draveno.patientportal.core.model.xml.hpi.Hpi;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.draveno.patientportal.features.billing.model.BillingCreditCard;
import com.draveno.patientportal.features.billing.model.BillingStatement;
import com.draveno.patientportal.features.billing.model.BusinessUnitBalance;
import com.draveno.patientportal.features.billing.model.CardTokenInfo;
import com.draveno.patientportal.features.billing.model.CardTokenInfoResponse;
import com.draveno.patientportal.features.billing.model.PatientBalance;
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaint;
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaintSubmit;
import com.draveno.patientportal.features.chiefcomplaints.model.HPIQuestionsEntity;
import com.draveno.patientportal.features.obgyn.model.AbortionTreatmentListEntity;
import com.draveno.patientportal.features.obgyn.model.DeliveryAnesthesiaListEntity;
import com.draveno.patientportal.features.obgyn.model.EctopicPregnancyTreatmentListEntity;
import com.draveno.patientportal.features.obgyn.model.MiscarriageTreatmentListEntity;
import com.draveno.patientportal.features.obgyn.model.ModeOfDeliveryListEntity;
import com.draveno.patientportal.features.obgyn.model.PastPregnancyTypeListEntity;
import com.draveno.patientportal.features.obgyn.model.PatientObGynHistoryEntity;
import com.draveno.patientportal.features.obgyn.model.PregnancyComplicationListEntity;
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity;
import com.draveno.patientportal.features.obgyn.model.PregnantInfoEntity;
import com.draveno.patientportal.features.onlinecheckin.model.NotifyIAmHere;
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO;
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance;
import com.draveno.patientportal.features.payments.model.EmaPayment;
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration;
import com.draveno.patientportal.features.payments.model.EmaPaymentResponse;

import chime.meeting.JoinMeetingResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The patient portal calls the screens make, implemented by PatientPortalRepositoryImpl over the
 * Retrofit interfaces app.api.PatientPortalApi and app.api.GoogleApi. Each call returns either a
 * Single or an Observable, as the endpoint it reaches does.
 */
public interface PatientPortalApi
{
    /**
     * Paged: page picks the slice to fetch, while consentType and consentVisibilityScope narrow
     * which ConsentToSign records the list holds.
     */
    Single<List<ConsentToSign>> fetchRecordsPage(String patientId, String consentType, String consentVisibilityScope, int page);

    Single<TestResultListEntity> fetchVisit(String selector);

    /**
     * Same (patientId, page, pageSize) shape as fetchPagedList and fetchFilteredItems, each
     * yielding a different list type.
     */
    Single<List<PregnancyListEntity>> fetchPagedItems(String patientId, int page, int pageSize);

    Single<MiscarriageTreatmentListEntity> fetchProfile();

    Single<JoinMeetingResponse> fetchMedicationList();

    Single<PatientWithFlagsEntity> fetchFirmSettings();

    /**
     * Shares its (patientId, pharmacyId) signature and PharmacyDTO stream with checkIn, so the two
     * can be swapped without a compile error.
     */
    Observable<PharmacyDTO> submitLogin(String patientId, String pharmacyId);

    /**
     * Takes where and selector first, then page and pageSize, then sortBy and sortOrder;
     * fetchHistory follows the same trailing order.
     */
    Single<List<DorveRoEntity>> fetchMessages(String where, String selector, int page, int pageSize, String sortBy, String sortOrder);

    Single<ConsentExistence> fetchAccountInfo();

    /**
     * Yields the raw HTTP response: the caller must check isSuccessful and read, then close, the
     * body, which is null on an error status.
     */
    Single<Response<ResponseBody>> fetchAppointment(int taskId);

    Single<List<BusinessUnitBalance>> fetchTosStatus();

    /**
     * options goes out as a string-to-string map; submitPayment and submitRegistration take the
     * same kind of map but return a GenericPlacesGeocodingResponse stream.
     */
    Observable<PlaceDetailsResponse> submitForm(Map<String, String> options);

    /**
     * Four strings in, raw response out; success checks and body parsing stay with the caller.
     */
    Single<Response<ResponseBody>> fetchLabResults(String token, String username, String dateOfBirth, String lastName);

    /**
     * sortOrder comes before sortBy here, the reverse of the paged calls, and both are Strings, so
     * swapped arguments still compile.
     */
    Observable<List<SureScriptPharmacy>> sendMessage(String sortOrder, String sortBy, String storeName);

    /**
     * Same (page, pageSize) signature and List<MessageMainProjection> result as fetchLabs.
     */
    Single<List<MessageMainProjection>> fetchNotifications(int page, int pageSize);

    /**
     * Multipart upload: fileData is one ready-made part and params supplies further RequestBody
     * parts keyed by name.
     */
    Single<MessagingDTO> uploadFile(String visitId, MultipartBody.Part fileData, Map<String, RequestBody> params);

    Single<EctopicPregnancyTreatmentListEntity> fetchDocumentsList();

    Observable<GenericPlacesGeocodingResponse> submitPayment(Map<String, String> options);

    /**
     * The caller builds the entire RequestBody, including its media type, and gets back the raw
     * response to check.
     */
    Single<Response<ResponseBody>> uploadBody(RequestBody requestBody);

    /**
     * Identical in signature to postEmaPayment, both taking an EmaPayment and yielding an
     * EmaPaymentResponse.
     */
    Single<EmaPaymentResponse> submitEmaPayment(EmaPayment emaPayment);

    /**
     * Same map argument and GenericPlacesGeocodingResponse stream as submitPayment.
     */
    Observable<GenericPlacesGeocodingResponse> submitRegistration(Map<String, String> options);

    Single<ResponseBody> fetchPharmacy(String visitId);

    /**
     * Unlike addPharmacy, this takes a pharmacyId as well as the patient id and DTO.
     */
    Observable<PharmacyDTO> updatePharmacy(String patientId, String pharmacyId, PharmacyDTO pharmacyRequestDTO);

    /**
     * Emits lists of StaffEntity; tier and term follow the four paging and sort arguments.
     */
    Observable<List<StaffEntity>> submitVisitForm(int page, int pageSize, String sortBy, String sortOrder, String tier, String term);

    Observable<List<MelvovelRecipient>> deleteEntry(String query);

    /**
     * Accepts any Object, so the compiler does not check what section is; only status and headers
     * come back.
     */
    Single<Response<Void>> postData(Object section);

    Single<AbortionTreatmentListEntity> fetchCheckInStatus();

    Single<ResponseBody> fetchAllergyList();

    /**
     * Takes two ids and a FirmUserCurrentMedicationDTO, yet yields a PPMedicationHistoryDTO, the
     * same type as addMedication and setOptIn.
     */
    Single<PPMedicationHistoryDTO> updateMedication(String patientId, String rxId, FirmUserCurrentMedicationDTO firmUserCurrentMedicationDTO);

    Single<ResponseBody> acceptTerms(AcceptTOS payload);

    Single<PPMyInfoDTO> updateMyInfo(String patientId, boolean flag, PPMyInfoDTO info);

    /**
     * Takes a full URL string rather than path pieces, and the unparsed body must be read and
     * closed by the caller; fetchAppointmentDetails has the same shape.
     */
    Single<ResponseBody> fetchMedications(String url);

    Observable<List<AppointmentEntity>> submitQuestionnaire(int page, int pageSize, String sortBy, String sortOrder, String selector, String from);

    Single<MessagingDTO> fetchPreferences(String visitId, String postMessage, String messageText);

    /**
     * updateAllergy, createAllergy, deleteAllergy, setNotificationPref and fetchMedicationHistory
     * all yield a PatientAllergiesEntity, so callers can handle their results alike.
     */
    Single<PatientAllergiesEntity> updateAllergy(String patientId, String allergyId, CurrentAllergyEntity currentAllergyEntity);

    /**
     * One of several (patientId, flag) calls whose result types differ: this one yields a
     * PPMedicationHistoryDTO, while setEmailOptIn and setReminderOptIn return only a status.
     */
    Single<PPMedicationHistoryDTO> setOptIn(String patientId, boolean flag);

    Single<MaverickFlag> fetchTerms();

    Single<PregnancyComplicationListEntity> fetchSettings(String patientId, String pregnancyType);

    Single<XmlM2> fetchImmunizations(String patientId);

    /**
     * Keyed by an int drugId and yields the dosage results for that id.
     */
    Single<MedicationDosagesResults> fetchVisitSummary(int drugId);

    Single<PatientObGynHistoryEntity> updateObGynHistory(String patientId, PatientObGynHistoryEntity patientObGynHistoryEntity);

    /**
     * Only the HTTP status and headers come back, so success is read from the Response, not from a
     * body.
     */
    Single<Response<Void>> notifyArrival(NotifyIAmHere notifyIAmHere);

    Single<StaffDTO> fetchCheckInForms();

    Single<List<FeatureFlag>> fetchVitals();

    Single<MessageMainProjection> fetchEncounter(int messageId);

    Single<ResponseBody> fetchClinicInfo();

    /**
     * Paged and sorted like the other list calls, but the result is one List<BillingStatement>
     * held in a Single.
     */
    Single<List<BillingStatement>> fetchVisitsBetween(int page, int pageSize, String sortBy, String sortOrder);

    Observable<PharmacyDTO> addPharmacy(String patientId, PharmacyDTO pharmacyRequestDTO);

    Single<RedirectUrls> fetchInsurance(String educationUrl, String query);

    Single<ResponseBody> fetchProvider(String visitId);

    Single<Response<Void>> addClipboardItem(String patientId, ClipboardClientEntity section);

    Single<EmaPaymentResponse> postEmaPayment(EmaPayment emaPayment);

    Single<FamilyHistoryEntity> fetchSecurityQuestions(String patientId, String familyHxId);

    Single<ResponseBody> fetchAppointmentDetails(String url);

    Single<SimpleResponse> fetchPatientRecord(String password, String confirmPassword);

    /**
     * Wraps the raw response in an Observable, unlike the other Response<ResponseBody> calls,
     * which use Single.
     */
    Observable<Response<ResponseBody>> requestMedicationRefill(RequestRefillEntity refillEntity);

    Single<ResponseBody> submitChiefComplaint(int page, ChiefComplaintSubmit chiefComplaintHpi);

    Observable<PushConfiguration> fetchSurveys();

    Single<ResponseBody> fetchDocumentById(String cardId);

    /**
     * A Single of Boolean never carries null, so the outcome is true, false or an error.
     */
    Single<Boolean> fetchUserInfo();

    Single<PatientAllergiesEntity> deleteAllergy(String patientId, String allergyId);

    Observable<ResponseBody> scheduleAppointment(AppointmentVisitDTO appointmentVisit);

    /**
     * An address and a key go in and a geocoding response comes back as a Single, where
     * submitPayment and submitRegistration return the same type as an Observable.
     */
    Single<GenericPlacesGeocodingResponse> fetchMessageThread(String address, String key);

    Single<CreateNewPasswordResponse> setNewPassword(NewPassword newPassword);

    Single<PreCheck> fetchConsent(String patient, String staff);

    Single<PatientBalance> fetchImmunizationList();

    Single<FamilyHistoryEntity> editFamilyCondition(String patientId, String familyHxId, EditFamilyConditionEntity editFamilyConditionEntity);

    Single<PatientAllergiesEntity> setNotificationPref(String patientId, boolean flag);

    /**
     * Same int taskId argument as fetchAppointment, but parsed into a list of intake sections
     * instead of a raw response.
     */
    Single<List<OnlineCheckInMedicalIntakeSectionsDTO>> fetchDocument(int taskId);

    Single<Response<Void>> setEmailOptIn(String patientId, boolean flag);

    /**
     * The LoginEntity sits inside a Response, so headers stay readable; body() is null whenever
     * the status is not a success.
     */
    Single<Response<LoginEntity>> fetchBills(String username, String password);

    Single<List<MessageMainProjection>> fetchLabs(int page, int pageSize);

    /**
     * complaintId is a String here, while fetchFile takes it as an int.
     */
    Single<Hpi> fetchGdprStatus(String complaintId);

    Observable<ResponseBody> submitGdprRequest(GDPRRequestBody body, String id);

    Single<HPIQuestionsEntity> fetchFile(int complaintId, String gender);

    Single<PatientAllergiesEntity> createAllergy(String patientId, CreateAllergyEntity createAllergyEntity);

    Single<AllergySeverityListEntity> fetchCurrentUser();

    /**
     * staffId and pageNumber are ints and query is free text; the list holds ChiefComplaint items
     * for that page.
     */
    Single<List<ChiefComplaint>> fetchPage(int staffId, int pageNumber, int pageSize, String query);

    Single<PPMyInfoDTO> setSmsOptIn(String patientId, boolean flag);

    Observable<List<VisitEntity>> submitIntake(int page, int pageSize, String sortBy, String sortOrder, String filterEndDate, String selector);

    Single<List<BillingCreditCard>> fetchPagedList(String patientId, int page, int pageSize);

    Observable<ResponseBody> registerDevice(DeviceInformation deviceInformation);

    /**
     * The signed photo goes as a RequestBody the caller builds, so its media type is set before
     * this call.
     */
    Single<ResponseBody> uploadAttachment(String patientId, String consentId, RequestBody signedPhoto);

    Single<ResponseBody> fetchConfig();

    Single<HomeEntity> fetchPatientList(String selector, int page, int pageSize);

    /**
     * Three-argument setter, unlike the (patientId, flag) ones, with a Boolean result that cannot
     * be null.
     */
    Single<Boolean> setFlag(String patientId, String insuranceId, boolean flag);

    Single<List<ToDoTask>> logout();

    Single<VideoConsent> fetchHealthPlan();

    Single<Hpi> fetchReport(String medicalDomain, String id);

    Single<EmaPaymentConfiguration> fetchFormData();

    Observable<MessageRecipientFlagProjection> fetchRecipients(int messageId, int recipientId, MelvovelRecipientFlags flags);

    /**
     * Same (patientId) to XmlM2 shape as fetchImmunizations; sendXml sends an XmlM2 the other way.
     */
    Single<XmlM2> fetchMessage(String patientId);

    /**
     * Same paging and sort arguments as submitIntake, but the last two are selector then where,
     * while submitIntake ends with filterEndDate then selector.
     */
    Observable<List<VisitEntity>> submitOnlineForm(int page, int pageSize, String sortBy, String sortOrder, String selector, String where);

    Single<ResponseBody> deleteItem(String providerId);

    Single<DorveRoDetail> fetchAttachments(String problemListItemId, String selector);

    Single<CardTokenInfoResponse> submitCardToken(CardTokenInfo cardTokenInfo);

    Single<ResponseBody> sendCcda(String patientId, String visitId, CCDAMailBody body);

    Single<SimpleResponse> sendXml(XmlM2 xmlPayload);

    Single<List<InsuranceEntity>> fetchProfileImage(String patientId);

    Single<ModeOfDeliveryListEntity> refreshToken();

    Single<ResponseBody> fetchDetails(String patientId, String consentId);

    Single<Response<Void>> fetchNotes(String pregnancyId);

    Observable<PharmacyDTO> checkIn(String patientId, String pharmacyId);

    Single<SimpleResponse> fetchPhoto(String username, String dateOfBirth, String lastName);

    /**
     * Two strings in and a non-null Boolean out, or an error.
     */
    Single<Boolean> fetchCheckIn(String token, String username);

    Single<PPMedicationHistoryDTO> fetchTaskList(String patientId, String otherMedication);

    /**
     * Takes the three identity strings of fetchPhoto plus a token, and returns the LoginEntity
     * inside a Response like fetchBills.
     */
    Single<Response<LoginEntity>> submitSurvey(String username, String dateOfBirth, String lastName, String token);

    Observable<SimpleResponse> changePassword(ChangePasswordRequest passwordRequest);

    Single<PastPregnancyTypeListEntity> fetchEmergencyContacts();

    Single<PPMedicationHistoryDTO> fetchAllergyNote(String patientId, String rxId);

    Single<FamilyHistoryEntity> fetchDiagnoses(String patientId, String otherCondition);

    Observable<MessageMainProjection> sendMelvovel(MelvovelMessage message, String selector);

    Single<MessagingDTO> fetchResults(String visitId);

    Single<PatientAllergiesEntity> fetchMedicationHistory(String patientId, String otherAllergies);

    Single<DeliveryAnesthesiaListEntity> fetchInsuranceCards();

    Single<ApplicationConfigEntity> fetchNotificationsList();

    Single<PregnantInfoEntity> fetchDocumentLink(String patientId);

    Observable<List<PharmacyDTO>> submitFeedback(String patientId, String selections);

    Single<MedicationSearchResultEntity> fetchTestResult(String searchString);

    /**
     * Paged and sorted; patientId and selector come first, then page, pageSize, sortBy and
     * sortOrder, matching the tail of fetchMessages.
     */
    Single<List<ERxEntity>> fetchHistory(String patientId, String selector, int page, int pageSize, String sortBy, String sortOrder);

    Single<ResponseBody> fetchEncounterSummary(String id);

    /**
     * Both section and selector are plain Strings here, while addClipboardItem sends a
     * ClipboardClientEntity as section.
     */
    Single<ClipboardClientEntity> updateAppointment(String patientId, String section, String selector);

    Single<SearchAllergiesResults> fetchVaccines(String searchString);

    Single<ResponseBody> fetchReferral(String patientId, String consentId);

    /**
     * The one XmlM2 call that returns an Observable rather than a Single.
     */
    Observable<XmlM2> fetchStatement(String visitId);

    Single<AllergyReactionsListEntity> fetchCarePlan();

    Single<PPMedicationHistoryDTO> addMedication(AddMedicationEntity medicationEntity, String patientId);

    Single<FamilyRelativesList> fetchCarePlanTasks();

    Single<FamilyHistoryEntity> addFamilyCondition(String patientId, AddFamilyConditionEntity conditionEntity);

    /**
     * Status-only result, like setEmailOptIn, so nothing is parsed from the body.
     */
    Single<Response<Void>> setReminderOptIn(String patientId, boolean flag);

    Single<List<CCDAMessage>> fetchFilteredItems(String patientId, int page, int pageSize);

    Single<FamilyHistoryEntity> setVisible(String patientId, boolean flag);

    Single<ResponseBody> fetchAppSettings();

    Single<List<FamilyHistorySearchItem>> fetchLanguage(String searchString);

    /**
     * Paging values arrive as Strings here, not ints, and sortOrder sits between pageNumber and
     * pageSize, so the argument order needs care.
     */
    Observable<AuditLog> verifyIdentity(String patientId, String pageNumber, String sortOrder, String pageSize);

    Single<ResponseBody> fetchAddresses(String visitId);

    Single<AppointmentCopayBalance> fetchCodes(String appointmentId);

    /**
     * sourceType is a String and sourceId an int; the result lists URLResultAttachment entries.
     */
    Single<List<URLResultAttachment>> getResultAttachments(String sourceType, int sourceId);

    /**
     * The key comes first and the search details travel in a NearbySearchRequestBody rather than a
     * query map.
     */
    Single<NearbySearchResponse> nearbySearch(String key, NearbySearchRequestBody body);
}
