/*
 * Declares a presenter over clipboard sections that fills both the MVP presenter and
 * answer-presenter roles. Two counts, getItemCount and getSectionCount, go with position-indexed
 * accessors. These return a section's name, its value-type entries, its sub-section, its cells and
 * its UI items. Further methods set the title, add a section, and refresh or load it.
 */
package app.clipboard2;

import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity;
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity;

import com.draveno.patientportal.core.adapters.customcell.Cell;
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType;
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer;

import java.util.List;

import view.BaseAnswerPresenter;

import view.MvpPresenter;

public interface ClipboardSectionView extends MvpPresenter, BaseAnswerPresenter {
    int getItemCount();

    int getSectionCount();

    /**
     * Like the other position-based accessors, this one takes an index that the count methods are
     * there to bound.
     */
    String getSectionName(int position);

    List<ClipboardQuestionValueType> getEntriesAt(int position);

    ClipboardSubSectionEntity getSubSectionAt(int position);

    List<Cell<CustomClipboardUIContainer>> getSubSectionsAt(int position);

    ClipboardSectionEntity getSelectedSection();

    void setSectionTitle(String sectionTitle);

    void setSections(List<ClipboardEditView> sections);

    List<String> getSections();

    void addSection(ClipboardSectionEntity section);

    void refresh();

    void loadSection();

    List<CustomClipboardUIContainer> getItemsAt(int position);
}
