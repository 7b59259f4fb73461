/*
 * Describes a staff role through three enums: license type, role name and tier. Gson handles it
 * through @Expose, and it can be parceled on Android. writeToParcel stores each enum as its
 * ordinal, or -1 for null. The Parcel constructor reads them back in the same order:
 * firmLicenseType, name, tier.
 */
package com.draveno.patientportal.core.model.json.patientportal.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.FirmLicenseType;
import com.draveno.patientportal.core.enums.Role;
import com.draveno.patientportal.core.enums.Tier;

public class RoleProjection implements Parcelable {

  @Expose
  private FirmLicenseType firmLicenseType;
  @Expose
  private Role name;
  @Expose
  private Tier tier;

  /**
   * Leaves all three enums null, so parceling this instance writes -1, -1, -1.
   */
  public RoleProjection() {
  }

  public FirmLicenseType getFirmLicenseType() {
    return firmLicenseType;
  }

  public Role getName() {
    return name;
  }

  public Tier getTier() {
    return tier;
  }

  public void setFirmLicenseType(FirmLicenseType firmLicenseType) {
    this.firmLicenseType = firmLicenseType;
  }

  public void setName(Role name) {
    this.name = name;
  }

  public void setTier(Tier tier) {
    this.tier = tier;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // The write order here must match the Parcel constructor. Swapping two writes would decode
    // each ordinal against the wrong enum's values().
    parcel.writeInt(firmLicenseType == null ? -1 : firmLicenseType.ordinal());
    parcel.writeInt(name == null ? -1 : name.ordinal());
    parcel.writeInt(tier == null ? -1 : tier.ordinal());
  }

  public static final Creator<RoleProjection> CREATOR = new Creator<RoleProjection>() {
    @Override
    public RoleProjection createFromParcel(Parcel in) {
      return new RoleProjection(in);
    }

    @Override
    public RoleProjection[] newArray(int size) {
      return new RoleProjection[size];
    }
  };

  protected RoleProjection(Parcel in) {
    int tmpFirmLicenseType = in.readInt();
    // An ordinal outside FirmLicenseType.values() throws ArrayIndexOutOfBoundsException. For
    // example, reading ordinal 3 needs at least four constants.
    firmLicenseType = tmpFirmLicenseType == -1 ? null
        : FirmLicenseType.values()[tmpFirmLicenseType];
    int tmpName = in.readInt();
    name = tmpName == -1 ? null : Role.values()[tmpName];
    int tmpTier = in.readInt();
    tier = tmpTier == -1 ? null : Tier.values()[tmpTier];
  }
}
