package refillpresenter;

import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;

import java.util.List;

import view.BaseAnswerPresenter;

/**
 * Presenter of the refill step that lists the prescription history, grouped by prescriber, for
 * the patient to choose from.
 */
public interface RxSelectionContract extends BaseAnswerPresenter {

    boolean isListEmpty();

    /** Drops the loaded rows and starts paging again from the first page. */
    void resetItems();

    void loadFirstPage();

    /** Called as the row at itemPosition is shown; the last row loads the next page. */
    void loadMore(int itemPosition);

    void setMedicationSelected(int id, boolean selected, PhysicianEntity provider);

    /** Header rows and medication rows, in display order. */
    List<MedicationUIDataContainer> getAllItems();

    List<MedicationUIDataContainer> getSelectedMedications();
}
