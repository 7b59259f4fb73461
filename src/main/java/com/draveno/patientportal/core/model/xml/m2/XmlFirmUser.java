package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;
import com.draveno.patientportal.core.model.xml.m2.xmlfirmuser.XmlRaces;

import java.util.Date;

@RootElement(name = "xmlFirmUser", namespace = "http://draveno.com/m2")
public class XmlFirmUser extends XmlPatientInfoBase {
  /**
   * Fixed at -1L like the other classes here, so adding or removing fields does not change the
   * stream id. When an instance goes through Java serialization, an older stream still reads: new
   * fields stay null or default, and fields no longer present are skipped. Changing the value
   * makes every stream written with -1L fail with InvalidClassException. Changing a field's type,
   * say Integer to String, still fails on old streams even with the id unchanged.
   */
  private static final long serialVersionUID = -1L;

  /**
   * is accountExpired in the system.
   */
  @Order(value=87)
  @Attribute
  public Boolean accountExpired;

  /**
   * addSupervisorToRx in the patient portal.
   */
  @Order(value=104)
  @Attribute
  public Boolean addSupervisorToRx;

  /**
   * age in the system.
   */
  @Order(value=36)
  @Attribute
  public Integer ageInYears;

  /**
   * allow Emergency Access in the system.
   */
  @Order(value=109)
  @Attribute
  public Boolean allowEmergencyAccess;

  /**
   * is allowLeaveMessage in the system.
   */
  @Order(value=62)
  @Attribute
  public Boolean allowLeaveMessage;

  /**
   * allow LocalPatients in the patient portal.
   */
  @Order(value=91)
  @Attribute
  public Boolean allowLocalPatients;

  /**
   * billing24j2 in the patient portal.
   */
  @Order(value=85)
  @Attribute(name="billing24j2")
  public String billing24J2;

  /**
   * date Created in the patient portal.
   */
  @Order(value=33)
  @Attribute
  public Date createdDate;

  /**
   * dateOfBirth in the patient portal.
   */
  @Order(value=35)
  @Attribute
  public Date dateOfBirth;

  /**
   * deceased in the patient portal.
   */
  @Order(value=121)
  @Attribute
  public Boolean deceased;

  /**
   * dateOfDeath in the patient portal.
   */
  @Order(value=122)
  @Attribute
  public Date dateOfDeath;


  /**
   * email in the patient portal.
   */
  @Order(value=37)
  @Attribute
  public String email;

  /**
   * emailAlt in the patient portal.
   */
  @Order(value=38)
  @Attribute
  public String emailAlt;

  /**
   * employerName in the patient portal.
   */
  @Order(value=63)
  @Attribute
  public String employerName;

  /**
   * establishedPatient in the patient portal.
   */
  @Order(value=51)
  @Attribute
  public Boolean establishedPatient;

  /**
   * ethnicGroup in the patient portal.
   */
  @Order(value=55)
  @Attribute
  public String ethnicGroup;

  /**
   * firmId in the patient portal.
   */
  @Order(value=75)
  @Attribute
  public Integer firmId;

  /**
   * firmIsMultidomain in the patient portal.
   */
  @Order(value=133)
  @Attribute
  public Boolean firmIsMultidomain;

  /**
   * firmUserType in the patient portal.
   */
  @Order(value=103)
  @Attribute
  public String firmUserType;

  /**
   * firstName in the patient portal.
   */
  @Order(value=32)
  @Attribute
  public String firstName;

  /**
   * forceUpdateToNewVersion in the patient portal.
   */
  @Order(value=100)
  @Attribute
  public String forceUpdateToNewVersion;

  /**
   * fullName in the patient portal.
   */
  @Order(value=80)
  @Attribute
  public String fullName;

  /**
   * gdprAnswer in the patient portal.
   */
  @Order(value=140)
  @Attribute
  public String gdprAnswer;

  /**
   * gdprRestrictedState in the patient portal.
   */
  @Order(value=138)
  @Attribute
  public String gdprRestrictedState;

  /**
   * guarantorId in the patient portal.
   */
  @Order(value=52)
  @Attribute
  public String guarantorId;

