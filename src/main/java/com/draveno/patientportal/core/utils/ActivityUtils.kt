package com.draveno.patientportal.core.utils

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Window set-up that full-screen viewers share.
 */
object ActivityUtils {

    /**
     * Keeps the activity's content inside the system bars, below its toolbar.
     */
    fun configure(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
    }
}
