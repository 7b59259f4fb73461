/*
 * Holds a coded entry as a name, value and code on top of BaseDTO. It provides a copying
 * constructor, equality by code and value only, and Parcel support whose read order mirrors the
 * write order: name, value, code.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class CodeSystemTypeDTO extends BaseDTO {

  private static final long serialVersionUID = -5087614020652336147L;

  public static final Parcelable.Creator<CodeSystemTypeDTO> CREATOR =
      new Parcelable.Creator<CodeSystemTypeDTO>() {
        public CodeSystemTypeDTO createFromParcel(Parcel in) {
          return new CodeSystemTypeDTO(in);
        }

        public CodeSystemTypeDTO[] newArray(int size) {
          return new CodeSystemTypeDTO[size];
        }
      };

  @Expose
  private String name;
  @Expose
  private String value;
  @Expose
  private String code;

  public CodeSystemTypeDTO() {
    super();
  }

  /**
   * Copies the three strings and the id from the source; other BaseDTO state is left as the
   * implicit no-arg BaseDTO constructor sets it.
   */
  public CodeSystemTypeDTO(CodeSystemTypeDTO codeSystemTypeDTO) {
    name = codeSystemTypeDTO.getName();
    value = codeSystemTypeDTO.getValue();
    code = codeSystemTypeDTO.getCode();
    setId(codeSystemTypeDTO.getId());
  }

  @Override
  public boolean equals(Object object) {
    // Code and value may be null; two null fields compare as equal.
    if (object instanceof CodeSystemTypeDTO) {
      // Name, id and the rest of BaseDTO are ignored, and instanceof lets subclass instances
      // compare equal too.
      return (code == null ? ((CodeSystemTypeDTO) object).code == null
          : code.equals(((CodeSystemTypeDTO) object).code)) &&
          (value == null ? ((CodeSystemTypeDTO) object).value == null
          : value.equals(((CodeSystemTypeDTO) object).value));
    }
    return false;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    // Sums the two hashes so equal objects agree. For example, code "A" with a null value hashes
    // to 65, and swapping code and value gives the same hash.
    int result = code == null ? 0 : code.hashCode();
    result += value == null ? 0 : value.hashCode();
    return result;
  }

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(name);
    dest.writeString(value);
    dest.writeString(code);
  }

  protected CodeSystemTypeDTO(Parcel in) {
    super(in);
    name = in.readString();
    value = in.readString();
    code = in.readString();
  }

}
