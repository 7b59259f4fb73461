/*
 * View contract for showing a FragmentActivity and popping a fragment.
 */
package dialog.view;

import androidx.fragment.app.FragmentActivity;

import view.BaseAnswerPresenter;

public interface FragmentHost extends BaseAnswerPresenter {

    void showFragment(FragmentActivity fragment);

    void popFragment();
}
