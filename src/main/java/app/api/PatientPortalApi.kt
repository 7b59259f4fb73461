/*
 * Declares the HTTP contract that Retrofit turns into a runtime client for the patient portal
 * backend. Each method maps one request onto one endpoint and one decoded result type. The request
 * is built from path segments, query parameters, form fields, multipart parts or a body serialized
 * by the configured converter. Results come back as RxJava Single or Observable streams; with the
 * RxJava call adapter nothing is sent until a stream is subscribed, and each new subscription
 * sends the request again. Methods typed with a bare body fail the stream with an HTTP error on a
 * non-success status, while those wrapped in Response emit it as a value. Relative paths resolve
 * against the base URL of the Retrofit instance, and methods taking @Url get their whole target
 * from the caller.
 */
package app.api

import com.draveno.patientportal.core.model.allergies.AllergyReactionsListEntity
import com.draveno.patientportal.core.model.allergies.AllergySeverityListEntity
import com.draveno.patientportal.core.model.allergies.CreateAllergyEntity
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity
import com.draveno.patientportal.core.model.allergies.SearchAllergiesResults
import com.draveno.patientportal.core.model.appointments.AppointmentEntity
import com.draveno.patientportal.core.model.appointments.AppointmentVisitDTO
import com.draveno.patientportal.core.model.appointments.StaffEntity
import com.draveno.patientportal.core.model.appointments.VisitEntity
import com.draveno.patientportal.core.model.auditlog.AuditLog
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity
import com.draveno.patientportal.core.model.familyhistory.AddFamilyConditionEntity
import com.draveno.patientportal.core.model.familyhistory.EditFamilyConditionEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem
import com.draveno.patientportal.core.model.familyhistory.FamilyRelativesList
import com.draveno.patientportal.core.model.familyhistory.SearchApiBody
import com.draveno.patientportal.core.model.featureflag.FeatureFlag
import com.draveno.patientportal.core.model.featureflag.MaverickFlag
import com.draveno.patientportal.core.model.home.wsdata.HomeEntity
import com.draveno.patientportal.core.model.insurance.InsuranceEntity
import com.draveno.patientportal.core.model.melvovel.CCDAMailBody
import com.draveno.patientportal.core.model.melvovel.CCDAMessage
import com.draveno.patientportal.core.model.melvovel.MelvovelMessage
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipient
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipientFlags
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection
import com.draveno.patientportal.core.model.melvovel.MessageRecipientFlagProjection
import com.draveno.patientportal.core.model.json.messaging.MessagingDTO
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO
import com.draveno.patientportal.core.model.json.staff.StaffDTO
import com.draveno.patientportal.core.model.json.visit.AcceptTOS
import com.draveno.patientportal.core.model.json.visit.PreCheck
import com.draveno.patientportal.core.model.json.visit.SimpleResponse
import com.draveno.patientportal.core.model.labresults.RedirectUrls
import com.draveno.patientportal.core.model.labresults.TestResultListEntity
import com.draveno.patientportal.core.model.labresults.URLResultAttachment
import com.draveno.patientportal.core.model.login.GDPRRequestBody
import com.draveno.patientportal.core.model.login.OAuthTokenResponse
import com.draveno.patientportal.core.model.login.PatientWithFlagsEntity
import com.draveno.patientportal.core.model.login.newlogin.ApplicationConfigEntity
import com.draveno.patientportal.core.model.login.newlogin.LoginEntity
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO
import com.draveno.patientportal.core.model.medication.PPMedicationHistoryDTO
import com.draveno.patientportal.core.model.medication.addmedication.AddMedicationEntity
import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosagesResults
import com.draveno.patientportal.core.model.medication.addmedication.MedicationSearchResultEntity
import com.draveno.patientportal.core.model.medication.requestrefill.ERxEntity
import com.draveno.patientportal.core.model.medication.requestrefill.RequestRefillEntity
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign
import com.draveno.patientportal.core.model.onlinecheckin.CreateNewPasswordResponse
import com.draveno.patientportal.core.model.onlinecheckin.NewPassword
import com.draveno.patientportal.core.model.dorvero.DorveRoDetail
import com.draveno.patientportal.core.model.dorvero.DorveRoEntity
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO
import com.draveno.patientportal.core.model.pharmacy.SureScriptPharmacy
import com.draveno.patientportal.core.model.profile.ChangePasswordRequest
import com.draveno.patientportal.core.model.push.DeviceInformation
import com.draveno.patientportal.core.model.push.PushConfiguration
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.model.visits.ConsentExistence
import com.draveno.patientportal.core.model.visits.video.VideoConsent
import com.draveno.patientportal.core.model.xml.hpi.Hpi
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.features.billing.model.BillingCreditCard
import com.draveno.patientportal.features.billing.model.BillingStatement
import com.draveno.patientportal.features.billing.model.BusinessUnitBalance
import com.draveno.patientportal.features.billing.model.CardTokenInfo
import com.draveno.patientportal.features.billing.model.CardTokenInfoResponse
import com.draveno.patientportal.features.billing.model.PatientBalance
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaint
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaintSubmit
import com.draveno.patientportal.features.chiefcomplaints.model.HPIQuestionsEntity
import com.draveno.patientportal.features.obgyn.model.AbortionTreatmentListEntity
import com.draveno.patientportal.features.obgyn.model.DeliveryAnesthesiaListEntity
import com.draveno.patientportal.features.obgyn.model.EctopicPregnancyTreatmentListEntity
import com.draveno.patientportal.features.obgyn.model.MiscarriageTreatmentListEntity
import com.draveno.patientportal.features.obgyn.model.ModeOfDeliveryListEntity
import com.draveno.patientportal.features.obgyn.model.PastPregnancyTypeListEntity
import com.draveno.patientportal.features.obgyn.model.PatientObGynHistoryEntity
import com.draveno.patientportal.features.obgyn.model.PregnancyComplicationListEntity
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity
import com.draveno.patientportal.features.obgyn.model.PregnantInfoEntity
import com.draveno.patientportal.features.onlinecheckin.model.NotifyIAmHere
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance
import com.draveno.patientportal.features.payments.model.EmaPayment
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration
import com.draveno.patientportal.features.payments.model.EmaPaymentResponse

import chime.meeting.JoinMeetingResponse

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Applied to the whole interface, so Kotlin generic parameter and return types such as Map<String,
 * RequestBody> or List<MessageMainProjection> reach Retrofit and its converters as exact types
 * rather than Java wildcard types.
 */
