/*
 * Phone number that extends BasePhoneNumberDTO with nine string parts, from country and area codes
 * to telecom use and equipment codes, each with a plain getter and setter. The class has its own
 * Parcel constructor and CREATOR. writeToParcel appends the nine strings after the base fields in
 * the same order the constructor reads them back. None of the fields declared here carry @Expose,
 * unlike the other field-bearing DTOs in this package.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneNumberDTO extends BasePhoneNumberDTO {

    private static final long serialVersionUID = -6246214680143306341L;

    /**
     * A Gson built with excludeFieldsWithoutExposeAnnotation skips all nine of these, leaving them
     * null.
     */
    private String anyText;
    private String areaCode;
    private String countryCode;
    private String county;
    private String extensionPrefix;
    private String localNumber;
    private String speedDialCode;
    private String telecomEquipType;
    private String telecomUseCode;

    /**
     * Own creator, so readParcelable builds a PhoneNumberDTO and reads the nine fields below
     * rather than using the inherited BasePhoneNumberDTO.CREATOR.
     */
    public static final Parcelable.Creator<PhoneNumberDTO> CREATOR =
        new Parcelable.Creator<PhoneNumberDTO>() {
            public PhoneNumberDTO createFromParcel(Parcel in) {
                return new PhoneNumberDTO(in);
            }

            public PhoneNumberDTO[] newArray(int size) {
                return new PhoneNumberDTO[size];
            }
        };

    /**
     * Each getter returns the stored string as it is, null when it was never set or parsed.
     */
    public String getAnyText() {
        return anyText;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCounty() {
        return county;
    }

    public String getExtensionPrefix() {
        return extensionPrefix;
    }

    public String getLocalNumber() {
        return localNumber;
    }

    public String getSpeedDialCode() {
        return speedDialCode;
    }

    public String getTelecomEquipType() {
        return telecomEquipType;
    }

    public String getTelecomUseCode() {
        return telecomUseCode;
    }

    public void setAnyText(String anyText) {
        this.anyText = anyText;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setExtensionPrefix(String extensionPrefix) {
        this.extensionPrefix = extensionPrefix;
    }

    public void setLocalNumber(String localNumber) {
        this.localNumber = localNumber;
    }

    public void setSpeedDialCode(String speedDialCode) {
        this.speedDialCode = speedDialCode;
    }

    public void setTelecomEquipType(String telecomEquipType) {
        this.telecomEquipType = telecomEquipType;
    }

    public void setTelecomUseCode(String telecomUseCode) {
        this.telecomUseCode = telecomUseCode;
    }

    /**
     * Reads what BasePhoneNumberDTO reads, then the nine fields declared here in the order
     * written by writeToParcel.
     */
    PhoneNumberDTO(Parcel in) {
        super(in);
        anyText = in.readString();
        areaCode = in.readString();
        countryCode = in.readString();
        county = in.readString();
        extensionPrefix = in.readString();
        localNumber = in.readString();
        speedDialCode = in.readString();
        telecomEquipType = in.readString();
        telecomUseCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor passes the stream to super(in)
        // before reading anything declared here.
        super.writeToParcel(dest, flags);
        // writeString keeps null distinct from an empty string, so unset parts stay null after
        // unparceling. Adding or moving a field means changing this list and the constructor
        // together.
        dest.writeString(anyText);
        dest.writeString(areaCode);
        dest.writeString(countryCode);
        dest.writeString(county);
        dest.writeString(extensionPrefix);
        dest.writeString(localNumber);
        dest.writeString(speedDialCode);
        dest.writeString(telecomEquipType);
        dest.writeString(telecomUseCode);
    }
}
