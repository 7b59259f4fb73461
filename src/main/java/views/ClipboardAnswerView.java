package views;

import base.BaseView;

/**
 * An answer cell whose choice the presenter can clear.
 */
public interface ClipboardAnswerView extends BaseView {

    void clearUserSelection();
}
