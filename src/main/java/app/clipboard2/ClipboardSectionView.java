package app.clipboard2;

import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity;
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity;

import java.util.List;

import view.MvpPresenter;

/**
 * getSectionCount and getItemCount are separate counts, and each *At(int) method looks up by
 * position.
 */
public interface ClipboardSectionView extends MvpPresenter {
    int getItemCount();

    int getSectionCount();

    String getSectionName(int position);

    List getEntriesAt(int position);

    ClipboardSubSectionEntity getSubSectionAt(int position);

    List getSubSectionsAt(int position);

    ClipboardSectionEntity getSelectedSection();

    void setSectionTitle(String sectionTitle);

    void setSections(List sections);

    List getSections();

    void addSection(ClipboardSectionEntity section);

    void refresh();

    List getItemsAt(int position);
}
