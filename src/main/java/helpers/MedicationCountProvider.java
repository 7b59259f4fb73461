package helpers;

import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;

/**
 * Gives the icon drawn for a patient's current medication.
 */
public interface MedicationCountProvider {

    int getCount(FirmUserCurrentMedicationDTO medication);
}
