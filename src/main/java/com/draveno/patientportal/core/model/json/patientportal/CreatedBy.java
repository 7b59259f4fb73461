/*
 * Describes the user who created a record. It holds creation and modification dates as strings,
 * ids, name parts, precomposed full names, a username and an optional nested CreatedBy of the same
 * type. Unlike the other DTOs here, it implements Parcelable itself rather than extending BaseDTO.
 * writeToParcel writes the twelve strings and then the nested object, and the Parcel constructor
 * reads them in the same order, so adding a field means changing both together.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class CreatedBy implements Parcelable {

  /**
   * Dates are kept as raw strings; nothing here parses them.
   */
  @Expose
  private String dateCreated;
  @Expose
  private String dateModified;
  @Expose
  private String encryptedId;
  @Expose
  private String firstName;
  @Expose
  private String firstNameLastName;
  @Expose
  private String fullNameComplete;
  @Expose
  private String id;
  @Expose
  private String lastName;
  @Expose
  private String middleName;
  @Expose
  private String name;
  @Expose
  private String suffix;
  @Expose
  private String username;
  /**
   * The nesting is followed recursively when parcelling, so a whole chain of CreatedBy objects is
   * written and read back.
   */
  @Expose
  private CreatedBy createdBy;

  /**
   * Rebuilds instances via the protected Parcel constructor, the only constructor this class
   * declares.
   */
  public static final Creator<CreatedBy> CREATOR = new Creator<CreatedBy>() {
    @Override
    public CreatedBy createFromParcel(Parcel in) {
      return new CreatedBy(in);
    }

    @Override
    public CreatedBy[] newArray(int size) {
      return new CreatedBy[size];
    }
  };

  /**
   * Returned as Object though the field is a CreatedBy, so callers must cast to reach its getters.
   */
  public Object getCreatedBy() {
    return createdBy;
  }

  public String getDateCreated() {
    return dateCreated;
  }

  public String getDateModified() {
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

  public String getId() {
    return id;
  }

  public String getLastName() {
    return lastName;
  }

  public String getMiddleName() {
    return middleName;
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

  public void setCreatedBy(CreatedBy createdBy) {
    this.createdBy = createdBy;
  }

  public void setDateCreated(String dateCreated) {
    this.dateCreated = dateCreated;
  }

  public void setDateModified(String dateModified) {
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

  public void setId(String id) {
    this.id = id;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setMiddleName(String middleName) {
    this.middleName = middleName;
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
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(dateCreated);
    dest.writeString(dateModified);
    dest.writeString(encryptedId);
    dest.writeString(firstName);
    dest.writeString(firstNameLastName);
    dest.writeString(fullNameComplete);
    dest.writeString(id);
    dest.writeString(lastName);
    dest.writeString(middleName);
    dest.writeString(name);
    dest.writeString(suffix);
    dest.writeString(username);
    // Recurses into the nested CreatedBy; writeParcelable also handles null, which reads back as
    // null.
    dest.writeParcelable(createdBy, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  protected CreatedBy(Parcel in) {
    dateCreated = in.readString();
    dateModified = in.readString();
    encryptedId = in.readString();
    firstName = in.readString();
    firstNameLastName = in.readString();
    fullNameComplete = in.readString();
    id = in.readString();
    lastName = in.readString();
    middleName = in.readString();
    name = in.readString();
    suffix = in.readString();
    username = in.readString();
    // Uses this class's loader to rebuild the nested CreatedBy.
    createdBy = in.readParcelable(CreatedBy.class.getClassLoader());
  }

}
