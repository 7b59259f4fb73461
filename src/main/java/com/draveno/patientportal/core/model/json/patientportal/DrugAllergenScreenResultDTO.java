/*
 * Holds six text fields for one result of screening a drug against a patient allergen: the drug's
 * name and description, the allergen description, the patient's recorded reactions, the ingredient
 * interaction type and a message. Gson fills the @Expose fields, or callers use the setters. The
 * object crosses Android components as a Parcelable whose writeToParcel and Parcel constructor use
 * the same field order. equals and hashCode are not overridden, so two instances are equal only
 * when they are the same object.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class DrugAllergenScreenResultDTO implements Parcelable {
  @Expose private String drugDescription;
  @Expose private String drugName;
  @Expose private String allergenDescription;
  @Expose private String patientAllergyReactions;
  @Expose private String ingredientInteractionType;
  @Expose private String screenMessage;

  /**
   * Leaves all six strings null until Gson or the setters assign them.
   */
  public DrugAllergenScreenResultDTO() {
    // Do nothing
  }

  public String getAllergenDescription() {
    return allergenDescription;
  }

  public String getDrugDescription() {
    return drugDescription;
  }

  public String getDrugName() {
    return drugName;
  }

  public String getIngredientInteractionType() {
    return ingredientInteractionType;
  }

  public String getPatientAllergyReactions() {
    return patientAllergyReactions;
  }

  public String getScreenMessage() {
    return screenMessage;
  }

  public void setAllergenDescription(String allergenDescription) {
    this.allergenDescription = allergenDescription;
  }

  public void setDrugDescription(String drugDescription) {
    this.drugDescription = drugDescription;
  }

  public void setDrugName(String drugName) {
    this.drugName = drugName;
  }

  public void setIngredientInteractionType(String ingredientInteractionType) {
    this.ingredientInteractionType = ingredientInteractionType;
  }

  public void setPatientAllergyReactions(String patientAllergyReactions) {
    this.patientAllergyReactions = patientAllergyReactions;
  }

  public void setScreenMessage(String screenMessage) {
    this.screenMessage = screenMessage;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * All six fields are Strings and writeString accepts null, so null values come back as null. The
   * order here must match the Parcel constructor below.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.drugDescription);
    dest.writeString(this.drugName);
    dest.writeString(this.allergenDescription);
    dest.writeString(this.patientAllergyReactions);
    dest.writeString(this.ingredientInteractionType);
    dest.writeString(this.screenMessage);
  }

  /**
   * Reads in the order writeToParcel wrote. Every field is a String, so swapping two lines would
   * raise no error and would silently exchange their values.
   */
  protected DrugAllergenScreenResultDTO(Parcel in) {
    this.drugDescription = in.readString();
    this.drugName = in.readString();
    this.allergenDescription = in.readString();
    this.patientAllergyReactions = in.readString();
    this.ingredientInteractionType = in.readString();
    this.screenMessage = in.readString();
  }

  private static final long serialVersionUID = -688377117914589255L;
  /**
   * Android finds this static field by name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<DrugAllergenScreenResultDTO> CREATOR =
    new Parcelable.Creator<DrugAllergenScreenResultDTO>() {
      @Override
      public DrugAllergenScreenResultDTO createFromParcel(Parcel source) {
        return new DrugAllergenScreenResultDTO(source);
      }

      @Override
      public DrugAllergenScreenResultDTO[] newArray(int size) {
        return new DrugAllergenScreenResultDTO[size];
      }
    };
}
