/*
 * Shows a searchable provider list for the request-appointment flow and records the chosen
 * provider in the host activity's step controller. The injected presenter loads or searches
 * providers and reports back through the ProviderSelectionView callbacks. The adapter built in
 * onActivityCreated reports row binds and selection changes through SelectionListener. onResume
 * attaches the presenter, reloads providers, and adds the search watcher and the adapter listener;
 * onPause detaches and removes them. As a result, the watcher and the adapter listener are
 * registered only between onResume and onPause.
 */
package com.draveno.patientportal.features.appointments.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.appointments.RequestAppointmentProvidersAdapter;
import com.draveno.patientportal.core.fragments.BaseFragment;
import com.draveno.patientportal.core.model.appointments.RequestAppointmentStepType;
import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity;

import appointments.SelectionListener;
import g9.ProviderSelectionPresenter;
import h9.ProviderSelectionView;

/**
 * Request appointment step for choosing a provider.
 */
public class SelectProviderFragment extends Hilt_SelectProviderFragment implements ProviderSelectionView, SelectionListener {
    /**
     * This field is assigned by SelectProviderFragmentMembersInjector, and it is public so that
     * the injection code can reach it.
     */
    public ProviderSelectionPresenter presenter;


    private TextInputEditText searchText;
    private TextView noProvidersText;
    private RecyclerView providersList;
    private TextView stepNumberView;

    private RequestAppointmentProvidersAdapter providersAdapter;
    /**
     * Kept so that the exact watcher added in onResume can be removed in onPause; each resume
     * creates a fresh watcher.
     */
    private TextWatcher searchWatcher;


    @Override
    public void onDataFailed() {
        // Shown when the presenter reports a load failure, and hidden again by onDataRefreshed.
        noProvidersText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String s) {
        showInfo(s);
    }

    @Override
    public void onDataRefreshed() {
        noProvidersText.setVisibility(View.GONE);
    }

    @Override
    public void onDataAlreadyLoaded() {
         // Refills the adapter from the presenter's current providers instead of fetching them
         // again.
         providersAdapter.setData(presenter.getProviders());
    }
    @Override
    public void showRetryAlert() {
        // not implemented
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with whatever providers the presenter currently holds and uses this
        // fragment as its selection listener.
        providersAdapter = new RequestAppointmentProvidersAdapter(presenter.getProviders(), this);
        providersList.setAdapter(providersAdapter);
        providersList.setLayoutManager(new LinearLayoutManager(getActivity()));



        if (getActivity() instanceof RequestAppointmentActivity) {
            ((RequestAppointmentActivity) getActivity()).getStepController().setStepType(RequestAppointmentStepType.PROVIDER_SELECTION);
            stepNumberView.setText(((RequestAppointmentActivity) getActivity()).getStepController().getStepLabel());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_provider, container, false);
        stepNumberView = view.findViewById(R.id.step_number_title);
        searchText = view.findViewById(R.id.search_text);
        noProvidersText = view.findViewById(R.id.no_providers_text);
        providersList = view.findViewById(R.id.providers_list);

        // Attached here so presenter callbacks can reach the view before onResume attaches it
        // again.
        presenter.attachView(this);

        return view;
    }

    @Override
    public void onPause() {
        presenter.detachView();
        // Removing the adapter listener stops selection callbacks while the fragment is paused;
        // onResume adds it back.
        if (providersAdapter != null) {
            providersAdapter.removeListener();
        }
        if (searchText != null && searchWatcher != null) {
            searchText.removeTextChangedListener(searchWatcher);
        }

        if (getActivity() != null) {
            BaseFragment.hideKeyboard(getActivity());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);

        if (getActivity() instanceof RequestAppointmentActivity) {
            ((RequestAppointmentActivity) getActivity()).getStepController().setStepType(RequestAppointmentStepType.PROVIDER_SELECTION);
            // Loads the full provider list each time the step resumes, after the step type is
            // marked.
            presenter.loadProviders();
        }

        if (searchText != null) {
            searchText.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // One character does nothing, two or more start a search, and an empty field
                    // reloads the full list; for example, typing "c" then "ca" issues one search
                    // for "ca", and clearing the field reloads everything.
                    if (s.toString().length() > 1 && getActivity() instanceof RequestAppointmentActivity) {
                        presenter.searchProviders(s.toString());
                    } else if (s.toString().length() == 0 && getActivity() instanceof RequestAppointmentActivity) {
                        presenter.loadProviders();
                    }
                }
            });
        }

        if (providersAdapter != null) {
            providersAdapter.addListener(this);
        }
    }

    @Override
    public void showError(String message) {
        showError2(message);
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @Override
    public void stopLoading() {
        setProgressVisible(false);
    }

    @Override
    public void onSelectionChanged(int position, int id, boolean isSelected) {
        if (getActivity() instanceof RequestAppointmentActivity) {
              // On a deselect, -1 is stored as the provider id, so the controller no longer holds
              // a chosen provider.
              if (isSelected) {
                    ((RequestAppointmentActivity) getActivity()).getStepController().setProviderId(id);
                } else {
                    ((RequestAppointmentActivity) getActivity()).getStepController().setProviderId(-1);
              }
            // The presenter is told of the change in both cases, and then the activity resets its
            // steps so they reflect the new choice.
            presenter.setProviderSelected(id,isSelected);

            ((RequestAppointmentActivity) getActivity()).resetSteps();
        }
    }

    @Override
    public void onItemBound(int position) {
        // Lets the presenter react to each row as the adapter binds it.
        presenter.onProviderBound(position);
    }
}
