package com.draveno.patientportal.core.interfaces.presenters.customclipboard;

import androidx.annotation.Nullable;

import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType;

/**
 * Represents a point where an answer is to be handled
 *
 */
public interface ClipboardAnswerPresenter {
    Integer getAnswerId();

    void setSelectedIndex(int index);

    void setRequired(boolean required);

    boolean isRequired();

    void setAnswer(String answerValue);

    void setNoteText(String text);

    ClipboardQuestionValueType getValueType();

    boolean isValid();

    String getAnswerText();

    /** Null while no note (or, for a date, no date) is given. */
    @Nullable
    String getNoteText();

    /**
     * A question can be edited, and its answer submitted, while its cell shows.
     */
    default boolean isEditable() {
        return getVisibility();
    }

    void clearAnswer();

    void detachView();

    void setVisibility(boolean visibility);

    boolean getVisibility();

    abstract class AnswerPresenterUtils {
        /**
         * Only null counts as no answer, so an empty string returns true.
         */
        public static boolean hasAnswer(ClipboardAnswerPresenter presenter) {
            return presenter.getAnswerText() != null;
        }
    }
}