@JvmSuppressWildcards
interface PatientPortalApi {
    @GET("ema/ws/v3/melvovel/inbox")
    fun getMelvovelInbox(
        @Query("paging.pageNumber") pageNumber: Int,
        @Query("paging.pageSize") pageSize: Int,
        @Query("sorting.sortBy") sortBy: String,
        @Query("sorting.sortOrder") sortOrder: String,
        @Query("selector") selector: String
    ): Single<List<MessageMainProjection>>

    /**
     * Uses the same five query keys as getMelvovelInbox. Because every parameter is non-null,
     * every paging, sorting and selector key is always present in the request.
     */
    @GET("ema/ws/v3/melvovel/sent")
    fun getSentMelvovel(
        @Query("paging.pageNumber") pageNumber: Int,
        @Query("paging.pageSize") pageSize: Int,
        @Query("sorting.sortBy") sortBy: String,
        @Query("sorting.sortOrder") sortOrder: String,
        @Query("selector") selector: String
    ): Single<List<MessageMainProjection>>

    /**
     * Has no selector parameter, so the server's default field set decides what each
     * BillingStatement carries. One call returns one page of the list.
     */
    @GET("ema/ws/v3/patientPortal/account/statements")
    fun getBillingStatements(
        @Query("paging.pageNumber") pageNumber: Int,
        @Query("paging.pageSize") pageSize: Int,
        @Query("sorting.sortBy") sortBy: String,
        @Query("sorting.sortOrder") sortOrder: String
    ): Single<List<BillingStatement>>

    /**
     * Both ids are substituted into path segments and percent-encoded. The flags object becomes
     * the request body, and the single emission is the server's resulting flag projection for that
     * recipient.
     */
    @PUT("ema/ws/v3/melvovel/{messageId}/recipient/{recipientId}/flags")
    fun updateMelvovelRecipientFlags(
        @Path("messageId") messageId: Int,
        @Path("recipientId") recipientId: Int,
        @Body flags: MelvovelRecipientFlags
    ): Observable<MessageRecipientFlagProjection>

    /**
     * The free-text query string is sent as one encoded query value; an empty string still sends
     * the key with no value.
     */
    @GET("ema/ws/v3/melvovel/recipients")
    fun searchMelvovelRecipients(
        @Query("query") query: String
    ): Observable<List<MelvovelRecipient>>

    /**
     * The message travels as the converted body, while selector rides in the query string and
     * shapes which fields of the created message come back.
     */
    @POST("ema/ws/v3/melvovel")
    fun sendMelvovelMessage(
        @Body message: MelvovelMessage,
        @Query("selector") selector: String
    ): Observable<MessageMainProjection>

    /**
     * Takes no arguments; the configuration returned is whatever the server holds for the
     * authenticated session.
     */
    @GET("ema/ws/v3/patient/payment/configuration")
    fun getPaymentConfiguration(): Single<EmaPaymentConfiguration>

    /**
     * Posts the payment as the body. A non-success status ends the Single with an HTTP error
     * rather than an EmaPaymentResponse.
     */
    @POST("ema/ws/v3/patient/payment")
    fun submitPayment(@Body emaPayment: EmaPayment): Single<EmaPaymentResponse>

    /**
     * Returns the raw ResponseBody undecoded; the subscriber must read or close it so OkHttp can
     * release the connection.
     */
    @POST("ema/ws/v3/patientPortal/visitRequest")
    fun requestVisit(@Body visitDTO: AppointmentVisitDTO): Observable<ResponseBody>

    /**
     * Wrapped in Response, so a non-success status is emitted as a normal value with errorBody
     * set. Callers must check isSuccessful instead of relying on onError.
     */
    @POST("ema/ws/v3/patientPortal/refillRequest")
    fun requestMedicationRefill(@Body refillEntity: RequestRefillEntity): Observable<Response<ResponseBody>>

    /**
     * The from value is passed through as text without any formatting here, so the caller must
     * supply it in the form the server parses.
     */
    @GET("ema/ws/v3/patientPortal/appointments/upcoming")
    fun getUpcomingAppointments(@Query("paging.pageNumber") pageNumber: Int,
                                @Query("paging.pageSize") pageSize: Int,
                                @Query("sorting.sortBy") sortBy: String,
                                @Query("sorting.sortOrder") sortOrder: String,
                                @Query("selector") selector: String,
                                @Query("from") from: String): Observable<List<AppointmentEntity>>

    /**
     * Both limits are sent as decimal query values and applied by the server to the appointments
     * and messages it folds into the single HomeEntity.
     */
    @GET("ema/ws/v3/patientPortal/recentActivity")
    fun getHomeRecentActivity(@Query("selector") selector: String,
                                  @Query("appointmentLimit") appointmentLimit: Int,
                                    @Query("messageLimit") messageLimit: Int
    ): Single<HomeEntity>

    @GET("ema/ws/v3/featureflag")
    fun getFeatureFlags(): Single<List<FeatureFlag>>


    /**
     * Sends the same path and query keys as getPatientVisitsSummary, so the where and selector
     * strings supplied by the caller are what make the two results differ.
     */
    @GET("ema/ws/v3/patientPortal/visits")
    fun getPatientVisits(@Query("paging.pageNumber") pageNumber: Int,
                         @Query("paging.pageSize") pageSize: Int,
                         @Query("sorting.sortBy") sortBy: String,
                         @Query("sorting.sortOrder") sortOrder: String,
                         @Query("selector") selector: String,
                         @Query("where") where: String): Observable<List<VisitEntity>>

    /**
     * Identical request shape to getPatientVisits; only the arguments passed in change what the
     * server returns.
     */
    @GET("ema/ws/v3/patientPortal/visits")
    fun getPatientVisitsSummary(@Query("paging.pageNumber") pageNumber: Int,
                                @Query("paging.pageSize") pageSize: Int,
                                @Query("sorting.sortBy") sortBy: String,
                                @Query("sorting.sortOrder") sortOrder: String,
                                @Query("selector") selector: String,
                                @Query("where") where: String): Observable<List<VisitEntity>>

    /**
     * Adds tier and term filters to the usual paging and sorting keys; all six are always sent.
     */
    @GET("ema/ws/v3/patientPortal/search/staff")
    fun searchStaff(
        @Query("paging.pageNumber") pageNumber: Int,
        @Query("paging.pageSize") pageSize: Int,
        @Query("sorting.sortBy") sortBy: String,
        @Query("sorting.sortOrder") sortOrder: String,
        @Query("tier") tier: String,
        @Query("term") term: String
    ): Observable<List<StaffEntity>>

    /**
     * The path keeps its trailing slash, so the request ends in /info/?isLogin=true or
     * /info/?isLogin=false. The Boolean is rendered as true or false.
     */
    @GET("ema/ws/v2/portal/patient/{patientId}/info/")
    fun getPatientInfo(
        @Path("patientId") patientId: String,
        @Query("isLogin") isLogin: Boolean
    ): Single<PPMyInfoDTO>

