/*
 * Pairs a drug's numeric id and description with an encryptedID string, a route, a nested
 * DrugScreenResultDTO and a coupon message, for Gson mapping and transfer by Parcel. Unlike
 * DispensableDrugDTO, equality and hashing cover all six fields, including the nested screen
 * result. writeToParcel and the Parcel constructor keep one field order, and the nested result
 * travels as its own Parcelable.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class DispensableDrugJSONFacade implements Parcelable {
  @Expose
  private long id;
  @Expose
  private String description;
  @Expose
  private String encryptedID;
  @Expose
  private String route;
  @Expose
  private DrugScreenResultDTO drugScreenResult;

  @Expose private String couponPossibleMessage;

  public DispensableDrugJSONFacade() {
    // Do nothing
  }


  /**
   * Checks identity first, then the exact class, then all six fields. Objects.equals treats two
   * nulls as equal. drugScreenResult is compared with its own equals, so that type decides
   * equality for the nested part.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DispensableDrugJSONFacade that = (DispensableDrugJSONFacade) o;
    return id == that.id && Objects.equals(description, that.description) && Objects.equals(
      encryptedID, that.encryptedID) && Objects.equals(route, that.route) && Objects.equals(
      drugScreenResult, that.drugScreenResult) && Objects.equals(couponPossibleMessage,
      that.couponPossibleMessage);
  }

  public String getCouponPossibleMessage() {
    return couponPossibleMessage;
  }

  public String getDescription() {
    return description;
  }

  public DrugScreenResultDTO getDrugScreenResult() {
    return drugScreenResult;
  }

  public String getEncryptedID() {
    return encryptedID;
  }

  public long getID() {
    return id;
  }

  public String getRoute() {
    return route;
  }

  /**
   * Built from the same six fields as equals, so equal objects get equal hashes. Any setter call
   * can change the hash, so an instance should not be altered while it sits in a hash-based set or
   * map.
   */
  @Override public int hashCode() {
    return Objects.hash(id, description, encryptedID, route, drugScreenResult,
      couponPossibleMessage);
  }

  public void setCouponPossibleMessage(String couponPossibleMessage) {
    this.couponPossibleMessage = couponPossibleMessage;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDrugScreenResult(DrugScreenResultDTO drugScreenResult) {
    this.drugScreenResult = drugScreenResult;
  }

  public void setEncryptedID(String encryptedID) {
    this.encryptedID = encryptedID;
  }

  public void setID(long id) {
    this.id = id;
  }

  public void setRoute(String route) {
    this.route = route;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.description);
    dest.writeString(this.encryptedID);
    dest.writeString(this.route);
    // writeParcelable stores the class name ahead of the content. A null result is written as a
    // marker that readParcelable turns back into null.
    dest.writeParcelable(this.drugScreenResult, flags);
    dest.writeString(this.couponPossibleMessage);
  }

  protected DispensableDrugJSONFacade(Parcel in) {
    this.id = in.readLong();
    this.description = in.readString();
    this.encryptedID = in.readString();
    this.route = in.readString();
    // The DrugScreenResultDTO class loader is passed so the stored class name can be resolved when
    // the nested object is rebuilt.
    this.drugScreenResult = in.readParcelable(DrugScreenResultDTO.class.getClassLoader());
    this.couponPossibleMessage = in.readString();
  }

  public static final Parcelable.Creator<DispensableDrugJSONFacade> CREATOR =
    new Parcelable.Creator<DispensableDrugJSONFacade>() {
      @Override
      public DispensableDrugJSONFacade createFromParcel(Parcel source) {
        return new DispensableDrugJSONFacade(source);
      }

      @Override
      public DispensableDrugJSONFacade[] newArray(int size) {
        return new DispensableDrugJSONFacade[size];
      }
    };
}
