package medicationdata;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;

import helpers.MedicationCountProvider;

/**
 * Picks a current medication's icon from its package type, or its dose form when no package type
 * is set, the way prescriptions pick theirs from the quantity qualifier.
 */
public class MedicationDataSource implements MedicationCountProvider {

    @Override
    public int getCount(FirmUserCurrentMedicationDTO medication) {
        String form = medication.getPackageType() != null ? medication.getPackageType() : medication.getDoseForm();
        if (form == null) {
            return R.drawable.ic_pills_icon;
        }
        if (form.equalsIgnoreCase("TUBE") || form.equalsIgnoreCase("GEL")) {
            return R.drawable.ic_cream;
        } else if (form.equalsIgnoreCase("SYRINGE")) {
            return R.drawable.ic_syringe;
        } else {
            return R.drawable.ic_pills_icon;
        }
    }
}
