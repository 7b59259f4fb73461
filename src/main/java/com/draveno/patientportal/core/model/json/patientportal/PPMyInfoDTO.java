/*
 * Holds a patient's personal, contact, address, birthplace, employment and emergency-contact
 * details, along with portal message text, start and end dates and a per-field change map, as one
 * record Gson reads and writes through its @Expose fields. The no-argument constructor tags each
 * instance as MY_INFO through the base class, which also owns the id and patient id. Dates and the
 * race list are copied whenever they pass through the accessors. The change map, the code-system
 * objects and firm are handed out by reference instead. newInstance builds a copy field by field
 * that shares no Date, race list or code-system object with its source.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.draveno.patientportal.core.enums.ChangeType;
import com.draveno.patientportal.core.enums.ContactMethodType;
import com.draveno.patientportal.core.enums.Country;
import com.draveno.patientportal.core.enums.EthnicGroup;
import com.draveno.patientportal.core.enums.Gender;
import com.draveno.patientportal.core.enums.Language;
import com.draveno.patientportal.core.enums.MaritalStatus;
import com.draveno.patientportal.core.enums.PatientPortalType;
import com.draveno.patientportal.core.enums.PhoneNumberTypeDescription;
import com.draveno.patientportal.core.enums.Race;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PPMyInfoDTO extends PatientPortalBaseDTO {

    /**
     * firstName and lastName together feed getPatientFullName; middleName, prefix, suffix and
     * nickName never enter it.
     */
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String middleName;
    @Expose
    private String prefix;
    @Expose
    private String suffix;
    @Expose
    private String nickName;
    @Expose
    private MaritalStatus maritalStatus;
    @Expose
    private EthnicGroup ethnicGroup;
    @Expose
    private String socialSecurityNumber;
    @Expose
    private Gender sex;
    /**
     * A free-text preference kept next to the Language enum in languagePrefStandardized; nothing
     * in this class keeps the two in step.
     */
    @Expose
    private String languagePreference;
    @Expose
    private Language languagePrefStandardized;
    @Expose
    private String email;
    @Expose
    private String emailAlt;
    @Expose
    private ContactMethodType preferredContactMethod;
    @Expose
    private PhoneNumberTypeDescription preferredPhoneType;
    /**
     * The phone numbers, like the email and address fields, are plain Strings stored exactly as
     * given; no setter here checks their format or trims them.
     */
    @Expose
    private String homePhoneNumber;
    @Expose
    private String workPhoneNumber;
    @Expose
    private String cellPhoneNumber;
    @Expose
    private String street1;
    @Expose
    private String street2;
    @Expose
    private String city;
    @Expose
    private String state;
    @Expose
    private String zipcode;
    @Expose
    private Country country;
    @Expose
    private String employerName;
    @Expose
    private CodeSystemTypeDTO industry;
    @Expose
    private CodeSystemTypeDTO occupation;
    /**
     * A primitive, so it reads false when never set and cannot express an unknown answer, unlike
     * the String and enum fields, which default to null.
     */
    @Expose
    private boolean allowLeaveMessage;

    //Race and Ethnicity
    @Expose
    private List<Race> races;

    // Place of Birth
    @Expose
    private String placeOfBirthCity;
    @Expose
    private String placeOfBirthState;
    @Expose
    private String placeOfBirthZipcode;
    @Expose
    private Country placeOfBirthCountry;

    /**
     * Gson assigns this and the other Date fields directly by reflection, so values parsed from
     * JSON skip the copy made in setDateOfBirth. The copy rule covers only calls through the
     * accessors.
     */
    @Expose
    private Date dateOfBirth;
    /**
     * Read through hasPmsId() rather than a get or is method. There is no setter, so apart from
     * Gson and newInstance it stays false.
     */
    @Expose
    private boolean hasPmsId;

    @Expose
    @SerializedName("firm")
    private FirmInfo firm;

    /**
     * Death date value
     */
    @Expose
    private Date dateOfDeath;
    /**
     * Deceased status value
     */
    @Expose
    private boolean deceased;

    /**
     * Emergency contact name and phone number
     */
    @Expose
    private String emergencyContactFullName;
    @Expose
    private String emergencyContactPhoneNumber;

    @Expose
    private String spouseFullName;
    @Expose
    private String spousePhoneNumber;
    @Expose
    private String caretakerFullName;
    @Expose
    private String caretakerPhoneNumber;

    @Expose
    private String welcomeText;

    @Expose
    private String customMessage;
    @Expose
    private Date startDate;
    @Expose
    private Date endDate;

    //Map of each field change
    @Expose
    private Map<String, ChangeType> differences;


    /**
     * Initializes the base DTO data to specify this is a {@link PatientPortalType#MY_INFO} object
     */
    public PPMyInfoDTO() {
        // Gson calls this no-argument constructor when it deserializes, so parsed instances are
        // tagged MY_INFO before their fields are filled.
        setType(PatientPortalType.MY_INFO);
    }

    public boolean getAllowLeaveMessage() {
        return allowLeaveMessage;
    }

    public String getCaretakerFullName() {
        return caretakerFullName;
    }

    public String getCaretakerPhoneNumber() {
        return caretakerPhoneNumber;
    }

    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }

    public String getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public Date getDateOfBirth() {
        // Returns a copy so callers cannot change the stored date; null when unset.
        return dateOfBirth == null ? null : new Date(dateOfBirth.getTime());
    }

    public Date getDateOfDeath() {
        // Same copy-on-read rule; null when unset.
        return dateOfDeath == null ? null : new Date(dateOfDeath.getTime());
    }

    public boolean getDeceased() {
        return deceased;
    }

    /**
     * Returns the stored map itself, not a copy, so edits through the result change this record.
     * It is null until set or parsed.
     */
    public Map<String, ChangeType> getDifferences() {
        return differences;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailAlt() {
        return emailAlt;
    }

    public String getEmergencyContactFullName() {
        return emergencyContactFullName;
    }

    public String getEmergencyContactPhoneNumber() {
        return emergencyContactPhoneNumber;
    }

    public String getEmployerName() {
        return employerName;
    }

    public Date getEndDate() {
        // Same copy-on-read rule; null when unset.
        return endDate == null ? null : new Date(endDate.getTime());
    }

    public EthnicGroup getEthnicGroup() {
        return ethnicGroup;
    }

    /**
     * Returns the stored FirmInfo object, not a copy.
     */
    public FirmInfo getFirm() {
        return firm;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHomePhoneNumber() {
        return homePhoneNumber;
    }

    public CodeSystemTypeDTO getIndustry() {
        return industry;
    }

    public Language getLanguagePrefStandardized() {
        return languagePrefStandardized;
    }

    public String getLanguagePreference() {
        return languagePreference;
    }

    public String getLastName() {
        return lastName;
    }

    public MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getNickName() {
        return nickName;
    }

    public CodeSystemTypeDTO getOccupation() {
        return occupation;
    }

    /**
     * Joins the first and last names with one space, but only when both are non-null; "A" and "B"
     * give "A B". If either name is null the result is the empty string, not a partial name. Empty
     * strings pass the check, so "" and "B" give " B".
     */
    public String getPatientFullName() {
        if (firstName != null && lastName != null) {
            return String.format("%s %s", firstName, lastName);
        }

        return "";
    }


    public String getPlaceOfBirthCity() {
        return placeOfBirthCity;
    }

    public Country getPlaceOfBirthCountry() {
        return placeOfBirthCountry;
    }

    public String getPlaceOfBirthState() {
        return placeOfBirthState;
    }

    public String getPlaceOfBirthZipcode() {
        return placeOfBirthZipcode;
    }

    public ContactMethodType getPreferredContactMethod() {
        return preferredContactMethod;
    }

    public PhoneNumberTypeDescription getPreferredPhoneType() {
        return preferredPhoneType;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Returns a new list on each call, so changes the caller makes do not reach this record. races
     * is null until set or parsed, and copying a null list throws NullPointerException, so a race
     * list must be present before this is called.
     */
    public List<Race> getRaces() {
        return new ArrayList<>(races);
    }

    public Gender getSex() {
        return sex;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public String getSpouseFullName() {
        return spouseFullName;
    }

    public String getSpousePhoneNumber() {
        return spousePhoneNumber;
    }

    public Date getStartDate() {
        // Same copy-on-read rule; null when unset.
        return startDate == null ? null : new Date(startDate.getTime());
    }

    public String getState() {
        return state;
    }

    public String getStreet1() {
        return street1;
    }

    public String getStreet2() {
        return street2;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public String getWorkPhoneNumber() {
        return workPhoneNumber;
    }

    public String getZipcode() {
        return zipcode;
    }

    public boolean hasPmsId() {
        return hasPmsId;
    }

    public void setAllowLeaveMessage(boolean allowLeaveMessage) {
        this.allowLeaveMessage = allowLeaveMessage;
    }

    public void setCaretakerFullName(String caretakerFullName) {
        this.caretakerFullName = caretakerFullName;
    }

    public void setCaretakerPhoneNumber(String caretakerPhoneNumber) {
        this.caretakerPhoneNumber = caretakerPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        // Stores a copy, so later changes to the caller's Date do not reach this record. A null
        // argument clears the date.
        this.dateOfBirth = dateOfBirth == null ? null : new Date(dateOfBirth.getTime());
    }

    public void setDateOfDeath(Date dateOfDeath) {
        // Same copy rule as setDateOfBirth.
        this.dateOfDeath = dateOfDeath == null ? null : new Date(dateOfDeath.getTime());
    }

    public void setDeceased(boolean deceased) {
        this.deceased = deceased;
    }

    /**
     * Keeps the caller's map as it is, with no copy, so later edits by the caller show up here.
     */
    public void setDifferences(Map<String, ChangeType> differences) {
        this.differences = differences;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailAlt(String emailAlt) {
        this.emailAlt = emailAlt;
    }

    public void setEmergencyContactFullName(String emergencyContactFullName) {
        this.emergencyContactFullName = emergencyContactFullName;
    }

    public void setEmergencyContactPhoneNumber(String emergencyContactPhoneNumber) {
        this.emergencyContactPhoneNumber = emergencyContactPhoneNumber;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public void setEndDate(Date endDate) {
        // Same copy rule as setDateOfBirth.
        this.endDate = endDate == null ? null : new Date(endDate.getTime());
    }

    public void setEthnicGroup(EthnicGroup ethnicGroup) {
        this.ethnicGroup = ethnicGroup;
    }

    public void setFirm(FirmInfo firm) {
        this.firm = firm;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHomePhoneNumber(String homePhoneNumber) {
        this.homePhoneNumber = homePhoneNumber;
    }

    public void setIndustry(CodeSystemTypeDTO industry) {
        this.industry = industry;
    }

    public void setLanguagePrefStandardized(Language languagePrefStandardized) {
        this.languagePrefStandardized = languagePrefStandardized;
    }

    public void setLanguagePreference(String languagePreference) {
        this.languagePreference = languagePreference;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaritalStatus(MaritalStatus maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOccupation(CodeSystemTypeDTO occupation) {
        this.occupation = occupation;
    }

    public void setPlaceOfBirthCity(String placeOfBirthCity) {
        this.placeOfBirthCity = placeOfBirthCity;
    }

    public void setPlaceOfBirthCountry(Country placeOfBirthCountry) {
        this.placeOfBirthCountry = placeOfBirthCountry;
    }

    public void setPlaceOfBirthState(String placeOfBirthState) {
        this.placeOfBirthState = placeOfBirthState;
    }

    public void setPlaceOfBirthZipcode(String placeOfBirthZipcode) {
        this.placeOfBirthZipcode = placeOfBirthZipcode;
    }

    public void setPreferredContactMethod(ContactMethodType preferredContactMethod) {
        this.preferredContactMethod = preferredContactMethod;
    }

    public void setPreferredPhoneType(PhoneNumberTypeDescription preferredPhoneType) {
        this.preferredPhoneType = preferredPhoneType;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Copies the given list so that later changes to the caller's list do not reach this record;
     * an empty list stays empty. The argument must be non-null, because the ArrayList copy
     * constructor throws on null.
     */
    public void setRaces(List<Race> races) {
        this.races = new ArrayList<>(races);
    }

    public void setSex(Gender sex) {
        this.sex = sex;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public void setSpouseFullName(String spouseFullName) {
        this.spouseFullName = spouseFullName;
    }

    public void setSpousePhoneNumber(String spousePhoneNumber) {
        this.spousePhoneNumber = spousePhoneNumber;
    }

    public void setStartDate(Date startDate) {
        // Same copy rule as setDateOfBirth.
        this.startDate = startDate == null ? null : new Date(startDate.getTime());
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }

    public void setWorkPhoneNumber(String workPhoneNumber) {
        this.workPhoneNumber = workPhoneNumber;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }


    /**
     * Builds a copy of myInfo whose Dates and race list are new objects, so changing them on
     * either side does not affect the other. Strings and enum constants are shared references.
     * Fields are read directly rather than through getters, so a null race list carries over as
     * null instead of throwing. myInfo itself must be non-null.
     */
    public static PPMyInfoDTO newInstance(PPMyInfoDTO myInfo) {
        // The constructor already tags the copy as MY_INFO, so the type is not copied from the
        // source.
        PPMyInfoDTO copy = new PPMyInfoDTO();
        // id and patientId live in the base class and are copied through its accessors; the fields
        // below are private to this class and are copied directly. A field added to this class
        // needs its own line here, or copies leave it at its default.
        copy.setId(myInfo.getId());
        copy.setPatientId(myInfo.getPatientId());
        copy.firstName = myInfo.firstName;
        copy.lastName = myInfo.lastName;
        copy.middleName = myInfo.middleName;
        copy.dateOfBirth = myInfo.dateOfBirth == null ? null : new Date(myInfo.dateOfBirth.getTime());
        copy.prefix = myInfo.prefix;
        copy.suffix = myInfo.suffix;
        copy.nickName = myInfo.nickName;
        copy.maritalStatus = myInfo.maritalStatus;
        copy.socialSecurityNumber = myInfo.socialSecurityNumber;
        copy.sex = myInfo.sex;
        copy.languagePreference = myInfo.languagePreference;
        copy.languagePrefStandardized = myInfo.languagePrefStandardized;
        copy.ethnicGroup = myInfo.ethnicGroup;
        copy.preferredContactMethod = myInfo.preferredContactMethod;
        copy.preferredPhoneType = myInfo.preferredPhoneType;
        copy.email = myInfo.email;
        copy.emailAlt = myInfo.emailAlt;
        copy.employerName = myInfo.employerName;
        // occupation and industry get new CodeSystemTypeDTO objects built from the source's,
        // whereas the getters and setters pass the stored objects around as they are.
        copy.occupation = myInfo.occupation == null ? null : new CodeSystemTypeDTO(myInfo.occupation);
        copy.industry = myInfo.industry == null ? null : new CodeSystemTypeDTO(myInfo.industry);
        copy.allowLeaveMessage = myInfo.allowLeaveMessage;
        copy.street1 = myInfo.street1;
        copy.street2 = myInfo.street2;
        copy.city = myInfo.city;
        copy.state = myInfo.state;
        copy.zipcode = myInfo.zipcode;
        copy.country = myInfo.country;
        copy.startDate = myInfo.startDate == null ? null : new Date(myInfo.startDate.getTime());
        copy.endDate = myInfo.endDate == null ? null : new Date(myInfo.endDate.getTime());
        copy.homePhoneNumber = myInfo.homePhoneNumber;
        copy.workPhoneNumber = myInfo.workPhoneNumber;
        copy.cellPhoneNumber = myInfo.cellPhoneNumber;
        copy.races = myInfo.races == null ? null : new ArrayList<>(myInfo.races);
        copy.placeOfBirthCity = myInfo.placeOfBirthCity;
        copy.placeOfBirthState = myInfo.placeOfBirthState;
        copy.placeOfBirthZipcode = myInfo.placeOfBirthZipcode;
        copy.placeOfBirthCountry = myInfo.placeOfBirthCountry;
        copy.emergencyContactFullName = myInfo.emergencyContactFullName;
        copy.emergencyContactPhoneNumber = myInfo.emergencyContactPhoneNumber;
        copy.spouseFullName = myInfo.spouseFullName;
        copy.spousePhoneNumber = myInfo.spousePhoneNumber;
        copy.caretakerFullName = myInfo.caretakerFullName;
        copy.caretakerPhoneNumber = myInfo.caretakerPhoneNumber;
        copy.dateOfDeath = myInfo.dateOfDeath == null ? null : new Date(myInfo.dateOfDeath.getTime());
        copy.deceased = myInfo.deceased;
        // hasPmsId has no setter, so direct field access is the only way to carry it over.
        copy.hasPmsId = myInfo.hasPmsId;
        copy.customMessage = myInfo.customMessage;
        copy.welcomeText = myInfo.welcomeText;

        // firm and differences are not assigned above and remain null in the copy.
        return copy;
    }

    private static final long serialVersionUID = -3630227003170751522L;
}