    /**
     * Posts the edited PPMyInfoDTO to the same URL used for reading and expects the stored version
     * back in the same type.
     */
    @POST("ema/ws/v2/portal/patient/{patientId}/info/")
    fun updatePatientInfo(
        @Path("patientId") patientId: String,
        @Query("isLogin") isLogin: Boolean,
        @Body info: PPMyInfoDTO
    ): Single<PPMyInfoDTO>

    /**
     * Sends the AcceptTOS payload as the body and hands back the server's reply as raw bytes for
     * the caller to read or close.
     */
    @POST("ema/ws/termsOfService/accept")
    fun acceptTermsOfService(@Body payload: AcceptTOS): Single<ResponseBody>

    /**
     * Takes no parameters, so the flag returned depends only on the session behind the request.
     */
    @GET("ema/ws/v2/featureflags/maverick")
    fun getMaverickFlag(): Single<MaverickFlag?>

    @Multipart
    @POST("ema/app/telemedicine/TelemedicineEndpoints.action")
    fun uploadTelemedicineFile(@Query("visit") visitId: String,
                               @Part fileData: MultipartBody.Part,
                               @PartMap params: Map<String, RequestBody>
    ): Single<MessagingDTO>

    /**
     * Shares its URL with uploadTelemedicineFile but sends a form-encoded body with the
     * postMessage and messageText fields instead of multipart parts. The Accept header asks the
     * action endpoint for JSON so the reply can be decoded as MessagingDTO.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("ema/app/telemedicine/TelemedicineEndpoints.action")
    fun postTelemedicineMessage(@Query("visit") visitId: String,
                                @Field("postMessage") postMessage: String,
                                @Field("messageText") messageText: String
    ): Single<MessagingDTO>

    /**
     * Returns the terms document undecoded; interpreting the content type is left to the caller.
     */
    @GET("ema/ws/termsOfService/telemedicine")
    fun getTelemedicineTerms(): Single<ResponseBody>

    /**
     * Same raw-body contract as getTelemedicineTerms, for a different terms path.
     */
    @GET("ema/ws/termsOfService/biometric")
    fun getBiometricTermsOfService(): Single<ResponseBody>

    /**
     * withLastUpdateDate is forwarded as a true or false query value, and the path keeps its
     * trailing slash.
     */
    @GET("ema/ws/v2/portal/patient/{patientId}/medications/")
    fun getPatientMedications(@Path("patientId") patientId: String, @Query("withLastUpdateDate") withLastUpdateDate: Boolean): Single<PPMedicationHistoryDTO>

    /**
     * Mirrors getPatientMedications for allergies, with the same trailing slash and the same
     * Boolean query.
     */
    @GET("ema/ws/v2/portal/patient/{patientId}/allergies/")
    fun getPatientAllergies(@Path("patientId") patientId: String, @Query("withLastUpdateDate") withLastUpdateDate: Boolean): Single<PatientAllergiesEntity>

    /**
     * Reads one clipboard section chosen by the section query. saveClipboardSection posts back to
     * the same path.
     */
    @GET("ema/ws/v3/clipboard/{patientId}")
    fun getClipboardSection(@Path("patientId") patientId: String, @Query("section") section: String, @Query("selector") selector: String): Single<ClipboardClientEntity>

    @DELETE("ema/ws/v3/kiosk/card-on-file/{cardId}")
    fun deleteCardOnFile(@Path("cardId") patientId: String): Single<ResponseBody>

    /**
     * VISIT is a fixed path segment, so only the visit id varies. The document arrives as raw
     * bytes.
     */
    @GET("ema/ws/v3/visits/{visitId}/document/VISIT")
    fun getVisitDocument(@Path("visitId") visitId: String): Single<ResponseBody>

    /**
     * Combines an appointment id in the path with a selector in the query; a non-success status
     * errors the Single.
     */
    @GET("ema/ws/v3/patient/payment/copay-and-balance/appointment/{appointmentId}")
    fun getAppointmentCopayBalance(@Path("appointmentId") appointmentId: String, @Query("selector") selector: String): Single<AppointmentCopayBalance>

    /**
     * Returns the patient's allergy entity after the deletion, so callers can refresh from the
     * response instead of refetching.
     */
    @DELETE("ema/ws/v2/portal/patient/{patientId}/allergies/{allergyId}")
    fun deletePatientAllergy(@Path("patientId") patientId: String, @Path("allergyId") allergyId: String): Single<PatientAllergiesEntity>

    /**
     * Same path as deletePatientAllergy, but it uses PUT with the edited CurrentAllergyEntity as
     * the body and returns the updated allergy entity.
     */
    @PUT("ema/ws/v2/portal/patient/{patientId}/allergies/{allergyId}")
    fun updatePatientAllergy(@Path("patientId") patientId: String, @Path("allergyId") allergyId: String, @Body currentAllergyEntity: CurrentAllergyEntity): Single<PatientAllergiesEntity>

    /**
     * The PDF bytes are not decoded. Callers stream them from the ResponseBody and must close it
     * when done.
     */
    @GET("ema/ws/v3/patientPortal/account/statement/{id}/pdf")
    fun getBillingStatementPdf(@Path("id") id: String): Single<ResponseBody>

    /**
     * Both patient and staff identifiers are placed in the path, and the reply is decoded into
     * PreCheck.
     */
    @GET("ema/ws/telemedicine/precheck/patient/{patient}/staff/{staff}")
    fun getTelemedicinePrecheck(@Path("patient") patient: String, @Path("staff") staff: String): Single<PreCheck>

    /**
     * The medical domain string and staff id go in as query values. The XML reply is decoded into
     * Hpi by whichever converter handles that type.
     */
    @GET("ema/xml/TelemedicineHpiByMedicalDomainXML.action")
    fun getHpiByMedicalDomain(@Query("medicalDomainString") medicalDomain: String, @Query("staffId") id: String): Single<Hpi>

    /**
     * Single path parameter; the response body is decoded as PregnantInfoEntity.
     */
    @GET("ema/ws/v3/obgyn/pregnancy-history/{patientId}/is-pregnant-info")
    fun getPregnancyStatus(@Path("patientId") patientId: String): Single<PregnantInfoEntity>

