package com.draveno.patientportal.core

import android.util.Log

/**
 * Navigation the user takes that the screens record.
 */
object NavigationEvents {

    /**
     * The user leaves a screen without saving what was changed on it.
     */
    fun onLeaveScreen() {
        Log.d("APPatientDebug", "Screen left without saving")
    }
}
