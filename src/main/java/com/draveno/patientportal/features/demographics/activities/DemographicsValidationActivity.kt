/*
 * Hosts a DemographicsValidationFragment in a frame container and owns the Save menu item. Tapping
 * Save hides the keyboard and calls refreshPresenter on the fragment. Toolbar home hides the
 * keyboard and goes back. setSaveEnabled turns the item on or off and dims its icon. It can only
 * run after onCreateOptionsMenu has set saveOption.
 */
package com.draveno.patientportal.features.demographics.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.draveno.patientportal.ActivityHelper
import com.draveno.patientportal.R
import com.draveno.patientportal.features.demographics.fragments.DemographicsValidationFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Displays the validation data of the patient for the user to verify it.
 */

@AndroidEntryPoint
class DemographicsValidationActivity : Hilt_DemographicsValidationActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var saveOption: MenuItem
    private lateinit var fragmentView: FrameLayout
    /**
     * Nullable because it is set in addFragment and cleared in onDestroy. Save taps are ignored
     * while it is null.
     */
    private var fragment: DemographicsValidationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.demographics_validation_activity)
        setupViews()
        setupToolbar()
        addFragment()
    }

    /**
     * Generates a [DemographicsValidationFragment] instance.
     *
     * @see DemographicsValidationFragment
     */

    private fun addFragment() {
        // Reuses a fragment the manager already holds, as after recreation from saved state, so a
        // second copy is not added on top of it.
        fragment = supportFragmentManager.findFragmentById(R.id.demographics_fragment_view) as? DemographicsValidationFragment
        if (fragment != null) return
        fragment = DemographicsValidationFragment()
        supportFragmentManager.beginTransaction().add(R.id.demographics_fragment_view, fragment!!)
                .commit()
    }

    /**
     * Sets up the views of the activity.
     */

    private fun setupViews() {
        toolbar = findViewById(R.id.toolbar)
        fragmentView = findViewById(R.id.demographics_fragment_view)
    }

    private fun setupToolbar() {
        setToolbarTitleRes(R.string.demographics, true)
        setTitle(R.string.demographics)
    }

    fun getToolbar(): View {
        return toolbar
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)

        menu?.let {
            saveOption = menu.findItem(R.id.action_save)
            // Save starts disabled. Something else must call setSaveEnabled(true) before it can be
            // tapped.
            setSaveEnabled(false)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                ActivityHelper.hideKeyboard(this)
                onBackPressed()
            }
            R.id.action_save -> {
                ActivityHelper.hideKeyboard(this)
                fragment?.refreshPresenter()
            }
        }
        // Returns true for every item, so items not matched above are still reported as handled.
        return true
    }

    fun setSaveEnabled(isEnabled: Boolean) {
        // saveOption is lateinit, so calling this before onCreateOptionsMenu throws
        // UninitializedPropertyAccessException.
        saveOption.isEnabled = isEnabled
        // mutate() keeps the alpha change from reaching other drawables that share the icon's
        // state. Disabled uses 130 of 255, about half opacity.
        saveOption.icon?.mutate()?.alpha = if (isEnabled) 255 else 130
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment = null
    }

}