    /**
     * The path already carries a fixed selector, so Retrofit appends the paging and sorting keys
     * with &. For example, page 1 of size 10 sorted by date ASC gives
     * ...{patientId}?selector=complications(label,snomed),fromEma&paging.pageNumber=1&paging.pageSize=10&sorting.sortBy=date&sorting.sortOrder=ASC.
     */
    @GET("ema/ws/v3/obgyn/pregnancy-history/{patientId}?selector=complications(label,snomed),fromEma")
    fun getPregnancyHistory(
        @Path("patientId") patientId: String,
        @Query("paging.pageNumber") pageNumber: Int,
        @Query("paging.pageSize") pageSize: Int,
        @Query("sorting.sortBy") sortBy: String,
        @Query("sorting.sortOrder") sortOrder: String
    ): Single<List<PregnancyListEntity>>

    /**
     * Sends the edited medication as the body under both ids and returns the whole medication
     * history DTO.
     */
    @PUT("ema/ws/v2/portal/patient/{patientId}/medications/{rxId}")
    fun updatePatientMedication(@Path("patientId") patientId: String, @Path("rxId") rxId: String, @Body firmUserCurrentMedicationDTO: FirmUserCurrentMedicationDTO): Single<PPMedicationHistoryDTO>

    /**
     * Deletes by the same two ids as updatePatientMedication and returns the resulting medication
     * history.
     */
    @DELETE("ema/ws/v2/portal/patient/{patientId}/medications/{rxId}")
    fun deletePatientMedication(@Path("patientId") patientId: String, @Path("rxId") rxId: String): Single<PPMedicationHistoryDTO>

    /**
     * Here selector comes before the paging keys, so it appears first in the query string; the
     * order has no effect on the values sent.
     */
    @GET("ema/ws/v3/rxs/currentMedications/patient/{patientId}")
    fun getCurrentMedications(
        @Path("patientId") patientId: String,
        @Query("selector") selector: String,
        @Query("paging.pageNumber") pageNumber: Int,
        @Query("paging.pageSize") pageSize: Int,
        @Query("sorting.sortBy") sortBy: String,
        @Query("sorting.sortOrder") sortOrder: String
    ): Single<List<ERxEntity>>

    /**
     * Sends the search text as one query value. An empty string is still sent as searchString with
     * no value.
     */
    @GET("ema/ws/v3/drug/names")
    fun searchDrugNames(@Query("searchString") searchString: String): Single<MedicationSearchResultEntity>

    /**
     * The Int id is sent as its decimal text in the drugNameID query key.
     */
    @GET("ema/ws/v2/clipboard/search/rxDispensableDrugs")
    fun searchDispensableDrugDosages(@Query("drugNameID") drugNameID: Int): Single<MedicationDosagesResults>

    /**
     * The enum class is fixed in the path's query string, so this method takes no arguments and
     * always asks for the same list.
     */
    @GET("ema/ws/enum?enumClassName=com.m2.domain.enums.AllergySeverity")
    fun getAllergySeverityOptions(): Single<AllergySeverityListEntity>

    /**
     * Same fixed enum lookup pattern as getAllergySeverityOptions, naming a different enum class
     * and decoding into a different entity.
     */
    @GET("ema/ws/enum?enumClassName=com.m2.domain.enums.AllergyResponseTypeDescription")
    fun getAllergyReactionOptions(): Single<AllergyReactionsListEntity>

    /**
     * The path keeps its trailing slash. The created allergy is sent as the body, and the server's
     * updated allergy entity comes back.
     */
    @POST("ema/ws/v2/portal/patient/{patientId}/allergies/")
    fun addPatientAllergy(@Path("patientId") patientId: String, @Body createAllergyEntity: CreateAllergyEntity): Single<PatientAllergiesEntity>

    @Headers("Content-type: application/json")
    @POST("ema/ws/v2/portal/patient/{patientId}/allergies/other")
    fun addOtherAllergy(@Path("patientId") patientId: String, @Body otherAllergies: String): Single<PatientAllergiesEntity>

    /**
     * Same withLastUpdateDate toggle as the medication and allergy reads, for family history.
     */
    @GET("ema/ws/v2/portal/patient/{patientId}/familyHistory/")
    fun getFamilyHistory(@Path("patientId") patientId: String, @Query("withLastUpdateDate") withLastUpdateDate: Boolean): Single<FamilyHistoryEntity>

    /**
     * A POST that carries paging in the query string and the search criteria in a SearchApiBody.
     * Each call returns one page of matches.
     */
    @POST("ema/ws/v3/snomed/snowstorm/find")
    fun searchFamilyHistoryConditions(@Query("paging.pageNumber") pageNumber: Int,
                                      @Query("paging.pageSize") pageSize: Int,
                                      @Body searchBody: SearchApiBody
    ): Single<List<FamilyHistorySearchItem>>

    /**
     * Removes one family history entry by id and returns the remaining family history.
     */
    @DELETE("ema/ws/v2/portal/patient/{patientId}/familyHistory/{familyHxId}")
    fun deleteFamilyHistory(@Path("patientId") patientId: String, @Path("familyHxId") familyHxId: String): Single<FamilyHistoryEntity>

    /**
     * Parameter order does not matter to Retrofit: the body is listed before the path parameter,
     * yet both are bound by their annotations.
     */
    @POST("ema/ws/v2/portal/patient/{patientId}/medications/")
    fun addPatientMedication(@Body medicationEntity: AddMedicationEntity,
                             @Path("patientId") patientId: String
    ): Single<PPMedicationHistoryDTO>

    /**
     * Follows the same String-body-with-forced-JSON-type pattern as addOtherAllergy, for a
     * free-text family condition.
     */
    @Headers("Content-type: application/json")
    @POST("ema/ws/v2/portal/patient/{patientId}/familyHistory/other")
    fun addOtherFamilyCondition(@Path("patientId") patientId: String, @Body otherCondition: String): Single<FamilyHistoryEntity>

    /**
     * Same pattern as addOtherAllergy, for a free-text medication.
     */
    @Headers("Content-type: application/json")
    @POST("ema/ws/v2/portal/patient/{patientId}/medications/other")
    fun addOtherMedication(@Path("patientId") patientId: String, @Body otherMedication: String): Single<PPMedicationHistoryDTO>

    /**
     * A fixed enum lookup with no arguments, like the allergy option methods.
     */
    @GET("ema/ws/enum?enumClassName=com.m2.domain.enums.FamilyRelative")
    fun getFamilyRelativeOptions(): Single<FamilyRelativesList>

    /**
     * Posts the new condition to the family history path, which keeps its trailing slash, and
     * returns the refreshed FamilyHistoryEntity.
     */
    @POST("ema/ws/v2/portal/patient/{patientId}/familyHistory/")
    fun addFamilyHistory(@Path("patientId") patientId: String, @Body conditionEntity: AddFamilyConditionEntity): Single<FamilyHistoryEntity>

