package medicationdata;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;

import helpers.MedicationCountProvider;

/**
 * Chooses a current medication's icon from its package type, as prescriptions choose theirs from
 * the quantity qualifier: tubes and gels get the cream icon, syringes the syringe, anything else
 * (or none) the pills.
 */
public class MedicationDataSource implements MedicationCountProvider {

    @Override
    public int getCount(FirmUserCurrentMedicationDTO currentMedication) {
        String packageType = currentMedication.getPackageType();
        if (packageType == null) {
            return R.drawable.ic_pills_icon;
        }
        if (packageType.equalsIgnoreCase("TUBE") || packageType.equalsIgnoreCase("GEL")) {
            return R.drawable.ic_cream;
        } else if (packageType.equalsIgnoreCase("SYRINGE")) {
            return R.drawable.ic_syringe;
        }
        return R.drawable.ic_pills_icon;
    }
}
