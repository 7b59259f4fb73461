package dialog.view;

import androidx.fragment.app.g_2;

import view.BaseAnswerPresenter;

public interface FragmentHost extends BaseAnswerPresenter {

    /**
     * Takes the androidx fragment type that this host should display.
     */
    void showFragment(g_2 fragment);

    void popFragment();
}
