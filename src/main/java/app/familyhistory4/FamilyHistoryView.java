package app.familyhistory4;

import com.draveno.patientportal.core.model.familyhistory.CurrentFamilyHistoryEntity;

import java.util.List;

import view.EditableFormPresenter;

public interface FamilyHistoryView extends EditableFormPresenter {
    CurrentFamilyHistoryEntity getFamilyHistory();
    /**
     * The list is raw-typed, so its element type is not checked at compile time.
     */
    void bindHistory(CurrentFamilyHistoryEntity history, List list);
    List getHistoryList();
    void updateStatus(long id, boolean haveRelevantHistory);
}
