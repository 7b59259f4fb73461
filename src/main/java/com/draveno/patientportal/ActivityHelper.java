package com.draveno.patientportal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen helpers shared by the activities.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Hides the soft keyboard of the activity's focused view; with nothing focused, a new view
     * lends its (null) window token, which hides nothing and fails nowhere.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
