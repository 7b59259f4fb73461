/*
 * View contract for prompts and alerts, each given a title, message and button text.
 */
package dialog.view;

import view.BaseAnswerPresenter;

public interface PromptView extends BaseAnswerPresenter {

    void showPrompt(String title, String message, String userActionButtonText);

    void showAlert(String title, String message, String userActionButtonText);

}
