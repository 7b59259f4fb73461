/*
 * Holds a person's first and last name, suffix, birth date and sex on top of BaseDTO. It builds
 * display names from these fields and defines equality, hashing and ordering by them.
 * writeToParcel writes the BaseDTO part and then its own fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must change together. A null birth
 * date or sex travels as -1.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.Gender;

import java.util.Date;

public class BasePersonDTO extends BaseDTO implements Comparable<BasePersonDTO> {

  private static final long serialVersionUID = -7210830810942900623L;

  /**
   * Rebuilds instances through the protected Parcel constructor.
   */
  public static final Parcelable.Creator<BasePersonDTO> CREATOR =
      new Parcelable.Creator<BasePersonDTO>() {
        public BasePersonDTO createFromParcel(Parcel in) {
          return new BasePersonDTO(in);
        }

        public BasePersonDTO[] newArray(int size) {
          return new BasePersonDTO[size];
        }
      };

  @Expose
  private String firstName;
  @Expose
  private String lastName;
  @Expose
  private Date dateOfBirth;
  @Expose
  private Gender sex;
  @Expose
  private String suffix;

  public BasePersonDTO() {
    super();
  }

  @Override
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }

    if (!super.equals(object)) {
      return false;
    }

    if (!(TextUtils.equals(firstName, ((BasePersonDTO) object).firstName) &&
        TextUtils.equals(lastName, ((BasePersonDTO) object).lastName))) {
      return false;
    }

    // Entered when either side has a sex; if only one side has one, they differ.
    if ((sex != null || ((BasePersonDTO) object).sex != null)) {
      if (sex == null || ((BasePersonDTO) object).sex == null) {
        return false;
      }
      if (!sex.equals(((BasePersonDTO) object).sex)) {
        return false;
      }
    }

    // When this object's date of birth is null, it matches only another null date of birth.
    if (dateOfBirth == null) {
      return ((BasePersonDTO) object).dateOfBirth == null;
    }

    return dateOfBirth.equals(((BasePersonDTO) object).dateOfBirth);
  }

  public Date getDateOfBirth() {
    return dateOfBirth;
  }

  /**
   * @return the firstName
   */
  public String getFirstName() {
    return firstName;
  }

  public String getFullName() {
    // Null names print as the text null, e.g. last name Smith and no first name gives "Smith,
    // null".
    return lastName + ", " + firstName;
  }

  public String getFullNameFirstLast() {
    String fullName = getFirstName() + " " + getLastName();
    // The suffix is appended only when non-empty: Ann, Lee and Jr give "Ann Lee Jr".
    if (!TextUtils.isEmpty(getSuffix())) {
      fullName += " " + getSuffix();
    }
    return fullName;
  }

  public String getFullNameWithSuffix() {
    // Same order as getFullName plus the suffix, e.g. "Lee, Ann Jr".
    String fullName = getLastName() + ", " + getFirstName();
    if (!TextUtils.isEmpty(getSuffix())) {
      fullName += " " + getSuffix();
    }
    return fullName;
  }

  public String getLastName() {
    return lastName;
  }

  public Gender getSex() {
    return sex;
  }

  public String getSuffix() {
    return suffix;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Mixes in the four fields equals compares beyond BaseDTO; a null or empty name adds 0.
    result = prime * result + (TextUtils.isEmpty(firstName) ? 0 : firstName.hashCode());
    result = prime * result + (TextUtils.isEmpty(lastName) ? 0 : lastName.hashCode());
    result = prime * result + (sex == null ? 0 : sex.hashCode());
    result = prime * result + (dateOfBirth == null ? 0 : dateOfBirth.hashCode());
    return result;
  }

  /**
   * @param dateOfBirth the dateOfBirth to set
   */
  public void setDateOfBirth(Date dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  /**
   * @param first_name the firstName to set
   */
  public void setFirstName(String first_name) {
    this.firstName = first_name;
  }

  public void setLastName(String last_name) {
    this.lastName = last_name;
  }

  public void setSex(Gender sex) {
    this.sex = sex;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(firstName);
    dest.writeString(lastName);
    // A null date becomes -1 and is read back as null.
    dest.writeLong(dateOfBirth != null ? dateOfBirth.getTime() : -1);
    // Sex travels as its ordinal, so the reader must see the Gender constants in the same order as
    // the writer.
    dest.writeInt(sex == null ? -1 : sex.ordinal());
    dest.writeString(suffix);
  }

  protected BasePersonDTO(Parcel in) {
    super(in);
    firstName = in.readString();
    lastName = in.readString();
    long date = in.readLong();
    dateOfBirth = date == -1 ? null : new Date(date);
    int sexInt = in.readInt();
    // Maps the ordinal back to its Gender; -1 restores null.
    sex = sexInt != -1 ? Gender.values()[sexInt] : null;
    suffix = in.readString();
  }

  @Override
  public int compareTo(BasePersonDTO patient) {
    // Orders by last name, then first name. A step is skipped when either side's value at that
    // step is null, so such pairs count as equal there.
    int retVal = 0;
    if (lastName != null && patient.getLastName() != null) {
      retVal = lastName.compareTo(patient.getLastName());
    }

    if (retVal == 0 && firstName != null && patient.getFirstName() != null) {
      retVal = firstName.compareTo(patient.getFirstName());
    }

    return retVal;
  }

}
