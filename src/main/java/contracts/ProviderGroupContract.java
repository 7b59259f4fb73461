package contracts;

import base.BaseView;

import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;

import java.util.List;

/**
 * Presenter of the refill step that groups the chosen medications under their prescribers.
 */
public interface ProviderGroupContract {

    void attachView(BaseView view);

    void detachView();

    /**
     * Moves the flow on to its next step.
     */
    void onContinue();

    /**
     * Replaces the grouped rows with those built from the given medications.
     */
    void setMedications(List<MedicationUIDataContainer> medications);

    /**
     * A prescriber header row (type 1) followed by that prescriber's medication rows (type 0).
     */
    List<MedicationUIDataContainer> getItems();
}
