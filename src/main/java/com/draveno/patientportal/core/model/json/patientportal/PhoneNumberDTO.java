package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;

public class PhoneNumberDTO extends BasePhoneNumberDTO {

    /**
     * Fixed so the serialized form stays compatible when members change.
     */
    private static final long serialVersionUID = -6246214680143306341L;

    private String anyText;
    private String areaCode;
    private String countryCode;
    private String county;
    private String extensionPrefix;
    private String localNumber;
    private String speedDialCode;
    private String telecomEquipType;
    private String telecomUseCode;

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
     * Reads only what BasePhoneNumberDTO reads. The nine fields declared here are not read from a
     * parcel and stay null.
     */
    PhoneNumberDTO(Parcel in) {
        super(in);
    }
}
