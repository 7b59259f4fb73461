/*
 * Holds one drug-name record read from JSON: a numeric and a string id, text descriptions, and six
 * boolean flags. It is a plain bean with getters and setters and no parcel support. Its equals and
 * hashCode use every one of the ten fields, so two records match only when all ids, texts and
 * flags agree.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;

import java.util.Objects;

/**
 * Drug name object.
 *
 */
public class DrugNameJSONFacade
{

  @Expose private String description;
  @Expose private long drugNameID;
  @Expose private String encryptedDrugNameID;
  @Expose private String genericDrugName;
  @Expose private boolean brandName;
  @Expose private boolean genericName;
  @Expose private boolean medicalDevice;
  @Expose private boolean OTC;
  @Expose private boolean rx;
  @Expose private boolean upgradeableToDispensableDrug;

  @Override
  public boolean equals(Object obj)
  {
    // The same reference returns true at once; the getClass comparison means a subclass instance
    // never equals a plain instance, even with the same field values.
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    DrugNameJSONFacade that = (DrugNameJSONFacade) obj;
    // Primitives compare with ==, while the three strings go through Objects.equals, so two nulls
    // count as equal and a null on only one side makes the result false.
    return drugNameID == that.drugNameID &&
      brandName == that.brandName &&
      genericName == that.genericName &&
      medicalDevice == that.medicalDevice &&
      OTC == that.OTC &&
      rx == that.rx &&
      upgradeableToDispensableDrug == that.upgradeableToDispensableDrug &&
      Objects.equals(description, that.description) &&
      Objects.equals(encryptedDrugNameID, that.encryptedDrugNameID) &&
      Objects.equals(genericDrugName, that.genericDrugName);
  }

  public String getDescription()
  {
    return description;
  }

  public long getDrugNameID()
  {
    return drugNameID;
  }

  public String getEncryptedDrugNameID()
  {
    return encryptedDrugNameID;
  }

  public String getGenericDrugName()
  {
    return genericDrugName;
  }

  @Override
  public int hashCode()
  {
    // Hashes the same ten fields that equals compares, so equal records get equal hashes; changing
    // a field after the object is stored as a HashSet element or HashMap key changes its hash.
    return Objects
      .hash(description, drugNameID, encryptedDrugNameID, genericDrugName, brandName, genericName, medicalDevice, OTC,
        rx, upgradeableToDispensableDrug);
  }

  public boolean isBrandName()
  {
    return brandName;
  }

  public boolean isGenericName()
  {
    return genericName;
  }

  public boolean isMedicalDevice()
  {
    return medicalDevice;
  }

  public boolean isOTC()
  {
    return OTC;
  }

  public boolean isRx()
  {
    return rx;
  }

  public boolean isUpgradeableToDispensableDrug()
  {
    return upgradeableToDispensableDrug;
  }

  public void setBrandName(boolean brandName)
  {
    this.brandName = brandName;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setDrugNameID(long drugNameID)
  {
    this.drugNameID = drugNameID;
  }

  public void setEncryptedDrugNameID(String encryptedDrugNameID)
  {
    this.encryptedDrugNameID = encryptedDrugNameID;
  }

  public void setGenericDrugName(String genericDrugName)
  {
    this.genericDrugName = genericDrugName;
  }

  public void setGenericName(boolean genericName)
  {
    this.genericName = genericName;
  }

  public void setMedicalDevice(boolean medicalDevice)
  {
    this.medicalDevice = medicalDevice;
  }

  public void setOTC(boolean OTC)
  {
    this.OTC = OTC;
  }

  public void setRx(boolean rx)
  {
    this.rx = rx;
  }

  public void setUpgradeableToDispensableDrug(boolean upgradeableToDispensableDrug)
  {
    this.upgradeableToDispensableDrug = upgradeableToDispensableDrug;
  }
}
