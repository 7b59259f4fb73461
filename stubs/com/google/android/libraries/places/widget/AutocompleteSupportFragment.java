/*
 * Stand-in for Google Places' AutocompleteSupportFragment (com.google.android.libraries.places
 * .widget), which no registry serves in the version the app uses (places 6.x dropped it). A search
 * field that keeps the app's filters; the predictions come from Google's outside service, which
 * this stand-in does not call, so a search reports an error status to the listener.
 */
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    /**
     * These are stored but never read here. The Places SDK uses them to filter predictions and to
     * choose the returned Place's fields.
     */
    private List<Place.Field> placeFields = Collections.emptyList();
    private List<String> countries = Collections.emptyList();
    private List<String> typesFilter = Collections.emptyList();
    private PlaceSelectionListener listener;
    private CharSequence hint;
    private EditText input;

    public static AutocompleteSupportFragment newInstance() {
        return new AutocompleteSupportFragment();
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        placeFields = new ArrayList<>(fields);
        return this;
    }

    public AutocompleteSupportFragment setCountries(String... countryCodes) {
        countries = Arrays.asList(countryCodes);
        return this;
    }

    public AutocompleteSupportFragment setTypesFilter(List<String> types) {
        typesFilter = new ArrayList<>(types);
        return this;
    }

    public AutocompleteSupportFragment setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(hint);
        input.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(view.getText().toString());
                return true;
            }
            return false;
        });
        return input;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        input = null;
    }

    /**
     * Every non-empty search ends in onError here, with NETWORK_ERROR once Places is initialised.
     * The SDK fragment shows predictions and calls onPlaceSelected, which this stub never does.
     */
    private void search(String query) {
        if (listener == null || query.trim().isEmpty()) {
            return;
        }
        if (!Places.isInitialized()) {
            listener.onError(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Places must be initialized first"));
            return;
        }
        listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, "Place predictions are not available"));
    }
}
