package app.clipboard2;

import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity;
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity;
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer;

import java.util.List;

import view.BaseAnswerPresenter;

/**
 * Contract for editing clipboard sections and subsections: it holds the selected section and
 * subsection along with the list operations.
 */
public interface ClipboardEditView extends BaseAnswerPresenter {
    ClipboardSectionEntity getSelectedSection();

    List getSubSectionList();

    ClipboardSubSectionEntity getSelectedSubSection();

    String getSectionTitle();

    List getSectionList();

    boolean isEditMode();

    int getPosition();

    void addSubSection(List sections, ClipboardSubSectionEntity subsection);

    void renameItem(int position, String name);

    void setSubSections(List sections);

    void setSelectedSubSection(ClipboardSubSectionEntity subsection);

    /**
     * removeItem, renameItem and updateItem identify their target only by int position.
     */
    void removeItem(int position);

    void updateItem(int position, CustomClipboardUIContainer clipboardUiDataContainer);

    void setSelectedSection(ClipboardSectionEntity selectedSection);

    void notifyDataChanged();

    void clearSelection();

    void reloadSections();

    void showDeleteDialog();

    void dismiss();
}
