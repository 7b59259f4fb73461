/*
 * Shows the past-diagnosis screen: onCreate inflates the view binding and sets its root as the
 * content, then uses the same string resource for the toolbar and the window title, and the base
 * activity gets its container from that binding.
 */
package com.draveno.patientportal.features.dorvero

import android.os.Bundle
import android.view.View
import app.binding.ActivityDorveRoBinding
import com.draveno.patientportal.R

class DorveRoActivity : DorveRoBaseActivity() {
    /**
     * binding is lateinit, so reading the container view before onCreate assigns it throws.
     */
    override fun getContainerView(): View = binding.dorveRoLayout
    private lateinit var binding: ActivityDorveRoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDorveRoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitleRes(R.string.past_diagnosis, true)
        setTitle(R.string.past_diagnosis)
    }
}
