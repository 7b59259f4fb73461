/*
 * Describes a user record holding name parts, ids and audit dates; Gson fills it from @Expose
 * fields and it can be sent through a Parcel. createdBy and modifiedBy are of this same type, so
 * writing one user to a Parcel also writes its nested users, and each of those writes its own
 * nested users in turn. The writer and the Parcel constructor share one order: the two dates as
 * milliseconds with -1 for null, then the strings and id, then the two nested users.
 */
package com.draveno.patientportal.core.model.melvovel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class FirmUserProjection implements Parcelable {

    /**
     * Has the same type as the enclosing class, so a chain of creators nests as deep as the JSON
     * holds. A null value ends the chain.
     */
    @Expose private FirmUserProjection createdBy;

    @Expose private Date dateCreated;

    @Expose private Date dateModified;

    @Expose private String encryptedId;

    /**
     * firstName, lastName, middleName, suffix, firstNameLastName, fullNameComplete and name are
     * each stored independently. No method here builds one of them from the others.
     */
    @Expose private String firstName;

    @Expose private String firstNameLastName;

    @Expose private String fullNameComplete;

    @Expose private int id;

    @Expose private String lastName;

    @Expose private String middleName;

    @Expose private FirmUserProjection modifiedBy;

    @Expose private String name;

    @Expose private String suffix;

    @Expose private String username;

    public FirmUserProjection() {
        // Empty constructor
    }

    public FirmUserProjection getCreatedBy() {
        return createdBy;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public String getEncryptedId() {
        return encryptedId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameLastName() {
        return firstNameLastName;
    }

    public String getFullNameComplete() {
        return fullNameComplete;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public FirmUserProjection getModifiedBy() {
        return modifiedBy;
    }

    public String getName() {
        return name;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getUsername() {
        return username;
    }

    public void setCreatedBy(FirmUserProjection createdBy) {
        this.createdBy = createdBy;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameLastName(String firstNameLastName) {
        this.firstNameLastName = firstNameLastName;
    }

    public void setFullNameComplete(String fullNameComplete) {
        this.fullNameComplete = fullNameComplete;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setModifiedBy(FirmUserProjection modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The dates go first, as getTime() milliseconds or as -1 when null. For example, a null
        // dateModified is written as -1 and read back as null.
        dest.writeLong(this.dateCreated != null ? this.dateCreated.getTime() : -1);
        dest.writeLong(this.dateModified != null ? this.dateModified.getTime() : -1);
        dest.writeString(this.encryptedId);
        dest.writeString(this.firstName);
        dest.writeString(this.firstNameLastName);
        dest.writeString(this.fullNameComplete);
        // id is written as an int between fullNameComplete and lastName, and the constructor reads
        // it at that same position.
        dest.writeInt(this.id);
        dest.writeString(this.lastName);
        dest.writeString(this.middleName);
        dest.writeString(this.name);
        dest.writeString(this.suffix);
        dest.writeString(this.username);
        // For each non-null nested user, writeParcelable calls this class's writeToParcel again;
        // for a missing one it records null.
        dest.writeParcelable(this.createdBy, flags);
        dest.writeParcelable(this.modifiedBy, flags);
    }

    public static final Parcelable.Creator<FirmUserProjection> CREATOR = new Parcelable.Creator<FirmUserProjection>() {
        @Override
        public FirmUserProjection createFromParcel(Parcel source) {
            return new FirmUserProjection(source);
        }

        @Override
        public FirmUserProjection[] newArray(int size) {
            return new FirmUserProjection[size];
        }
    };

    /**
     * Mirrors writeToParcel step by step. A new field must be added at the same position in both
     * methods, or every value after it is read into the wrong field.
     */
    FirmUserProjection(Parcel in) {
        long tmpDateCreated = in.readLong();
        this.dateCreated = tmpDateCreated == -1 ? null : new Date(tmpDateCreated);
        long tmpDateModified = in.readLong();
        this.dateModified = tmpDateModified == -1 ? null : new Date(tmpDateModified);
        this.encryptedId = in.readString();
        this.firstName = in.readString();
        this.firstNameLastName = in.readString();
        this.fullNameComplete = in.readString();
        this.id = in.readInt();
        this.lastName = in.readString();
        this.middleName = in.readString();
        this.name = in.readString();
        this.suffix = in.readString();
        this.username = in.readString();
        // The nested users are rebuilt through this class's CREATOR, found via its class loader.
        // Each comes back null if null was written.
        this.createdBy = in.readParcelable(FirmUserProjection.class.getClassLoader());
        this.modifiedBy = in.readParcelable(FirmUserProjection.class.getClassLoader());
    }

}
