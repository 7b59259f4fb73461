/*
 * Builds the app's object graph and fills the fields of each screen, service and the application
 * as they start. Builder.build creates the singleton component, which hands out builders for the
 * activity-retained and service components; the retained component builds activity components, and
 * those build fragment, view and view-model components, each child keeping references to its
 * ancestors. The shared objects (preferences, the HTTP stack, both API types, the logout manager)
 * live in the singleton's lazy providers, built on first get() and reused afterwards. Presenters,
 * factories and view models are instead created anew on each injection or provider call. View
 * models are looked up by class name in one map, reached through the activity's view-model
 * factory.
 */
package com.draveno.patientportal;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import ad.AddPharmacyActivityInjector;
import ad.AddPharmacyStepActivityInjector;
import ad.AddSureScriptPharmacyInjector;
import ad.EditPharmacyActivityInjector;
import ad.PharmaciesActivityInjector;
import clipboard.presenter.ClipboardSectionPresenter;
import clipboard.presenter.ClipboardSubSectionPresenterImp;
import app.clipboard.ClipboardPolicy;
import app.marker.DefaultMarker;
import app.messages.MessagesFragmentListener;
import app.demographics.ValidationFragmentBinder;
import app.demographics.ValidationFragmentInjector;
import checkininjection.OnlineCheckInConsentsFragmentInjector;
import app.diagnosis.DorveRoInjector;
import app.diagnosis.FragmentPresenterBinder;
import app.familyhistory3.EditFamilyConditionInjector;
import addallergyinjection.AddAllergyInjector;
import addallergyinjection.AddCustomAllergyInjector;
import allergydetailinjection.AllergyDetailInjector;
import allergyfragmentinjection.ReactionSeverityInjector;
import allergyfragmentinjection.SearchAllergyInjector;
import allergyfragmentinjection.SelectAllergyReactionsInjector;
import activityinjectors.AddCustomMedicationActivityInjector;
import activityinjectors.AddMedicationActivityInjector;
import fragmentinjectors.MedicationDosageFragmentInjector;
import fragmentinjectors.MedicationSearchFragmentInjector;
import fragmentinjectors.MedicationStatusFragmentInjector;
import allergies.AllergiesPresenter;
import allergies.di.AllergyPresenterModule;
import allergies.di.AllergyPresenterProvider;
import allergies.di.ProvideAddAllergyContractFactory;
import allergies.di.ProvideAddCustomAllergyContractFactory;
import allergies.di.ProvideAllergiesContractFactory;
import allergies.di.ProvideSearchAllergyContractFactory;
import allergies.di.ProvideSelectAllergyReactionsContractFactory;
import allergies.di.ProvideSeverityAndDateContractFactory;
import allergies2.AddAllergyPresenter;
import allergies2.AllergySearchPresenter;
import allergies2.CustomReactionPresenter;
import allergies2.ReactionSelectionPresenter;
import allergies2.SeveritySelectionPresenter;
import app.di.providers.FifthServiceProvider;
import app.di.providers.FirstServiceProvider;
import app.di.providers.FourthServiceProvider;
import app.di.providers.MedicationModule;
import app.di.providers.SecondServiceProvider;
import app.di.providers.ThirdServiceProvider;
import medication2.MedicationDatesPresenter;
import medication2.MedicationDosagePresenter;
import medication2.MedicationEntryPresenter;
import medication2.MedicationSearchPresenter;
import medication2.PatientSearchPresenter;
import com.draveno.patientportal.core.activities.AppActivityMembersInjector;
import com.draveno.patientportal.core.fragments.SearchResultsFragmentBinder;
import com.draveno.patientportal.features.allergies.AllergiesActivity;
import com.draveno.patientportal.features.allergies.AllergiesActivityInjector;
import com.draveno.patientportal.features.allergies.addallergies.AddAllergyActivity;
import com.draveno.patientportal.features.allergies.addallergies.AddCustomAllergyActivity;
import com.draveno.patientportal.features.allergies.addallergies.fragments.ReactionSeverityAndDateFragment;
import com.draveno.patientportal.features.allergies.addallergies.fragments.SearchAllergyFragment;
import com.draveno.patientportal.features.allergies.addallergies.fragments.SelectAllergyReactionsFragment;
import com.draveno.patientportal.features.allergies.editallergies.AllergyDetailActivity;
import com.draveno.patientportal.features.allergies.editallergies.presenter.AllergyDetailPresenterImp;
import com.draveno.patientportal.features.medications.addmedication.AddCustomMedicationActivity;
import com.draveno.patientportal.features.medications.addmedication.AddMedicationActivity;
import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationDosageFragment;
import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationSearchFragment;
import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationStatusFragment;
import com.draveno.patientportal.features.medications.medicationlist.MedicationsActivity;
import com.draveno.patientportal.features.medications.medicationlist.MedicationsActivityInjector;
import com.draveno.patientportal.features.dorvero.DorveRoActivity;
import com.draveno.patientportal.features.dorvero.fragment.DorveRoListFragment;
import com.draveno.patientportal.features.familyhistory.FamilyHistoryActivity;
import com.draveno.patientportal.features.familyhistory.FamilyHistoryActivityInjector;
import com.draveno.patientportal.features.familyhistory.editcondition.EditFamilyConditionActivity;
import com.draveno.patientportal.features.labandtestsresults.DisplayHandoutActivity;
import com.draveno.patientportal.features.labandtestsresults.SimpleListActivity;
import com.draveno.patientportal.features.labandtestsresults.SimpleListActivityMembersInjector;
import documents.DisplayHandoutActivityComponent;
import documents.LabAndTestResultsActivityComponent;
import com.draveno.patientportal.features.labandtestsresults.LabAndTestResultsActivity;
import documents.SimpleListActivityComponent;
import dorvero.presenter.DorveRoListPresenter;
import labresults.DocumentPresenter;
import labresults.ItemsPresenter;
import labresults.LabResultsPresenter;
import com.draveno.patientportal.features.labandtestsresults.fragment.LabAndTestResultsFragment;
import com.draveno.patientportal.features.labandtestsresults.fragment.LabAndTestResultsFragmentInjector;
import pastdiagnosisinjection.DorveRoActivityInjector;
import addconditioninjectors.AddCustomFamilyConditionActivityInjector;
import addconditioninjectors.AddFamilyConditionActivityInjector;
import app.familyhistory2.AddFamilyConditionPresenter;
import app.familyhistory2.ConditionSearchPresenter;
import app.familyhistory2.ConditionSearchResultsPresenter;
import app.familyhistory2.RelativesSelectionPresenter;
import com.draveno.patientportal.core.activities.ActivityFieldInjector;
import com.draveno.patientportal.features.familyhistory.addcondition.AddCustomFamilyConditionActivity;
import com.draveno.patientportal.features.familyhistory.addcondition.AddFamilyConditionActivity;
import com.draveno.patientportal.features.familyhistory.addcondition.fragments.SearchFamilyConditionFragment;
import com.draveno.patientportal.features.familyhistory.addcondition.fragments.SelectRelativeWithConditionFragment;
import conditionfragmentinjectors.SearchFamilyConditionFragmentInjector;
import conditionfragmentinjectors.SelectRelativeWithConditionFragmentInjector;
import com.draveno.patientportal.core.push.GcmService;
import com.draveno.patientportal.core.push.GcmServiceInjector;
import com.draveno.patientportal.features.demographics.activities.DemographicsValidationActivity;
import com.draveno.patientportal.features.demographics.fragments.DemographicsValidationFragment;
import com.draveno.patientportal.features.demographics.presenters.DemographicsValidationPresenterImp;
import com.draveno.patientportal.features.insurance.InsuranceVerificationFragment;
import com.draveno.patientportal.features.insurance.InsuranceVerificationFragmentInjector;
import com.draveno.patientportal.features.insurance.InsuranceVerificationFragmentMembersInjector;
import com.draveno.patientportal.features.onlinecheckin.CompleteOnlineCheckInViewModel;
import com.draveno.patientportal.features.onlinecheckin.CreateNewPasswordViewModel;
import com.draveno.patientportal.features.onlinecheckin.NotifyArrivalViewModel;
import com.draveno.patientportal.features.onlinecheckin.SignConsentViewModel;
import com.draveno.patientportal.features.telehealth.activities.ConsentActivity;
import com.draveno.patientportal.features.telehealth.activities.ConsentActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.SignConsentActivity;
import com.draveno.patientportal.features.telehealth.activities.SignConsentActivityFieldInjector;
import com.draveno.patientportal.features.telehealth.activities.SignConsentInjector;
import com.draveno.patientportal.features.telehealth.activities.SignWaiverActivity;
import com.draveno.patientportal.features.telehealth.activities.SignWaiverInjector;
import com.draveno.patientportal.features.telehealth.viewmodels.ConsentViewModel;
import com.draveno.patientportal.features.telehealth.viewmodels.ConsentViewModelClass;
import com.draveno.patientportal.features.onlinecheckin.activities.CreatePasswordActivity;
import com.draveno.patientportal.features.onlinecheckin.activities.CreatePasswordActivityInjector;
import com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalActivity;
import com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalActivityInjector;
import com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalConfirmationActivity;
import com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalConfirmationActivityInjector;
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInActivity;
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInActivityInjector;
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInCompletionPageActivity;
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInCompletionPageActivityInjector;
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInLandingPageActivity;
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInLandingPageActivityFieldInjector;
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInLandingPageActivityInjector;
import com.draveno.patientportal.features.onlinecheckin.fragments.OnlineCheckInConsentsFragment;
import com.draveno.patientportal.features.onlinecheckin.presenters.ConsentSignPresenterImpl;
import com.draveno.patientportal.features.onlinecheckin.presenters.OnlineCheckInLandingPagePresenterImpl;
import com.draveno.patientportal.features.onlinecheckin.presenters.OnlineCheckInPresenter;
import com.draveno.patientportal.features.payments.OnlineCheckInPaymentViewModel;
import com.draveno.patientportal.features.payments.PaymentViewModelKeys;
import com.draveno.patientportal.features.payments.PaymentDropInService;
import com.draveno.patientportal.features.payments.PaymentDropInServiceFieldInjector;
import com.draveno.patientportal.features.payments.PaymentFragment;
import com.draveno.patientportal.features.payments.PaymentFragmentInjector;
import demographicsactivity.DemographicsValidationActivity_GeneratedInjector;
import insurance.presenter.InsurancePresenter;
import com.draveno.patientportal.features.mail.messages.fragments.MessagesFragment;
import com.draveno.patientportal.features.mailNew.ui.InboxFragment;
import com.draveno.patientportal.features.mailNew.ui.InboxFragmentInjector;
import com.draveno.patientportal.features.mailNew.ui.SentCCDAFragment;
import com.draveno.patientportal.features.mailNew.ui.SentCCDAFragmentInjector;
import com.draveno.patientportal.features.mailNew.ui.SentFragment;
import com.draveno.patientportal.features.mailNew.ui.SentFragmentInjector;
import com.draveno.patientportal.features.mailNew.viewModels.InboxViewModel;
import com.draveno.patientportal.features.mailNew.viewModels.SentCCDAViewModel;
import com.draveno.patientportal.features.mailNew.viewModels.SentViewModel;
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragment;
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragmentInjector;
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragmentMembersInjector;
import com.draveno.patientportal.features.billing.ui.BillingAddCardFragment;
import com.draveno.patientportal.features.billing.ui.BillingAddCardFragmentInjector;
import com.draveno.patientportal.features.billing.ui.BillingFragment;
import com.draveno.patientportal.features.billing.ui.BillingFragmentInjector;
import com.draveno.patientportal.features.billing.ui.BillingPaymentActivity;
import com.draveno.patientportal.features.billing.ui.BillingPaymentActivityInjector;
import com.draveno.patientportal.features.billing.ui.BillingPaymentConfirmationActivity;
import com.draveno.patientportal.features.billing.ui.BillingPaymentConfirmationActivityInjector;
import com.draveno.patientportal.features.billing.ui.BillingStatementDetailFragment;
import com.draveno.patientportal.features.billing.ui.BillingStatementDetailFragmentInjector;
import com.draveno.patientportal.features.billing.ui.BillingViewStatementsFragment;
import com.draveno.patientportal.features.billing.ui.BillingViewStatementsFragmentInjector;
import com.draveno.patientportal.features.billing.ui.BusinessUnitPaymentFragment;
import com.draveno.patientportal.features.billing.ui.BusinessUnitPaymentFragmentInjector;
import com.draveno.patientportal.features.billing.ui.ManageCreditCardsFragment;
import com.draveno.patientportal.features.billing.ui.ManageCreditCardsFragmentInjector;
import com.draveno.patientportal.features.billing.ui.SelectBusinessUnitFragment;
import com.draveno.patientportal.features.billing.ui.SelectBusinessUnitFragmentInjector;
import com.draveno.patientportal.features.billing.viewmodels.AddBillingCardViewModel;
import com.draveno.patientportal.features.billing.viewmodels.BillingPaymentViewModel;
import com.draveno.patientportal.features.billing.viewmodels.BillingViewModel;
import com.draveno.patientportal.features.billing.viewmodels.ManageCreditCardsViewModel;
import com.draveno.patientportal.features.billing.viewmodels.StatementDetailViewModel;
import com.draveno.patientportal.features.billing.viewmodels.StatementsViewModel;
import com.draveno.patientportal.core.activities.WebViewActivity;
import com.draveno.patientportal.core.activities.WebViewActivityInjector;
import com.draveno.patientportal.features.login.activities.ResetPasswordDeeplinkActivity;
import com.draveno.patientportal.features.login.activities.ResetPasswordDeeplinkActivityInjector;
import com.draveno.patientportal.features.login.viewmodels.ResetPasswordDeeplinkViewModel;
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintLandingPageActivity;
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintLandingPageActivityInjector;
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintListActivity;
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintListActivityInjector;
import com.draveno.patientportal.features.chiefcomplaints.ui.HPIQuestionFragment;
import com.draveno.patientportal.features.chiefcomplaints.ui.HPIQuestionFragmentInjector;
import com.draveno.patientportal.features.chiefcomplaints.ui.HpiQuestionsActivity;
import com.draveno.patientportal.features.chiefcomplaints.ui.HpiQuestionsActivityInjector;
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintListViewModel;
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintTaskCompleteViewModel;
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.HpiQuestionsViewModel;
import com.draveno.patientportal.features.customclipboard.CustomClipboardActivity;
import com.draveno.patientportal.features.customclipboard.CustomClipboardActivityInjector;
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionDetailActivity;
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionDetailActivityFieldInjector;
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionDetailActivityInjector;
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionMenuActivity;
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionMenuActivityFieldInjector;
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionMenuActivityInjector;
import com.draveno.patientportal.features.obgyn.ui.AddBabyActivity;
import com.draveno.patientportal.features.obgyn.ui.AddBabyActivityInjector;
import com.draveno.patientportal.features.obgyn.ui.AddPastPregnancyActivity;
import com.draveno.patientportal.features.obgyn.ui.AddPastPregnancyActivityInjector;
import com.draveno.patientportal.features.obgyn.ui.PastPregnanciesListActivity;
import com.draveno.patientportal.features.obgyn.ui.PastPregnanciesListActivityInjector;
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyListViewModel;
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyListViewModelBinding;
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel;
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModelBinding;
import com.draveno.patientportal.features.customclipboard.fragment.CustomClipboardQuestionsFragment;
import com.draveno.patientportal.features.customclipboard.fragment.CustomClipboardQuestionsFragmentFieldInjector;
import com.draveno.patientportal.features.customclipboard.fragment.CustomClipboardQuestionsFragmentInjector;
import com.draveno.patientportal.features.customclipboard.fragment.FeatureToggles;
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeLandingPageActivity;
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeLandingPageFieldInjector;
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeLandingPageInjector;
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeSummaryActivity;
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeSummaryFieldInjector;
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeSummaryInjector;
import com.draveno.patientportal.features.medicalIntake.model.MedicalIntakeSections;
import com.draveno.patientportal.features.medicalIntake.viewmodels.MedicalIntakeLandingViewModel;
import com.draveno.patientportal.features.medicalIntake.viewmodels.MedicalIntakeViewModel;
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO;
import java.util.List;
import com.draveno.patientportal.features.pharmacies.activities.AddPharmacyActivity;
import com.draveno.patientportal.features.pharmacies.activities.AddPharmacyStepActivity;
import com.draveno.patientportal.features.pharmacies.activities.AddSureScriptPharmacy;
import com.draveno.patientportal.features.pharmacies.activities.EditPharmacyActivity;
import com.draveno.patientportal.features.pharmacies.activities.PharmaciesActivity;
import com.draveno.patientportal.features.pharmacies.fragments.EditPharmacyFragment;
import com.draveno.patientportal.features.pharmacies.fragments.EditPharmacyFragmentBinder;
import com.draveno.patientportal.features.pharmacies.fragments.EditPharmacyFragmentInjector;
import com.draveno.patientportal.features.pharmacies.fragments.PharmaciesFragment;
import com.draveno.patientportal.features.pharmacies.fragments.PharmaciesFragmentBinder;
import com.draveno.patientportal.features.pharmacies.fragments.PharmaciesFragmentInjector;
import com.draveno.patientportal.features.pharmacies.presenters.AddPharmacyPresenterImp;
import com.draveno.patientportal.features.pharmacies.presenters.PharmacyPresenter;
import com.draveno.patientportal.features.pharmacies.presenters.PharmacyPresenter2;
import com.draveno.patientportal.features.pharmacies.presenters.SureScriptPharmacyPresenterImp;
import com.draveno.patientportal.core.LogoutManager;
import com.draveno.patientportal.core.SessionExpirationReceiver;
import com.draveno.patientportal.core.SessionReceiverBinder;
import com.draveno.patientportal.core.activities.BaseActivity;
import com.draveno.patientportal.core.activities.BaseActivityInjector;
import com.draveno.patientportal.core.activities.BaseActivityMembersInjector;
import com.draveno.patientportal.core.fragments.BaseFragment;
import com.draveno.patientportal.core.fragments.FragmentAttachListener;
import com.draveno.patientportal.core.push.PushRegistrar;
import com.draveno.patientportal.features.home.HomeFragmentViewModel;
import com.draveno.patientportal.features.home.fragments.HomeFragment;
import com.draveno.patientportal.features.home.fragments.HomeFragmentInjector;
import com.draveno.patientportal.features.home.fragments.HomeFragmentMembersInjector;
import com.draveno.patientportal.features.login.activities.LoginActivity;
import com.draveno.patientportal.features.login.activities.LoginActivityInjector;
import com.draveno.patientportal.features.login.activities.LoginActivityMembersInjector;
import com.draveno.patientportal.features.login.activities.SplashActivity;
import com.draveno.patientportal.features.login.activities.SplashActivityInjector;
import com.draveno.patientportal.features.login.activities.SplashActivityMembersInjector;
import app.adapters.DateFormatterAdapter;
import app.rules.GroupOperationsUtils;
import app.adapters.TextHelperAdapter;
import app.appointmentrequest.AppointmentListPresenter;
import app.appointmentrequest.AppointmentRequestPresenter;
import app.appointmentrequest.VisitReasonValidator;
import app.appointments.AppointmentDetailInjectionHelper;
import app.appointments.AppointmentDetailInjector;
import app.ccda.injection.CcdaDocumentActivityInjector;
import app.ccda.injection.CcdaMailActivityInjector;
import app.ccda.injection.CcdaMailPresenterInjector;
import app.presenter.ChangePasswordPresenter;
import app.presenter.PersonalInfoPresenter;
import app.profile.PasswordActivityInjector;
import app.profile.ProfileActivityInjector;
import activityinjection.PdfViewerActivityInjector;
import appointment.ccd.AppointmentCcdPresenter;
import appointmentinjection.RequestAppointmentInjector;
import appointmentinjection.SelectVisitTypeInjector;
import auditloginjection.AuditLogActivityInjector;
import com.draveno.patientportal.core.activities.FullScreenImageActivity;
import com.draveno.patientportal.core.activities.FullScreenImageActivityInjector;
import com.draveno.patientportal.core.activities.StepsWizardMembersInjector;
import com.draveno.patientportal.core.fragments.CommonFragmentBinder;
import com.draveno.patientportal.core.pdf.PDFViewerActivity;
import com.draveno.patientportal.core.pdf.fragments.PDFViewerFragment;
import com.draveno.patientportal.core.pdf.fragments.PdfViewerFragmentInjector;
import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity;
import com.draveno.patientportal.features.appointments.activity.SelectVisitTypeActivity;
import com.draveno.patientportal.features.appointments.fragments.AppointmentsFragment;
import com.draveno.patientportal.features.appointments.fragments.AppointmentsFragmentInjector;
import com.draveno.patientportal.features.appointments.fragments.AppointmentsFragmentMembersInjector;
import com.draveno.patientportal.features.appointments.fragments.AppointmentsListFragment;
import com.draveno.patientportal.features.appointments.fragments.AppointmentsListFragmentInjector;
import com.draveno.patientportal.features.appointments.fragments.AppointmentsListFragmentMembersInjector;
import com.draveno.patientportal.features.appointments.fragments.SelectProviderFragment;
import com.draveno.patientportal.features.appointments.fragments.SelectProviderFragmentInjector;
import com.draveno.patientportal.features.appointments.fragments.SelectProviderFragmentMembersInjector;
import com.draveno.patientportal.features.appointments.upcoming.UpcomingAppointmentDetailActivity;
import com.draveno.patientportal.features.biometric.ui.EnableBiometricActivity;
import com.draveno.patientportal.features.biometric.ui.EnableBiometricActivityInjector;
import com.draveno.patientportal.features.ccdadocuments.CCDAMailActivity;
import com.draveno.patientportal.features.ccdadocuments.ViewCCDADocumentActivity;
import com.draveno.patientportal.features.login.activities.ForgotPasswordActivity;
import com.draveno.patientportal.features.login.activities.ForgotPasswordActivityInjector;
import com.draveno.patientportal.features.login.activities.ResetPasswordActivity;
import com.draveno.patientportal.features.login.activities.ResetPasswordActivityInjector;
import com.draveno.patientportal.features.login.activities.TermsOfServiceActivity;
import com.draveno.patientportal.features.login.activities.TermsOfServiceActivityInjector;
import com.draveno.patientportal.features.medications.requestrefill.activitites.RequestRefillActivity;
import com.draveno.patientportal.features.medications.requestrefill.fragments.RequestRefillFragment;
import com.draveno.patientportal.features.medications.requestrefill.fragments.RequestRefillFragmentBinder;
import com.draveno.patientportal.features.medications.requestrefill.fragments.RequestRefillFragmentInjector;
import com.draveno.patientportal.features.medications.requestrefill.fragments.SelectMedicationFragment;
import com.draveno.patientportal.features.medications.requestrefill.fragments.SelectMedicationFragmentBinder;
import com.draveno.patientportal.features.medications.requestrefill.fragments.SelectMedicationFragmentInjector;
import com.draveno.patientportal.features.newprofile.activities.PatientChangePasswordActivity;
import com.draveno.patientportal.features.newprofile.activities.PatientProfileActivity;
import com.draveno.patientportal.features.newprofile.fragments.ChangePasswordFragment;
import com.draveno.patientportal.features.newprofile.fragments.ChangePasswordFragmentMembersInjector;
import com.draveno.patientportal.features.newprofile.fragments.ChangePasswordFragmentSubcomponent;
import com.draveno.patientportal.features.newprofile.fragments.PatientProfileFragment;
import com.draveno.patientportal.features.newprofile.fragments.PatientProfileFragmentMembersInjector;
import com.draveno.patientportal.features.newprofile.fragments.PatientProfileFragmentSubcomponent;
import com.draveno.patientportal.features.onboarding.WelcomeActivity;
import com.draveno.patientportal.features.options.SupportActivity;
import com.draveno.patientportal.features.options.auditlog.activities.AuditLogActivity;
import com.draveno.patientportal.features.options.auditlog.fragments.AuditLogFragment;
import com.draveno.patientportal.features.options.auditlog.fragments.AuditLogFragmentFieldInjector;
import com.draveno.patientportal.features.options.auditlog.fragments.AuditLogFragmentInjector;
import com.draveno.patientportal.features.telehealth.activities.ProviderActivity;
import com.draveno.patientportal.features.telehealth.activities.ProviderActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.PastVisitsActivity;
import com.draveno.patientportal.features.telehealth.activities.PastVisitsActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.ComplaintActivity;
import com.draveno.patientportal.features.telehealth.activities.ComplaintActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.BodyPickerActivity;
import com.draveno.patientportal.features.telehealth.activities.BodyPickerInjector;
import com.draveno.patientportal.features.telehealth.activities.CameraWizardActivity;
import com.draveno.patientportal.features.telehealth.activities.CameraWizardActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.PhotosActivity;
import com.draveno.patientportal.features.telehealth.activities.PhotosActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.ComplaintQuestionsActivity;
import com.draveno.patientportal.features.telehealth.activities.ComplaintQuestionsActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.ClipboardActivity;
import com.draveno.patientportal.features.telehealth.activities.ClipboardActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.CaseReviewActivity;
import com.draveno.patientportal.features.telehealth.activities.CaseReviewActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.SubmitVirtualVisitActivity;
import com.draveno.patientportal.features.telehealth.activities.SubmitVirtualVisitActivityInjector;
import com.draveno.patientportal.features.telehealth.activities.CaseDetailsActivity;
import com.draveno.patientportal.features.telehealth.activities.CaseDetailsActivityInjector;
import com.draveno.patientportal.features.telehealth.fragments.PhotosReviewFragment;
import com.draveno.patientportal.features.telehealth.fragments.PhotosReviewFragmentListener;
import com.draveno.patientportal.features.telehealth.viewmodels.ProviderViewModel;
import com.draveno.patientportal.features.telehealth.viewmodels.ProviderViewModelClass;
import com.draveno.patientportal.features.telehealth.viewmodels.ComplaintViewModel;
import com.draveno.patientportal.features.telehealth.viewmodels.ComplaintViewModelClass;
import com.draveno.patientportal.features.telehealth.viewmodels.ComplaintQuestionsViewModel;
import com.draveno.patientportal.features.telehealth.viewmodels.ComplaintQuestionsViewModelClass;
import com.draveno.patientportal.features.telehealth.viewmodels.ClipboardViewModel;
import com.draveno.patientportal.features.telehealth.viewmodels.ClipboardViewModelClass;
import com.draveno.patientportal.features.telehealth.viewmodels.SubmitVirtualVisitViewModel;
import com.draveno.patientportal.features.telehealth.viewmodels.SubmitVirtualVisitViewModelClass;
import com.draveno.patientportal.features.visits.fragments.PhotosFragment;
import com.draveno.patientportal.features.visits.fragments.PhotosFragmentInjector;
import com.draveno.patientportal.features.visits.viewmodels.EVisitsViewModel;
import com.draveno.patientportal.core.pdf.viewmodel.PDFViewerViewModel;
import com.draveno.patientportal.core.pdf.viewmodel.PdfViewModelClassResolver;
import com.draveno.patientportal.features.visits.viewmodels.VirtualVisitMessagesViewModel;
import com.draveno.patientportal.features.visits.VisitsParentFragment;
import com.draveno.patientportal.features.visits.VisitsParentFragmentInjector;
import com.draveno.patientportal.features.visits.fragments.EVisitsFragment;
import com.draveno.patientportal.features.visits.fragments.EVisitsFragmentInjector;
import com.draveno.patientportal.features.visits.fragments.VideoVisitFragment;
import com.draveno.patientportal.features.visits.fragments.VideoVisitFragmentInjection;
import com.draveno.patientportal.features.visits.fragments.VideoVisitFragmentInjector;
import app.visits.di.VideoVisitPresenterFactory;
import com.draveno.patientportal.features.chime.activities.MeetingActivity;
import com.draveno.patientportal.features.chime.activities.MeetingActivityInjector;
import com.draveno.patientportal.features.chime.fragment.ThreeWayMeetingFragment;
import com.draveno.patientportal.features.chime.fragment.ThreeWayMeetingFragmentInjector;
import com.draveno.patientportal.features.chime.viewmodels.ThreeWayMeetingSessionViewModel;
import di.provider.ProviderModule;
import di.provider.ScheduleProvider;
import dorsazo.CcdaMailPresenter;
import dorsazo.PdfPresenter;
import g9.ProviderSelectionPresenter;
import injection.WelcomeActivityInjector;
import optionsinjection.OptionsActivityInjector;
import refillinjection.RequestRefillActivityInjector;
import com.draveno.patientportal.features.biometric.viewmodel.BiometricTermsOfUseViewModel;
import com.draveno.patientportal.features.login.viewmodels.ForgotPasswordViewModel;
import com.draveno.patientportal.features.login.viewmodels.ResetPasswordViewModel;
import com.draveno.patientportal.features.login.viewmodels.TermsOfServiceViewModel;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.api.ApiServiceProvider;
import app.api.GoogleApi;
import app.api.GsonProvider;
import app.api.HttpClientProvider;
import app.api.RepositoryProvider;
import app.api.RetrofitProvider;
import app.login.LoginPresenter;
import app.portal.AppPreferences;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.provider.AuthProvider;
import di.provider.ConfigProvider;
import di.provider.LoggerProvider;
import di.provider.PreferencesProvider;
import di.provider.ProfileProvider;
import di.provider.SessionProvider;
import di.provider.ThemeProvider;
import okhttp3.OkHttpClient;
import com.draveno.patientportal.features.login.activities.OAuthActivity;
import com.draveno.patientportal.features.login.activities.OAuthActivityInjector;
import com.draveno.patientportal.features.login.viewmodels.OAuthViewModel;
import com.draveno.patientportal.features.carequality.viewModel.CarequalityViewModel;
import com.draveno.patientportal.features.horizontalCarousel.ResultAttachmentsViewModel;
import service.accessor.BaseServiceAccessor;
import service.accessor.BaseServiceAccessorB;
import service.accessor.BaseServiceAccessorD;
import service.accessor.BaseServiceAccessorE;
import service.accessor.BaseServiceAccessorF;
import service.accessor.BaseServiceAccessorG;
import app.providers.LocaleProvider;
import app.providers.MetricsProvider;
import app.providers.TimeZoneProvider;
import di.provider.NetworkProvider;
import com.draveno.patientportal.features.mail.messages.fragments.MessagesListFragment;
import com.draveno.patientportal.features.mail.messages.fragments.MessagesListFragmentInjector;
import rb.MessagesPresenter;
import com.draveno.patientportal.features.mailNew.viewModels.InboxViewModelResolver;
import com.draveno.patientportal.features.mailNew.viewModels.SentViewModelResolver;
import com.draveno.patientportal.features.mailNew.viewModels.SentCCDAViewModelResolver;
import com.draveno.patientportal.features.home.HomeFragmentViewModelResolver;
import com.draveno.patientportal.features.login.viewmodels.TermsOfServiceViewModelKey;
import com.draveno.patientportal.features.login.viewmodels.ResetPasswordViewModelKey;
import com.draveno.patientportal.features.login.viewmodels.ForgotPasswordViewModelKey;
import com.draveno.patientportal.features.login.viewmodels.ResetPasswordDeeplinkViewModelKey;
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintTaskCompleteViewModelKey;
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintListViewModelKey;
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.HpiQuestionsViewModelKey;
import com.draveno.patientportal.features.mail.messages.messagedetail.MessageDetailActivity;
import messagedetail.MessageDetailActivityInjector;
import com.draveno.patientportal.features.mail.messages.composemessage.ComposeMessageActivity;
import injection.ComposeMessageComponent;
import factory.ModelFactory;
import di.provider.ImageLoaderProvider;
import com.draveno.patientportal.features.medications.editmedication.MedicationDetailActivity;
import medication.presenter.MedicationDetailPresenterFactory;
import app.medication.edit.MedicationEditPresenter;
import medicationinjection.EditMedicationActivityInjector;
import di.provider.AnalyticsProvider;
import patientportal.remote.PatientPortalRepositoryImpl;
import retrofit2.Retrofit;
import web.UserAgentInterceptor;

