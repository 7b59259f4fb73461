/*
 * Presenter contract for the family-history condition form: attaching a view, binding a history
 * with its relatives, search rows and status updates. Its default methods map the generic
 * EditableFormPresenter actions onto the condition-specific saveCondition, deleteCondition,
 * isChanged and hasSelection, so implementers need not override them.
 */
package app.familyhistory4;

import com.draveno.patientportal.core.model.familyhistory.CurrentFamilyHistoryEntity;
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative;
import com.draveno.patientportal.core.model.ui.SearchDataUI;

import java.util.List;

import base.BaseView;
import view.EditableFormPresenter;

public interface FamilyHistoryView extends EditableFormPresenter {
    void attachView(BaseView view);
    void detachView();
    CurrentFamilyHistoryEntity getFamilyHistory();
    void bindHistory(CurrentFamilyHistoryEntity history, List<FamilyRelative> list);
    List<SearchDataUI> getHistoryList();
    void updateStatus(long id, boolean haveRelevantHistory);

    void saveCondition();
    void deleteCondition();
    boolean isChanged();
    boolean hasSelection();

    /** The form's save is the condition's save. */
    @Override
    default void save() {
        saveCondition();
    }

    /**
     * Deleting from the form delegates to deleteCondition.
     */
    @Override
    default void delete() {
        deleteCondition();
    }

    /** Saving needs at least one relative checked. */
    @Override
    default boolean canSave() {
        return hasSelection();
    }

    /**
     * Unsaved-change checks rely on isChanged.
     */
    @Override
    default boolean hasUnsavedChanges() {
        return isChanged();
    }
}