    /**
     * The caller builds the RequestBody and therefore chooses its bytes and media type. The
     * Response wrapper exposes status and headers even when logout fails.
     */
    @POST("ema/logout")
    fun logout(@Body logout: RequestBody): Single<Response<ResponseBody>>

    /**
     * Returns every insurance entry the server lists for the patient, or an empty list when there
     * are none.
     */
    @GET("ema/ws/v2/patient/{patientId}/insurance")
    fun getPatientInsurance(@Path("patientId") patientId: String): Single<List<InsuranceEntity>>

    /**
     * The Boolean is sent as the converted request body, not as a query value, and the reply is
     * decoded as a Boolean.
     */
    @POST("ema/ws/v2/patient/{patientId}/insurance/{insuranceId}/invalid")
    fun markInsuranceInvalid(@Path("patientId") patientId: String, @Path("insuranceId") insuranceId: String, @Body valid: Boolean): Single<Boolean>

    /**
     * Lives under ema/auth rather than ema/ws. It is an Observable that emits one SimpleResponse
     * and completes.
     */
    @PUT("ema/auth/ws/v3/user/credentials")
    fun changePassword(@Body passwordRequest: ChangePasswordRequest): Observable<SimpleResponse>

    /**
     * Sends the NewPassword body with PUT; a non-success status surfaces as an error rather than a
     * CreateNewPasswordResponse.
     */
    @PUT("ema/ws/v3/auth/password/update")
    fun updatePassword(@Body newPassword: NewPassword): Single<CreateNewPasswordResponse>

    /**
     * One selector controls which fields of the combined result list are returned.
     */
    @GET("ema/ws/v3/patient/portal/results/combined")
    fun getCombinedTestResults(@Query("selector") selector: String): Single<TestResultListEntity>

    /**
     * Shares its path with getTelemedicineConsentStatus; adding providerId is the only difference
     * in the request.
     */
    @GET("ema/ws/consent/telemedicine")
    fun getTelemedicineConsentForProvider(@Query("providerId") providerId: String): Single<ResponseBody>

    @POST("ema/ws/v3/video-streaming-service/telemedicine-consent")
    fun acceptTelemedicineConsent(): Single<ResponseBody>

    /**
     * The selector is fixed in the path, so only the description and legalDescription fields are
     * requested.
     */
    @GET("ema/ws/v3/video-streaming-service/telemedicine-consent?selector=description,legalDescription")
    fun getVideoConsent(): Single<VideoConsent>

    /**
     * Decoded into ConsentExistence; no parameters, so the answer is scoped by the session.
     */
    @GET("ema/ws/v3/video-streaming-service/telemedicine-consent/exists")
    fun getTelemedicineConsentExists(): Single<ConsentExistence>

    /**
     * Same path as getTelemedicineConsentForProvider but without providerId, returned as raw
     * bytes.
     */
    @GET("ema/ws/consent/telemedicine")
    fun getTelemedicineConsentStatus(): Single<ResponseBody>

    /**
     * The body must decode to a JSON boolean; any other body fails conversion and errors the
     * Single.
     */
    @GET("ema/ws/v3/video-streaming-service/enabled")
    fun isVideoStreamingEnabled(): Single<Boolean>

    /**
     * Queries an XML action by pid and decodes the reply into XmlM2.
     */
    @GET("ema/xml/telemedicine/TelemedicineVisitsXML.action")
    fun getTelemedicineVisitsXml(@Query("pid") patientId: String): Single<XmlM2>

    /**
     * This method and the five that follow differ only in the fixed enum class named in the query
     * and in the entity type the list is decoded into.
     */
    @GET("ema/ws/enum?enumClassName=com.modmed.common.obgyn.enums.PregnancyType")
    fun getPregnancyTypeOptions(): Single<PastPregnancyTypeListEntity>

    @GET("ema/ws/enum?enumClassName=com.modmed.common.obgyn.enums.PregnancyModeOfDelivery")
    fun getDeliveryModeOptions(): Single<ModeOfDeliveryListEntity>

    @GET("ema/ws/enum?enumClassName=com.modmed.common.obgyn.enums.PregnancyMiscarriageTreatment")
    fun getMiscarriageTreatmentOptions(): Single<MiscarriageTreatmentListEntity>

    @GET("ema/ws/enum?enumClassName=com.modmed.common.obgyn.enums.PregnancyEctopicTreatment")
    fun getEctopicPregnancyTreatmentOptions(): Single<EctopicPregnancyTreatmentListEntity>

    @GET("ema/ws/enum?enumClassName=com.modmed.common.obgyn.enums.PregnancyAbortionTreatment")
    fun getAbortionTreatmentOptions(): Single<AbortionTreatmentListEntity>

    @GET("ema/ws/enum?enumClassName=com.modmed.common.obgyn.enums.PregnancyAnesthesia")
    fun getDeliveryAnesthesiaOptions(): Single<DeliveryAnesthesiaListEntity>

    /**
     * The body is typed Any, so the converter serializes whatever object is passed. Response<Void>
     * discards the body and leaves only the status and headers to check.
     */
    @POST("ema/ws/v3/obgyn/pregnancy-history")
    fun savePregnancyHistory(@Body section: Any): Single<Response<Void>>

    @POST("ema/ws/v3/ob-history/{patientId}?selector=neverPregnant")
    fun saveNeverPregnantStatus(@Path("patientId") patientId: String?, @Body section: PatientObGynHistoryEntity): Single<PatientObGynHistoryEntity>

    /**
     * Deletes by pregnancy id alone, with no patient id in the path. Only the status is returned,
     * through Response<Void>.
     */
    @DELETE("ema/ws/v3/obgyn/pregnancy-history/{pregnancyId}")
    fun deletePregnancy(@Path("pregnancyId") pregnancyId: String): Single<Response<Void>>

    /**
     * Sends the edit with PUT to the same URL used by deleteFamilyHistory and returns the updated
     * family history.
     */
    @PUT("ema/ws/v2/portal/patient/{patientId}/familyHistory/{familyHxId}")
    fun updateFamilyHistory(@Path("patientId") patientId: String,
                            @Path("familyHxId") familyHxId: String,
                            @Body editFamilyConditionEntity: EditFamilyConditionEntity): Single<FamilyHistoryEntity>

    /**
     * The {pregnancy-type} placeholder is valid because Retrofit allows hyphens in path names. The
     * long selector is fixed in the path and is not rewritten by Retrofit.
     */
    @GET("ema/ws/v3/clipboard/pregnancy-complications/patient/{patientId}/pregnancy-type/{pregnancy-type}?selector=sections(subSections(subSection,questions(label,valueDefinition(isUnique,medicalCode(code,codeType)))))")
    fun getPregnancyComplications(@Path("patientId") patientId: String, @Path("pregnancy-type") pregnancyType: String): Single<PregnancyComplicationListEntity>

