package app.clipboard2;

import base.BaseView;

/**
 * View of one clipboard sub-section's questions: the sub-section detail screen or a page of the
 * custom clipboard wizard. The sub-section presenter calls it when its questions change, when a
 * "None" answer blocks an edit and when the sub-section was saved.
 */
public interface CustomClipboardQuestionsView extends BaseView {

    void refreshQuestions();

    void showNoneWarning();

    /**
     * Wizard pages are saved with their whole section, so only the detail screen, which saves one
     * sub-section, acts on this.
     */
    default void onSaveSuccess() {
    }
}
