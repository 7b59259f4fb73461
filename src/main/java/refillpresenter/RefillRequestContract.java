package refillpresenter;

import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import com.draveno.patientportal.core.model.medication.requestrefill.RefillRequestStepType;

import java.util.List;

import view.BaseAnswerPresenter;
import view.MvpPresenter;

/**
 * Step controller of the refill request wizard: the chosen medications, the note, the step shown,
 * sending the request and the rating that follows it.
 */
public interface RefillRequestContract extends MvpPresenter, BaseAnswerPresenter {

    /** Starts a new request: nothing chosen, no note, no step yet. */
    void loadData();

    void setStepType(RefillRequestStepType type);

    RefillRequestStepType getStepType();

    /** "STEP n of total" for the step type shown. */
    String getStepTitle();

    boolean hasSelection();

    void setSelectedItems(List<MedicationUIDataContainer> items);

    List<MedicationUIDataContainer> getSelectedItems();

    void setNote(String note);

    void submitRefill();

    /** After the request was sent: offers the rating, or finishes when it was already given. */
    void onRatingRequested();

    void saveFeedback(String note, String rating);
}
