/*
 * Pharmacy record that Gson fills through its @Expose fields and that Android passes between
 * components as a Parcelable. getFormattedAddress turns the AddressDTO into a display string.
 * equals compares ncpdpid, name, phone, fax, the default flag and the address, and hashCode mixes
 * the same fields except the address. writeToParcel and the Parcel constructor move the fields in
 * one fixed order after the PatientPortalBaseDTO part; pharmacyType is not in that sequence, so an
 * instance rebuilt from a parcel has it null.
 */
package com.draveno.patientportal.core.model.pharmacy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.Country;
import com.draveno.patientportal.core.model.json.patientportal.AddressDTO;
import com.draveno.patientportal.core.model.json.patientportal.PatientPortalBaseDTO;
import com.draveno.patientportal.core.utils.MiscUtils;

public class PharmacyDTO extends PatientPortalBaseDTO {

    public enum PharmacyType {
        SURESCRIPTS, MANUAL;
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild instances; it
     * delegates to the package-private Parcel constructor.
     */
    public static final Parcelable.Creator<PharmacyDTO> CREATOR = new Parcelable.Creator<PharmacyDTO>() {
        @Override
        public PharmacyDTO createFromParcel(Parcel in) {
            return new PharmacyDTO(in);
        }

        @Override
        public PharmacyDTO[] newArray(int size) {
            return new PharmacyDTO[size];
        }
    };

    @Expose
    private PharmacyType pharmacyType;

    @Expose
    private String ncpdpid;
    @Expose
    private String name;
    @Expose
    private boolean useDefault = false;
    @Expose
    private String phoneNumber;
    @Expose
    private String faxNumber;
    @Expose
    private AddressDTO address;

    /**
     * Gson uses a no-arg constructor when one exists, so field initializers such as useDefault =
     * false apply to parsed objects.
     */
    public PharmacyDTO() {

    }

    /**
     * Returns null when there is no address, but an empty string when every address part is null
     * or empty. Example: street1 "1 Main St", no street2, city "Springfield", state "IL", zip
     * "62701" and a country equal to Country.United_States_of_America's display name give "1 Main
     * St", a line break, then "Springfield, IL 62701 " with a trailing space; any other non-empty
     * country is appended after that space.
     */
    public String getFormattedAddress() {
        if (address == null) {
            return null;
        }
        StringBuilder pharmacyAddress = new StringBuilder();
        appendToPharmacyAddress(pharmacyAddress, address.getStreet1(), "\n");
        appendToPharmacyAddress(pharmacyAddress, address.getStreet2(), "\n");
        appendToPharmacyAddress(pharmacyAddress, address.getCity(), ", ");
        appendToPharmacyAddress(pharmacyAddress, address.getState(), " ");
        appendToPharmacyAddress(pharmacyAddress, address.getZipcode(), " ");
        if (address.getCountry() != null && !TextUtils.isEmpty(address.getCountry()) &&
                !address.getCountry()
                        .equals(Country.United_States_of_America.getDisplayName())) {
            pharmacyAddress.append(address.getCountry());
        }

        return pharmacyAddress.toString();
    }

    /**
     * Skips null or empty parts together with their separator, so a missing street2 adds no blank
     * line.
     */
    private void appendToPharmacyAddress(StringBuilder pharmacyAddress, String addressLine, String addedString) {
        if ((addressLine != null) && (!TextUtils.isEmpty(addressLine))) {
            pharmacyAddress.append(addressLine).append(addedString);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // Starts true and is only ever cleared; every check runs even after one fails.
        boolean result = true;
        if (other instanceof PharmacyDTO) {
            if (other == this) {
                result = true;
            } else {
                PharmacyDTO otherPharmacy = (PharmacyDTO) other;

                if (!MiscUtils.stringsEqual(otherPharmacy.getNcpdpid(), this.ncpdpid)) {
                    result = false;
                }

                if (!MiscUtils.stringsEqual(otherPharmacy.getName(), this.name)) {
                    result = false;
                }

                if (!MiscUtils.stringsEqual(otherPharmacy.getPhoneNumber(), this.phoneNumber)) {
                    result = false;
                }

                if (!MiscUtils.stringsEqual(otherPharmacy.getFaxNumber(), this.faxNumber)) {
                    result = false;
                }

                // The boolean is boxed for MiscUtils.equalsNullSafe; pharmacyType and the base
                // class state are not compared.
                if (!MiscUtils.equalsNullSafe(otherPharmacy.isUseDefault(), this.useDefault)) {
                    result = false;
                }

                if (!checkIfAddressesEqual(otherPharmacy)) {
                    result = false;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    private boolean checkIfAddressesEqual(PharmacyDTO otherPharmacy) {
        return MiscUtils.equalsNullSafe(otherPharmacy.getAddress(), this.address);
    }

    /**
     * Uses only fields that equals also compares, leaving out address. With all four strings null
     * and useDefault false, the steps give 31, 961, 29791, 923521, then 28629151; useDefault true
     * gives 28629152.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ncpdpid == null) ? 0 : ncpdpid.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((phoneNumber == null) ? 0 : phoneNumber.hashCode());
        result = prime * result + ((faxNumber == null) ? 0 : faxNumber.hashCode());
        result = prime * result + (useDefault ? 1 : 0);
        return result;
    }

    public String getNcpdpid() {
        return ncpdpid;
    }

    public void setNcpdpid(String ncpdpid) {
        this.ncpdpid = ncpdpid;
    }

    public boolean isUseDefault() {
        return useDefault;
    }

    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public AddressDTO getAddress() {
        return address;
    }

    public void setAddress(AddressDTO address) {
        this.address = address;
    }

    public PharmacyType getPharmacyType() {
        return pharmacyType;
    }

    public void setPharmacyType(PharmacyType pharmacyType) {
        this.pharmacyType = pharmacyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base class writes first and the Parcel constructor reads first; the read order there
     * must match this write order field for field, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ncpdpid);
        dest.writeString(this.name);
        // The flag goes out as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte((byte) (this.useDefault ? 1 : 0));
        dest.writeString(this.phoneNumber);
        dest.writeString(this.faxNumber);
        dest.writeParcelable(this.address, flags);
    }

    PharmacyDTO(Parcel in) {
        super(in);
        this.ncpdpid = in.readString();
        this.name = in.readString();
        this.useDefault = in.readByte() != 0;
        this.phoneNumber = in.readString();
        this.faxNumber = in.readString();
        // AddressDTO's class loader lets the parcel find the address class when unparceling.
        this.address = in.readParcelable(AddressDTO.class.getClassLoader());
    }

}