  /**
   * hasBillingPrivilege in the patient portal.
   */
  @Order(value=123)
  @Attribute
  public Boolean hasBillingPrivilege;

  /**
   * hasERxPrivilege in the patient portal.
   */
  @Order(value=124)
  @Attribute
  public Boolean hasERxPrivilege;

  /**
   * hasLoggedInSuccessfully in the patient portal.
   */
  @Order(value=94)
  @Attribute
  public Boolean hasLoggedInSuccessfully;

  /**
   * hasVisitAsChild in the patient portal.
   */
  @Order(value=110)
  @Attribute
  public Boolean hasVisitAsChild;

  /**
   * hisp in the patient portal.
   */
  @Order(value=39)
  @Attribute
  public String hisp;

  /**
   * hispAlt in the patient portal.
   */
  @Order(value=40)
  @Attribute
  public String hispAlt;

  /**
   * iPadVersion in the patient portal.
   */
  @Order(value=90)
  @Attribute
  public String iPadVersion;

  /**
   * id in the patient portal.
   */
  @Order(value=28)
  @Attribute
  public Integer id;

  /**
   * immunizationProtection in the patient portal.
   */
  @Order(value=116)
  @Attribute
  public String immunizationProtection;

  /**
   * immunizationProtectionDate in the patient portal.
   */
  @Order(value=117)
  @Attribute
  public Date immunizationProtectionDate;

  /**
   * immunizationPublicity in the patient portal.
   */
  @Order(value=118)
  @Attribute
  public String immunizationPublicity;

  /**
   * immunizationPublicityDate in the patient portal.
   */
  @Order(value=119)
  @Attribute
  public Date immunizationPublicityDate;

  /**
   * immunizationStatus in the patient portal.
   */
  @Order(value=114)
  @Attribute
  public String immunizationStatus;

  /**
   * immunizationStatusDate in the patient portal.
   */
  @Order(value=115)
  @Attribute
  public Date immunizationStatusDate;

  /**
   * industry in the patient portal.
   */
  @Order(value=65)
  @Attribute
  public String industry;

  /**
   * industryCode in the patient portal.
   */
  @Order(value=67)
  @Attribute
  public String industryCode;

  /**
   * isAllowScribe in the patient portal.
   */
  @Order(value=79)
  @Attribute
  public Boolean isAllowScribe;

  /**
   * isCmsPatient in the patient portal.
   */
  @Order(value=86)
  @Attribute
  public Boolean isCmsPatient;

  /**
   * isEligibleForePrescribing in the patient portal.
   */
  @Order(value=96)
  @Attribute
  public Boolean isEligibleForePrescribing;

  /**
   * isInAttendence in the patient portal.
   */
  @Order(value=77)
  @Attribute
  public Boolean isInAttendence;

  /**
   * isMaverickEnabled in the patient portal.
   */
  @Order(value=139)
  @Attribute
  public Boolean isMaverickEnabled;

  /**
   * isPatientPortal in the patient portal.
   */
  @Order(value=95)
  @Attribute
  public Boolean isPatientPortal;

  /**
   * isPrimaryBiller in the patient portal.
   */
  @Order(value=83)
  @Attribute
  public Boolean isPrimaryBiller;

  /**
   * isPrimaryProvider in the patient portal.
   */
  @Order(value=76)
  @Attribute
  public Boolean isPrimaryProvider;

  /**
   * isScribe in the patient portal.
   */
  @Order(value=78)
  @Attribute
  public Boolean isScribe;

  /**
   * isSpeechToTextEnabled in the patient portal.
   */
  @Order(value=93)
  @Attribute
  public Boolean isSpeechToTextEnabled;

  /**
   * languagePrefStandardized in the patient portal.
   */
  @Order(value=69)
  @Attribute
  public String languagePrefStandardized;

  /**
   * languagePreference in the patient portal.
   */
  @Order(value=68)
  @Attribute
  public String languagePreference;

  /**
   * lastFullExamDate in the patient portal.
   */
  @Order(value=107)
  @Attribute
  public Date lastFullExamDate;