    /**
     * The flag travels as a query value on a POST without a body, so Retrofit sends an empty body.
     * Only the status comes back.
     */
    @POST("ema/ws/v2/portal/patient/{patientId}/allergies/history")
    fun updateNoKnownAllergies(@Path("patientId") patientId: String, @Query("noKnownAllergies") noKnownAllergies: Boolean): Single<Response<Void>>

    /**
     * Same bodyless-POST pattern as updateNoKnownAllergies, with notTakingMedications as the query
     * flag.
     */
    @POST("ema/ws/v2/portal/patient/{patientId}/medications/history")
    fun updateMedicationHistoryStatus(@Path("patientId") patientId: String, @Query("notTakingMedications") notTakingMedications: Boolean): Single<Response<Void>>

    /**
     * Takes the same EmaPayment body and returns the same response type as submitPayment, but
     * posts to the token path.
     */
    @POST("ema/ws/v3/patient/payment/token")
    fun createPaymentToken(@Body emaPayment: EmaPayment): Single<EmaPaymentResponse>

    @GET("ema/ws/v3/patientPortal/account/balance")
    fun getPatientBalance(): Single<PatientBalance>

    /**
     * The selector is fixed in the path, so the balances always carry the three listed fields.
     * Each list entry is one BusinessUnitBalance.
     */
    @GET("ema/ws/v3/patientFinancials/balance/?selector=patientUnallocated,patientOutstandingBalance,taxpayer")
    fun getBusinessUnitBalances(): Single<List<BusinessUnitBalance>>

    /**
     * Posts the card details to the tokenize path and returns the token information the server
     * issues.
     */
    @POST("ema/ws/v3/payfacTokenizedSession/tokenize/card")
    fun tokenizeCard(@Body cardTokenInfo: CardTokenInfo): Single<CardTokenInfoResponse>

    /**
     * Lists a patient's stored cards one page at a time. Entries are deleted through
     * deleteCardOnFile by the card's own id.
     */
    @GET("ema/ws/v3/kiosk/card-on-file/patient/{patientId}")
    fun getPatientCardsOnFile(
        @Path("patientId") patientId: String,
        @Query("paging.pageNumber") pageNumber: Int,
        @Query("paging.pageSize") pageSize: Int,
        @Query("sorting.sortBy") sortBy: String,
        @Query("sorting.sortOrder") sortOrder: String
    ): Single<List<BillingCreditCard>>

    /**
     * Here paging values are Strings and sortOrder sits between the two paging keys. For example,
     * ("7", "2", "DESC", "20") requests
     * .../7/auditLogs?paging.pageNumber=2&sorting.sortOrder=DESC&paging.pageSize=20.
     */
    @GET("ema/ws/patientPortal/{patientId}/auditLogs")
    fun getPatientAuditLogs(
        @Path("patientId") patientId: String,
        @Query("paging.pageNumber") pageNumber: String,
        @Query("sorting.sortOrder") sortOrder: String,
        @Query("paging.pageSize") pageSize: String
    ): Observable<AuditLog>

    /**
     * Posts the NotifyIAmHere body; Response<Void> leaves only the status to judge success.
     */
    @POST("ema/ws/v3/patient-online-check-in/i-am-here")
    fun notifyIAmHere(@Body notifyIAmHere: NotifyIAmHere): Single<Response<Void>>

    /**
     * The element type is nullable, so the decoded list may contain null entries that callers must
     * skip.
     */
    @GET("ema/ws/v3/patient-online-check-in/tasks/in-progress")
    fun getInProgressCheckInTasks(@Query("selector") selector: String): Single<List<ToDoTask?>>

    /**
     * The task id is an Int path value. The raw body is wrapped in Response, so a failure status
     * arrives as a value.
     */
    @POST("ema/ws/v3/patient-online-check-in/tasks/{taskId}/complete")
    fun completeCheckInTask(@Path("taskId") taskId: Int): Single<Response<ResponseBody>>

    /**
     * The selector fixed in the path limits each section to its title name and subsection names.
     */
    @GET("ema/ws/v3/patient-online-check-in/sections/task/{taskId}?selector=sectionTitle(name),subSections(name)")
    fun getCheckInIntakeSections(@Path("taskId") taskId: Int): Single<List<OnlineCheckInMedicalIntakeSectionsDTO>>

    /**
     * Entries in the returned list may be null. The where filter is passed through unchanged
     * alongside paging and sorting.
     */
    @GET("ema/ws/v3/staff-preferences/preferred-patient-reported-cc/{staffId}")
    fun getPreferredChiefComplaints(@Path("staffId") staffId: Int,
                                    @Query("paging.pageNumber") pageNumber: Int,
                                    @Query("paging.pageSize") pageSize: Int,
                                    @Query("sorting.sortBy") sortBy: String,
                                    @Query("sorting.sortOrder") sortOrder: String,
                                    @Query("where") where: String
    ): Single<List<ChiefComplaint?>>

    @GET
    fun fetchUrl(@Url url: String): Single<ResponseBody>

    /**
     * A leading slash makes the path resolve from the host root, dropping any path segment in the
     * base URL. The caller-built RequestBody sets the upload's media type.
     */
    @POST("/ema/ws/v3/consents/{consentId}/patient/{patientId}/signed")
    fun submitSignedConsent(@Path("patientId") patientId: String, @Path("consentId") consentId: String, @Body signedPhoto: RequestBody): Single<ResponseBody>

    /**
     * Same root-relative resolution as submitSignedConsent; the PDF bytes are returned raw.
     */
    @GET("/ema/ws/v3/consents/{consentId}/patient/{patientId}/pdf")
    fun getConsentPdf(@Path("patientId") patientId: String, @Path("consentId") consentId: String): Single<ResponseBody>

    /**
     * A POST without a body, so Retrofit sends an empty one. It uses the same root-relative
     * consent path as the sign and PDF calls.
     */
    @POST("/ema/ws/v3/consents/{consentId}/patient/{patientId}/declined")
    fun declineConsent(@Path("patientId") patientId: String, @Path("consentId") consentId: String): Single<ResponseBody>

    /**
     * All three filters are always sent. facilityId is an Int, so it appears as decimal text.
     */
    @GET("/ema/ws/v3/consents/patient/{patientId}")
    fun getPatientConsents(@Path("patientId") patientId: String,
                           @Query("consentType") consentType: String,
                           @Query("consentVisibilityScope") consentVisibilityScope: String,
                           @Query("facilityId") facilityId: Int
    ): Single<List<ConsentToSign>>

