package cell;

import views.QuestionView;

/**
 * A check-box answer cell whose note the presenter shows or hides with the check.
 */
public interface CheckBoxCellView extends QuestionView {

    void showNote();

    void hideNote();
}