  /**
   * lastName in the patient portal.
   */
  @Order(value=31)
  @Attribute
  public String lastName;

  /**
   * lastVisitDate in the patient portal.
   */
  @Order(value=34)
  @Attribute
  public Date lastVisitDate;

  /**
   * logOutIntervalValue in the patient portal.
   */
  @Order(value=89)
  @Attribute
  public String logOutIntervalValue;

  /**
   * loginErrorMessage in the patient portal.
   */
  @Order(value=98)
  @Attribute
  public String loginErrorMessage;

  /**
   * loginErrorMessageValue in the patient portal.
   */
  @Order(value=99)
  @Attribute
  public String loginErrorMessageValue;

  /**
   * maritalStatus in the patient portal.
   */
  @Order(value=41)
  @Attribute
  public String maritalStatus;

  /**
   * medicaidNumber in the patient portal.
   */
  @Order(value=71)
  @Attribute
  public String medicaidNumber;

  /**
   * medicalDomain in the patient portal.
   */
  @Order(value=92)
  @Attribute
  public String medicalDomain;

  /**
   * medicalSubdomainDefault in the patient portal.
   */
  @Order(value=129)
  @Attribute
  public String medicalSubdomainDefault;

  /**
   * medicareNumber in the patient portal.
   */
  @Order(value=70)
  @Attribute
  public String medicareNumber;

  /**
   * middleName in the patient portal.
   */
  @Order(value=42)
  @Attribute
  public String middleName;

  /**
   * mobileAppForceUpdate in the patient portal.
   */
  @Order(value=137)
  @Attribute
  public Boolean mobileAppForceUpdate;

  /**
   * mobileAppVersion in the patient portal.
   */
  @Order(value=136)
  @Attribute
  public String mobileAppVersion;

  /**
   * mrn in the patient portal.
   */
  @Order(value=43)
  @Attribute(name="MRN")
  public String mrn;

  /**
   * mustResetPassword in the patient portal.
   */
  @Order(value=108)
  @Attribute
  public Boolean mustResetPassword;

  /**
   * nickName in the patient portal.
   */
  @Order(value=45)
  @Attribute
  public String nickName;

  /**
   * occupation in the patient portal.
   */
  @Order(value=64)
  @Attribute
  public String occupation;

  /**
   * occupationCode in the patient portal.
   */
  @Order(value=66)
  @Attribute
  public String occupationCode;

  /**
   * oldID in the patient portal.
   */
  @Order(value=59)
  @Attribute
  public String oldID;

  /**
   * patientImageUrl in the patient portal.
   */
  @Order(value=82)
  @Attribute
  public String patientImageUrl;

  /**
   * persistenceState in the patient portal.
   */
  @Order(value=30)
  @Attribute
  public String persistenceState;

  /**
   * pid in the patient portal.
   */
  @Order(value=27)
  @Attribute
  public String pid;

  /**
   * pmsId in the patient portal.
   */
  @Order(value=56)
  @Attribute
  public String pmsId;

  /**
   * pqrsId in the patient portal.
   */
  @Order(value=44)
  @Attribute
  public String pqrsId;

  /**
   * pmsIdType in the patient portal.
   */
  @Order(value=57)
  @Attribute
  public String pmsIdType;

  /**
   * pocketPatientEnabled in the patient portal.
   */
  @Order(value=141)
  @Attribute
  public Boolean pocketPatientEnabled;

  /**
   * pqrsEnabled in the patient portal.
   */
  @Order(value=125)
  @Attribute
  public Boolean pqrsEnabled;

  /**
   * preferredContactMethod in the patient portal.
   */
  @Order(value=106)
  @Attribute
  public String preferredContactMethod;

  /**
   * preferredPhone in the patient portal.
   */
  @Order(value=61)
  @Attribute
  public String preferredPhone;

  /**
   * prefixName in the patient portal.
   */
  @Order(value=47)
  @Attribute
  public String prefixName;

  /**
   * primaryFacilityId in the patient portal.
   */
  @Order(value=105)
  @Attribute
  public Integer primaryFacilityId;

