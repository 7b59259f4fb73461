package app.familyhistory4;

import views.EditableFormView;

/**
 * The edit-condition form as its presenter drives it: EditableFormView plus redrawing the
 * relatives it offers.
 */
public interface FamilyHistoryMarker extends EditableFormView {
    void refreshOptions();
}
