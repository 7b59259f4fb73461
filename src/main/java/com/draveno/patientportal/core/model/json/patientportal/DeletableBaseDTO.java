/*
 * Adds a pending-deletion flag to BaseDTO, includes it in equality and hashing, and carries it
 * through a Parcel after the BaseDTO part.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class DeletableBaseDTO extends BaseDTO {

  private static final long serialVersionUID = -3606336550184878140L;

  public static final Parcelable.Creator<DeletableBaseDTO> CREATOR =
      new Parcelable.Creator<DeletableBaseDTO>() {
        public DeletableBaseDTO createFromParcel(Parcel in) {
          return new DeletableBaseDTO(in);
        }

        public DeletableBaseDTO[] newArray(int size) {
          return new DeletableBaseDTO[size];
        }
      };

  /**
   * Protected so subclasses can read and set the flag directly.
   */
  @Expose
  protected boolean pendingDeletion;

  public DeletableBaseDTO() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeletableBaseDTO that = (DeletableBaseDTO) o;
    return pendingDeletion == that.pendingDeletion;
  }

  public boolean getPendingDeletion() {
    return pendingDeletion;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), pendingDeletion);
  }

  public void setPendingDeletion(boolean pendingDeletion) {
    this.pendingDeletion = pendingDeletion;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The flag travels as byte 1 or 0; reading treats any non-zero byte as true.
    dest.writeByte((byte) (pendingDeletion ? 1 : 0));
  }

  protected DeletableBaseDTO(Parcel in) {
    super(in);
    pendingDeletion = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
