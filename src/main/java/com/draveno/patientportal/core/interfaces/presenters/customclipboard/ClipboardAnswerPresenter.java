package com.draveno.patientportal.core.interfaces.presenters.customclipboard;

import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType;

import view.BaseAnswerPresenter;

/**
 * Represents a point where an answer is to be handled
 *
 */
public interface ClipboardAnswerPresenter extends BaseAnswerPresenter {
    Integer getAnswerId();

    void setSelectedIndex(int index);

    void setRequired(boolean required);

    boolean isRequired();

    void setAnswer(String answerValue);

    void setNoteText(String text);

    ClipboardQuestionValueType getValueType();

    boolean isValid();

    void refresh();

    String getAnswerText();

    String getNoteText();

    boolean isEnabled();

    void reset();

    boolean getVisibility();

    boolean isNoteVisible();

    abstract class AnswerPresenterUtils {
        /**
         * Only null counts as no answer, so an empty string returns true.
         */
        public static boolean hasAnswer(ClipboardAnswerPresenter presenter) {
            return presenter.getAnswerText() != null;
        }
    }
}