  /**
   * primaryProviderId in the patient portal.
   */
  @Order(value=111)
  @Attribute
  public Integer primaryProviderId;

  /**
   * primaryProviderReferralId in the patient portal.
   */
  @Order(value=112)
  @Attribute
  public Integer primaryProviderReferralId;

  /**
   * procedureLogSummary in the patient portal.
   */
  @Order(value=97)
  @Attribute
  public String procedureLogSummary;

  /**
   * providerNumber in the patient portal.
   */
  @Order(value=84)
  @Attribute
  public String providerNumber;

  /**
   * race in the patient portal.
   */
  @Order(value=54)
  @Attribute
  public String race;

  /**
   * referringProviderId in the patient portal.
   */
  @Order(value=113)
  @Attribute
  public Integer referringProviderId;

  /**
   * role in the patient portal.
   */
  @Order(value=60)
  @Attribute
  public String role;

  /**
   * rosNegativeAlerts in the patient portal.
   */
  @Order(value=74)
  @Attribute
  public String rosNegativeAlerts;

  /**
   * rosPositiveAlerts in the patient portal.
   */
  @Order(value=73)
  @Attribute
  public String rosPositiveAlerts;

  /**
   * rxFormularyCheckEnabled in the patient portal.
   */
  @Order(value=127)
  @Attribute
  public Boolean rxFormularyCheckEnabled;

  /**
   * rxHistoryConsent in the patient portal.
   */
  @Order(value=120)
  @Attribute
  public String rxHistoryConsent;

  /**
   * sex in the patient portal.
   */
  @Order(value=46)
  @Attribute
  public String sex;

  /**
   * showNpsSurvey in the patient portal.
   */
  @Order(value=128)
  @Attribute
  public Boolean showNpsSurvey;

  /**
   * smokingStatus in the patient portal.
   */
  @Order(value=72)
  @Attribute
  public String smokingStatus;

  /**
   * ssn in the patient portal.
   */
  @Order(value=50)
  @Attribute
  public String ssn;

  /**
   * stickyNote in the patient portal.
   */
  @Order(value=81)
  @Attribute
  public String stickyNote;

  /**
   * suffixName in the patient portal.
   */
  @Order(value=48)
  @Attribute
  public String suffixName;

  /**
   * supervisorId in the patient portal.
   */
  @Order(value=29)
  @Attribute
  public Integer supervisorId;

  /**
   * surescriptsId in the patient portal.
   */
  @Order(value=88)
  @Attribute
  public String surescriptsId;

  /**
   * taxId in the patient portal.
   */
  @Order(value=102)
  @Attribute
  public String taxId;

  /**
   * telemedicineEnabled in the patient portal.
   */
  @Order(value=101)
  @Attribute
  public Boolean telemedicineEnabled;

  /**
   * telemedicineVisitCharge in the patient portal.
   */
  @Order(value=135)
  @Attribute
  public Double telemedicineVisitCharge;

  /**
   * timeZone in the patient portal.
   */
  @Order(value=131)
  @Attribute
  public String timeZone;

  /**
   * uniqueClientOrGroupId in the patient portal.
   */
  @Order(value=53)
  @Attribute
  public String uniqueClientOrGroupId;

  /**
   * updateMRN in the patient portal.
   */
  @Order(value=58)
  @Attribute
  public Boolean updateMRN;

  /**
   * updateToNewEMAApp in the patient portal.
   */
  @Order(value=126)
  @Attribute
  public String updateToNewEMAApp;

  /**
   * userName in the patient portal.
   */
  @Order(value=49)
  @Attribute
  public String userName;

  /**
   * appDynamicsAppKey in the patient portal.
   */
  @Order(value=132)
  @Attribute
  public String appDynamicsAppKey;

  /**
   * visualFieldsSwapped in the patient portal.
   */
  @Order(value=134)
  @Attribute
  public Boolean visualFieldsSwapped;

  /**
   * watsonEnabled in the patient portal.
   */
  @Order(value=130)
  @Attribute
  public Boolean watsonEnabled;


