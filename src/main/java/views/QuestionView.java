package views;

import base.BaseView;

/**
 * An answer cell with a check box, its text, the text of its question group and an optional note,
 * as its presenter sees it.
 */
public interface QuestionView extends BaseView {

    void setNote();

    void setText();

    void setChecked();

    void setGroupQuestionText();

    boolean isNoteVisible();
}
