/*
 * Declares the dropdown cell presenter on top of the answer presenter: view attachment, note title
 * and input, placeholder, options and the selected option.
 */
package com.draveno.patientportal.core.interfaces.presenters.customclipboard;

import java.util.List;

import views.ClipboardDropdownCellView;

/**
 * Represents the bindings for the DropdownCellView.
 *
 */
public interface ClipboardDropdownCellPresenter extends ClipboardAnswerPresenter {
    void attachView(ClipboardDropdownCellView view);
    String getNoteTitle();
    String getNoteInput();
    String getPlaceholder();
    void refresh();
    boolean isNoteVisible();
    boolean hasOptions();
    Integer getSelectedOption();
    void selectOption(String selectedOption, int position);
    List getOptions2();

    abstract class DropdownCellPresenterUtils {
        /**
         * A dropdown counts as selectable exactly when its presenter reports it visible, the same
         * rule that isEditable uses by default.
         */
        public static boolean isSelectable(ClipboardDropdownCellPresenter presenter) {
            return presenter.getVisibility();
        }
    }
}
