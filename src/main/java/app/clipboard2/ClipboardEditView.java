/*
 * Declares what a clipboard section editor exposes: the selected section and sub-section, the
 * sections as UI containers, the sub-sections as cells, an edit-mode flag and a current position.
 * Callers can rename, update or add sub-sections, replace the sub-section value types, clear the
 * selection, and redraw through notifyDataChanged or reloadSections. A delete dialog and dismissal
 * round out the contract.
 */
package app.clipboard2;

import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity;
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity;
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer;

import com.draveno.patientportal.core.adapters.customcell.Cell;
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType;

import java.util.List;

import view.BaseAnswerPresenter;

public interface ClipboardEditView extends BaseAnswerPresenter {
    ClipboardSectionEntity getSelectedSection();

    List<Cell<CustomClipboardUIContainer>> getSubSectionList();

    ClipboardSubSectionEntity getSelectedSubSection();

    String getSectionTitle();

    List<CustomClipboardUIContainer> getSectionList();

    boolean isEditMode();

    int getPosition();

    /**
     * Takes the target section list explicitly, together with the sub-section to add to it.
     */
    void addSubSection(List<CustomClipboardUIContainer> sections, ClipboardSubSectionEntity subsection);

    void renameItem(int position, String name);

    /**
     * The list holds question value types rather than sub-section entities, despite the parameter
     * name.
     */
    void setSubSections(List<ClipboardQuestionValueType> sections);

    void setSelectedSubSection(ClipboardSubSectionEntity subsection);

    /**
     * setPosition selects the sub-section; renameItem and updateItem identify their target only by int position.
     */
    void setPosition(int position);

    void updateItem(int position, CustomClipboardUIContainer clipboardUiDataContainer);

    void setSelectedSection(ClipboardSectionEntity selectedSection);

    void notifyDataChanged();

    void clearSelection();

    void reloadSections();

    void showDeleteDialog();

    void dismiss();
}
