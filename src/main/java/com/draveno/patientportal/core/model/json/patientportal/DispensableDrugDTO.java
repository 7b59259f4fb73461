/*
 * Carries one dispensable drug's numeric fdbId, several name and description strings, route,
 * strength, a list of representative codes and five yes/no flags. Gson fills it through the
 * @Expose fields, or callers use the setters. Android components pass it along as a Parcelable.
 * Identity rests on fdbId alone: equals and hashCode both use it, so two objects with the same id
 * count as the same drug whatever else they hold. writeToParcel and the Parcel constructor share
 * one fixed field order that must stay in step.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Objects;

public class DispensableDrugDTO implements Parcelable {
  @Expose private List<String> representativeNDCs;
  @Expose private long fdbId;
  @Expose private String description;
    @Expose
    private String name;
  @Expose private String genericDrugName;
  @Expose private String route;
  @Expose private String strength;
  @Expose private boolean isAlternative;
  @Expose private boolean isMedicalDevice;
  @Expose private boolean isRx;
  @Expose private boolean isOTC;
  @Expose private boolean isGenericName;

  public DispensableDrugDTO() {}

  /**
   * Returns true exactly when the other object has the same runtime class and the same fdbId; null
   * returns false. Names, route, strength, flags and codes are ignored. Example: two objects with
   * fdbId 1234, one described "A" and one "B", are equal, so a HashSet keeps only the first one
   * added. Objects.equals boxes both longs and compares their values.
   */
  @Override public boolean equals(Object o) {
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DispensableDrugDTO that = (DispensableDrugDTO) o;
    return Objects.equals(fdbId, that.getFdbId());
  }

  public String getDescription() {
    return description;
  }

  public long getFdbId() {
    return fdbId;
  }

  public String getGenericDrugName() {
    return genericDrugName;
  }

  public boolean getIsAlternative() {
    return isAlternative;
  }

    public String getName() {
        return name;
    }

    public List<String> getRepresentativeNDCs() {
    return representativeNDCs;
  }

  public String getRoute() {
    return route;
  }

  public String getStrength() {
    return strength;
  }

  /**
   * Hashes only fdbId, matching equals, so equal objects always share a hash code. fdbId should
   * not change while the object is a key in a hash-based collection.
   */
  @Override public int hashCode() {
    return Long.valueOf(fdbId).hashCode();
  }

  public boolean isGenericName() {
    return isGenericName;
  }

  public boolean isMedicalDevice() {
    return isMedicalDevice;
  }

  public boolean isOTC() {
    return isOTC;
  }

  public boolean isRx() {
    return isRx;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setFdbId(long fdbId) {
    this.fdbId = fdbId;
  }

  public void setGenericDrugName(String genericDrugName) {
    this.genericDrugName = genericDrugName;
  }

  public void setIsAlternative(boolean isAlternative) {
    this.isAlternative = isAlternative;
  }

  public void setIsGenericName(boolean isGenericName) {
    this.isGenericName = isGenericName;
  }

  public void setIsMedicalDevice(boolean isMedicalDevice) {
    this.isMedicalDevice = isMedicalDevice;
  }

  public void setIsRx(boolean isRx) {
    this.isRx = isRx;
  }

    public void setName(String name) {
        this.name = name;
    }

    public void setOTC(boolean isOTC) {
    this.isOTC = isOTC;
  }

  public void setRepresentativeNDCs(List<String> representativeNDCs) {
    this.representativeNDCs = representativeNDCs;
  }

  public void setRoute(String route) {
    this.route = route;
  }

  public void setStrength(String strength) {
    this.strength = strength;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // A null list is written as a length marker that createStringArrayList reads back as null,
    // while an empty list comes back as an empty list.
    dest.writeStringList(this.representativeNDCs);
    dest.writeLong(this.fdbId);
    dest.writeString(this.description);
    dest.writeString(this.name);
    dest.writeString(this.genericDrugName);
    dest.writeString(this.route);
    dest.writeString(this.strength);
    dest.writeByte(this.isAlternative ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isMedicalDevice ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isRx ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isOTC ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isGenericName ? (byte) 1 : (byte) 0);
  }

  /**
   * Reads in the exact write order. The code list always comes back as a new ArrayList, whatever
   * List type was written.
   */
  protected DispensableDrugDTO(Parcel in) {
    this.representativeNDCs = in.createStringArrayList();
    this.fdbId = in.readLong();
    this.description = in.readString();
      this.name = in.readString();
    this.genericDrugName = in.readString();
    this.route = in.readString();
    this.strength = in.readString();
    this.isAlternative = in.readByte() != 0;
    this.isMedicalDevice = in.readByte() != 0;
    this.isRx = in.readByte() != 0;
    this.isOTC = in.readByte() != 0;
    this.isGenericName = in.readByte() != 0;
  }

  private static final long serialVersionUID = 707609792861722437L;

  public static final Parcelable.Creator<DispensableDrugDTO> CREATOR =
    new Parcelable.Creator<DispensableDrugDTO>() {
      @Override
      public DispensableDrugDTO createFromParcel(Parcel source) {
        return new DispensableDrugDTO(source);
      }

      @Override
      public DispensableDrugDTO[] newArray(int size) {
        return new DispensableDrugDTO[size];
      }
    };
}
