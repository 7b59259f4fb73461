/*
 * Runs a pharmacy search screen where the user types a term, runs the search from the menu, sees
 * the results in a list and taps one to add it. The presenter does the searching and adding and
 * calls back into the view methods here to show results, loading, errors and success. The
 * presenter and the adapter's row listener are attached in onCreate and onResume and detached in
 * onPause. When the presenter reports an added pharmacy, the screen finishes with result code 1.
 * Pharmacies passed in under "pharmacy_list" are handed to the presenter before any search.
 */
package com.draveno.patientportal.features.pharmacies.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.pharmacies.SureScriptPharmacyListAdapter;

import listeners.RowClickListener;

import contracts.SureScriptPharmacyContract;

import app.pharmacy.views.PharmacyOptionsView;

import java.util.ArrayList;
import java.util.List;

public class AddSureScriptPharmacy extends Hilt_AddSureScriptPharmacy implements PharmacyOptionsView, RowClickListener {

    private ProgressBar progressBar;

    private TextInputEditText searchTerm;

    private SureScriptPharmacyListAdapter adapter;

    private RecyclerView resultList;

    private ConstraintLayout parentLayout;

    /**
     * Stays null until onCreateOptionsMenu runs, so anything that toggles the search item has to
     * check for null first.
     */
    private Menu menu;

    private TextView emptyView;

    /**
     * This class never assigns it, yet onCreate calls attachView on it, so it must already be set
     * when onCreate runs.
     */
    public SureScriptPharmacyContract presenter;

    @Override
    public void showError(String errorMessage) {
        // Anchored to parentLayout, so this works only after initViews has bound that field.
        showErrorSnackbar(parentLayout, errorMessage, 0, R.color.modmed_red_200);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPharmacyAdded() {
        showToast(R.string.status_success, R.color.modmed_green_200, R.drawable.success);
        // The caller gets result code 1 with an empty Intent, and the screen closes straight after
        // the success toast.
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void showRetryAlert() {

    }

    /**
     * Text can change before the menu is inflated, and then the call does nothing;
     * onCreateOptionsMenu starts the item disabled either way.
     */
    void setSearchEnabled(boolean enabled) {
        if (this.menu != null)
            this.menu.findItem(R.id.action_search).setEnabled(enabled);
    }

    @Override
    public void stopLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showOptions(List optionsList) {
        // The raw list goes straight to the adapter, and a row index later clicked refers to a
        // position in this list.
        adapter.setData(optionsList);
    }

    @Override
    public void showRetry() {

        // Only the empty message is hidden here; the result list's visibility is left unchanged.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Only the result list is hidden; the empty message is shown separately, by hideOptions.
        resultList.setVisibility(View.GONE);
    }

    @Override
    public void hideOptions() {

        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirm() {
        resultList.setVisibility(View.VISIBLE);
    }

    @Override
    public View getContainerView() {
        return parentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sure_script_pharmacy);
        setActionBarTitle("Pharmacy Search");
        // The presenter is attached before initViews binds the view fields, so it must not call
        // back into view methods while attaching.
        this.presenter.attachView(this);

        // Built before initViews because initViews puts it on the RecyclerView; the activity
        // itself is the row click listener.
        adapter = new SureScriptPharmacyListAdapter(new ArrayList<>(), this);

        initViews();

        Bundle extras = getIntent().getExtras();
        // The list is forwarded only when the extra exists; with no extras, or no "pharmacy_list"
        // key, the presenter gets nothing.
        if (extras != null && extras.getParcelableArrayList("pharmacy_list") != null) {
            presenter.setAddedPharmacies(extras.getParcelableArrayList("pharmacy_list"));
        }
    }

    private void initViews() {
        parentLayout = findViewById(R.id.parent_layout);
        progressBar = findViewById(R.id.progress);
        searchTerm = findViewById(R.id.search_term);
        resultList = findViewById(R.id.result_list);
        emptyView = findViewById(R.id.empty);
        resultList.setAdapter(this.adapter);
        resultList.setLayoutManager(new LinearLayoutManager(this));


        searchTerm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing "a" enables search and deleting back to an empty field
                // disables it. Two spaces count as length 2 and enable it, but the search then
                // trims them to "".
                setSearchEnabled(editable.toString().length() > 0);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search_pharmacy, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);
        // Starts disabled because the field is empty when the menu is first built.
        searchItem.setEnabled(false);
        this.menu = menu;
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // Leading and trailing spaces are trimmed before the term reaches the presenter.
            presenter.searchByName(searchTerm.getText().toString().trim());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Detaching and removing the row listener means taps and presenter results that arrive
        // while paused are not delivered to this screen.
        presenter.detachView();
        if (adapter != null)
            adapter.removeListener();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already attached, so on first start attachView runs twice in a row.
        this.presenter.attachView(this);
        if (adapter != null)
            adapter.addListener(this);
    }

    @Override
    public void onRowClicked(int index) {
        // The adapter's row position goes to the presenter, which looks up and adds that pharmacy.
        presenter.addPharmacyAt(index);
    }


}
