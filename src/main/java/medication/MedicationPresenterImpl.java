/*
 * Turns medication and prescription records into display values for a list adapter: description
 * text, pharmacy name, icon resource, display name and count. The description and pharmacy methods
 * fall back to empty or placeholder text when nested fields are null, and the count comes from the
 * injected provider.
 */
package medication;

import helpers.MedicationCountProvider;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.enums.ActiveOrInactive;
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;
import com.draveno.patientportal.core.model.medication.requestrefill.ERxEntity;
import com.draveno.patientportal.features.medications.interfaces.MedicationAdapterPresenter;

public class MedicationPresenterImpl implements MedicationAdapterPresenter {

    private final MedicationCountProvider helper;

    public MedicationPresenterImpl(MedicationCountProvider currentMedicationHelper) {
        this.helper = currentMedicationHelper;
    }

    @Override
    public String getMedicationDescription(ERxEntity eRxEntity) {
        String medication = "";
        // With no dispensable drug the result is empty; each missing part becomes an empty string.
        if (eRxEntity.getDispensableDrug() != null) {
            String route = eRxEntity.getDispensableDrug().getRoute() != null ? eRxEntity.getDispensableDrug().getRoute() : "";
            String strength = eRxEntity.getDispensableDrug().getStrength() != null ? eRxEntity.getDispensableDrug().getStrength() : "";
            String strengthUnit = eRxEntity.getDispensableDrug().getStrengthUnit() != null ? eRxEntity.getDispensableDrug().getStrengthUnit() : "";
            String drugName = eRxEntity.getDispensableDrug().getGenericDrugName() != null ? eRxEntity.getDispensableDrug().getGenericDrugName() : "";
            // Example: route "Oral", strength "10", null unit and name "X" give "Oral 10  X"; trim
            // removes only outer spaces, so the inner double space stays.
            medication = route + " " + strength + " " + strengthUnit + " " + drugName;
        }
        return medication.trim();
    }

    @Override
    public String getPharmacyName(ERxEntity eRxEntity) {
        // Each link of the chain is null-checked before the next call; a null or empty store name
        // yields the placeholder.
        return eRxEntity.getErx() != null && eRxEntity.getErx().getSsPharmacy() != null
                && eRxEntity.getErx().getSsPharmacy().getStoreName() != null
                && !eRxEntity.getErx().getSsPharmacy().getStoreName().isEmpty()
                ? eRxEntity.getErx().getSsPharmacy().getStoreName() : "No Pharmacy Name";
    }

    @Override
    public boolean hasPrescription(FirmUserCurrentMedicationDTO currentMedicationDTO) {
        // Only the presence of the Rx object counts; its content is not inspected.
        return currentMedicationDTO.getRx() != null;
    }

    @Override
    public int getMedicationCount(FirmUserCurrentMedicationDTO currentMedication) {
        return this.helper.getCount(currentMedication);
    }

    @Override
    public int getMedicationIcon(ERxEntity eRxEntity) {
        // A null qualifier returns the pill icon before any equalsIgnoreCase call.
        if (eRxEntity.getQuantityQualifier() == null) {
            return R.drawable.ic_pills_icon;
        }
        // Matching ignores case, so "tube" or "Gel" picks the cream icon; unlisted qualifiers fall
        // through to pills.
        if (eRxEntity.getQuantityQualifier().equalsIgnoreCase("TUBE") || eRxEntity.getQuantityQualifier().equalsIgnoreCase("GEL")) {
            return R.drawable.ic_cream;
        } else if (eRxEntity.getQuantityQualifier().equalsIgnoreCase("SYRINGE")) {
            return R.drawable.ic_syringe;
        } else {
            return R.drawable.ic_pills_icon;
        }
    }

    @Override
    public String getDisplayName(FirmUserCurrentMedicationDTO currentMedicationDTO) {
        String appendText = currentMedicationDTO.getDrugName();
        // Only INACTIVE and COMPLETED add a suffix; any other status, including null, returns the
        // name unchanged.
        if (currentMedicationDTO.getMedicationStatus() == ActiveOrInactive.INACTIVE) {
            appendText = appendText + " (Inactive)";
        } else if (currentMedicationDTO.getMedicationStatus() == ActiveOrInactive.COMPLETED) {
            appendText = appendText + " (Completed)";
        }
        return appendText;
    }
}
