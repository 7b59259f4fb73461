package com.draveno.patientportal.core.interfaces.presenters.customclipboard;

import cell.BaseCellPresenter;

import java.util.List;

/**
 * Represents the bindings for the DropdownCellView.
 *
 */
public interface ClipboardDropdownCellPresenter extends BaseCellPresenter {
    boolean hasOptions();
    Integer getSelectedOption();
    void selectOption(String selectedOption, int position);
    List getOptions2();

    abstract class DropdownCellPresenterUtils {
        /**
         * A dropdown is selectable exactly when the base cell counts it as active.
         */
        public static boolean isSelectable(ClipboardDropdownCellPresenter presenter) {
            return BaseCellPresenter.CellPresenterUtils.isActive(presenter);
        }
    }
}
