/*
 * Shows one pharmacy as an editable form and passes the user's actions to a PharmacyContract
 * presenter. onCreateView binds the fields, fills the state and country spinners from the
 * presenter, gives it the "pharmacy" argument, attaches and asks it to load the form. The
 * presenter then calls back: showPharmacy fills the fields, and when the pharmacy has an NCPDP id
 * the fields are locked. savePharmacy copies the form into a UIPharmacyData for the presenter.
 * Delete goes through a confirmation dialog. Three success callbacks show a toast and close an
 * EditPharmacyActivity host.
 */
package com.draveno.patientportal.features.pharmacies.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.Snackbar;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.activities.BaseActivity;
import com.draveno.patientportal.core.adapters.SpinnerAdapter;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.core.model.pharmacy.UIPharmacyData;
import com.draveno.patientportal.features.pharmacies.activities.EditPharmacyActivity;

import contracts.PharmacyContract;

import app.pharmacy.views.PharmacyDetailsView;

public class EditPharmacyFragment extends Hilt_EditPharmacyFragment implements PharmacyDetailsView {


    ///TextViews
    private TextView nameText;

    private TextView addressLine1Text;

    private TextView addressLine2Text;

    private TextView telephoneText;

    private TextView faxText;

    private TextView cityText;

    private TextView zipcodeText;

    private TextView ePrescribingText;

    private TextView editAlertText;

    ///Switches & Spinners
    private SwitchCompat defaultSwitch;

    private Spinner stateSpinner;

    private Spinner countrySpinner;
    /**
     * Found under content_layout and used only as the anchor for error snackbars.
     */
    private ScrollView contentScroll;

    /**
     * Set from outside through EditPharmacyFragmentBinder.injectPresenter; bindViews and
     * onCreateView both use it, so it must be set before the view is created.
     */
    public PharmacyContract presenter;

    /**
     * Last step of deleting: confirmDelete's dialog calls onDeleteConfirmed, which comes here and
     * asks the presenter to delete.
     */
    private void saveDeleteConfirmed() {
        presenter.deletePharmacy();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        saveDeleteConfirmed();

    }

    /**
     * Static because cancelling only closes the dialog and touches no fragment state.
     */
    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The bundle becomes the fragment's arguments, and onCreateView later reads "pharmacy" from
     * it.
     */
    public static EditPharmacyFragment newInstance(Bundle savedInstance) {
        EditPharmacyFragment fragment = new EditPharmacyFragment();
        fragment.setArguments(savedInstance);
        return fragment;
    }

    @Override
    public void showError(String errorMessage) {
        // Before bindViews has run there is nothing to anchor to, and the message is dropped.
        if (this.contentScroll != null) {
            Snackbar snackbar = Snackbar.make(contentScroll, errorMessage, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(android.R.color.holo_red_light);
            snackbar.show();
        }
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }


    @Override
    public void showSuccess() {
        // With any other host nothing happens: no toast and no finish.
        if (getActivity() instanceof EditPharmacyActivity) {
            ((EditPharmacyActivity) getActivity()).showToast(R.string.status_success, R.color.review_green, R.drawable.success);
            getActivity().finish();
        }
    }

    @Override
    public void showPharmacy(UIPharmacyData pharmacy) {
        setContactFields(pharmacy.getName(), pharmacy.getPhoneNumber(), pharmacy.getFaxNumber(), pharmacy.isDefault());
        setAddressFields(pharmacy.getAddress1(), pharmacy.getAddress2(), pharmacy.getZipcode(), pharmacy.getCity(), pharmacy.getStateIndex(), pharmacy.getCountryIndex());
        // Runs after the fields are filled, so a locked pharmacy keeps its values in the disabled
        // fields.
        refreshEditState();
    }

    @Override
    public void showEmptyState() {
        showError("Name can't be empty");
    }


    public void confirmDelete() {
        // With a host that is not a BaseActivity, no dialog appears and nothing is deleted.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showAlertDialog(this.presenter.getDeleteTitle(), this.presenter.getDeleteWarning(),
                    android.R.attr.alertDialogIcon, getString(R.string.delete), (dialog, which) -> EditPharmacyFragment.this.onDeleteConfirmed(dialog, which),
                    getString(R.string.cancel), (dialog, which) -> onDeleteCancelled(dialog, which));
    }

    @Override
    public void hideLoading() {
        // Same effect as showSuccess and showConfirm: a success toast, then the
        // EditPharmacyActivity host finishes.
        if (getActivity() instanceof EditPharmacyActivity) {
            ((EditPharmacyActivity) getActivity()).showToast(R.string.status_success, R.color.review_green, R.drawable.success);
            getActivity().finish();
        }
    }

    @Override
    public void showRetryAlert() {

    }

    public void disableField(View field) {
        // Making the field unfocusable as well as disabled stops it from taking keyboard focus or
        // input.
        field.setEnabled(false);
        field.setFocusable(false);
    }

    @Override
    public void stopLoading() {
        setProgressVisible(false);
    }

    @Override
    public void showRetry() {
        // Paired with hideRetry, which enables the default switch again.
        defaultSwitch.setEnabled(false);
    }

