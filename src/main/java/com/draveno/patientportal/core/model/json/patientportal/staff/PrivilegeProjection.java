/*
 * Describes one staff privilege as an enum name, an enum type and a string value. Gson handles it
 * through @Expose, and it can pass between Android components as a Parcelable. Both enums travel
 * in the parcel as ordinals, with -1 standing for null.
 */
package com.draveno.patientportal.core.model.json.patientportal.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.Privilege;
import com.draveno.patientportal.core.enums.PrivilegeType;

public class PrivilegeProjection implements Parcelable {

  @Expose
  private String value;
  @Expose
  private Privilege name;
  @Expose
  private PrivilegeType type;

  /**
   * Reads the value first and then the two ordinals, matching writeToParcel. For example, a null
   * name is written as -1 and restored as null.
   */
  protected PrivilegeProjection(Parcel in) {
    value = in.readString();
    int tmpName = in.readInt();
    // The ordinal indexes Privilege.values(). Reordering or inserting enum constants changes which
    // constant an ordinal from an older parcel decodes to.
    name = tmpName == -1 ? null : Privilege.values()[tmpName];
    int tmpType = in.readInt();
    type = tmpType == -1 ? null : PrivilegeType.values()[tmpType];
  }

  public static final Creator<PrivilegeProjection> CREATOR = new Creator<PrivilegeProjection>() {
    @Override
    public PrivilegeProjection createFromParcel(Parcel in) {
      return new PrivilegeProjection(in);
    }

    @Override
    public PrivilegeProjection[] newArray(int size) {
      return new PrivilegeProjection[size];
    }
  };

  public PrivilegeProjection() {
  }

  public Privilege getName() {
    return name;
  }

  public PrivilegeType getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  public void setName(Privilege name) {
    this.name = name;
  }

  public void setType(PrivilegeType type) {
    this.type = type;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(value);
    // Writes ordinal() rather than the name, so the reading side must see the same enum
    // declaration order.
    parcel.writeInt(name == null ? -1 : name.ordinal());
    parcel.writeInt(type == null ? -1 : type.ordinal());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
