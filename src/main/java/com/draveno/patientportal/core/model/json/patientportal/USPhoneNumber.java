/*
 * Holds a US phone number both as separate parts (area code, prefix, suffix, extension) and as
 * whole strings, raw and formatted. Each field is marked @Expose for Gson. Each setter changes
 * only its own field, and nothing derives the full strings from the parts. A caller that updates a
 * part must therefore set the full strings itself.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;

public class USPhoneNumber {

  @Expose
  private String areaCode;
  @Expose
  private String ext;
  @Expose
  private String fullPhoneNumber;
  @Expose
  private String fullPhoneNumberFormatted;
  @Expose
  private String prefix;
  @Expose
  private String suffix;

  public String getAreaCode() {
    return areaCode;
  }

  public String getExt() {
    return ext;
  }

  public String getFullPhoneNumber() {
    return fullPhoneNumber;
  }

  public String getFullPhoneNumberFormatted() {
    return fullPhoneNumberFormatted;
  }

  public String getPrefix() {
    return prefix;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  public void setExt(String ext) {
    this.ext = ext;
  }

  public void setFullPhoneNumber(String fullPhoneNumber) {
    this.fullPhoneNumber = fullPhoneNumber;
  }

  public void setFullPhoneNumberFormatted(String fullPhoneNumberFormatted) {
    this.fullPhoneNumberFormatted = fullPhoneNumberFormatted;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

}
