/*
 * Receives a user's medication history from JSON through Gson, bundling a status with its change
 * date, a derm history and the medications in two shapes: a map keyed by Integer and a plain list.
 * Only plain getters and setters exist, so nothing keeps the map and the list consistent with each
 * other.
 */
package com.draveno.patientportal.core.model.medication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.draveno.patientportal.core.model.json.patientportal.DermHistoryDTO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PPMedicationHistoryDTO {
    private static final long serialVersionUID = 5957561175122391020L;

    /**
     * The JSON key is "status" while the field is statusMeds, so renaming the field does not
     * change the wire name.
     */
    @Expose
    @SerializedName(value = "status")
    private String statusMeds;

    @Expose
    @SerializedName(value = "statusDateChanged")
    private Date statusDateChanged;

    /**
     * Gson reads the JSON object's string keys and converts them to Integer keys here.
     */
    @Expose
    @SerializedName(value = "hmFirmUserCurrentMedication")
    private Map<Integer, FirmUserCurrentMedicationDTO> hmFirmUserCurrentMedication;

    @Expose
    @SerializedName(value = "dermHistory")
    private DermHistoryDTO dermHistory;

    @Expose
    @SerializedName(value = "firmUserCurrentMedications")
    private List<FirmUserCurrentMedicationDTO> firmUserCurrentMedications;

    public PPMedicationHistoryDTO() {
    }

    public DermHistoryDTO getDermHistory() {
        return dermHistory;
    }

    /**
     * Returns the stored list itself, so changes by callers alter this object; it is null when the
     * JSON had no such key.
     */
    public List<FirmUserCurrentMedicationDTO> getFirmUserCurrentMedications() {
        return firmUserCurrentMedications;
    }

    public Map<Integer, FirmUserCurrentMedicationDTO> getHmFirmUserCurrentMedication() {
        return hmFirmUserCurrentMedication;
    }

    public Date getStatusDateChanged() {
        return statusDateChanged;
    }

    public String getStatusMeds() {
        return statusMeds;
    }

    public void setDermHistory(DermHistoryDTO dermHistory) {
        this.dermHistory = dermHistory;
    }

    public void setFirmUserCurrentMedications(List<FirmUserCurrentMedicationDTO> firmUserCurrentMedications) {
        this.firmUserCurrentMedications = firmUserCurrentMedications;
    }

    public void setHmFirmUserCurrentMedication(Map<Integer, FirmUserCurrentMedicationDTO> hmFirmUserCurrentMedication) {
        this.hmFirmUserCurrentMedication = hmFirmUserCurrentMedication;
    }

    public void setStatusDateChanged(Date statusDateChanged) {
        this.statusDateChanged = statusDateChanged;
    }

}
