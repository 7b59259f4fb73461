/*
 * Mutable holder for the pharmacy edit form. Each text field and each picked index is set and read
 * back unchanged, with no checking of format or range here, so callers must keep the indexes valid
 * for their lists. It does no saving or loading itself; it only carries the form's values between
 * whoever fills it and whoever reads it.
 */
package com.draveno.patientportal.core.model.pharmacy;

/**
 * The pharmacy edit form: its texts, the state and country picked (as indexes into the form's
 * lists) and whether the pharmacy is the default one.
 */
public class UIPharmacyData {
    /**
     * Text fields stay null until set, so a form read before filling returns null rather than
     * empty text.
     */
    private String name;
    private String address1;
    private String address2;
    private String city;
    /**
     * An index that was never set stays 0.
     */
    private int stateIndex;
    private String zipcode;
    private int countryIndex;
    private String phoneNumber;
    private String faxNumber;
    /**
     * Stored under an is-prefixed name; its accessors are isDefault and setDefault.
     */
    private boolean isDefault;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStateIndex() {
        return stateIndex;
    }

    public void setStateIndex(int stateIndex) {
        this.stateIndex = stateIndex;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public int getCountryIndex() {
        return countryIndex;
    }

    public void setCountryIndex(int countryIndex) {
        this.countryIndex = countryIndex;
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

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
