/*
 * Carries a phone number, its formatted form, an extension and a type label on top of BaseDTO,
 * with Parcel support and value equality. The Parcel constructor reads the four strings, after the
 * BaseDTO part, in the order writeToParcel writes them. The only constructor declared takes a
 * Parcel and is package-private.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class BasePhoneNumberDTO extends BaseDTO {
  private static final long serialVersionUID = -6246214680143306341L;

  public static final Parcelable.Creator<BasePhoneNumberDTO> CREATOR =
      new Parcelable.Creator<BasePhoneNumberDTO>() {
        public BasePhoneNumberDTO createFromParcel(Parcel in) {
          return new BasePhoneNumberDTO(in);
        }

        public BasePhoneNumberDTO[] newArray(int size) {
          return new BasePhoneNumberDTO[size];
        }
      };

  @Expose
  private String phoneNumber;
  @Expose
  private String formattedPhoneNumber;

  private String extension;
  private String phoneNumberType;

  BasePhoneNumberDTO(Parcel in) {
    super(in);
    phoneNumber = in.readString();
    formattedPhoneNumber = in.readString();
    extension = in.readString();
    phoneNumberType = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(phoneNumber);
    dest.writeString(formattedPhoneNumber);
    dest.writeString(extension);
    dest.writeString(phoneNumberType);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!super.equals(o)) {
      return false;
    }
    if (getClass() != o.getClass()) {
      return false;
    }
    BasePhoneNumberDTO other = (BasePhoneNumberDTO) o;
    if (extension == null) {
      if (other.extension != null) {
        return false;
      }
    } else if (!extension.equals(other.extension)) {
      return false;
    }
    if (phoneNumber == null) {
      if (other.phoneNumber != null) {
        return false;
      }
    } else if (!phoneNumber.equals(other.phoneNumber)) {
      return false;
    }
    return phoneNumberType == null ? other.phoneNumberType == null
        : phoneNumberType.equals(other.phoneNumberType);
  }

  public String getExtension() {
    return extension;
  }

  public String getFormattedPhoneNumber() {
    return formattedPhoneNumber;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getPhoneNumberType() {
    return phoneNumberType;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    // Starts from the BaseDTO hash and mixes in the same three fields equals compares, leaving out
    // formattedPhoneNumber so that equal objects hash alike.
    int result = super.hashCode();
    result = prime * result + ((extension == null) ? 0 : extension.hashCode());
    result = prime * result + ((phoneNumber == null) ? 0 : phoneNumber.hashCode());
    result = prime * result + ((phoneNumberType == null) ? 0 : phoneNumberType.hashCode());
    return result;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setPhoneNumberType(String phoneNumberType) {
    this.phoneNumberType = phoneNumberType;
  }

}
