/*
 * Carries three sort strings: the field to sort by, the sort values, and the sort order. Gson
 * reads and writes each of them through @Expose, and the class is an Android Parcelable so it can
 * pass between components. writeToParcel and the Parcel constructor must handle the fields in the
 * same order (sortBy, sortingValues, sortOrder), or each string lands in the wrong field.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Sorting implements Parcelable {

  @Expose
  private String sortBy;
  @Expose
  private String sortingValues;
  @Expose
  private String sortOrder;

  /**
   * This is the only declared constructor, so there is no public no-argument constructor. It reads
   * the strings in exactly the order writeToParcel writes them.
   */
  protected Sorting(Parcel in) {
    sortBy = in.readString();
    sortingValues = in.readString();
    sortOrder = in.readString();
  }

  public static final Creator<Sorting> CREATOR = new Creator<Sorting>() {
    @Override
    public Sorting createFromParcel(Parcel in) {
      return new Sorting(in);
    }

    @Override
    public Sorting[] newArray(int size) {
      return new Sorting[size];
    }
  };

  public String getSortBy() {
    return sortBy;
  }

  public String getSortOrder() {
    return sortOrder;
  }

  public String getSortingValues() {
    return sortingValues;
  }

  public void setSortBy(String sortBy) {
    this.sortBy = sortBy;
  }

  public void setSortOrder(String sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setSortingValues(String sortingValues) {
    this.sortingValues = sortingValues;
  }

  @Override
  public int describeContents() {
    // Returns 0 because only strings are written, with no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(sortBy);
    parcel.writeString(sortingValues);
    parcel.writeString(sortOrder);
  }
}
