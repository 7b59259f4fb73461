package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.Gender;
import com.draveno.patientportal.core.enums.InsuranceType;
import com.draveno.patientportal.core.enums.InsuredRelationship;
import com.draveno.patientportal.core.enums.MaritalStatus;
import com.draveno.patientportal.core.enums.Race;

import java.util.Date;
import java.util.Objects;

/**
 * The base data transfer object representing an insurance policy.
 */
public class BaseInsurancePolicyDTO extends BaseDTO {
    /** The constant serialVersionUID. */
    private static final long serialVersionUID = -5056814843930563199L;
    /** Creator for parcelable implementation. */
    public static final Parcelable.Creator<BaseInsurancePolicyDTO> CREATOR =
            new Parcelable.Creator<BaseInsurancePolicyDTO>() {
        // Always builds a plain BaseInsurancePolicyDTO, never a subclass. A subclass that adds
        // fields needs its own creator so its extra fields are read back.
        public BaseInsurancePolicyDTO createFromParcel(Parcel in) {
            return new BaseInsurancePolicyDTO(in);
        }

        public BaseInsurancePolicyDTO[] newArray(int size) {
            return new BaseInsurancePolicyDTO[size];
        }
    };
    /** Insurance policy group number. */
    @Expose
    private String groupNumber;
    /** Insurance policy policy number. */
    @Expose
    private String policyNumber;
    /** Insurance policy type. */
    @Expose
    private InsuranceType type;
    /** Insurance policy company name. */
    @Expose
    private String insuranceCompanyName;
    /** Insurance policy address. */
    @Expose
    private AddressDTO insuranceAddress;
    /** Insurance policy policy holder date of birth. */
    @Expose
    private Date policyHolderDateOfBirth;
    /** Insurance policy policy holder employer name. */
    @Expose
    private String policyHolderEmployerName;
    /** Insurance policy policy holder first name. */
    @Expose
    private String policyHolderFirstName;
    /** Insurance policy policy holder last name. */
    @Expose
    private String policyHolderLastName;
    /** Insurance policy policy holder address. */
    @Expose
    private AddressDTO policyHolderAddress;
    /** Insurance policy guarantor address. */
    @Expose
    private AddressDTO guarantorAddress;
    /** Insurance policy guarantor home phone number. */
    @Expose
    private PhoneNumberDTO guarantorHomePhoneNumber;
    /** Insurance policy guarantor work phone number. */
    @Expose
    private PhoneNumberDTO guarantorWorkPhoneNumber;
    /** Insurance policy guarantor marital status. */
    @Expose
    private MaritalStatus guarantorMaritalStatus;
    /** Insurance policy guarantor race. */
    @Expose
    private Race guarantorRace;
    /** Insurance policy guarantor sex. */
    @Expose
    private Gender guarantorSex;
    /** Insurance policy guarantor relationship to patient. */
    @Expose
    private InsuredRelationship guarantorRelationshipToPatient;
    /** Insurance policy guarantor date of birth. */
    @Expose
    private Date guarantorDateOfBirth;
    /** Insurance policy guarantor chart number. */
    @Expose
    private String guarantorChartNumber;
    /** Insurance policy guarantor first name. */
    @Expose
    private String guarantorFirstName;
    /** Insurance policy guarantor last name. */
    @Expose
    private String guarantorLastName;
    /** Insurance policy guarantor middle name. */
    @Expose
    private String guarantorMiddleName;
    /** Insurance policy guarantor mrn. */
    @Expose
    private String guarantorMrn;
    /** Insurance policy guarantor ssn. */
    @Expose
    private String guarantorSsn;
    /** Insurance policy guarantor unique id. */
    @Expose
    private String guarantorUniqueId;
    /** Insurance policy patient relationship to policy holder. */
    private InsuredRelationship patientRelationshipToPolicyHolder;
    /** Insurance policy ranking. */
    private Integer ranking;
    /** Insurance policy code. */
    private String insuranceCode;


    /**
     * Gets guarantor first name.
     *
     * @return the guarantor first name
     */
    private String getGuarantorFirstName() {
        return guarantorFirstName;
    }


    /**
     * Gets guarantor last name.
     *
     * @return the guarantor last name
     */
    private String getGuarantorLastName() {
        return guarantorLastName;
    }