    /**
     * Annotation order does not matter; the Accept header still accompanies the GET.
     */
    @GET("ema/ws/staff/telemedicine")
    @Headers("Accept: application/json")
    fun getTelemedicineStaff(): Single<StaffDTO>

    /**
     * Decodes the reply into the JoinMeetingResponse type from the imported meeting library.
     */
    @GET("ema/ws/v3/meeting/available")
    fun getAvailableMeeting(): Single<JoinMeetingResponse>

    /**
     * Returns the inline CCD rendering raw; getVisitCcdXml fetches the XML form of the same visit.
     */
    @GET("ema/ws/v3/visits/{visitId}/ccd/inline")
    fun getVisitCcdInline(@Path("visitId") visitId: String): Single<ResponseBody>

    @GET("ema/ws/v3/visits/{visitId}/ccd/xml")
    fun getVisitCcdXml(@Path("visitId") visitId: String): Single<ResponseBody>

    /**
     * Makes the same kind of request as fetchUrl: a full or relative URL supplied at call time,
     * with the body returned raw.
     */
    @GET
    fun fetchResourceFromUrl(@Url url: String): Single<ResponseBody>

    /**
     * Declares both Accept and Content-type as JSON; the declared Content-type replaces the
     * converter's media type for the DeviceInformation body.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("ema/ws/v3/device")
    fun registerDevice(@Body payload: DeviceInformation): Observable<ResponseBody>

    /**
     * The platform path segments are fixed, so the same configuration is requested on every call.
     */
    @GET("ema/ws/aws/sns/config/TELEMEDICINE/ANDROID")
    fun getPushConfiguration(): Observable<PushConfiguration?>

    /**
     * Takes no parameters; the ApplicationConfigEntity returned depends only on the server.
     */
    @GET("ema/ws/v3/application-config")
    fun getApplicationConfig(): Single<ApplicationConfigEntity?>

    /**
     * The path ends in a bare query key with no value, and Retrofit appends visitId after it with
     * &.
     */
    @GET("ema/xml/telemedicine/TelemedicineVisitsXML.action?getByVisitId")
    fun getTelemedicineVisitXml(@Query("visitId") visitId: String): Observable<XmlM2>

    /**
     * Bound by annotations, so listing the body before the id has no effect on the URL.
     */
    @POST("ema/ws/v3/patients/{id}/gdpr")
    fun submitGdprRequest(@Body body: GDPRRequestBody, @Path("id") id: String): Observable<ResponseBody>

    /**
     * Uses the same bare-key style as getTelemedicineVisitXml, with pid appended, and decodes the
     * XML into XmlM2.
     */
    @GET("ema/xml/PatientInfo.action?telemedicinePatientClipboard")
    fun getTelemedicinePatientClipboard(@Query("pid") patientId: String): Single<XmlM2>

    /**
     * The Kotlin name selections still sends the selector query key, because the annotation value
     * is what counts.
     */
    @GET("ema/ws/v3/portal/patient/{patientId}/pharmacy")
    fun getPatientPharmacies(@Path("patientId") patientId: String, @Query("selector") selections: String): Observable<List<PharmacyDTO>>

    /**
     * Creates a pharmacy entry from the PharmacyDTO body; the created entry is emitted once.
     */
    @POST("ema/ws/v3/portal/patient/{patientId}/pharmacy")
    fun addPatientPharmacy(@Path("patientId") patientId: String, @Body pharmacyRequestDTO: PharmacyDTO): Observable<PharmacyDTO>

    /**
     * Uses the same path shape as deletePatientPharmacy and setDefaultPharmacy, with the edited
     * DTO as the body.
     */
    @PUT("ema/ws/v3/portal/patient/{patientId}/pharmacy/{pharmacyId}")
    fun updatePatientPharmacy(@Path("patientId") patientId: String, @Path("pharmacyId") pharmacyId: String, @Body pharmacyRequestDTO: PharmacyDTO): Observable<PharmacyDTO>

    @DELETE("ema/ws/v3/portal/patient/{patientId}/pharmacy/{pharmacyId}")
    fun deletePatientPharmacy(@Path("patientId") patientId: String, @Path("pharmacyId") pharmacyId: String): Observable<PharmacyDTO>

    /**
     * A PUT with no body, so Retrofit sends an empty one; the pharmacy id in the path marks which
     * entry becomes the default.
     */
    @PUT("ema/ws/v3/portal/patient/{patientId}/pharmacy/{pharmacyId}/default")
    fun setDefaultPharmacy(@Path("patientId") patientId: String, @Path("pharmacyId") pharmacyId: String): Observable<PharmacyDTO>

    /**
     * Both ids go in the path and the mail details in the CCDAMailBody. The reply is raw.
     */
    @POST("ema/ws/v3/directmail/patient/{patientId}/send/visit/{visitId}/ccda")
    fun sendVisitCcda(@Path("patientId") patientId: String, @Path("visitId") visitId: String, @Body body: CCDAMailBody): Single<ResponseBody>

    /**
     * Lists direct mail sent for the patient, with the usual paging, sorting and selector keys.
     */
    @GET("ema/ws/v3/directmail/patient/{patientId}/sent")
    fun getSentDirectMail(@Path("patientId") patientId: String,
                          @Query("paging.pageNumber") pageNumber: Int,
                          @Query("paging.pageSize") pageSize: Int,
                          @Query("sorting.sortBy") sortBy: String,
                          @Query("sorting.sortOrder") sortOrder: String,
                          @Query("selector") selector: String
    ): Single<List<CCDAMessage>>

    /**
     * The backslash keeps Kotlin from treating $melvovelMessageDetails as a string template, so
     * the literal $ name is sent as the selector.
     */
    @GET("ema/ws/v3/melvovel/{messageId}?selector=\$melvovelMessageDetails")
    fun getMelvovelMessage(@Path("messageId") messageId: Int): Single<MessageMainProjection>

    /**
     * The bare action key in the path is followed by visit. The Accept header requests JSON for
     * the MessagingDTO decode.
     */
    @GET("ema/app/telemedicine/TelemedicineEndpoints.action?getPatientCreatedVisitDTOAndMarkAsRead")
    @Headers("Accept: application/json")
    fun getPatientCreatedVisit(@Query("visit") visitId: String): Single<MessagingDTO?>

    /**
     * The XmlM2 object is sent as the body, so a converter able to write that type must be
     * installed for the call to work.
     */
    @POST("ema/xml/telemedicine/ChiefComplaintXML.action")
    fun submitChiefComplaintXml(@Body xmlPayload: XmlM2): Single<SimpleResponse>

