/*
 * Hosts an EditPharmacyFragment for one pharmacy and passes its Save and Delete menu actions to
 * it. onCreate reads the "pharmacy" extra, keeps every other intent extra, sets action "edit" and
 * builds the fragment from that bundle. The fragment can call disableSave, and the menu reads that
 * flag to decide whether Save is enabled.
 */
package com.draveno.patientportal.features.pharmacies.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.features.pharmacies.fragments.EditPharmacyFragment;

public class EditPharmacyActivity extends Hilt_EditPharmacyActivity {

    private EditPharmacyFragment fragment;
    private boolean saveDisabled = false;
    private ConstraintLayout contentLayout;

    @Override
    public View getContainerView() {
        return contentLayout;
    }

    @Override
    public void onBackPressed() {
        // Finishes at once instead of first popping the fragment transaction that addFragment put
        // on the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pharmacy);
        contentLayout = findViewById(R.id.content_layout);


        Intent intent = getIntent();
        // Null when the intent carries no "pharmacy" extra, and null is then passed on to the
        // fragment.
        PharmacyDTO pharmacy = intent.getParcelableExtra("pharmacy");


        // Any other extras in the intent reach the fragment unchanged; "action" and "pharmacy" are
        // written over them.
        Bundle bundle = intent.getExtras() != null ?
                intent.getExtras() :
                new Bundle();

        bundle.putString("action", "edit");
        bundle.putParcelable("pharmacy", pharmacy);

        fragment = EditPharmacyFragment.newInstance(bundle);


        setActionBarTitle(getString(R.string.edit_pharmacy_title));
        addFragment();
    }

    private void addFragment() {
        // replace puts the fragment into the navigation_bar container and drops any fragment
        // already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_bar, fragment).addToBackStack(null).commit();
    }

    public void disableSave() {
        this.saveDisabled = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pharmacy, menu);
        MenuItem saveMenu = menu.findItem(R.id.action_save);
        MenuItem deleteMenu = menu.findItem(R.id.action_delete);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        deleteMenu.setVisible(true);
        saveMenu.setVisible(true);
        searchMenu.setVisible(false);
        // Save is enabled only while saveDisabled is false. disableSave sets it, and the flag is read
        // each time the menu is built.
        saveMenu.setEnabled(!saveDisabled);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            // Save reads the form through the fragment, which builds the data and hands it to its
            // presenter.
            fragment.savePharmacy();
            return true;
        }

        if (id == R.id.action_delete) {
            // Delete first asks for confirmation in a dialog; nothing is deleted until the user
            // confirms.
            fragment.confirmDelete();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
