/*
 * Patient record that adds identifiers, Medicare and Medicaid numbers, insurance policies, a
 * primary address and a home phone to BasePatientDTO. It is read and written through Gson's
 * @Expose fields and through an Android Parcel. The ema id mirrors the base id: setEmaId writes
 * both, and getEmaId falls back to the base id while its own field is null. Equality and hashing
 * rest only on the base getId, so two instances with different details but the same id are equal.
 * Parceling writes the base fields first, then this class's fields in one fixed order that the
 * private Parcel constructor reads back.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PatientDTO extends BasePatientDTO {

    private static final long serialVersionUID = -1970376144803051285L;

    @Expose
    private Integer emaId;

    @Expose
    private Integer firmId;

    @Expose
    private String mrn;

    @Expose
    private String pmsId;

    @Expose
    private String pmsIdType;

    @Expose
    private String medicareNumber;

    @Expose
    private String medicaidNumber;

    @Expose
    private List<InsuranceDTO> baseInsurancePolicies;

    @Expose
    private AddressDTO addressPrimary;

    @Expose
    private String homePhoneNumber;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PatientDTO) {
            PatientDTO patientDTO = (PatientDTO) obj;
            // Compares ids alone; instanceof also lets subclasses of PatientDTO match.
            return this.getId().equals(patientDTO.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal objects land in the same hash bucket.
        return this.getId().hashCode();
    }

    public AddressDTO getAddressPrimary() {
        return addressPrimary;
    }

    public List<InsuranceDTO> getBaseInsurancePolicies() {
        // Hands out a copy, so callers cannot change the stored list; null stays null.
        return baseInsurancePolicies == null ? null : new ArrayList<InsuranceDTO>(baseInsurancePolicies);
    }

    public Integer getEmaId() {
        if (emaId == null) {
            // Caches the base id on first read; once emaId is set, later changes made through the
            // base setId are not seen here.
            emaId = super.getId();
        }
        return emaId;
    }

    public Integer getFirmId() {
        return firmId;
    }

    public String getHomePhoneNumber() {
        return homePhoneNumber;
    }

    public String getMedicaidNumber() {
        return medicaidNumber;
    }

    public String getMedicareNumber() {
        return medicareNumber;
    }

    public String getMrn() {
        return mrn;
    }

    public String getPmsId() {
        return pmsId;
    }

    public String getPmsIdType() {
        return pmsIdType;
    }

    public void setAddressPrimary(AddressDTO addressPrimary) {
        this.addressPrimary = addressPrimary;
    }

    public void setBaseInsurancePolicies(List<InsuranceDTO> baseInsurancePolicies) {
        this.baseInsurancePolicies = new ArrayList<InsuranceDTO>(baseInsurancePolicies);
    }

    public void setEmaId(Integer emaId) {
        this.emaId = emaId;
        // Keeps the base id in step, so equals and hashCode follow the new ema id.
        super.setId(emaId);
    }

    public void setFirmId(Integer firmId) {
        this.firmId = firmId;
    }

    public void setHomePhoneNumber(String homePhoneNumber) {
        this.homePhoneNumber = homePhoneNumber;
    }

    public void setMedicaidNumber(String medicaidNumber) {
        this.medicaidNumber = medicaidNumber;
    }

    public void setMedicareNumber(String medicareNumber) {
        this.medicareNumber = medicareNumber;
    }

    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    public void setPmsId(String pmsId) {
        this.pmsId = pmsId;
    }

    public void setPmsIdType(String pmsIdType) {
        this.pmsIdType = pmsIdType;
    }

    /**
     *
     * Required for serialization mechanism.
     */
    public PatientDTO() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue keeps a null Integer distinct from zero. Each write here must line up with a
        // read in the Parcel constructor.
        dest.writeValue(this.emaId);
        dest.writeValue(this.firmId);
        dest.writeString(this.mrn);
        dest.writeString(this.pmsId);
        dest.writeString(this.pmsIdType);
        dest.writeString(this.medicareNumber);
        dest.writeString(this.medicaidNumber);
        // Written as a typed list, so createTypedArrayList can rebuild it with
        // InsuranceDTO.CREATOR.
        dest.writeTypedList(this.baseInsurancePolicies);
        dest.writeParcelable(this.addressPrimary, flags);
        dest.writeString(this.homePhoneNumber);
    }

    private PatientDTO(Parcel in) {
        // Reads the base fields first, mirroring super.writeToParcel, then this class's fields in
        // the order they were written.
        super(in);
        this.emaId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firmId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mrn = in.readString();
        this.pmsId = in.readString();
        this.pmsIdType = in.readString();
        this.medicareNumber = in.readString();
        this.medicaidNumber = in.readString();
        this.baseInsurancePolicies = in.createTypedArrayList(InsuranceDTO.CREATOR);
        this.addressPrimary = in.readParcelable(AddressDTO.class.getClassLoader());
        this.homePhoneNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PatientDTO> CREATOR = new Parcelable.Creator<PatientDTO>() {
        @Override
        public PatientDTO createFromParcel(Parcel source) {
            return new PatientDTO(source);
        }

        @Override
        public PatientDTO[] newArray(int size) {
            return new PatientDTO[size];
        }
    };
}
