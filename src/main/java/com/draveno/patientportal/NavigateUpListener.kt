/*
 * Adapts a Boolean-returning lambda to AppBarConfiguration's navigate-up fallback listener,
 * returning whatever the lambda returns.
 */
package com.draveno.patientportal

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListener(private val callback: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return callback()
    }
}