    /**
     * Gets policy holder last name.
     *
     * @return the policy holder last name
     */
    private String getPolicyHolderLastName() {
        return policyHolderLastName;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a base instance even
        // when every field matches. This keeps equals symmetric across the hierarchy.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        // Fields held by BaseDTO count as well, which is why hashCode mixes in super.hashCode().
        if (!super.equals(o)) {
            return false;
        }
        BaseInsurancePolicyDTO that = (BaseInsurancePolicyDTO) o;
        // Enums are compared with == because each constant is a single instance.
        // patientRelationshipToPolicyHolder, ranking and insuranceCode carry no @Expose, so a Gson
        // instance that requires it skips them. They still count here, in hashCode and in the
        // parcel.
        return Objects.equals(groupNumber, that.groupNumber) && patientRelationshipToPolicyHolder ==
                that.patientRelationshipToPolicyHolder && Objects.equals(policyNumber, that.policyNumber) &&
                Objects.equals(ranking, that.ranking) && type == that.type && Objects.equals(insuranceCompanyName,
                that.insuranceCompanyName) && Objects.equals(insuranceCode, that.insuranceCode) && Objects.equals
                (insuranceAddress, that.insuranceAddress) && Objects.equals(policyHolderDateOfBirth, that
                .policyHolderDateOfBirth) && Objects.equals(policyHolderEmployerName, that.policyHolderEmployerName)
                && Objects.equals(policyHolderFirstName, that.policyHolderFirstName) && Objects.equals
                (policyHolderLastName, that.policyHolderLastName) && Objects.equals(policyHolderAddress, that
                .policyHolderAddress) && Objects.equals(guarantorAddress, that.guarantorAddress) && Objects.equals
                (guarantorHomePhoneNumber, that.guarantorHomePhoneNumber) && Objects.equals(guarantorWorkPhoneNumber,
                that.guarantorWorkPhoneNumber) && guarantorMaritalStatus == that.guarantorMaritalStatus &&
                guarantorRace == that.guarantorRace && guarantorSex == that.guarantorSex && guarantorRelationshipToPatient
                == that.guarantorRelationshipToPatient && Objects.equals(guarantorDateOfBirth, that
                .guarantorDateOfBirth) && Objects.equals(guarantorChartNumber, that.guarantorChartNumber) && Objects
                .equals(guarantorFirstName, that.guarantorFirstName) && Objects.equals(guarantorLastName, that
                .guarantorLastName) && Objects.equals(guarantorMiddleName, that.guarantorMiddleName) && Objects.equals
                (guarantorMrn, that.guarantorMrn) && Objects.equals(guarantorSsn, that.guarantorSsn) && Objects.equals
                (guarantorUniqueId, that.guarantorUniqueId);
    }

    /**
     * Gets group number.
     *
     * @return the group number
     */
    public String getGroupNumber() {
        return groupNumber;
    }

    /**
     * Gets guarantor address.
     *
     * @return the guarantor address
     */
    public AddressDTO getGuarantorAddress() {
        return guarantorAddress;
    }

    /**
     * Gets guarantor chart number.
     *
     * @return the guarantor chart number
     */
    public String getGuarantorChartNumber() {
        return guarantorChartNumber;
    }

    /**
     * Gets guarantor date of birth.
     *
     * @return the guarantor date of birth
     */
    public Date getGuarantorDateOfBirth() {
        return guarantorDateOfBirth;
    }

