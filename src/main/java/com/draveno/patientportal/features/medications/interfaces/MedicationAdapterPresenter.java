package com.draveno.patientportal.features.medications.interfaces;

import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO;
import com.draveno.patientportal.core.model.medication.requestrefill.ERxEntity;

/**
 * Text, icon and status lookups used to bind medication rows. Refill entries and current
 * medications are read through separate types.
 */
public interface MedicationAdapterPresenter extends AdapterPresenter {

    String getMedicationName(ERxEntity erxEntity);

    String getDateText(ERxEntity erxEntity);

    boolean isActive(FirmUserCurrentMedicationDTO firmUserCurrentMedicationDTO);

    int getIconResId(FirmUserCurrentMedicationDTO firmUserCurrentMedicationDTO);

    /**
     * Resource ids are returned, and the view resolves them itself.
     */
    int getStatusResId(ERxEntity erxEntity);

    String getSubtitle(FirmUserCurrentMedicationDTO firmUserCurrentMedicationDTO);
}
