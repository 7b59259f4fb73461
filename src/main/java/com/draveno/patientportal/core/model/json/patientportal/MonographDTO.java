/*
 * Holds one monograph as a set of text sections, such as clinical effects, mechanism of action and
 * references, plus a numeric id, all reached through getters and setters. Every instance field
 * carries @Expose, so Gson reads and writes all of them when it is set to skip unexposed fields.
 * The Parcelable code lets the object cross Android component boundaries: writeToParcel flattens
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class MonographDTO implements Parcelable {

    @Expose
    private String disclaimer;

    @Expose
    private String monographTitle;

    @Expose
    private String clinicalEffects;

    @Expose
    private String patientManagement;

    @Expose
    private String discussion;

    @Expose
    private String title;

    @Expose
    private String references;

    public String getClinicalEffects() {
        return clinicalEffects;
    }

    @Expose
    private String severityDescription;

    @Expose
    private String predisposingFactors;

    @Expose
    private String mechanismOfAction;

    /**
     * Swaps every newline in the references text for a <br/> tag, so "A\nB\n\nC" becomes
     * "A<br/>B<br/><br/>C"; a carriage return is left as it is, so "\r\n" becomes "\r<br/>".
     * references must be set first, because a null value makes the replace call throw
     * NullPointerException.
     */
    public String getReferencesToHtml() {
        return references.replace("\n", "<br/>");
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    @Expose
    private long id;

    public String getDiscussion() {
        return discussion;
    }

    public String getPredisposingFactors() {
        return predisposingFactors;
    }

    public String getTitle() {
        return title;
    }

    public String getPatientManagement() {
        return patientManagement;
    }

    public String getReferences() {
        return references;
    }

    public long getId() {
        return id;
    }

    public String getMechanismOfAction() {
        return mechanismOfAction;
    }

    public String getSeverityDescription() {
        return severityDescription;
    }

    public String getMonographTitle() {
        return monographTitle;
    }

    public String getSectionText() {
        return sectionText;
    }

    public void setClinicalEffects(String clinicalEffects) {
        this.clinicalEffects = clinicalEffects;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setDiscussion(String discussion) {
        this.discussion = discussion;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMechanismOfAction(String mechanismOfAction) {
        this.mechanismOfAction = mechanismOfAction;
    }

    public void setMonographTitle(String monographTitle) {
        this.monographTitle = monographTitle;
    }

    public void setPatientManagement(String patientManagement) {
        this.patientManagement = patientManagement;
    }

    public void setPredisposingFactors(String predisposingFactors) {
        this.predisposingFactors = predisposingFactors;
    }

    public void setReferences(String references) {
        this.references = references;
    }

    public void setSectionText(String sectionText) {
        this.sectionText = sectionText;
    }

    public void setSeverityDescription(String severityDescription) {
        this.severityDescription = severityDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Expose
    private String sectionText;

    private static final long serialVersionUID = 7446045066908752041L;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. The Parcel constructor must read the same fields
        // in the same order and with the same types, or every later value lands in the wrong
        // field. writeString accepts null, so unset sections come back as null.
        dest.writeString(this.title);
        dest.writeLong(this.id);
        dest.writeString(this.monographTitle);
        dest.writeString(this.severityDescription);
        dest.writeString(this.mechanismOfAction);
        dest.writeString(this.clinicalEffects);
        dest.writeString(this.patientManagement);
        dest.writeString(this.discussion);
        dest.writeString(this.predisposingFactors);
        dest.writeString(this.references);
        dest.writeString(this.disclaimer);
        dest.writeString(this.sectionText);
    }

    /**
     * Used when building an instance through the setters, and by Gson, which calls a no-argument
     * constructor when one exists.
     */
    public MonographDTO() {
    }

    /**
     * Mirrors writeToParcel, so id is read with readLong between title and monographTitle because
     * that is where it was written.
     */
    protected MonographDTO(Parcel in) {
        this.title = in.readString();
        this.id = in.readLong();
        this.monographTitle = in.readString();
        this.severityDescription = in.readString();
        this.mechanismOfAction = in.readString();
        this.clinicalEffects = in.readString();
        this.patientManagement = in.readString();
        this.discussion = in.readString();
        this.predisposingFactors = in.readString();
        this.references = in.readString();
        this.disclaimer = in.readString();
        this.sectionText = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel, so it must
     * keep that name and stay public and static.
     */
    public static final Parcelable.Creator<MonographDTO> CREATOR = new Parcelable.Creator<MonographDTO>() {
        @Override
        public MonographDTO createFromParcel(Parcel source) {
            return new MonographDTO(source);
        }

        @Override
        public MonographDTO[] newArray(int size) {
            return new MonographDTO[size];
        }
    };
}