  /**
   * Field of XmlAddresses
   */
  @Order(value=0)
  @Element
  public XmlAddresses xmlAddresses;

  /**
   * Field of XmlPhoneNumbers
   */
  @Order(value=1)
  @Element
  public XmlPhoneNumbers xmlPhoneNumbers;

  /**
   * Field of XmlInsurances
   */
  @Order(value=2)
  @Element
  public XmlInsurances xmlInsurances;

  /**
   * Field of XmlPharmacies
   */
  @Order(value=3)
  @Element
  public XmlPharmacies xmlPharmacies;

  /**
   * Field of XmlPatientHistory
   */
  @Order(value=4)
  @Element
  public XmlPatientHistory xmlPatientHistory;

  /**
   * Field of XmlImportedCdaItems
   */
  @Order(value=5)
  @Element
  public XmlImportedCdaItems xmlImportedCdaItems;

  /**
   * Field of XmlVisits
   */
  @Order(value=6)
  @Element
  public XmlVisits xmlVisits;

  /**
   * Field of XmlChartNotes
   */
  @Order(value=8)
  @Element
  public XmlChartNotes xmlChartNotes;

  /**
   * Field of XmlChartNoteAmendments
   */
  @Order(value=9)
  @Element
  public XmlChartNoteAmendments xmlChartNoteAmendments;

  /**
   * Field of XmlFileAttachments
   */
  @Order(value=10)
  @Element
  public XmlFileAttachments xmlFileAttachments;

  /**
   * Field of XmlRxs
   */
  @Order(value=11)
  @Element
  public XmlRxs xmlRxs;

  /**
   * Field of XmlLabs
   */
  @Order(value=12)
  @Element
  public XmlLabs xmlLabs;

  /**
   * Field of XmlFirmUserConsents
   */
  @Order(value=13)
  @Element
  public XmlFirmUserConsents xmlFirmUserConsents;

  /**
   * Field of XmlBiopsyLogEntries
   */
  @Order(value=14)
  @Element
  public XmlBiopsyLogEntries xmlBiopsyLogEntries;

  /**
   * Field of XmlMessages
   */
  @Order(value=16)
  @Element
  public XmlMessages xmlMessages;


  /**
   * Field of XmlGlassesAndContacts
   */
  @Order(value=17)
  @Element
  public XmlGlassesAndContacts xmlGlassesAndContacts;


  /**
   * Field of XmlSpeechToTextUser
   */
  @Order(value=18)
  @Element
  public XmlSpeechToTextUser xmlSpeechToTextUser;


  /**
   * Field of XmlPatientLocations
   */
  @Order(value=19)
  @Element
  public XmlPatientLocations xmlPatientLocations;


  /**
   * Field of XmlPatientCallButtons
   */
  @Order(value=20)
  @Element
  public XmlPatientCallButtons xmlPatientCallButtons;

  /**
   * Field of XmlSystemProperties
   */
  @Order(value=21)
  @Element
  public XmlSystemProperties xmlSystemProperties;

  /**
   * Field of XmlEmergencyContacts
   */
  @Order(value=22)
  @Element
  public XmlEmergencyContacts xmlEmergencyContacts;

  /**
   * Field of XmlRaces
   */
  @Order(value=23)
  @Element
  public XmlRaces xmlRaces;

  /**
   * Field of XmlDrawingImages
   */
  @Order(value=24)
  @Element
  public XmlDrawingImages xmlDrawingImages;

  /**
   * Field of XmlMedicalSubdomainsEnabled
   */
  @Order(value=25)
  @Element
  public XmlMedicalSubdomainsEnabled xmlMedicalSubdomainsEnabled;

  /**
   * Field of XmlMedicalSubdomainsHavingHistoryEnabled
   */
  @Order(value=26)
  @Element
  public XmlMedicalSubdomainsHavingHistoryEnabled xmlMedicalSubdomainsHavingHistoryEnabled;


  /**
   * Field of byte[]
   */
  @Order(value=15)
  @Element
  public byte[] xmlDrawingImageBlock;
}
