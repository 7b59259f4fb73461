package com.draveno.patientportal.features.medications.interfaces;

import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;
import com.draveno.patientportal.core.model.medication.requestrefill.ERxEntity;

/**
 * Text, icon and status lookups used to bind medication rows. Refill entries and current
 * medications are read through separate types.
 */
public interface MedicationAdapterPresenter extends AdapterPresenter {

    String getMedicationDescription(ERxEntity erxEntity);

    String getPharmacyName(ERxEntity erxEntity);

    boolean hasPrescription(FirmUserCurrentMedicationDTO firmUserCurrentMedicationDTO);

    int getMedicationCount(FirmUserCurrentMedicationDTO firmUserCurrentMedicationDTO);

    int getMedicationIcon(ERxEntity erxEntity);

    String getDisplayName(FirmUserCurrentMedicationDTO firmUserCurrentMedicationDTO);
}