/**
 * The application's component graph, written by hand in the shape of Dagger's generated code for
 * a Hilt application: the singleton component and, below it, the activity-retained, activity,
 * fragment, view, view-model and service components. Each component implements the injector
 * interfaces of the classes it injects and fills their fields through their *FieldInjector /
 * *MembersInjector classes; bindings come from the modules' provider factories (ConfigProvider,
 * GsonProvider...) and from constructors. Singletons are held in {@link DoubleCheck} providers.
 */
public final class AppComponent {

  /**
   * Not meant to be instantiated: everything starts at builder(), and the nested components carry
   * all state.
   */
  private AppComponent() {
  }

  /**
   * Each call starts an independent Builder; building twice yields two separate singleton graphs,
   * each with its own preferences, HTTP client, APIs and logout manager, and objects from one are
   * never handed to the other.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until appContextModule(...) runs; build() requires it, because the context binding used
     * by the HTTP client, the Google API and the pharmacy presenter comes from this module.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Fails fast with a NullPointerException from checkNotNull on a null module, and a second call
     * replaces the first. Returns this builder so the call chains into build().
     */
    public Builder appContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException when appContextModule(...) was never called. The returned
     * singleton builds nothing yet: its initialize only wraps each binding in a lazy provider, so
     * the first real object, such as the HTTP client, is created on the first get() that needs it.
     */
    public HiltApplicationBase build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the activity-retained component. It takes no inputs, so build() cannot fail, and
   * every component it returns is tied to the same singleton.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      // A new retained component per call, each with its own lazily created
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the activity an activity component is built for. The two parent components are fixed
   * when the retained component creates this builder.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A null activity is rejected here with a NullPointerException. The covariant return type lets
     * the call chain straight into build().
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when activity(...) was skipped, so no activity component is
      // created before an activity was supplied.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The new component shares this builder's singleton and retained component, so every
      // activity built from one retained component sees the same application-wide instances.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder of a fragment component, fixed to the activity component that created it through
   * fragmentComponentBuilder().
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails here with a NullPointerException rather than later inside an
      // injector.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Throws IllegalStateException when fragment(...) was not called before build().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder of the component for a view inside a fragment. It carries all four ancestors, so that
   * view component sits below the fragment's.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects a null view at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // Requires view(...) first; a missing view throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder of the component for a view attached directly to an activity, with no fragment in
   * between, so its chain stops at the activity component.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects a null view at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException when no view was set.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder of a per-view-model component. Its parents are the singleton and the retained
   * component, with no activity component among them.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle fails immediately with a NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Both inputs are required and are checked in this order, so when both are missing the error
      // names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder of a service component, which hangs directly under the singleton with no retained or
   * activity parent.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null service with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException when service(...) was not called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Fragment component: it implements the injectors of the fragments wired so far (HiltFragmentBase
   * gathers those of all fragments; most telehealth ones are not wired yet).
   */
  private static final class FragmentCImpl implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, FragmentAttachListener,
      AppointmentsFragmentInjector, AppointmentsListFragmentInjector, SelectProviderFragmentInjector,
      PdfViewerFragmentInjector, VisitsParentFragmentInjector, EVisitsFragmentInjector,
      PhotosFragmentInjector, PhotosReviewFragmentListener,
      VideoVisitFragmentInjector, ThreeWayMeetingFragmentInjector, PatientProfileFragmentSubcomponent, ChangePasswordFragmentSubcomponent,
      AuditLogFragmentInjector, RequestRefillFragmentInjector, SelectMedicationFragmentInjector,
      HomeFragmentInjector, PharmaciesFragmentInjector, EditPharmacyFragmentInjector,
      CustomClipboardQuestionsFragmentInjector, HPIQuestionFragmentInjector,
      MyHealthFragmentInjector, MessagesFragmentListener, InboxFragmentInjector, SentFragmentInjector, SentCCDAFragmentInjector, MessagesListFragmentInjector, BillingFragmentInjector, BillingAddCardFragmentInjector, BillingStatementDetailFragmentInjector, BillingViewStatementsFragmentInjector, BusinessUnitPaymentFragmentInjector, ManageCreditCardsFragmentInjector, SelectBusinessUnitFragmentInjector,
      OnlineCheckInConsentsFragmentInjector, InsuranceVerificationFragmentInjector, PaymentFragmentInjector, ValidationFragmentInjector,
      DorveRoInjector, LabAndTestResultsFragmentInjector, SearchFamilyConditionFragmentInjector, SelectRelativeWithConditionFragmentInjector,
      SearchAllergyInjector, SelectAllergyReactionsInjector, ReactionSeverityInjector, MedicationSearchFragmentInjector, MedicationDosageFragmentInjector, MedicationStatusFragmentInjector,
      GeneratedComponent {
    // The singleton supplies every binding used here. The retained and activity components are
    // passed on to the child view builder and used for the view-model factory lookup.
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    // Self-reference, so the child builder receives this component in the same form as its
    // ancestors.
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void onFragmentAttached(BaseFragment fragment) {
      // Every fragment injector below calls this first, so each fragment it handles gets the
      // shared AppPreferences through CommonFragmentBinder before any presenter is set. As the
      // FragmentAttachListener callback it can also run on its own for a BaseFragment.
      CommonFragmentBinder.bindData(fragment, singletonCImpl.appPreferencesProvider.get());
    }

    @Override
    public void injectPharmaciesFragment(PharmaciesFragment fragment) {
      onFragmentAttached(fragment);
      // A new PharmacyPresenter2 per injection, built from the cached API and preferences, so two
      // pharmacy fragments never share a presenter.
      PharmaciesFragmentBinder.injectPresenter(fragment, new PharmacyPresenter2(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void injectEditPharmacyFragment(EditPharmacyFragment fragment) {
      onFragmentAttached(fragment);
      // Besides the API and preferences, this presenter gets a new TextHelperAdapter and the
      // application context from ApplicationContextModule, not the hosting activity.
      EditPharmacyFragmentBinder.injectPresenter(fragment, new PharmacyPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get(),
          new TextHelperAdapter(), singletonCImpl.context()));
    }

    // ClipboardSubSectionPresenterImp takes preferences first and the API second. The sub-section
    // detail activity builds the same type with the same argument order.
    @Override
    public void injectCustomClipboardQuestionsFragment(CustomClipboardQuestionsFragment fragment) {
      onFragmentAttached(fragment);
      // Each page has its own sub-section presenter (it keeps the page's position).
      CustomClipboardQuestionsFragmentFieldInjector.setSectionModel(fragment,
          new ClipboardSubSectionPresenterImp(singletonCImpl.appPreferencesProvider.get(),
              singletonCImpl.patientPortalApiProvider.get()));
    }

    @Override
    public void injectHPIQuestionFragment(HPIQuestionFragment fragment) {
      // Gets only the common preferences binding; nothing else is set on this fragment here.
      onFragmentAttached(fragment);
    }

    @Override
    public void injectFragment(MyHealthFragment fragment) {
      onFragmentAttached(fragment);
      // The presenter slot is filled with a ClipboardPolicy built from the preferences alone; this
      // fragment receives no API object from the component.
      MyHealthFragmentMembersInjector.setPresenter(fragment,
          new ClipboardPolicy(singletonCImpl.appPreferencesProvider.get()));
    }

    // The messages tab (home_navigation messagesFragment): Hilt_MessagesFragment casts the
    // component to MessagesFragmentListener.
    @Override
    public void bindMessagesFragment(MessagesFragment fragment) {
      onFragmentAttached(fragment);
    }

    // The messages tab's three pages (MessagesFragment's ViewPager2: inbox, sent, sent CCDA);
    // each Hilt_ base casts the component to its injector, and their view models come from the map.
    @Override
    public void injectInboxFragment(InboxFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void injectSentFragment(SentFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void injectSentCCDAFragment(SentCCDAFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void injectMessagesListFragment(MessagesListFragment fragment) {
      onFragmentAttached(fragment);
      // The public presenter field is written directly, with no members injector in between, so
      // the field has to stay non-private and non-final for this line to compile. The presenter
      // takes the API and then the preferences.
      fragment.presenter = new MessagesPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get());
    }

    @Override
    public void injectBillingFragment(BillingFragment fragment) {
      // The billing fragments from here on get only the common preferences binding. The billing
      // view models (BillingViewModel, StatementsViewModel and the others) have providers in the
      // view-model map instead.
      onFragmentAttached(fragment);
    }

    @Override
    public void injectBillingAddCardFragment(BillingAddCardFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void injectBillingStatementDetailFragment(BillingStatementDetailFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void injectBillingViewStatementsFragment(BillingViewStatementsFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void injectBusinessUnitPaymentFragment(BusinessUnitPaymentFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void inject(ManageCreditCardsFragment fragment) {
      // inject is overloaded by parameter type across the injector interfaces. Java picks the
      // overload from the argument's static type, so the caller must pass a reference typed as
      // ManageCreditCardsFragment to reach this method.
      onFragmentAttached(fragment);
    }

    @Override
    public void injectSelectBusinessUnitFragment(SelectBusinessUnitFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void inject(OnlineCheckInConsentsFragment fragment) {
      onFragmentAttached(fragment);
      // Direct field write; the consent-signing presenter needs only the preferences and gets no
      // API.
      fragment.consentsPresenter = new ConsentSignPresenterImpl(singletonCImpl.appPreferencesProvider.get());
    }

    @Override
    public void injectInsuranceVerificationFragment(InsuranceVerificationFragment fragment) {
      onFragmentAttached(fragment);
      // InsurancePresenter takes the API first, then the preferences, and goes in through the
      // fragment's members injector.
      InsuranceVerificationFragmentMembersInjector.injectPresenter(fragment, new InsurancePresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void inject(PaymentFragment fragment) {
      // Only the common preferences binding is applied to the payment fragment.
      onFragmentAttached(fragment);
    }

    @Override
    public void attachFragment(DemographicsValidationFragment fragment) {
      onFragmentAttached(fragment);
      // The validation presenter takes the preferences before the API and is handed over through
      // ValidationFragmentBinder rather than a setter.
      ValidationFragmentBinder.attachPresenter(fragment, new DemographicsValidationPresenterImp(
          singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get()));
    }


    @Override
    public void inject(DorveRoListFragment fragment) {
      onFragmentAttached(fragment);
      // The past-diagnoses presenter gets the API, the preferences and whatever
      // NetworkProvider.provideNetwork() returns at this moment. This component does not cache
      // that network object.
      FragmentPresenterBinder.bind(fragment, new DorveRoListPresenter(singletonCImpl.patientPortalApiProvider.get(),
          singletonCImpl.appPreferencesProvider.get(), NetworkProvider.provideNetwork()));
    }

    @Override
    public void injectLabAndTestResultsFragment(LabAndTestResultsFragment fragment) {
      onFragmentAttached(fragment);
      // Set through the fragment's own setter: a new LabResultsPresenter for each fragment
      // instance.
      fragment.setPresenter(new LabResultsPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void injectSearchFamilyConditionFragment(SearchFamilyConditionFragment fragment) {
      onFragmentAttached(fragment);
      // The presenter is passed through BaseServiceAccessorF.getServiceF, and the fragment's
      // setter receives what that accessor returns.
      fragment.setPresenter(BaseServiceAccessorF.getServiceF(new ConditionSearchResultsPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectSelectRelativeWithConditionFragment(SelectRelativeWithConditionFragment fragment) {
      onFragmentAttached(fragment);
      // Same shape as the condition search, through BaseServiceAccessorG instead; the API comes
      // first and the preferences second.
      fragment.setPresenter(BaseServiceAccessorG.getServiceG(new RelativesSelectionPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectSearchAllergyFragment(SearchAllergyFragment fragment) {
      onFragmentAttached(fragment);
      // Built inside out: the search presenter, then ProvideSearchAllergyContractFactory with a
      // new AllergyPresenterModule, then bound as the fragment's search state through
      // SearchResultsFragmentBinder. The medication search fragment goes through the same binder.
      SearchResultsFragmentBinder.bindSearchState(fragment, ProvideSearchAllergyContractFactory.provide(
          new AllergyPresenterModule(), new AllergySearchPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectSelectAllergyReactionsFragment(SelectAllergyReactionsFragment fragment) {
      onFragmentAttached(fragment);
      // A new AllergyPresenterModule per call. The reactions presenter reaches the fragment
      // through its setter.
      fragment.setPresenter(ProvideSelectAllergyReactionsContractFactory.provide(new AllergyPresenterModule(),
          new ReactionSelectionPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectReactionSeverityAndDateFragment(ReactionSeverityAndDateFragment fragment) {
      onFragmentAttached(fragment);
      // The severity and date step follows the same pattern with SeveritySelectionPresenter and
      // its own contract factory.
      fragment.setPresenter(ProvideSeverityAndDateContractFactory.provide(new AllergyPresenterModule(),
          new SeveritySelectionPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectMedicationSearchFragment(MedicationSearchFragment fragment) {
      onFragmentAttached(fragment);
      // Mirrors the allergy search: a new MedicationModule and MedicationSearchPresenter go
      // through FourthServiceProvider and land in SearchResultsFragmentBinder. MedicationModule
      // keeps no state, so a new one per call behaves like a shared one.
      SearchResultsFragmentBinder.bindSearchState(fragment, FourthServiceProvider.provideFourthService(
          new MedicationModule(), new MedicationSearchPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectMedicationDosageFragment(MedicationDosageFragment fragment) {
      onFragmentAttached(fragment);
      // The dosage presenter goes through SecondServiceProvider and takes the API, then the
      // preferences.
      fragment.setPresenter(SecondServiceProvider.provideSecondService(new MedicationModule(),
          new MedicationDosagePresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectMedicationStatusFragment(MedicationStatusFragment fragment) {
      onFragmentAttached(fragment);
      // The dates presenter is the only medication step in this component that also gets the
      // network object.
      fragment.setPresenter(FifthServiceProvider.provideFifthService(new MedicationModule(),
          new MedicationDatesPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get(), NetworkProvider.provideNetwork())));
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
      onFragmentAttached(fragment);
      // Beyond the common binding, only the session (the preferences) is injected.
      HomeFragmentMembersInjector.injectSession(fragment, singletonCImpl.appPreferencesProvider.get());
    }

    @Override
    public void injectAppointmentsFragment(AppointmentsFragment fragment) {
      onFragmentAttached(fragment);
      // injectMembers receives only the preferences for the appointments tab.
      AppointmentsFragmentMembersInjector.injectMembers(fragment, singletonCImpl.appPreferencesProvider.get());
    }

    @Override
    public void injectAppointmentsListFragment(AppointmentsListFragment fragment) {
      onFragmentAttached(fragment);
      // One formatter instance is shared: the presenter gets it directly and ScheduleProvider
      // builds the schedule from the same object, so both format dates the same way.
      DateFormatterAdapter dateFormatter = new DateFormatterAdapter();
      AppointmentsListFragmentMembersInjector.injectMembers(fragment, new AppointmentListPresenter(
          singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get(),
          dateFormatter, ScheduleProvider.provideSchedule(dateFormatter)));
    }

    @Override
    public void injectSelectProviderFragment(SelectProviderFragment fragment) {
      onFragmentAttached(fragment);
      // The provider-selection presenter needs only the API.
      SelectProviderFragmentMembersInjector.injectMembers(fragment,
          new ProviderSelectionPresenter(singletonCImpl.patientPortalApiProvider.get()));
    }

    @Override
    public void injectFragment(PDFViewerFragment fragment) {
      // The PDF viewer, visits parent and e-visits fragments receive only the common binding.
      onFragmentAttached(fragment);
    }

    @Override
    public void injectVisitsParentFragment(VisitsParentFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void injectEVisitsFragment(EVisitsFragment fragment) {
      onFragmentAttached(fragment);
    }

    // The e-visit's photos: those sent (case details) and those taken (case review).
    @Override
    public void injectPhotosFragment(PhotosFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void onFragmentReady(PhotosReviewFragment fragment) {
      // PhotosReviewFragment arrives through PhotosReviewFragmentListener rather than an injector
      // interface, and gets only the common binding.
      onFragmentAttached(fragment);
    }

    @Override
    public void injectVideoVisitFragment(VideoVisitFragment fragment) {
      onFragmentAttached(fragment);
      // A new VideoVisitPresenterFactory per injection. Its createPresenter result is handed to
      // the fragment through VideoVisitFragmentInjection.
      VideoVisitFragmentInjection.injectHelper(fragment, new VideoVisitPresenterFactory().createPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    // The video meeting's controls: the session view model is the activity's, from the map.
    @Override
    public void injectThreeWayMeetingFragment(ThreeWayMeetingFragment fragment) {
      onFragmentAttached(fragment);
    }

    @Override
    public void inject(PatientProfileFragment fragment) {
      onFragmentAttached(fragment);
      // The personal-info presenter gets the same singleton LogoutManager that every activity
      // except the splash screen receives as its session manager, so both use one LogoutManager
      // instance.
      PatientProfileFragmentMembersInjector.injectPresenter(fragment, new PersonalInfoPresenter(
          singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get(),
          singletonCImpl.logoutManagerProvider.get()));
    }

    @Override
    public void inject(ChangePasswordFragment fragment) {
      onFragmentAttached(fragment);
      // The change-password presenter takes the API and a new TextHelperAdapter but no
      // preferences.
      ChangePasswordFragmentMembersInjector.injectPresenter(fragment,
          new ChangePasswordPresenter(singletonCImpl.patientPortalApiProvider.get(), new TextHelperAdapter()));
    }

    @Override
    public void inject(AuditLogFragment fragment) {
      onFragmentAttached(fragment);
      // Two separate field writes: the API goes in as the service, then the preferences as the
      // session.
      AuditLogFragmentFieldInjector.injectService(fragment, singletonCImpl.patientPortalApiProvider.get());
      AuditLogFragmentFieldInjector.injectSession(fragment, singletonCImpl.appPreferencesProvider.get());
    }

    @Override
    public void injectFragment(RequestRefillFragment fragment) {
      onFragmentAttached(fragment);
      // This ConfigProvider is app.providers.ConfigProvider. It is spelled out in full because the
      // imported di.provider.ConfigProvider is the one that supplies AppPreferences in the
      // singleton component.
      RequestRefillFragmentBinder.injectPresenter(fragment, app.providers.ConfigProvider.provide());
    }

    @Override
    public void inject(SelectMedicationFragment fragment) {
      onFragmentAttached(fragment);
      // LocaleProvider.provide builds the medication-selection presenter from the API and the
      // preferences.
      SelectMedicationFragmentBinder.injectPresenter(fragment, LocaleProvider.provide(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's factory, so a fragment and its activity resolve view
      // models against one key set and the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call, each bound to this fragment component and its ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views inside fragments; it supplies no bindings of its own.
   */
  private static final class ViewWithFragmentCImpl implements ViewWithFragmentComponent, GeneratedComponent {
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
    }
  }

  /**
   * Activity component: it implements the injectors of the activities wired so far (HiltActivityBase
   * gathers those of all activities; most telehealth ones are not wired yet).
   */
  private static final class ActivityCImpl implements ActivityComponent,
      // The e-visit (telehealth) screens.
      ProviderActivityInjector, PastVisitsActivityInjector, ComplaintActivityInjector, BodyPickerInjector,
      CameraWizardActivityInjector, PhotosActivityInjector, ComplaintQuestionsActivityInjector,
      ClipboardActivityInjector, CaseReviewActivityInjector, SubmitVirtualVisitActivityInjector,
      CaseDetailsActivityInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, BaseActivityInjector,
      SplashActivityInjector, LoginActivityInjector, MainActivityInjector, HomePortalActivityInjector,
      FullScreenImageActivityInjector, TermsOfServiceActivityInjector, ForgotPasswordActivityInjector,
      ResetPasswordActivityInjector, OAuthActivityInjector, MessageDetailActivityInjector, ComposeMessageComponent, WelcomeActivityInjector, EnableBiometricActivityInjector,
      AppointmentDetailInjector, SelectVisitTypeInjector, RequestAppointmentInjector,
      CcdaDocumentActivityInjector, CcdaMailActivityInjector, PdfViewerActivityInjector,
      OptionsActivityInjector, ProfileActivityInjector, PasswordActivityInjector, AuditLogActivityInjector,
      RequestRefillActivityInjector, PharmaciesActivityInjector, AddPharmacyStepActivityInjector, AddPharmacyActivityInjector, AddSureScriptPharmacyInjector, EditPharmacyActivityInjector,
      ChiefComplaintLandingPageActivityInjector, ChiefComplaintListActivityInjector, HpiQuestionsActivityInjector, CustomClipboardActivityInjector, MedicalIntakeLandingPageInjector, MedicalIntakeSummaryInjector,
      ResetPasswordDeeplinkActivityInjector, WebViewActivityInjector,
      BillingPaymentActivityInjector, BillingPaymentConfirmationActivityInjector,
      CreatePasswordActivityInjector, OnlineCheckInLandingPageActivityInjector, OnlineCheckInActivityInjector, OnlineCheckInCompletionPageActivityInjector, NotifyArrivalActivityInjector, NotifyArrivalConfirmationActivityInjector, DemographicsValidationActivity_GeneratedInjector,
      SignConsentInjector, SignWaiverInjector,
      FamilyHistoryActivityInjector, EditFamilyConditionInjector, DorveRoActivityInjector, LabAndTestResultsActivityComponent, DisplayHandoutActivityComponent, SimpleListActivityComponent, AddFamilyConditionActivityInjector, AddCustomFamilyConditionActivityInjector,
      AllergiesActivityInjector, AddAllergyInjector, AddCustomAllergyInjector, AllergyDetailInjector, MedicationsActivityInjector, AddMedicationActivityInjector, AddCustomMedicationActivityInjector,
      EditMedicationActivityInjector, ConsentActivityInjector,
      CustomClipboardSubSectionMenuActivityInjector, CustomClipboardSubSectionDetailActivityInjector,
      PastPregnanciesListActivityInjector, AddPastPregnancyActivityInjector, AddBabyActivityInjector, MeetingActivityInjector, GeneratedComponent {
    // The singleton provides every binding. The retained component is passed on to the fragment,
    // view and view-model builders.
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    // Self-reference, passed to the fragment and view builders as their activity parent.
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory holding the key set and a new ViewModelCBuilder, the
      // builder the factory uses to create a view-model component under this activity's retained
      // component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Recomputed on every call by building a throwaway ViewModelCImpl and reading its map's
      // keys.
      return ViewModelCImpl.viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new view-model component builder per call; it needs a SavedStateHandle and a
      // ViewModelLifecycle before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment component built from here shares this activity component and its ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Builder for views attached directly to this activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      // A plain BaseActivity gets only the two shared base fields.
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      // Splash takes its own path: it gets the preferences through SplashActivityMembersInjector
      // only, not the session manager and security checker that injectBaseActivity2 sets on the
      // other activities.
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      // Base fields first, then a LoginPresenter built for this activity alone.
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectMainActivity(MainActivity instance) {
      // After the base fields, MainActivity gets the portal API through injectSessionState and a
      // new PushRegistrar.
      injectMainActivity2(instance);
    }

    @Override
    public void injectHomePortalActivity(HomePortalActivity instance) {
      injectHomePortalActivity2(instance);
    }

    @Override
    public void injectFullScreenImageActivity(FullScreenImageActivity activity) {
      // The activities from here to the OAuth screen receive only the two base fields.
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(TermsOfServiceActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectOAuthActivity(OAuthActivity activity) {
      injectBaseActivity2(activity);
    }

    // The telemedicine consent (read-only from Support): its view model comes from the map.
    @Override
    public void inject(ConsentActivity activity) {
      injectBaseActivity2(activity);
    }

    // The video meeting: its session view model comes from the map.
    @Override
    public void injectMeetingActivity(MeetingActivity activity) {
      injectBaseActivity2(activity);
    }

    // Secure messages: a message's detail (read, reply) and the compose screen, their presenters
    // from ModelFactory with the date and recipient formatters of ProviderModule.
    @Override
    public void injectMessageDetailActivity(MessageDetailActivity activity) {
      injectBaseActivity2(activity);
      // Set after the base fields by direct field write. The detail presenter takes the network
      // object, the image loader and the API, with no preferences.
      activity.presenter = ModelFactory.INSTANCE.createMessageModel(NetworkProvider.provideNetwork(),
          ImageLoaderProvider.provideImageLoader(), singletonCImpl.patientPortalApiProvider.get());
    }

    @Override
    public void inject(ComposeMessageActivity activity) {
      injectBaseActivity2(activity);
      // Unlike the detail screen's, the compose presenter takes the preferences first, then the
      // API, the network object and the image loader.
      activity.presenter = ModelFactory.INSTANCE.createSessionModel(singletonCImpl.appPreferencesProvider.get(),
          singletonCImpl.patientPortalApiProvider.get(), NetworkProvider.provideNetwork(),
          ImageLoaderProvider.provideImageLoader());
    }

    @Override
    public void injectEnableBiometricActivity(EnableBiometricActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(UpcomingAppointmentDetailActivity activity) {
      injectBaseActivity2(activity);
      // AppointmentCcdPresenter wraps a mapper from ProviderModule.INSTANCE, the Kotlin object's
      // single instance, fed with the current network object. No API or preferences are passed to
      // it here.
      AppointmentDetailInjectionHelper.injectPresenter(activity, new AppointmentCcdPresenter(
          ProviderModule.INSTANCE.createAppointmentMapper(NetworkProvider.provideNetwork())));
    }

    @Override
    public void injectSelectVisitTypeActivity(SelectVisitTypeActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectRequestAppointmentActivity(RequestAppointmentActivity activity) {
      injectBaseActivity2(activity);
      // The visit-request wizard's step controller: AppointmentRequestPresenter gets the
      // preferences, the API and a new VisitReasonValidator.
      StepsWizardMembersInjector.injectStepController(activity, new AppointmentRequestPresenter(
          singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get(),
          new VisitReasonValidator()));
    }

    @Override
    public void injectCcdaDocumentActivity(ViewCCDADocumentActivity activity) {
      injectBaseActivity2(activity);
      // The CCDA document's PdfPresenter is set through the activity's setter and needs only the
      // API.
      activity.setPresenter(new PdfPresenter(singletonCImpl.patientPortalApiProvider.get()));
    }

    @Override
    public void injectCcdaMailActivity(CCDAMailActivity activity) {
      injectBaseActivity2(activity);
      // CcdaMailPresenter takes the API, then the preferences, and goes in through
      // CcdaMailPresenterInjector.
      CcdaMailPresenterInjector.injectPresenter(activity, new CcdaMailPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void injectActivity(PDFViewerActivity activity) {
      // PDFViewerActivity gets only the base fields. PDFViewerViewModel has a provider in the
      // view-model map.
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(SupportActivity activity) {
      // Support, profile, change-password and audit log activities receive only the base fields.
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(PatientProfileActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(PatientChangePasswordActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(AuditLogActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(RequestRefillActivity activity) {
      injectBaseActivity2(activity);
      // The refill wizard's step controller comes from TimeZoneProvider.provide, built from the
      // API and the preferences.
      StepsWizardMembersInjector.injectStepController(activity, TimeZoneProvider.provide(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void injectPharmaciesActivity(PharmaciesActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectAddPharmacyStepActivity(AddPharmacyStepActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectAddPharmacyActivity(AddPharmacyActivity activity) {
      injectBaseActivity2(activity);
      // Direct field write: a new AddPharmacyPresenterImp with the preferences, the API and a new
      // TextHelperAdapter.
      activity.presenter = new AddPharmacyPresenterImp(singletonCImpl.appPreferencesProvider.get(),
          singletonCImpl.patientPortalApiProvider.get(), new TextHelperAdapter());
    }

    @Override
    public void injectAddSureScriptPharmacy(AddSureScriptPharmacy activity) {
      injectBaseActivity2(activity);
      // Same arguments in the same order as the add-pharmacy presenter, but a
      // SureScriptPharmacyPresenterImp.
      activity.presenter = new SureScriptPharmacyPresenterImp(singletonCImpl.appPreferencesProvider.get(),
          singletonCImpl.patientPortalApiProvider.get(), new TextHelperAdapter());
    }

    @Override
    public void injectEditPharmacyActivity(EditPharmacyActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectChiefComplaintLandingPageActivity(ChiefComplaintLandingPageActivity activity) {
      // The chief-complaint screens get only the base fields; their view models have providers in
      // the view-model map.
      injectBaseActivity2(activity);
    }

    @Override
    public void injectChiefComplaintListActivity(ChiefComplaintListActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectHpiQuestionsActivity(HpiQuestionsActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectCustomClipboardActivity(CustomClipboardActivity activity) {
      injectBaseActivity2(activity);
      // One presenter per screen: the wizard's step controller and the screen's presenter are the
      // same object, so the steps the wizard counts are the ones the screen shows.
      ClipboardSectionPresenter presenter = new ClipboardSectionPresenter(
          singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get());
      StepsWizardMembersInjector.injectStepController(activity, presenter);
      activity.setPresenter(presenter);
    }

    @Override
    public void injectSubSectionMenuActivity(CustomClipboardSubSectionMenuActivity activity) {
      injectBaseActivity2(activity);
      // The sub-section menu gets its own ClipboardSectionPresenter, separate from the one the
      // custom clipboard screen shares between its two roles, so the two screens never hold the
      // same presenter instance.
      CustomClipboardSubSectionMenuActivityFieldInjector.setSubSectionModel(activity, new ClipboardSectionPresenter(
          singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get()));
    }

    @Override
    public void injectSubSectionDetailActivity(CustomClipboardSubSectionDetailActivity activity) {
      injectBaseActivity2(activity);
      // Same presenter type and argument order as each questions page in the fragment component,
      // but a separate instance for this screen.
      CustomClipboardSubSectionDetailActivityFieldInjector.setSectionModel(activity, new ClipboardSubSectionPresenterImp(
          singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get()));
    }

    // The OB history screens get their view models from the ViewModel map.
    @Override
    public void injectPastPregnanciesListActivity(PastPregnanciesListActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectAddPastPregnancyActivity(AddPastPregnancyActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectAddBabyActivity(AddBabyActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(MedicalIntakeLandingPageActivity activity) {
      injectBaseActivity2(activity);
      // The view model is not built here. The activity receives a factory and later calls create
      // with its check-in sections, and each create call returns a new view model built with the
      // singleton preferences.
      MedicalIntakeLandingPageFieldInjector.injectViewModel(activity,
          new MedicalIntakeLandingViewModel.LandingViewModelFactory() {
            @Override
            public MedicalIntakeLandingViewModel create(
                List<OnlineCheckInMedicalIntakeSectionsDTO> onlineCheckInSections) {
              return new MedicalIntakeLandingViewModel(singletonCImpl.appPreferencesProvider.get(),
                  onlineCheckInSections);
            }
          });
    }

    @Override
    public void inject(MedicalIntakeSummaryActivity activity) {
      injectBaseActivity2(activity);
      // Deferred like the landing page: create receives the section list, the default value per
      // section and the appointment id. Every call builds a new MedicalIntakeViewModel with the
      // preferences and the API.
      MedicalIntakeSummaryFieldInjector.injectViewModel(activity,
          new MedicalIntakeViewModel.ViewModelCreator() {
            @Override
            public MedicalIntakeViewModel create(List<? extends MedicalIntakeSections> sessionList,
                Map<MedicalIntakeSections, ?> mapOfSectionDefaultValues, int appointmentId) {
              return new MedicalIntakeViewModel(singletonCImpl.appPreferencesProvider.get(),
                  singletonCImpl.patientPortalApiProvider.get(), sessionList,
                  mapOfSectionDefaultValues, appointmentId);
            }
          });
    }

    @Override
    public void injectResetPasswordDeeplinkActivity(ResetPasswordDeeplinkActivity activity) {
      // The deep-link reset-password and web view screens get only the base fields.
      injectBaseActivity2(activity);
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
      injectBaseActivity2(webViewActivity);
    }

    @Override
    public void injectBillingPaymentActivity(BillingPaymentActivity activity) {
      injectBaseActivity2(activity);
      // The wizard's step controller; BillingPaymentActivity reads it back as its DefaultMarker
      // presenter (attachView, start = step 1, currentStep).
      StepsWizardMembersInjector.injectStepController(activity, new DefaultMarker());
    }

    @Override
    public void injectBillingPaymentConfirmationActivity(BillingPaymentConfirmationActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectCreatePasswordActivity(CreatePasswordActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectOnlineCheckInLandingPageActivity(OnlineCheckInLandingPageActivity activity) {
      injectBaseActivity2(activity);
      // The landing presenter takes the API, then the preferences, through the activity's own
      // field injector.
      OnlineCheckInLandingPageActivityFieldInjector.injectPresenter(activity, new OnlineCheckInLandingPagePresenterImpl(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void injectOnlineCheckInActivity(OnlineCheckInActivity activity) {
      injectBaseActivity2(activity);
      // The check-in wizard's step controller: a new OnlineCheckInPresenter per activity, with the
      // API first.
      StepsWizardMembersInjector.injectStepController(activity, new OnlineCheckInPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void injectOnlineCheckInCompletionPageActivity(OnlineCheckInCompletionPageActivity activity) {
      // The completion and arrival screens receive only the base fields.
      injectBaseActivity2(activity);
    }

    @Override
    public void injectNotifyArrivalActivity(NotifyArrivalActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectNotifyArrivalConfirmationActivity(NotifyArrivalConfirmationActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(SignConsentActivity activity) {
      injectBaseActivity2(activity);
      // After the base fields, the field injector's injectPresenter receives the singleton
      // LogoutManager and injectDispatcher receives the portal API, in that order.
      SignConsentActivityFieldInjector.injectPresenter(activity, singletonCImpl.logoutManagerProvider.get());
      SignConsentActivityFieldInjector.injectDispatcher(activity, singletonCImpl.patientPortalApiProvider.get());
    }

    @Override
    public void inject(SignWaiverActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectDemographicsValidationActivity(DemographicsValidationActivity activity) {
      injectBaseActivity2(activity);
    }


    @Override
    public void injectFamilyHistoryActivity(FamilyHistoryActivity activity) {
      injectBaseActivity2(activity);
      // This FamilyHistoryPresenter comes from familyhistory.presenter, takes the preferences
      // first and gets a GroupOperationsUtils set matcher. {3, 7} against {7, 9} matches through
      // 7, {3} against {9} does not, and an empty left set matches nothing because any() on it is
      // false. The result passes through BaseServiceAccessorE.
      activity.setPresenter(BaseServiceAccessorE.getServiceE(new familyhistory.presenter.FamilyHistoryPresenter(
          singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get(),
          new GroupOperationsUtils())));
    }

    @Override
    public void inject(EditFamilyConditionActivity activity) {
      injectBaseActivity2(activity);
      // A different class with the same simple name, familyhistory.FamilyHistoryPresenter, written
      // fully qualified. It takes the API first, gets no set matcher and passes through
      // BaseServiceAccessorD.
      activity.setPresenter(BaseServiceAccessorD.getServiceD(new familyhistory.FamilyHistoryPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void inject(DorveRoActivity activity) {
      // The past-diagnoses and lab results activities get only the base fields.
      injectBaseActivity2(activity);
    }

    @Override
    public void injectLabAndTestResultsActivity(LabAndTestResultsActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectDisplayHandoutActivity(DisplayHandoutActivity activity) {
      injectBaseActivity2(activity);
      // The handout screen's DocumentPresenter takes the API, then the preferences.
      activity.setPresenter(new DocumentPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void injectSimpleListActivity(SimpleListActivity activity) {
      injectBaseActivity2(activity);
      // ItemsPresenter needs only the API.
      SimpleListActivityMembersInjector.injectPresenter(activity,
          new ItemsPresenter(singletonCImpl.patientPortalApiProvider.get()));
    }

    @Override
    public void injectAddFamilyConditionActivity(AddFamilyConditionActivity activity) {
      injectBaseActivity2(activity);
      // Writes the stepController field directly rather than through StepsWizardMembersInjector;
      // the value is what BaseServiceAccessorB returns for the presenter.
      activity.stepController = BaseServiceAccessorB.getServiceB(new AddFamilyConditionPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void injectAddCustomFamilyConditionActivity(AddCustomFamilyConditionActivity activity) {
      injectBaseActivity2(activity);
      // ActivityFieldInjector.injectField is the helper shared with the custom allergy and custom
      // medication screens. The value here comes from BaseServiceAccessor.getServiceA.
      ActivityFieldInjector.injectField(activity, BaseServiceAccessor.getServiceA(new ConditionSearchPresenter(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectAllergiesActivity(AllergiesActivity activity) {
      injectBaseActivity2(activity);
      // AllergiesPresenter takes the preferences first, unlike the allergy step presenters, which
      // take the API first.
      activity.setPresenter(ProvideAllergiesContractFactory.provide(new AllergyPresenterModule(),
          new AllergiesPresenter(singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get())));
    }

    @Override
    public void injectAddAllergyActivity(AddAllergyActivity activity) {
      injectBaseActivity2(activity);
      // The add-allergy wizard's step controller comes out of ProvideAddAllergyContractFactory
      // with a new module.
      StepsWizardMembersInjector.injectStepController(activity, ProvideAddAllergyContractFactory.provide(
          new AllergyPresenterModule(), new AddAllergyPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectAddCustomAllergyActivity(AddCustomAllergyActivity activity) {
      injectBaseActivity2(activity);
      // The custom allergy screen, through the shared injectField helper.
      ActivityFieldInjector.injectField(activity, ProvideAddCustomAllergyContractFactory.provide(
          new AllergyPresenterModule(), new CustomReactionPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectAllergyDetailActivity(AllergyDetailActivity activity) {
      injectBaseActivity2(activity);
      // For the allergy detail, the presenter also gets the network object and goes in through
      // AppActivityMembersInjector.
      AppActivityMembersInjector.injectField(activity, AllergyPresenterProvider.provideAllergyDetail(
          new AllergyPresenterModule(), new AllergyDetailPresenterImp(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get(), NetworkProvider.provideNetwork())));
    }

    @Override
    public void inject(MedicationsActivity activity) {
      injectBaseActivity2(activity);
      // MetricsProvider.provide builds the medication list's presenter from the API and the
      // preferences.
      activity.setPresenter(MetricsProvider.provide(
          singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
    }

    @Override
    public void inject(MedicationDetailActivity activity) {
      injectBaseActivity2(activity);
      // A new MedicationDetailPresenterFactory wraps a MedicationEditPresenter built with the API,
      // the preferences, and the network and analytics objects.
      activity.setPresenter(new MedicationDetailPresenterFactory().medicationDetailPresenter(
          new MedicationEditPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get(), NetworkProvider.provideNetwork(),
              AnalyticsProvider.provideAnalytics())));
    }

    @Override
    public void injectAddMedicationActivity(AddMedicationActivity activity) {
      injectBaseActivity2(activity);
      // The add-medication wizard's step controller: MedicationEntryPresenter through
      // ThirdServiceProvider.
      StepsWizardMembersInjector.injectStepController(activity, ThirdServiceProvider.provideThirdService(
          new MedicationModule(), new MedicationEntryPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    @Override
    public void injectAddCustomMedicationActivity(AddCustomMedicationActivity activity) {
      injectBaseActivity2(activity);
      // PatientSearchPresenter goes through FirstServiceProvider into the shared injectField
      // helper.
      ActivityFieldInjector.injectField(activity, FirstServiceProvider.provideFirstService(
          new MedicationModule(), new PatientSearchPresenter(singletonCImpl.patientPortalApiProvider.get(),
              singletonCImpl.appPreferencesProvider.get())));
    }

    // The e-visit (telehealth) screens: their view models come from the map.
    @Override
    public void inject(ProviderActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(PastVisitsActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(ComplaintActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(BodyPickerActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(CameraWizardActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(PhotosActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(ComplaintQuestionsActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(ClipboardActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(CaseReviewActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(SubmitVirtualVisitActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void inject(CaseDetailsActivity activity) {
      injectBaseActivity2(activity);
    }

    // Used by every activity here except SplashActivity: the singleton LogoutManager goes in as
    // the session manager and the singleton AppPreferences as the security checker, so all those
    // activities share the same two instances.
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivityMembersInjector.injectSessionManager(instance, singletonCImpl.logoutManagerProvider.get());
      BaseActivityMembersInjector.injectSecurityChecker(instance, singletonCImpl.appPreferencesProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // Only the preferences, injected as the splash screen's dependency.
      SplashActivityMembersInjector.injectDependency(instance, singletonCImpl.appPreferencesProvider.get());
      return instance;
    }

    private LoginPresenter loginPresenter() {
      // A new LoginPresenter per call, with the singleton preferences, API and logout manager plus
      // the theme, preference, logger and auth objects from their providers' static methods.
      return new LoginPresenter(singletonCImpl.appPreferencesProvider.get(), singletonCImpl.patientPortalApiProvider.get(), ThemeProvider.provideTheme(), PreferencesProvider.providePreferences(), LoggerProvider.provideLogger(), AuthProvider.provideAuth(), singletonCImpl.logoutManagerProvider.get());
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      injectBaseActivity2(instance);
      // Base fields are written before the presenter.
      LoginActivityMembersInjector.injectPresenter(instance, loginPresenter());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      injectBaseActivity2(instance);
      // The portal API goes in as the session state, then a new PushRegistrar built from the API
      // and the preferences.
      MainActivityFieldInjector.injectSessionState(instance, singletonCImpl.patientPortalApiProvider.get());
      MainActivityFieldInjector.injectPushService(instance, singletonCImpl.pushRegistrar());
      return instance;
    }

    private HomePortalActivity injectHomePortalActivity2(HomePortalActivity instance) {
      injectBaseActivity2(instance);
      // The home portal gets the base fields and its own new PushRegistrar, a different instance
      // from MainActivity's.
      HomePortalActivityFieldInjector.injectPushService(instance, singletonCImpl.pushRegistrar());
      return instance;
    }
  }

  /**
   * Component for views attached directly to an activity; it supplies no bindings of its own.
   */
  private static final class ViewCImpl implements ViewComponent, GeneratedComponent {
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
    }
  }

  /**
   * View-model component: its map holds a provider for each view model created through
   * HiltViewModelFactory, under the view model's class name; the activity component hands the
   * same names to HiltViewModelFactory as the key set.
   */
  private static final class ViewModelCImpl extends HiltViewBase {
    /**
     * Read only inside the map's provider lambdas, so it may be null for an instance that is only
     * asked for its keys.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    static Set<String> viewModelKeys() {
      // Builds an instance with null parents only to read the key set. This works because the
      // map's values are lambdas whose bodies, which use singletonCImpl, run only on get(), never
      // while the map is filled. The key resolvers called while filling it take no component
      // state.
      return new ViewModelCImpl(null, null, null, null).getHiltViewModelMap().keySet();
    }

    /**
     * A new map on every call, and each provider builds a new view model on every get(); this
     * component caches nothing. None of the providers passes the SavedStateHandle on to its view
     * model.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // A HashMap keyed by class name. If two resolvers gave the same name, put would keep only
      // the later provider and the key set would list that name once.
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      // The e-visit (telehealth) screens and the e-visits lists.
      map.put(ProviderViewModelClass.resolveClassName(), () -> new ProviderViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(ComplaintViewModelClass.resolveClassName(), () -> new ComplaintViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(ComplaintQuestionsViewModelClass.resolveClassName(), () -> new ComplaintQuestionsViewModel(patientPortalApi()));
      map.put(ClipboardViewModelClass.resolveClassName(), () -> new ClipboardViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(SubmitVirtualVisitViewModelClass.resolveClassName(), () -> new SubmitVirtualVisitViewModel(patientPortalApi()));
      map.put(EVisitsViewModel.class.getName(), () -> new EVisitsViewModel(patientPortalApi()));
      map.put(VirtualVisitMessagesViewModel.class.getName(), () -> new VirtualVisitMessagesViewModel(patientPortalApi()));
      // A PDF a message links to (PDFViewerActivity).
      map.put(PdfViewModelClassResolver.resolvePdfViewModelClass(), () -> new PDFViewerViewModel(patientPortalApi()));
      // Keys come either from getName() or from resolver methods, and the factory finds a provider
      // only when the name it is asked for equals one of these strings exactly.
      map.put(TermsOfServiceViewModelKey.getKey(), () -> new TermsOfServiceViewModel(patientPortalApi()));
      map.put(ForgotPasswordViewModelKey.getKey(), () -> new ForgotPasswordViewModel(patientPortalApi()));
      map.put(ResetPasswordViewModelKey.getKey(), () -> new ResetPasswordViewModel(patientPortalApi()));
      map.put(BiometricTermsOfUseViewModel.class.getName(), () -> new BiometricTermsOfUseViewModel(patientPortalApi()));
      // OAuthViewModel and CarequalityViewModel get app.api.PatientPortalApi, the Retrofit service
      // itself, while every other view model here that takes an API gets
      // app.portal.PatientPortalApi through patientPortalApi().
      map.put(OAuthViewModel.class.getName(), () -> new OAuthViewModel(singletonCImpl.patientApiProvider.get()));
      map.put(CarequalityViewModel.class.getName(), () -> new CarequalityViewModel(singletonCImpl.patientApiProvider.get(), singletonCImpl.appPreferencesProvider.get()));
      map.put(ResultAttachmentsViewModel.class.getName(), () -> new ResultAttachmentsViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      // The home view model is the only entry that also takes the network object.
      map.put(HomeFragmentViewModelResolver.resolveViewModelClassName(), () -> new HomeFragmentViewModel(patientPortalApi(),
          singletonCImpl.appPreferencesProvider.get(), NetworkProvider.provideNetwork()));
      map.put(ChiefComplaintListViewModelKey.getResolvedClassName(), () -> new ChiefComplaintListViewModel(patientPortalApi()));
      map.put(ChiefComplaintTaskCompleteViewModelKey.getResolvedClassName(), () -> new ChiefComplaintTaskCompleteViewModel(patientPortalApi()));
      map.put(HpiQuestionsViewModelKey.getResolvedClassName(), () -> new HpiQuestionsViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(ResetPasswordDeeplinkViewModelKey.getKey(), () -> new ResetPasswordDeeplinkViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(InboxViewModelResolver.resolveName(), () -> new InboxViewModel(patientPortalApi()));
      map.put(SentViewModelResolver.resolveName(), () -> new SentViewModel(patientPortalApi()));
      map.put(SentCCDAViewModelResolver.resolveName(), () -> new SentCCDAViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(BillingViewModel.class.getName(), () -> new BillingViewModel(patientPortalApi()));
      map.put(StatementsViewModel.class.getName(), () -> new StatementsViewModel(patientPortalApi()));
      map.put(StatementDetailViewModel.class.getName(), () -> new StatementDetailViewModel(patientPortalApi()));
      map.put(ManageCreditCardsViewModel.class.getName(), () -> new ManageCreditCardsViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(AddBillingCardViewModel.class.getName(), () -> new AddBillingCardViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(BillingPaymentViewModel.class.getName(), () -> new BillingPaymentViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(CreateNewPasswordViewModel.class.getName(), () -> new CreateNewPasswordViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(CompleteOnlineCheckInViewModel.class.getName(), () -> new CompleteOnlineCheckInViewModel(patientPortalApi()));
      map.put(NotifyArrivalViewModel.class.getName(), () -> new NotifyArrivalViewModel(patientPortalApi()));
      map.put(SignConsentViewModel.class.getName(), () -> new SignConsentViewModel(patientPortalApi()));
      map.put(ConsentViewModelClass.resolveClassName(), () -> new ConsentViewModel(patientPortalApi()));
      map.put(PastPregnancyListViewModelBinding.resolveViewModelClassName(), () -> new PastPregnancyListViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      map.put(PastPregnancyViewModelBinding.resolveViewModelClassName(), () -> new PastPregnancyViewModel(patientPortalApi(), singletonCImpl.appPreferencesProvider.get()));
      // OnlineCheckInPaymentViewModel is the only entry without an API; it is built from the
      // preferences alone.
      map.put(PaymentViewModelKeys.getViewModelKey(), () -> new OnlineCheckInPaymentViewModel(singletonCImpl.appPreferencesProvider.get()));
      map.put(ThreeWayMeetingSessionViewModel.class.getName(), () -> new ThreeWayMeetingSessionViewModel(patientPortalApi()));
      return map;
    }

    private app.portal.PatientPortalApi patientPortalApi() {
      // Reads the singleton provider each time; after the first call anywhere it returns the
      // cached instance.
      return singletonCImpl.patientPortalApiProvider.get();
    }
  }

  /**
   * Retained component: it sits between the singleton and the activity components and owns the
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends HiltComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      // Providers are set up in the constructor, before any caller can reach
      // getActivityRetainedLifecycle.
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps the first result, so one lifecycle object serves this retained component
      // for its whole life. Id 0 selects that binding in the switching provider.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call builds the lifecycle; later calls return that same object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Chooses the binding by a fixed integer id, so one class serves all of this component's
     * bindings.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is defined here.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any other id fails with an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component: LiveDataObserver gathers the injectors of the services.
   */
  private static final class ServiceCImpl extends LiveDataObserver {
    /**
     * Services reach their bindings only through the singleton, since this component has no
     * retained or activity parent.
     */
    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectService(GcmService gcmService) {
      // The push service gets the preferences as its session first, then the portal API as its
      // push API.
      GcmServiceInjector.injectSession(gcmService, singletonCImpl.appPreferencesProvider.get());
      GcmServiceInjector.injectPushApi(gcmService, singletonCImpl.patientPortalApiProvider.get());
    }

    @Override
    public void injectService(PaymentDropInService service) {
      // The payment drop-in service receives only the portal API.
      PaymentDropInServiceFieldInjector.injectService(service, singletonCImpl.patientPortalApiProvider.get());
    }
  }

  /**
   * Singleton component: the application-wide bindings, each built once.
   */
  private static final class SingletonCImpl extends HiltApplicationBase implements FeatureToggles.SessionEntryPoint {
    /**
     * Source of the application context that context() hands out.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is null until initialize runs in the constructor, then holds a
     * DoubleCheck wrapper that builds its object once.
     */
    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<Gson> gsonProvider;

    private Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    /**
     * Two API bindings share a simple name. This one is the Retrofit service (id 5);
     * patientPortalApiProvider below is app.portal.PatientPortalApi from SessionProvider (id 8),
     * which most presenters receive.
     */
    private Provider<app.api.PatientPortalApi> patientApiProvider;

    private Provider<GoogleApi> googleApiProvider;

    private Provider<PatientPortalRepositoryImpl> patientPortalRepositoryImplProvider;

    private Provider<app.portal.PatientPortalApi> patientPortalApiProvider;

    private Provider<LogoutManager> logoutManagerProvider;

    /**
     * initialize runs before the constructor returns, so no provider field is null once the
     * component is reachable from outside.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    private Context context() {
      // Not cached here: each call goes back to the module's factory, which returns the context
      // the module holds.
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    private PushRegistrar pushRegistrar() {
      // A new PushRegistrar on each call. MainActivity and HomePortalActivity each get their own,
      // built on the same singleton API and preferences.
      return new PushRegistrar(patientPortalApiProvider.get(), appPreferencesProvider.get());
    }

    /**
     * Only wraps each binding; nothing is built here, so the assignment order does not matter as
     * long as all ten run before the first get(). A first patientPortalApiProvider.get() then
     * pulls the chain: the repository (7) needs the Retrofit API (5) and the Google API (6); 5
     * needs Retrofit (4), which needs OkHttp (3) and Gson (1); 3 needs the user-agent interceptor
     * (2), which needs the preferences (0). Each is built once and reused.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonCImpl, 0));
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 1));
      this.userAgentInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<UserAgentInterceptor>(singletonCImpl, 2));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.patientApiProvider = DoubleCheck.provider(new SwitchingProvider<app.api.PatientPortalApi>(singletonCImpl, 5));
      this.googleApiProvider = DoubleCheck.provider(new SwitchingProvider<GoogleApi>(singletonCImpl, 6));
      this.patientPortalRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PatientPortalRepositoryImpl>(singletonCImpl, 7));
      this.patientPortalApiProvider = DoubleCheck.provider(new SwitchingProvider<app.portal.PatientPortalApi>(singletonCImpl, 8));
      this.logoutManagerProvider = DoubleCheck.provider(new SwitchingProvider<LogoutManager>(singletonCImpl, 9));
    }

    @Override
    public AppPreferences appPreferences() {
      // Entry-point accessor: returns the cached preferences, creating them on the first call.
      return appPreferencesProvider.get();
    }

    @Override
    public void injectEMAApplication(EMAApplication instance) {
      injectEMAApplication2(instance);
    }

    @Override
    public void injectSessionExpirationReceiver(SessionExpirationReceiver unsafeInjectedReceiver) {
      // The session-expiry receiver gets the preferences through SessionReceiverBinder.
      injectSessionExpirationReceiver2(unsafeInjectedReceiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set: no value is contributed here, so the library's default applies.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new retained-component builder per call, all sharing this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new service-component builder per call, all sharing this singleton.
      return new ServiceCBuilder(singletonCImpl);
    }

    private EMAApplication injectEMAApplication2(EMAApplication instance) {
      // The application gets the preferences as its login session and the LogoutManager as its
      // logout handler, the same instances the activities receive.
      ApplicationFieldInjector.injectLoginSession(instance, appPreferencesProvider.get());
      ApplicationFieldInjector.injectLogoutHandler(instance, logoutManagerProvider.get());
      return instance;
    }

    private SessionExpirationReceiver injectSessionExpirationReceiver2(SessionExpirationReceiver instance) {
      SessionReceiverBinder.injectSession(instance, appPreferencesProvider.get());
      return instance;
    }

    /**
     * One class for all ten singleton bindings. The id chosen in initialize picks the recipe, and
     * dependencies are read back through the singleton's own providers, so each is built once.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.portal.AppPreferences
          // The preferences come from di.provider.ConfigProvider and need no inputs; every other
          // binding that needs preferences reads this cached one.
          return (T) ConfigProvider.provideConfig();

          case 1: // com.google.gson.Gson
          return (T) GsonProvider.create();

          case 2: // web.UserAgentInterceptor
          // The user-agent interceptor reads the preferences, so creating the first HTTP client
          // also creates the preferences.
          return (T) new UserAgentInterceptor(singletonCImpl.appPreferencesProvider.get());

          case 3: // okhttp3.OkHttpClient
          // The HTTP client needs the application context and the interceptor.
          return (T) HttpClientProvider.create(singletonCImpl.context(), singletonCImpl.userAgentInterceptorProvider.get());

          case 4: // retrofit2.Retrofit
          // Retrofit combines the client with the shared Gson instance.
          return (T) RetrofitProvider.create(singletonCImpl.okHttpClientProvider.get(), singletonCImpl.gsonProvider.get());

          case 5: // app.api.PatientPortalApi
          // The Retrofit service interface, cached. The OAuth and Carequality view models use this
          // one directly.
          return (T) ApiServiceProvider.create(singletonCImpl.retrofitProvider.get());

          case 6: // app.api.GoogleApi
          // RepositoryProvider.create yields the GoogleApi from the shared Gson and the context.
          return (T) RepositoryProvider.create(singletonCImpl.gsonProvider.get(), singletonCImpl.context());

          case 7: // patientportal.remote.PatientPortalRepositoryImpl
          // The repository joins both APIs; it is built on the first request for
          // app.portal.PatientPortalApi.
          return (T) new PatientPortalRepositoryImpl(singletonCImpl.patientApiProvider.get(), singletonCImpl.googleApiProvider.get());

          case 8: // app.portal.PatientPortalApi
          // SessionProvider turns the repository into app.portal.PatientPortalApi, the API most
          // presenters and view models receive.
          return (T) SessionProvider.provideSession(singletonCImpl.patientPortalRepositoryImplProvider.get());

          case 9: // com.draveno.patientportal.core.LogoutManager
          // ProfileProvider builds the LogoutManager from that API and the preferences, so the
          // first request for the logout manager also brings up the whole network chain.
          return (T) ProfileProvider.provideProfile(singletonCImpl.patientPortalApiProvider.get(), singletonCImpl.appPreferencesProvider.get());

          // Ids outside 0 to 9 fail with an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
