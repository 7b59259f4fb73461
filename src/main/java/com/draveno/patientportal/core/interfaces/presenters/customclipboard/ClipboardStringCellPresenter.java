/*
 * Declares the text cell presenter with text, placeholder, maximum length and multiline flag on
 * top of the answer presenter.
 */
package com.draveno.patientportal.core.interfaces.presenters.customclipboard;

import base.BaseView;

/**
 * Represents the bindings for the StringCellView.
 *
 */
public interface ClipboardStringCellPresenter extends ClipboardAnswerPresenter {
    void attachView(BaseView view);
    String getText();
    void setText(String text);
    String getPlaceholder();
    int getMaxLength();
    boolean isMultiline();

    abstract class StringCellPresenterUtils {
        /**
         * Delegates to hasAnswer, so only a null answer text counts as missing; an empty string
         * still counts as answered.
         */
        public static boolean hasAnswerText(ClipboardStringCellPresenter presenter) {
            return AnswerPresenterUtils.hasAnswer(presenter);
        }
    }
}
