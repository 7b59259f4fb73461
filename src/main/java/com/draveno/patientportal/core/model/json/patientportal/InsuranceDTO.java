/*
 * Carries one insurance policy's details, such as dates, copay terms, referral data, payer and
 * phone data, and the policy holder's demographics. It is moved in two ways: Gson fields marked
 * @Expose, and an Android Parcel. For the Parcel, writeToParcel writes every field after the
 * superclass's fields, and the private Parcel constructor reads them back in exactly the same
 * order. Any field added, removed or reordered must be changed in both methods together, or later
 * reads pick up the wrong bytes. CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.Gender;
import com.draveno.patientportal.core.enums.MaritalStatus;
import com.draveno.patientportal.core.enums.Race;

import java.util.Date;

public class InsuranceDTO extends BaseInsurancePolicyDTO {
    /**
     * Android finds this static CREATOR by name to rebuild parceled instances. createFromParcel
     * hands the parcel to the private constructor, and newArray only allocates an empty array of
     * the requested size.
     */
    public static final Parcelable.Creator<InsuranceDTO> CREATOR = new Parcelable.Creator<InsuranceDTO>() {
        @Override
        public InsuranceDTO createFromParcel(Parcel in) {
            return new InsuranceDTO(in);
        }

        @Override
        public InsuranceDTO[] newArray(int size) {
            return new InsuranceDTO[size];
        }
    };
    /**
     * Java serialization reads this only if the class hierarchy is Serializable. Changing it makes
     * data written under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -1431076019830416686L;
    @Expose
    private Integer pkId;

    @Expose
    private String persistenceState;

    @Expose
    private String policyType;

    @Expose
    private String groupName;

    /**
     * A primitive, so it defaults to false and is never null. It travels in the parcel as one
     * byte.
     */
    @Expose
    private boolean isMedicare;

    /**
     * Null is allowed. In the parcel it is stored as epoch milliseconds, with -1 meaning null, so
     * a date whose time is exactly -1 ms also reads back as null.
     */
    @Expose
    private Date effectiveDate;

    @Expose
    private Date expirationDate;

    /**
     * A wrapper Boolean, so null, true and false are all kept, and writeValue preserves null
     * across the parcel.
     */
    @Expose
    private Boolean patientSelfPaying;

    @Expose
    private String payerId;

    @Expose
    private PhoneNumberDTO insurancePhoneNumber;

    @Expose
    private String insuranceCode;
    /**
     * Three-state flag like patientSelfPaying. Its null survives parceling because it is written
     * with writeValue.
     */
    @Expose
    private Boolean insuranceActive;
    @Expose
    private Date insuranceEffectiveDate;
    @Expose
    private Date insuranceTermDate;

    private Date referralEffectiveDate;

    private Date referralExpirationDate;

    private Boolean referralNeeded;

    private String referralNumber;

    private Integer referralNumberOfVisits;

    /**
     * Copay values are kept as strings exactly as received. Nothing here parses or checks them.
     */
    @Expose
    private String copayAmount;

    @Expose
    private String copayDeductible;

    @Expose
    private String copayPercent;

    @Expose
    private String copayType;

    @Expose
    private AddressDTO policyHolderEmployerAddress;

    @Expose
    private PhoneNumberDTO policyHolderEmployerPhoneNumber;

    @Expose
    private PhoneNumberDTO policyHolderHomePhoneNumber;

    @Expose
    private PhoneNumberDTO policyHolderWorkPhoneNumber;

    /**
     * The three policy-holder enums are parceled as their ordinal, or -1 for null, so their
     * meaning depends on the enum declaration order.
     */
    @Expose
    private MaritalStatus policyHolderMaritalStatus;

    @Expose
    private Race policyHolderRace;

    @Expose
    private Gender policyHolderSex;

    @Expose
    private String policyHolderEmployerId;

    @Expose
    private String policyHolderMiddleName;

    @Expose
    private String policyHolderSsn;

    @Expose
    private String policyHolderUniqueId;


    public final String getCopayAmount() {
        return copayAmount;
    }

    public final String getCopayDeductible() {
        return copayDeductible;
    }

    public final String getCopayPercent() {
        return copayPercent;
    }

    public final String getCopayType() {
        return copayType;
    }

    public final Date getEffectiveDate() {
        return effectiveDate;
    }

    public final Date getExpirationDate() {
        return expirationDate;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final Boolean getInsuranceActive() {
        return insuranceActive;
    }

    /**
     * The unique insurance code.
     *
     * @return The insurance code.
     */
    @Override
    public final String getInsuranceCode() {
        return insuranceCode;
    }

    public final Date getInsuranceEffectiveDate() {
        return insuranceEffectiveDate;
    }

    public final PhoneNumberDTO getInsurancePhoneNumber() {
        return insurancePhoneNumber;
    }

    public final Date getInsuranceTermDate() {
        return insuranceTermDate;
    }

    public final Boolean getPatientSelfPaying() {
        return patientSelfPaying;
    }

    public final String getPayerId() {
        return payerId;
    }

    /**
     * The persistence state.
     *
     * @return The persistence state.
     */
    public final String getPersistenceState() {
        return persistenceState;
    }

    public final Integer getPkId() {
        return pkId;
    }

    public final AddressDTO getPolicyHolderEmployerAddress() {
        return policyHolderEmployerAddress;
    }

    public final String getPolicyHolderEmployerId() {
        return policyHolderEmployerId;
    }

    public final PhoneNumberDTO getPolicyHolderEmployerPhoneNumber() {
        return policyHolderEmployerPhoneNumber;
    }

    public final PhoneNumberDTO getPolicyHolderHomePhoneNumber() {
        return policyHolderHomePhoneNumber;
    }

    public final MaritalStatus getPolicyHolderMaritalStatus() {
        return policyHolderMaritalStatus;
    }

    public final String getPolicyHolderMiddleName() {
        return policyHolderMiddleName;
    }

    public final Race getPolicyHolderRace() {
        return policyHolderRace;
    }

    public final Gender getPolicyHolderSex() {
        return policyHolderSex;
    }

    public final String getPolicyHolderSsn() {
        return policyHolderSsn;
    }

    public final String getPolicyHolderUniqueId() {
        return policyHolderUniqueId;
    }

    public final PhoneNumberDTO getPolicyHolderWorkPhoneNumber() {
        return policyHolderWorkPhoneNumber;
    }

    /**
     * The type of policy.
     *
     * @return The policy type.
     */
    public final String getPolicyType() {
        return policyType;
    }

    public final Date getReferralEffectiveDate() {
        return referralEffectiveDate;
    }

    public final Date getReferralExpirationDate() {
        return referralExpirationDate;
    }

    public final Boolean getReferralNeeded() {
        return referralNeeded;
    }

    public final String getReferralNumber() {
        return referralNumber;
    }

    public final Integer getReferralNumberOfVisits() {
        return referralNumberOfVisits;
    }

    /**
     * Checks if this insurance is medicare.
     */
    public boolean isMedicare() {
        return isMedicare;
    }

    public final void setCopayAmount(String copayAmount) {
        this.copayAmount = copayAmount;
    }

    public final void setCopayDeductible(String copayDeductible) {
        this.copayDeductible = copayDeductible;
    }

    public final void setCopayPercent(String copayPercent) {
        this.copayPercent = copayPercent;
    }

    public final void setCopayType(String copayType) {
        this.copayType = copayType;
    }

    public final void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public final void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final void setInsuranceActive(Boolean insuranceActive) {
        this.insuranceActive = insuranceActive;
    }

    /**
     * Sets the unique insurance code.
     *
     * @param insuranceCode The insurance code.
     */
    @Override
    public final void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public final void setInsuranceEffectiveDate(Date insuranceEffectiveDate) {
        this.insuranceEffectiveDate = insuranceEffectiveDate;
    }

    public final void setInsurancePhoneNumber(PhoneNumberDTO insurancePhoneNumber) {
        this.insurancePhoneNumber = insurancePhoneNumber;
    }

    public final void setInsuranceTermDate(Date insuranceTermDate) {
        this.insuranceTermDate = insuranceTermDate;
    }

    /**
     * Also not final, matching isMedicare. It writes the primitive field directly, so it cannot
     * store null.
     */
    public void setMedicare(boolean medicare) {
        isMedicare = medicare;
    }

    public final void setPatientSelfPaying(Boolean patientSelfPaying) {
        this.patientSelfPaying = patientSelfPaying;
    }

    public final void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    /**
     * The persistence state.
     *
     * @param persistenceState The persistence state.
     */
    public final void setPersistenceState(String persistenceState) {
        this.persistenceState = persistenceState;
    }

    public final void setPkId(Integer pkId) {
        this.pkId = pkId;
    }

    public final void setPolicyHolderEmployerAddress(AddressDTO policyHolderEmployerAddress) {
        this.policyHolderEmployerAddress = policyHolderEmployerAddress;
    }

    public final void setPolicyHolderEmployerId(String policyHolderEmployerId) {
        this.policyHolderEmployerId = policyHolderEmployerId;
    }

    public final void setPolicyHolderEmployerPhoneNumber(PhoneNumberDTO policyHolderEmployerPhoneNumber) {
        this.policyHolderEmployerPhoneNumber = policyHolderEmployerPhoneNumber;
    }

    public final void setPolicyHolderHomePhoneNumber(PhoneNumberDTO policyHolderHomePhoneNumber) {
        this.policyHolderHomePhoneNumber = policyHolderHomePhoneNumber;
    }

    public final void setPolicyHolderMaritalStatus(MaritalStatus policyHolderMaritalStatus) {
        this.policyHolderMaritalStatus = policyHolderMaritalStatus;
    }

    public final void setPolicyHolderMiddleName(String policyHolderMiddleName) {
        this.policyHolderMiddleName = policyHolderMiddleName;
    }

    public final void setPolicyHolderRace(Race policyHolderRace) {
        this.policyHolderRace = policyHolderRace;
    }

    public final void setPolicyHolderSex(Gender policyHolderSex) {
        this.policyHolderSex = policyHolderSex;
    }

    public final void setPolicyHolderSsn(String policyHolderSsn) {
        this.policyHolderSsn = policyHolderSsn;
    }

    public final void setPolicyHolderUniqueId(String policyHolderUniqueId) {
        this.policyHolderUniqueId = policyHolderUniqueId;
    }

    public final void setPolicyHolderWorkPhoneNumber(PhoneNumberDTO policyHolderWorkPhoneNumber) {
        this.policyHolderWorkPhoneNumber = policyHolderWorkPhoneNumber;
    }

    /**
     * The policy type.
     *
     * @param insuranceType The policy type.
     */
    public final void setPolicyType(String insuranceType) {
        this.policyType = insuranceType;
    }

    public final void setReferralEffectiveDate(Date referralEffectiveDate) {
        this.referralEffectiveDate = referralEffectiveDate;
    }

    public final void setReferralExpirationDate(Date referralExpirationDate) {
        this.referralExpirationDate = referralExpirationDate;
    }

    public final void setReferralNeeded(Boolean referralNeeded) {
        this.referralNeeded = referralNeeded;
    }

    public final void setReferralNumber(String referralNumber) {
        this.referralNumber = referralNumber;
    }

    public final void setReferralNumberOfVisits(Integer referralNumberOfVisits) {
        this.referralNumberOfVisits = referralNumberOfVisits;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The superclass writes its fields first, and the Parcel constructor calls super(in)
        // first, so both halves of the stream line up.
        super.writeToParcel(parcel, flags);
        // writeValue writes a type tag before the value, so a null Integer survives. The reader
        // must use readValue and cast, as the constructor does.
        parcel.writeValue(pkId);
        parcel.writeString(persistenceState);
        parcel.writeString(policyType);
        parcel.writeString(groupName);
        // Parcel has no boolean writer used here, so true becomes 1 and false becomes 0. The
        // reader treats any non-zero byte as true.
        parcel.writeByte(isMedicare ? (byte) 1 : 0);
        // Example: a null effectiveDate writes -1, and a Date of 1000 ms writes 1000. The
        // constructor turns these back into null and new Date(1000).
        parcel.writeLong(effectiveDate != null ? effectiveDate.getTime() : -1);
        parcel.writeLong(expirationDate != null ? expirationDate.getTime() : -1);
        parcel.writeValue(patientSelfPaying);
        parcel.writeString(payerId);
        // writeParcelable records the object's class with its contents, or a null marker. The
        // reader passes PhoneNumberDTO's class loader to rebuild it.
        parcel.writeParcelable(insurancePhoneNumber, flags);
        parcel.writeString(insuranceCode);
        parcel.writeValue(insuranceActive);
        parcel.writeLong(insuranceEffectiveDate != null ? insuranceEffectiveDate.getTime() : -1);
        parcel.writeLong(insuranceTermDate != null ? insuranceTermDate.getTime() : -1);
        parcel.writeLong(referralEffectiveDate != null ? referralEffectiveDate.getTime() : -1);
        parcel.writeLong(referralExpirationDate != null ? referralExpirationDate.getTime() : -1);
        parcel.writeValue(referralNeeded);
        parcel.writeString(referralNumber);
        parcel.writeValue(referralNumberOfVisits);
        parcel.writeString(copayAmount);
        parcel.writeString(copayDeductible);
        parcel.writeString(copayPercent);
        parcel.writeString(copayType);
        // The employer address and the three phone numbers follow in this order, which the
        // constructor repeats exactly: address, employer phone, home phone, work phone.
        parcel.writeParcelable(policyHolderEmployerAddress, flags);
        parcel.writeParcelable(policyHolderEmployerPhoneNumber, flags);
        parcel.writeParcelable(policyHolderHomePhoneNumber, flags);
        parcel.writeParcelable(policyHolderWorkPhoneNumber, flags);
        // Example: a Race at ordinal 2 is written as 2 and read back as Race.values()[2].
        // Reordering enum constants between writer and reader would change the value.
        parcel.writeInt(policyHolderMaritalStatus == null ? -1 : policyHolderMaritalStatus.ordinal());
        parcel.writeInt(policyHolderRace == null ? -1 : policyHolderRace.ordinal());
        parcel.writeInt(policyHolderSex == null ? -1 : policyHolderSex.ordinal());
        // The trailing strings are written with writeString, which keeps null. They must be read
        // back in the same order: employer id, middle name, SSN, unique id.
        parcel.writeString(policyHolderEmployerId);
        parcel.writeString(policyHolderMiddleName);
        parcel.writeString(policyHolderSsn);
        parcel.writeString(policyHolderUniqueId);
    }

    /**
     * Public no-argument constructor for callers and libraries that create an empty instance and
     * then fill it through setters or fields.
     */
    public InsuranceDTO() {
    }

    /**
     * Private, so it is reached only through CREATOR. It assumes the parcel was filled by
     * writeToParcel of this same class.
     */
    private InsuranceDTO(Parcel in) {
        // Reads the superclass's fields first, so the parcel's read position sits where this
        // class's first field, pkId, was written.
        super(in);
        // readValue returns Object, so the result is cast. The class loader is passed for the
        // value types it may have to load.
        pkId = (Integer) in.readValue(Integer.class.getClassLoader());
        persistenceState = in.readString();
        policyType = in.readString();
        groupName = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written by writeToParcel.
        isMedicare = in.readByte() != 0;
        long tmpEffectiveDate = in.readLong();
        // The -1 sentinel maps back to null. Every other long becomes a new Date with that
        // millisecond time.
        effectiveDate = tmpEffectiveDate == -1 ? null : new Date(tmpEffectiveDate);
        long tmpExpirationDate = in.readLong();
        expirationDate = tmpExpirationDate == -1 ? null : new Date(tmpExpirationDate);
        patientSelfPaying = (Boolean) in.readValue(Boolean.class.getClassLoader());
        payerId = in.readString();
        // Reads the nested object written by writeParcelable, or null if a null marker was
        // written.
        insurancePhoneNumber = in.readParcelable(PhoneNumberDTO.class.getClassLoader());
        insuranceCode = in.readString();
        insuranceActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        long tmpInsuranceEffectiveDate = in.readLong();
        insuranceEffectiveDate = tmpInsuranceEffectiveDate == -1 ? null : new Date(tmpInsuranceEffectiveDate);
        long tmpInsuranceTermDate = in.readLong();
        insuranceTermDate = tmpInsuranceTermDate == -1 ? null : new Date(tmpInsuranceTermDate);
        long tmpReferralEffectiveDate = in.readLong();
        referralEffectiveDate = tmpReferralEffectiveDate == -1 ? null : new Date(tmpReferralEffectiveDate);
        long tmpReferralExpirationDate = in.readLong();
        referralExpirationDate = tmpReferralExpirationDate == -1 ? null : new Date(tmpReferralExpirationDate);
        referralNeeded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        referralNumber = in.readString();
        referralNumberOfVisits = (Integer) in.readValue(Integer.class.getClassLoader());
        copayAmount = in.readString();
        copayDeductible = in.readString();
        copayPercent = in.readString();
        copayType = in.readString();
        // Each nested object is read with its own class's loader, in the same order as written:
        // AddressDTO first, then the three PhoneNumberDTO values.
        policyHolderEmployerAddress = in.readParcelable(AddressDTO.class.getClassLoader());
        policyHolderEmployerPhoneNumber = in.readParcelable(PhoneNumberDTO.class.getClassLoader());
        policyHolderHomePhoneNumber = in.readParcelable(PhoneNumberDTO.class.getClassLoader());
        policyHolderWorkPhoneNumber = in.readParcelable(PhoneNumberDTO.class.getClassLoader());
        int tmpPolicyHolderMaritalStatus = in.readInt();
        // -1 gives null. Any other number indexes values() directly, so a number outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        policyHolderMaritalStatus = tmpPolicyHolderMaritalStatus == -1 ? null : MaritalStatus.values()[tmpPolicyHolderMaritalStatus];
        int tmpPolicyHolderRace = in.readInt();
        policyHolderRace = tmpPolicyHolderRace == -1 ? null : Race.values()[tmpPolicyHolderRace];
        int tmpPolicyHolderSex = in.readInt();
        policyHolderSex = tmpPolicyHolderSex == -1 ? null : Gender.values()[tmpPolicyHolderSex];
        // These four string reads close the stream and must stay in the same order as the final
        // four writeString calls.
        policyHolderEmployerId = in.readString();
        policyHolderMiddleName = in.readString();
        policyHolderSsn = in.readString();
        policyHolderUniqueId = in.readString();
    }

    /**
     * Describes the contents of this class.
     */
    @Override
    public int describeContents() {
        // Returns 0 because this class declares no special contents such as file descriptors.
        return 0;
    }
}
