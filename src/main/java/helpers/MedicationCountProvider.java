package helpers;

import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;

/**
 * Picks the icon of a current medication's row, as MedicationAdapterPresenter.getMedicationCount
 * hands it to the list.
 */
public interface MedicationCountProvider {

    /**
     * A drawable resource id.
     */
    int getCount(FirmUserCurrentMedicationDTO currentMedication);
}
