package com.draveno.patientportal.core.interfaces.presenters.customclipboard;

import cell.BaseCellPresenter;

/**
 * Represents the bindings for the custom clipboard CheckBoxCellView.
 *
 */

public interface ClipboardCheckBoxCellPresenter extends BaseCellPresenter {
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
            return BaseCellPresenter.CellPresenterUtils.isActive(presenter);
        }

        /**
         * Same display text as any base cell.
         */
        public static String getDisplayText(ClipboardCheckBoxCellPresenter presenter) {
            return BaseCellPresenter.CellPresenterUtils.getDisplayText(presenter);
        }
    }
}
