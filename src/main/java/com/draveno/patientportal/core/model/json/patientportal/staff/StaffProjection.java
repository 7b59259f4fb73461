/*
 * Holds a staff member's record: names, identifiers, audit dates and users, principals, privileges
 * and role. Gson handles it through @Expose, and it moves between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor form a pair that walks the fields
 * in one fixed order. Nested PrivilegeProjection, RoleProjection and FirmUserProjection values
 * travel as their own parcels, and dates travel as epoch milliseconds with -1 marking null. Any
 * added field needs a matching write and read at the same position in both methods.
 */
package com.draveno.patientportal.core.model.json.patientportal.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.model.melvovel.FirmUserProjection;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StaffProjection implements Parcelable {

  @Expose
  private Date dateCreated;
  @Expose
  private Date dateModified;
  @Expose
  private String encryptedId;
  @Expose
  private String firstName;
  @Expose
  private String firstNameLastName;
  @Expose
  private String fullNameComplete;
  /**
   * A primitive, so it defaults to 0, is never null, and is parceled with writeInt without a null
   * marker.
   */
  @Expose
  private int id;
  @Expose
  private String lastName;
  @Expose
  private String middleName;
  @Expose
  private String name;
  @Expose
  private String npi;
  @Expose
  private String pmsId;
  @Expose
  private String suffix;
  @Expose
  private String username;
  @Expose
  private FirmUserProjection createdBy;
  @Expose
  private FirmUserProjection modifiedBy;
  /**
   * Element type is the java.security.Principal interface. writeList sends each element through
   * Parcel.writeValue, so every element must be a type Parcel can marshal, or writing throws at
   * run time.
   */
  @Expose
  private List<Principal> principals;
  @Expose
  private List<PrivilegeProjection> privileges;
  @Expose
  private RoleProjection role;

  /**
   * Leaves every reference null and id at 0. Gson can use this no-argument constructor when
   * building instances from JSON.
   */
  public StaffProjection() {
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

  public String getNpi() {
    return npi;
  }

  public String getPmsId() {
    return pmsId;
  }

  /**
   * Returns the stored list itself, not a copy, so a caller's changes to it affect this object.
   */
  public List<Principal> getPrincipals() {
    return principals;
  }

  public List<PrivilegeProjection> getPrivileges() {
    return privileges;
  }

  public RoleProjection getRole() {
    return role;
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

  public void setNpi(String npi) {
    this.npi = npi;
  }

  public void setPmsId(String pmsId) {
    this.pmsId = pmsId;
  }

  /**
   * Stores the caller's list as given, so later changes the caller makes to that list are seen
   * here.
   */
  public void setPrincipals(List<Principal> principals) {
    this.principals = principals;
  }

  public void setPrivileges(List<PrivilegeProjection> privileges) {
    this.privileges = privileges;
  }

  public void setRole(RoleProjection role) {
    this.role = role;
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
  public void writeToParcel(Parcel parcel, int i) {
    // Each date goes as its getTime() milliseconds. A null date is written as -1 so the reader can
    // restore it as null.
    parcel.writeLong(dateCreated != null ? dateCreated.getTime() : -1);
    parcel.writeLong(dateModified != null ? dateModified.getTime() : -1);
    parcel.writeString(encryptedId);
    parcel.writeString(firstName);
    parcel.writeString(firstNameLastName);
    parcel.writeString(fullNameComplete);
    parcel.writeInt(id);
    parcel.writeString(lastName);
    parcel.writeString(middleName);
    parcel.writeString(name);
    parcel.writeString(npi);
    parcel.writeString(pmsId);
    parcel.writeString(suffix);
    parcel.writeString(username);
    // writeParcelable stores the class name before the object, and it also accepts null. The
    // reader therefore needs a class loader that can find FirmUserProjection.
    parcel.writeParcelable(createdBy, i);
    parcel.writeParcelable(modifiedBy, i);
    // writeList tags each element with its type, unlike writeTypedList on the next line, which
    // relies on the reader supplying PrivilegeProjection.CREATOR.
    parcel.writeList(principals);
    // Writes the list size, or -1 for a null list, then each element without its class name. The
    // reader must use createTypedArrayList with the same CREATOR.
    parcel.writeTypedList(privileges);
    parcel.writeParcelable(role, i);
  }

  public static final Creator<StaffProjection> CREATOR = new Creator<StaffProjection>() {
    @Override
    public StaffProjection createFromParcel(Parcel in) {
      return new StaffProjection(in);
    }

    @Override
    public StaffProjection[] newArray(int size) {
      return new StaffProjection[size];
    }
  };

  /**
   * Reads in exactly the order writeToParcel writes. A mismatch shifts every later field, for
   * example reading a string where a long was written.
   */
  protected StaffProjection(Parcel in) {
    long tmpDateCreated = in.readLong();
    dateCreated = tmpDateCreated == -1 ? null : new Date(tmpDateCreated);
    long tmpDateModified = in.readLong();
    dateModified = tmpDateModified == -1 ? null : new Date(tmpDateModified);
    encryptedId = in.readString();
    firstName = in.readString();
    firstNameLastName = in.readString();
    fullNameComplete = in.readString();
    id = in.readInt();
    lastName = in.readString();
    middleName = in.readString();
    name = in.readString();
    npi = in.readString();
    pmsId = in.readString();
    suffix = in.readString();
    username = in.readString();
    // Each readParcelable consumes the class name that writeParcelable stored, and returns null
    // where null was written.
    createdBy = in.readParcelable(FirmUserProjection.class.getClassLoader());
    modifiedBy = in.readParcelable(FirmUserProjection.class.getClassLoader());
    // The list is created empty before readList fills it. After a round trip it is therefore
    // non-null even if the sender's list was null, because a -1 count adds nothing.
    principals = new ArrayList<>();
    in.readList(principals, Principal.class.getClassLoader());
    // createTypedArrayList returns null when a null list was written, so privileges keeps null
    // through the round trip, unlike principals.
    privileges = in.createTypedArrayList(PrivilegeProjection.CREATOR);
    role = in.readParcelable(RoleProjection.class.getClassLoader());
  }
}