    @GET("ema/xml/HpiXML.action")
    fun getHpiXml(@Query("complaintId") complaintId: String): Single<Hpi>

    /**
     * ccId is an Int path value, and gender and selector are passed through unchanged as query
     * values.
     */
    @GET("ema/ws/v3/hpi/hpi-main/{ccId}")
    fun getHpiQuestions(
        @Path("ccId") ccId: Int,
        @Query("gender") gender: String,
        @Query("selector") selector: String): Single<HPIQuestionsEntity>

    /**
     * Posts the ChiefComplaintSubmit under the task id and returns the raw reply.
     */
    @POST("ema/ws/v3/patient-online-check-in/cc-hpi/{taskId}")
    fun submitChiefComplaint(@Path("taskId") taskId: Int, @Body chiefComplaintSubmit: ChiefComplaintSubmit): Single<ResponseBody>

    /**
     * patientId is nullable in Kotlin, but Retrofit throws on a null path value, so a value is
     * required in practice.
     */
    @POST("ema/ws/v3/clipboard/{patientId}")
    fun saveClipboardSection(@Path("patientId") patientId: String?, @Body section: ClipboardClientEntity): Single<Response<Void>>

    @GET("ema/ForgotPasswordMobile.action?sendEmailWithLink")
    fun sendPasswordResetEmail(@Query("username") username: String, @Query("dateOfBirth") dateOfBirth: String?,
                               @Query("lastName") lastName: String?): Single<SimpleResponse>

    @FormUrlEncoded
    @POST("ema/ws/v3/auth/token")
    fun loginWithToken(@Field("username") username: String,
                       @Field("dateOfBirth") dateOfBirth: String?,
                       @Field("lastName") lastName: String?,
                       @Field("token") token: String?): Single<Response<LoginEntity>>

    /**
     * Both values are appended after the bare validateToken key, and the reply must decode as a
     * Boolean.
     */
    @GET("ema/ForgotPassword.action?validateToken")
    fun validatePasswordResetToken(@Query("token") token: String, @Query("username") username: String): Single<Boolean>


    /**
     * All four values are required and are appended after the bare redeemToken key; the Response
     * wrapper exposes the status.
     */
    @GET("ema/ForgotPasswordMobile.action?redeemToken")
    fun redeemPasswordToken(@Query("token") token: String,
                            @Query("username") username: String,
                            @Query("dateOfBirth") dateOfBirth: String,
                            @Query("lastName") lastName: String): Single<Response<ResponseBody>>

    /**
     * Both fields are appended after the bare savePasswordMobile key. The reply is decoded into
     * SimpleResponse.
     */
    @GET("ema/Password.action?savePasswordMobile")
    fun savePassword(
        @Query("newPassword") newPassword: String,
        @Query("confirmPassword") confirmPassword: String): Single<SimpleResponse?>

    /**
     * Uses the same form encoding and null-field omission as loginWithToken, posting to the login
     * path.
     */
    @FormUrlEncoded
    @POST("ema/ws/v3/auth/login")
    fun login(@Field("username") username: String?, @Field("password") password: String?): Single<Response<LoginEntity>>

    /**
     * The caller supplies the full target URL, and labRequestId is appended to it; a null
     * labRequestId leaves the key out.
     */
    @GET
    fun getLabRedirectUrls(@Url educationUrl: String, @Query("labRequestId") labRequestId: String?): Single<RedirectUrls>

    /**
     * Sends the search text as one query value and decodes the matches into
     * SearchAllergiesResults.
     */
    @GET("ema/ws/v2/clipboard/search/allergies")
    fun findAllergies(@Query("searchString") searchString: String): Single<SearchAllergiesResults>

    /**
     * One selector decides which patient fields and flags the server returns.
     */
    @GET("ema/ws/v3/patientPortal/patient-with-flags")
    fun getPatientWithFlags(@Query("selector") selector: String): Single<PatientWithFlagsEntity>

    /**
     * The storeName argument is sent under the where key, so it must already be written as a where
     * filter.
     */
    @GET("ema/ws/v3/pharmacy/surescripts")
    fun getSureScriptPharmacies(@Query("sorting.sortOrder") sortOrder: String,
                                @Query("sorting.sortBy") sortBy: String,
                                @Query("where") storeName: String): Observable<List<SureScriptPharmacy>>

    /**
     * The where and selector strings come first in the query, followed by paging and sorting.
     */
    @GET("ema/ws/v3/problemListItem")
    fun getPastDiagnoses(@Query("where") where: String,
                         @Query("selector") selector: String,
                         @Query("paging.pageNumber") pageNumber: Int,
                         @Query("paging.pageSize") pageSize: Int,
                         @Query("sorting.sortBy") sortBy: String,
                         @Query("sorting.sortOrder") sortOrder: String
    ): Single<List<DorveRoEntity>>

    /**
     * The problem list item id goes in the path and selects the detail record, whose fields are
     * chosen by selector.
     */
    @GET("ema/ws/v3/patienteducation/problemListItem/{problemListItemId}")
    fun getDorveRoDetail(@Path("problemListItemId") problemListItemId: String, @Query("selector") selector: String): Single<DorveRoDetail>

    /**
     * The field names match the OAuth 2.0 authorization-code token request. The token endpoint
     * comes from tokenUrl, so the call can target a host other than the base URL.
     */
    @FormUrlEncoded
    @POST
    fun requestToken(@Url tokenUrl: String,
                     @Field("grant_type") grantType: String,
                     @Field("client_id") clientId: String,
                     @Field("code") code: String,
                     @Field("redirect_uri") redirectUri: String): Single<OAuthTokenResponse>

    /**
     * Reads the opt-out flag with GET on the same path that updateDataSharingStatus writes with
     * PUT.
     */
    @GET("ema/ws/v3/carequality/patient/{patientId}/opt-out")
    fun getDataSharingStatus(@Path("patientId") patientId: String): Single<Boolean>

    /**
     * The new opt-out value is sent as a query flag on a bodyless PUT, so Retrofit sends an empty
     * body.
     */
    @PUT("ema/ws/v3/carequality/patient/{patientId}/opt-out")
    fun updateDataSharingStatus(@Path("patientId") patientId: String, @Query("optOut") optOut: Boolean): Single<ResponseBody>

    /**
     * sourceType fills the path segment as text, and sourceId is an Int. The reply is a list of
     * attachment URLs.
     */
    @GET("ema/ws/v3/patient/portal/results/{sourceType}/{sourceId}/attachments")
    fun getResultAttachments(@Path("sourceType") sourceType: String, @Path("sourceId") sourceId: Int): Single<List<URLResultAttachment>>

}