    /**
     * Gets guarantor full name.
     *
     * @return the guarantor full name
     */
    public String getGuarantorFullName() {
        // Builds "Last, First". For example, "Doe" and "Jane" give "Doe, Jane", only "Doe" gives
        // "Doe, " with the separator kept, only "Jane" gives "Jane", and neither gives "".
        // TextUtils.isEmpty treats null and "" alike.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getGuarantorLastName())) {
            sb.append(getGuarantorLastName());
            sb.append(", ");
        }
        if (!TextUtils.isEmpty(getGuarantorFirstName())) {
            sb.append(getGuarantorFirstName());
        }
        return sb.toString();
    }

    /**
     * Gets guarantor home phone number.
     *
     * @return the guarantor home phone number
     */
    public PhoneNumberDTO getGuarantorHomePhoneNumber() {
        return guarantorHomePhoneNumber;
    }

    /**
     * Gets guarantor marital status.
     *
     * @return the guarantor marital status
     */
    public MaritalStatus getGuarantorMaritalStatus() {
        return guarantorMaritalStatus;
    }

    /**
     * Gets guarantor middle name.
     *
     * @return the guarantor middle name
     */
    public String getGuarantorMiddleName() {
        return guarantorMiddleName;
    }

    /**
     * Gets guarantor mrn.
     *
     * @return the guarantor mrn
     */
    public String getGuarantorMrn() {
        return guarantorMrn;
    }

    /**
     * Gets guarantor race.
     *
     * @return the guarantor race
     */
    public Race getGuarantorRace() {
        return guarantorRace;
    }

    /**
     * Gets guarantor relationship to patient.
     *
     * @return the guarantor relationship to patient
     */
    public InsuredRelationship getGuarantorRelationshipToPatient() {
        return guarantorRelationshipToPatient;
    }

    /**
     * Gets guarantor sex.
     *
     * @return the guarantor sex
     */
    public Gender getGuarantorSex() {
        return guarantorSex;
    }

    /**
     * Gets guarantor ssn.
     *
     * @return the guarantor ssn
     */
    public String getGuarantorSsn() {
        return guarantorSsn;
    }

    /**
     * Gets guarantor unique id.
     *
     * @return the guarantor unique id
     */
    public String getGuarantorUniqueId() {
        return guarantorUniqueId;
    }

    /**
     * Gets guarantor work phone number.
     *
     * @return the guarantor work phone number
     */
    public PhoneNumberDTO getGuarantorWorkPhoneNumber() {
        return guarantorWorkPhoneNumber;
    }

    /**
     * Gets insurance address.
     *
     * @return the insurance address
     */
    public AddressDTO getInsuranceAddress() {
        return insuranceAddress;
    }

    /**
     * Gets insurance code.
     *
     * @return the insurance code
     */
    public String getInsuranceCode() {
        return insuranceCode;
    }

    /**
     * Gets insurance company name.
     *
     * @return the insurance company name
     */
    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    /**
     * Gets patient relationship to policy holder.
     *
     * @return the patient relationship to policy holder
     */
    public InsuredRelationship getPatientRelationshipToPolicyHolder() {
        return patientRelationshipToPolicyHolder;
    }

    /**
     * Gets policy holder address.
     *
     * @return the policy holder address
     */
    public AddressDTO getPolicyHolderAddress() {
        return policyHolderAddress;
    }

    /**
     * Gets policy holder date of birth.
     *
     * @return the policy holder date of birth
     */
    public Date getPolicyHolderDateOfBirth() {
        return policyHolderDateOfBirth;
    }

    /**
     * Gets policy holder employer name.
     *
     * @return the policy holder employer name
     */
    public String getPolicyHolderEmployerName() {
        return policyHolderEmployerName;
    }

    /**
     * Gets policy holder first name.
     *
     * @return the policy holder first name
     */
    public String getPolicyHolderFirstName() {
        return policyHolderFirstName;
    }

    /**
     * Gets the full name of the policy holder.
     * @return the policy holder's full name
     */
    public String getPolicyHolderFullName() {
        // Builds "Last, First" the same way as getGuarantorFullName, leaving out a part that is
        // null or empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getPolicyHolderLastName())) {
            sb.append(getPolicyHolderLastName());
            sb.append(", ");
        }
        if (!TextUtils.isEmpty(getPolicyHolderFirstName())) {
            sb.append(getPolicyHolderFirstName());
        }
        return sb.toString();
    }

    /**
     * Gets policy number.
     *
     * @return the policy number
     */
    public String getPolicyNumber() {
        return policyNumber;
    }

    /**
     * Gets ranking.
     *
     * @return the ranking
     */
    public Integer getRanking() {
        return ranking;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public InsuranceType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals plus super.hashCode(), so equal objects hash alike. Add
        // or drop a field in both methods together.
        return Objects.hash(super.hashCode(), groupNumber, patientRelationshipToPolicyHolder, policyNumber, ranking,
                type, insuranceCompanyName, insuranceCode, insuranceAddress, policyHolderDateOfBirth,
                policyHolderEmployerName, policyHolderFirstName, policyHolderLastName, policyHolderAddress,
                guarantorAddress, guarantorHomePhoneNumber, guarantorWorkPhoneNumber, guarantorMaritalStatus,
                guarantorRace, guarantorSex, guarantorRelationshipToPatient, guarantorDateOfBirth, guarantorChartNumber,
                guarantorFirstName, guarantorLastName, guarantorMiddleName, guarantorMrn, guarantorSsn,
                guarantorUniqueId);
    }

    /**
     * Sets group number.
     *
     * @param groupNumber the group number
     */
    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Sets guarantor address.
     *
     * @param guarantorAddress the guarantor address
     */
    public void setGuarantorAddress(AddressDTO guarantorAddress) {
        this.guarantorAddress = guarantorAddress;
    }

    /**
     * Sets guarantor chart number.
     *
     * @param guarantorChartNumber the guarantor chart number
     */
    public void setGuarantorChartNumber(String guarantorChartNumber) {
        this.guarantorChartNumber = guarantorChartNumber;
    }

    /**
     * Sets guarantor date of birth.
     *
     * @param guarantorDateOfBirth the guarantor date of birth
     */
    public void setGuarantorDateOfBirth(Date guarantorDateOfBirth) {
        this.guarantorDateOfBirth = guarantorDateOfBirth;
    }

    /**
     * Sets guarantor first name.
     *
     * @param guarantorFirstName the guarantor first name
     */
    public void setGuarantorFirstName(String guarantorFirstName) {
        this.guarantorFirstName = guarantorFirstName;
    }

    /**
     * Sets guarantor home phone number.
     *
     * @param guarantorHomePhoneNumber the guarantor home phone number
     */
    public void setGuarantorHomePhoneNumber(PhoneNumberDTO guarantorHomePhoneNumber) {
        this.guarantorHomePhoneNumber = guarantorHomePhoneNumber;
    }

    /**
     * Sets guarantor last name.
     *
     * @param guarantorLastName the guarantor last name
     */
    public void setGuarantorLastName(String guarantorLastName) {
        this.guarantorLastName = guarantorLastName;
    }

    /**
     * Sets guarantor marital status.
     *
     * @param guarantorMaritalStatus the guarantor marital status
     */
    public void setGuarantorMaritalStatus(MaritalStatus guarantorMaritalStatus) {
        this.guarantorMaritalStatus = guarantorMaritalStatus;
    }

    /**
     * Sets guarantor middle name.
     *
     * @param guarantorMiddleName the guarantor middle name
     */
    public void setGuarantorMiddleName(String guarantorMiddleName) {
        this.guarantorMiddleName = guarantorMiddleName;
    }

    /**
     * Sets guarantor mrn.
     *
     * @param guarantorMrn the guarantor mrn
     */
    public void setGuarantorMrn(String guarantorMrn) {
        this.guarantorMrn = guarantorMrn;
    }

    /**
     * Sets guarantor race.
     *
     * @param guarantorRace the guarantor race
     */
    public void setGuarantorRace(Race guarantorRace) {
        this.guarantorRace = guarantorRace;
    }

    /**
     * Sets guarantor relationship to patient.
     *
     * @param guarantorRelationshipToPatient the guarantor relationship to patient
     */
    public void setGuarantorRelationshipToPatient(InsuredRelationship guarantorRelationshipToPatient) {
        this.guarantorRelationshipToPatient = guarantorRelationshipToPatient;
    }

    /**
     * Sets guarantor sex.
     *
     * @param guarantorSex the guarantor sex
     */
    public void setGuarantorSex(Gender guarantorSex) {
        this.guarantorSex = guarantorSex;
    }

    /**
     * Sets guarantor ssn.
     *
     * @param guarantorSsn the guarantor ssn
     */
    public void setGuarantorSsn(String guarantorSsn) {
        this.guarantorSsn = guarantorSsn;
    }

    /**
     * Sets guarantor unique id.
     *
     * @param guarantorUniqueId the guarantor unique id
     */
    public void setGuarantorUniqueId(String guarantorUniqueId) {
        this.guarantorUniqueId = guarantorUniqueId;
    }

    /**
     * Sets guarantor work phone number.
     *
     * @param guarantorWorkPhoneNumber the guarantor work phone number
     */
    public void setGuarantorWorkPhoneNumber(PhoneNumberDTO guarantorWorkPhoneNumber) {
        this.guarantorWorkPhoneNumber = guarantorWorkPhoneNumber;
    }

    /**
     * Sets insurance address.
     *
     * @param insuranceAddress the insurance address
     */
    public void setInsuranceAddress(AddressDTO insuranceAddress) {
        this.insuranceAddress = insuranceAddress;
    }

    /**
     * Sets insurance code.
     *
     * @param insuranceCode the insurance code
     */
    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    /**
     * Sets insurance company name.
     *
     * @param insuranceCompanyName the insurance company name
     */
    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    /**
     * Sets patient relationship to policy holder.
     *
     * @param patientRelationshipToPolicyHolder the patient relationship to policy holder
     */
    public void setPatientRelationshipToPolicyHolder(InsuredRelationship patientRelationshipToPolicyHolder) {
        this.patientRelationshipToPolicyHolder = patientRelationshipToPolicyHolder;
    }

    /**
     * Sets policy holder address.
     *
     * @param policyHolderAddress the policy holder address
     */
    public void setPolicyHolderAddress(AddressDTO policyHolderAddress) {
        this.policyHolderAddress = policyHolderAddress;
    }

    /**
     * Sets policy holder date of birth.
     *
     * @param policyHolderDateOfBirth the policy holder date of birth
     */
    public void setPolicyHolderDateOfBirth(Date policyHolderDateOfBirth) {
        this.policyHolderDateOfBirth = policyHolderDateOfBirth;
    }

    /**
     * Sets policy holder employer name.
     *
     * @param policyHolderEmployerName the policy holder employer name
     */
    public void setPolicyHolderEmployerName(String policyHolderEmployerName) {
        this.policyHolderEmployerName = policyHolderEmployerName;
    }

    /**
     * Sets policy holder first name.
     *
     * @param policyHolderFirstName the policy holder first name
     */
    public void setPolicyHolderFirstName(String policyHolderFirstName) {
        this.policyHolderFirstName = policyHolderFirstName;
    }

    /**
     * Sets policy holder last name.
     *
     * @param policyHolderLastName the policy holder last name
     */
    public void setPolicyHolderLastName(String policyHolderLastName) {
        this.policyHolderLastName = policyHolderLastName;
    }

    /**
     * Sets policy number.
     *
     * @param policyNumber the policy number
     */
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    /**
     * Sets ranking.
     *
     * @param ranking the ranking
     */
    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(InsuranceType type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before
        // reading anything of its own.
        super.writeToParcel(dest, flags);

        // Every write below must keep the same order and type as the matching read in
        // BaseInsurancePolicyDTO(Parcel). One moved or missing line shifts all later reads onto
        // the wrong data.
        dest.writeString(groupNumber);
        // Enums travel as ordinals, with -1 for null. Reordering, inserting or removing enum
        // constants changes which constant an ordinal maps to. An ordinal outside values() throws
        // ArrayIndexOutOfBoundsException on read.
        dest.writeInt(patientRelationshipToPolicyHolder == null ? -1 : patientRelationshipToPolicyHolder.ordinal());
        dest.writeString(policyNumber);
        // writeValue tags the value with its type, so a null Integer survives and reads back as
        // null rather than 0.
        dest.writeValue(ranking);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(insuranceCompanyName);
        dest.writeString(insuranceCode);
        // writeParcelable records a null, and readParcelable then returns null, so nested DTOs
        // need no sentinel.
        dest.writeParcelable(insuranceAddress, flags);
        // Dates travel as epoch milliseconds, with -1 for null. A date whose getTime() is exactly
        // -1, one millisecond before the epoch, also reads back as null.
        dest.writeLong(policyHolderDateOfBirth == null ? -1 : policyHolderDateOfBirth.getTime());
        dest.writeString(policyHolderEmployerName);
        dest.writeString(policyHolderFirstName);
        dest.writeString(policyHolderLastName);
        dest.writeParcelable(policyHolderAddress, flags);
        dest.writeParcelable(guarantorAddress, flags);
        dest.writeParcelable(guarantorHomePhoneNumber, flags);
        dest.writeParcelable(guarantorWorkPhoneNumber, flags);
        dest.writeInt(guarantorMaritalStatus == null ? -1 : guarantorMaritalStatus.ordinal());
        dest.writeInt(guarantorRace == null ? -1 : guarantorRace.ordinal());
        dest.writeInt(guarantorSex == null ? -1 : guarantorSex.ordinal());
        dest.writeInt(guarantorRelationshipToPatient == null ? -1 : guarantorRelationshipToPatient.ordinal());
        dest.writeLong(guarantorDateOfBirth == null ? -1 : guarantorDateOfBirth.getTime());
        dest.writeString(guarantorChartNumber);
        dest.writeString(guarantorFirstName);
        dest.writeString(guarantorLastName);
        dest.writeString(guarantorMiddleName);
        dest.writeString(guarantorMrn);
        dest.writeString(guarantorSsn);
        dest.writeString(guarantorUniqueId);
    }

    /**
     * Instantiates a new Base insurance policy dto.
     */
    BaseInsurancePolicyDTO() {
        // EMPTY
    }

    /**
     * Instantiates a new Base insurance policy dto.
     *
     * @param in the parcel to read from
     */
    BaseInsurancePolicyDTO(Parcel in) {
        // Reads mirror writeToParcel field for field, starting with the parent's data.
        super(in);
        groupNumber = in.readString();
        // The int is read first so the -1 marker can be tested before it is used as an index.
        int insuredRelationshipIntValue = in.readInt();
        // -1 is the null marker written by writeToParcel. Any other value indexes values(), so 0
        // gives the first declared constant.
        patientRelationshipToPolicyHolder = insuredRelationshipIntValue == -1 ?
                null : InsuredRelationship.values()[insuredRelationshipIntValue];
        policyNumber = in.readString();
        // readValue returns Object. The cast relies on writeValue having stored an Integer or null
        // at this position.
        ranking = (Integer) in.readValue(Integer.class.getClassLoader());
        int insuranceTypeIntValue = in.readInt();
        type = insuranceTypeIntValue == -1 ? null : InsuranceType.values()[insuranceTypeIntValue];
        insuranceCompanyName = in.readString();
        insuranceCode = in.readString();
        // The class loader lets the parcel find AddressDTO when it rebuilds the nested object.
        insuranceAddress = in.readParcelable(AddressDTO.class.getClassLoader());
        long policyHolderDOB = in.readLong();
        // Mirrors the -1 date marker. For example, 0 becomes midnight on 1 January 1970 UTC, not
        // null.
        policyHolderDateOfBirth = policyHolderDOB == -1 ? null : new Date(policyHolderDOB);
        policyHolderEmployerName = in.readString();
        policyHolderFirstName = in.readString();
        policyHolderLastName = in.readString();
        policyHolderAddress = in.readParcelable(AddressDTO.class.getClassLoader());
        guarantorAddress = in.readParcelable(AddressDTO.class.getClassLoader());
        guarantorHomePhoneNumber = in.readParcelable(PhoneNumberDTO.class.getClassLoader());
        guarantorWorkPhoneNumber = in.readParcelable(PhoneNumberDTO.class.getClassLoader());
        int guarantorMaritalStatusIntValue = in.readInt();
        guarantorMaritalStatus = guarantorMaritalStatusIntValue == -1 ?
                null : MaritalStatus.values()[guarantorMaritalStatusIntValue];
        int guarantorRaceIntValue = in.readInt();
        guarantorRace = guarantorRaceIntValue == -1 ? null : Race.values()[guarantorRaceIntValue];
        int guarantorGenderIntValue = in.readInt();
        guarantorSex = guarantorGenderIntValue == -1 ? null : Gender.values()[guarantorGenderIntValue];
        int guarantorInsuredRelationshipIntValue = in.readInt();
        guarantorRelationshipToPatient = guarantorInsuredRelationshipIntValue == -1 ?
                null : InsuredRelationship.values()[guarantorInsuredRelationshipIntValue];
        long guarantorDob = in.readLong();
        guarantorDateOfBirth = guarantorDob == -1 ? null : new Date(guarantorDob);
        guarantorChartNumber = in.readString();
        guarantorFirstName = in.readString();
        guarantorLastName = in.readString();
        guarantorMiddleName = in.readString();
        guarantorMrn = in.readString();
        guarantorSsn = in.readString();
        guarantorUniqueId = in.readString();
    }

    /**
     * Describe contents int.
     *
     * @return the int
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
