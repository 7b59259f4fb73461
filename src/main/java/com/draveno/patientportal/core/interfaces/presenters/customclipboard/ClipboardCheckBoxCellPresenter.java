/*
 * Declares the checkbox cell presenter on top of the answer presenter, adding view attachment,
 * refresh, note visibility, value text, hint and checked state, with static helpers that read that
 * state.
 */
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
         * The box's checked state; null counts as unchecked.
         */
        public static boolean isChecked(ClipboardCheckBoxCellPresenter presenter) {
            return Boolean.TRUE.equals(presenter.getChecked());
        }

        /**
         * Falls back to an empty string when the answer text is null, so a cell with no answer
         * binds as blank rather than as null.
         */
        public static String getDisplayText(ClipboardCheckBoxCellPresenter presenter) {
            return presenter.getAnswerText() != null ? presenter.getAnswerText() : "";
        }
    }
}
