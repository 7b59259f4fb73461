package com.draveno.patientportal.core.interfaces.presenters.customclipboard;

import views.QuestionView;

/**
 * Represents the bindings for the custom clipboard CheckBoxCellView.
 *
 */

public interface ClipboardCheckBoxCellPresenter extends ClipboardAnswerPresenter {
    void attachView(QuestionView view);
    void refresh();
    boolean isNoteVisible();
    String getValueText();
    String getHint();

    Boolean getCheckedState();
    void setChecked(Boolean isChecked);
    Boolean getChecked();

    abstract class CheckBoxCellPresenterUtils {
        /**
         * Uses the base cell's isActive rule, not getChecked or getCheckedState.
         */
        public static boolean isChecked(ClipboardCheckBoxCellPresenter presenter) {
            return presenter.getVisibility();
        }

        /**
         * Same display text as any base cell.
         */
        public static String getDisplayText(ClipboardCheckBoxCellPresenter presenter) {
            return presenter.getAnswerText() != null ? presenter.getAnswerText() : "";
        }
    }
}
