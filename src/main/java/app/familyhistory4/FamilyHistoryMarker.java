package app.familyhistory4;

import view.form.EditableFormView;

/**
 * Form view contract with no members beyond those of EditableFormView.
 */
public interface FamilyHistoryMarker extends EditableFormView {
}
