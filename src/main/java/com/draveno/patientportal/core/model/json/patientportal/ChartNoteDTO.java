/*
 * Links a patient to a chart note's status and creation date on top of BaseDTO, with value
 * equality and Parcel support. writeToParcel writes the BaseDTO part, the nested patient, the
 * status ordinal and the date in milliseconds. The Parcel constructor reads them back in that same
 * order.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.ChartNoteStatus;

import java.util.Date;
import java.util.Objects;

public class ChartNoteDTO extends BaseDTO {

  private static final long serialVersionUID = 1908867112858285747L;

  public static final Parcelable.Creator<ChartNoteDTO> CREATOR =
      new Parcelable.Creator<ChartNoteDTO>() {
        public ChartNoteDTO createFromParcel(Parcel in) {
          return new ChartNoteDTO(in);
        }

        public ChartNoteDTO[] newArray(int size) {
          return new ChartNoteDTO[size];
        }
      };

  @Expose
  private PatientDTO patient;
  @Expose
  private ChartNoteStatus noteStatus;
  @Expose
  private Date noteCreatedDate;

  public ChartNoteDTO() {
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
    ChartNoteDTO that = (ChartNoteDTO) o;
    // Requires the same runtime class and equal BaseDTO state. Patient and date are compared with
    // Objects.equals, so two nulls match, and the enum status is compared by identity.
    return Objects.equals(patient, that.patient) && noteStatus == that.noteStatus
        && Objects.equals(noteCreatedDate, that.noteCreatedDate);
  }

  public Date getNoteCreatedDate() {
    return noteCreatedDate;
  }

  public ChartNoteStatus getNoteStatus() {
    return noteStatus;
  }

  public PatientDTO getPatient() {
    return patient;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), patient, noteStatus, noteCreatedDate);
  }

  public void setNoteCreatedDate(Date noteCreatedDate) {
    this.noteCreatedDate = noteCreatedDate;
  }

  public void setNoteStatus(ChartNoteStatus noteStatus) {
    this.noteStatus = noteStatus;
  }

  public void setPatient(PatientDTO patient) {
    this.patient = patient;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Writes the patient through its own Parcelable code; writeParcelable also accepts a null
    // patient.
    dest.writeParcelable(patient, flags);
    // A null status and a null date are each written as -1; otherwise the ordinal and epoch
    // milliseconds are written. ChartNoteStatus constant order must therefore match between writer
    // and reader.
    dest.writeInt(noteStatus == null ? -1 : noteStatus.ordinal());
    dest.writeLong(noteCreatedDate != null ? noteCreatedDate.getTime() : -1);
  }

  protected ChartNoteDTO(Parcel in) {
    super(in);
    // Uses PatientDTO's class loader so the nested object can be rebuilt.
    patient = in.readParcelable(PatientDTO.class.getClassLoader());
    int tmpNoteStatus = in.readInt();
    noteStatus = tmpNoteStatus == -1 ? null : ChartNoteStatus.values()[tmpNoteStatus];
    long tmpNoteCreatedDate = in.readLong();
    noteCreatedDate = tmpNoteCreatedDate == -1 ? null : new Date(tmpNoteCreatedDate);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
