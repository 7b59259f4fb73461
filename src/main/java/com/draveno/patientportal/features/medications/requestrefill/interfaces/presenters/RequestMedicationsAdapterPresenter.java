/*
 * Presenter contract for the refill-request list adapter, adding three methods that each take an
 * ERxEntity and return the text for its medication name, prescriber or status.
 */
package com.draveno.patientportal.features.medications.requestrefill.interfaces.presenters;

import com.draveno.patientportal.core.model.medication.requestrefill.ERxEntity;
import com.draveno.patientportal.features.medications.interfaces.MedicationAdapterPresenter;

public interface RequestMedicationsAdapterPresenter extends MedicationAdapterPresenter {
    String getMedicationName(ERxEntity medication);

    String getPrescriberName(ERxEntity medication);

    String getStatusText(ERxEntity medication);
}
