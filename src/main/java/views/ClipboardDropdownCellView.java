package views;

import base.BaseView;

/**
 * An answer cell with a list of options and an optional note, as its presenter sees it.
 */
public interface ClipboardDropdownCellView extends BaseView {

    void setData();

    void setSelected();

    void setTitle();

    void setNote();

    void showNote();

    void hideNote();

    boolean isNoteVisible();
}