    public void savePharmacy() {
        // A new snapshot is made on each save. The spinners give positions, not values; for
        // example, choosing the third state gives stateIndex 2.
        UIPharmacyData pharmacy = new UIPharmacyData();
        pharmacy.setDefault(defaultSwitch.isChecked());
        pharmacy.setName(nameText.getText().toString());
        pharmacy.setAddress1(addressLine1Text.getText().toString());
        pharmacy.setAddress2(addressLine2Text.getText().toString());
        pharmacy.setCity(cityText.getText().toString());
        pharmacy.setZipcode(zipcodeText.getText().toString());
        pharmacy.setPhoneNumber(telephoneText.getText().toString());
        pharmacy.setFaxNumber(faxText.getText().toString());
        pharmacy.setStateIndex(stateSpinner.getSelectedItemPosition());
        pharmacy.setCountryIndex(countrySpinner.getSelectedItemPosition());

        presenter.savePharmacy(pharmacy);

    }

    public void setAddressFields(String address1, String address2, String zipcode, String city, int stateIndex, int
            countryIndex) {

        addressLine1Text.setText(address1);
        addressLine2Text.setText(address2);
        cityText.setText(city);
        // The index points into the list bindViews loaded from the presenter, so bindViews must
        // run before this.
        stateSpinner.setSelection(stateIndex);
        zipcodeText.setText(zipcode);
        countrySpinner.setSelection(countryIndex);

    }

    public void setContactFields(String name, String phone, String fax, boolean isDefault) {

        nameText.setText(name);
        telephoneText.setText(phone);
        faxText.setText(fax);
        // The switch's label follows its checked state: Yes when default, No otherwise.
        if (isDefault) {
            defaultSwitch.setChecked(true);
            defaultSwitch.setText(R.string.yes);
        } else {
            defaultSwitch.setChecked(false);
            defaultSwitch.setText(R.string.no);
        }
    }

    /**
     * Every text field and both spinners are disabled, but the default switch is left untouched
     * and can still be changed.
     */
    public void lockFields() {

        disableField(nameText);
        disableField(addressLine1Text);
        disableField(addressLine2Text);
        disableField(telephoneText);
        disableField(faxText);
        disableField(cityText);
        disableField(zipcodeText);
        disableField(stateSpinner);
        disableField(countrySpinner);
        editAlertText.setVisibility(View.VISIBLE);
        if (getActivity() instanceof EditPharmacyActivity) {
            // The host's saveDisabled flag is set only when the pharmacy is e-prescribing and the
            // presenter says save should be disabled. This turns save off the next time the menu
            // is built.
            if (presenter.hasNcpdpId() && presenter.isUsingDefault()) {
                ((EditPharmacyActivity) getActivity()).disableSave();
            }
        }
    }


    public void refreshEditState() {
        // Only pharmacies with an NCPDP id are locked and marked e-prescribing; the others stay
        // editable.
        if (presenter.hasNcpdpId()) {
            lockFields();
            ePrescribingText.setText(R.string.yes);
        }
        // For a pharmacy without an NCPDP id the label is hidden, so its text stays as the layout
        // set it.
        ePrescribingText.setVisibility(presenter.hasNcpdpId() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideRetry() {
        defaultSwitch.setEnabled(true);
    }

    public void bindViews(View view) {
        contentScroll = view.findViewById(R.id.content_layout);
        nameText = view.findViewById(R.id.name);
        addressLine1Text = view.findViewById(R.id.address_line_1);
        addressLine2Text = view.findViewById(R.id.address_line_2);
        telephoneText = view.findViewById(R.id.telephone);
        faxText = view.findViewById(R.id.fax);
        cityText = view.findViewById(R.id.city);
        stateSpinner = view.findViewById(R.id.state);
        zipcodeText = view.findViewById(R.id.zipcode);
        countrySpinner = view.findViewById(R.id.country);
        defaultSwitch = view.findViewById(R.id.default_pharmacy);
        ePrescribingText = view.findViewById(R.id.e_prescribing);
        editAlertText = view.findViewById(R.id.edit_alert);

        // The states need a non-null Context from requireContext, and this throws if the fragment
        // is not attached.
        stateSpinner.setAdapter(new SpinnerAdapter(getContext(), presenter.loadStates(requireContext())));
        countrySpinner.setAdapter(new SpinnerAdapter(getContext(), presenter.loadCountries()));

    }

    @Override
    public void showConfirm() {
        if (getActivity() instanceof EditPharmacyActivity) {
            ((EditPharmacyActivity) getActivity()).showToast(R.string.status_success, R.color.review_green, R.drawable.success);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides progress by default once the host is created; later presenter calls can show it
        // again.
        stopLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_pharmacy, container, false);
        final Bundle savedInstance = getArguments();
        bindViews(view);
        // With no arguments an empty PharmacyDTO is used. If the arguments lack "pharmacy",
        // getParcelable returns null and null is passed to the presenter.
        PharmacyDTO pharmacy = savedInstance != null ?
                (PharmacyDTO) savedInstance.getParcelable("pharmacy") :
                new PharmacyDTO();
        // The pharmacy is set before attaching and loading, so loadForm already sees it when it
        // calls back into showPharmacy.
        this.presenter.setPharmacy(pharmacy);
        this.presenter.attachView(this);
        this.presenter.loadForm();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached on pause; onResume attaches again, so the presenter may be attached twice in a
        // row on first start, once here and once in onCreateView.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void hideConfirm() {
        // This callback reports an empty or invalid telephone number.
        showError("The telephone can't be empty, or is invalid");
    }

    @Override
    public void showDirections() {
        // This callback reports an empty address.
        showError("The address cant be empty");
    }

}
