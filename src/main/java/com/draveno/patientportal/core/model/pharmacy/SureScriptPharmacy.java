/*
 * Gson model for one pharmacy record, bound key for key by @SerializedName, with plain getters and
 * setters that neither check nor convert values. Address parts, phone numbers, fax and ncpdpid
 * stay strings exactly as received, and the four boolean flags read false whenever their key is
 * missing. It shares no base type with PharmacyDTO, so converting between the two is field by
 * field.
 */
package com.draveno.patientportal.core.model.pharmacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Json format for SureScript Pharmacy
 */
public class SureScriptPharmacy {

    /**
     * Address lines, city, state and zip are separate strings here rather than one nested address
     * object as in PharmacyDTO.
     */
    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;

    @SerializedName("addressLine2")
    @Expose
    private String addressLine2;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Primitive boolean, like mailOrder, refillEnabled and twentyFourHoursStore, so absence and
     * false look the same.
     */
    @SerializedName("epcsEnabled")
    @Expose
    private boolean epcsEnabled;

    /**
     * Fax number as raw text, with no formatting applied.
     */
    @SerializedName("fax")
    @Expose
    private String fax;

    @SerializedName("mailOrder")
    @Expose
    private boolean mailOrder;

    /**
     * A string keeps any leading zeros that a numeric type would drop.
     */
    @SerializedName("ncpdpid")
    @Expose
    private String ncpdpid;

    @SerializedName("phoneAlt1")
    @Expose
    private String phoneAlt1;

    /**
     * Kept apart from phoneAlt1; no fallback between the two happens here.
     */
    @SerializedName("phonePrimary")
    @Expose
    private String phonePrimary;

    @SerializedName("refillEnabled")
    @Expose
    private boolean refillEnabled;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("storeName")
    @Expose
    private String storeName;

    @SerializedName("twentyFourHoursStore")
    @Expose
    private boolean twentyFourHoursStore;

    /**
     * Stored as a string so a value like "02134" keeps its leading zero.
     */
    @SerializedName("zip")
    @Expose
    private String zip;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isEpcsEnabled() {
        return epcsEnabled;
    }

    public void setEpcsEnabled(boolean epcsEnabled) {
        this.epcsEnabled = epcsEnabled;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public boolean isMailOrder() {
        return mailOrder;
    }

    public void setMailOrder(boolean mailOrder) {
        this.mailOrder = mailOrder;
    }

    public String getNcpdpid() {
        return ncpdpid;
    }

    public void setNcpdpid(String ncpdpid) {
        this.ncpdpid = ncpdpid;
    }

    public String getPhoneAlt1() {
        return phoneAlt1;
    }

    public void setPhoneAlt1(String phoneAlt1) {
        this.phoneAlt1 = phoneAlt1;
    }

    public String getPhonePrimary() {
        return phonePrimary;
    }

    public void setPhonePrimary(String phonePrimary) {
        this.phonePrimary = phonePrimary;
    }

    public boolean isRefillEnabled() {
        return refillEnabled;
    }

    public void setRefillEnabled(boolean refillEnabled) {
        this.refillEnabled = refillEnabled;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public boolean isTwentyFourHoursStore() {
        return twentyFourHoursStore;
    }

    public void setTwentyFourHoursStore(boolean twentyFourHoursStore) {
        this.twentyFourHoursStore = twentyFourHoursStore;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

}
