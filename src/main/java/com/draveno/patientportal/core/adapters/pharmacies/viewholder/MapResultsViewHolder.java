/*
 * Fills a map search-result row from a Place, showing the name and the best available address and
 * hiding the row for the home entry. Taps go to a MedicationListener, which gets the row's current
 * adapter position and then the place id. The adapter's selected flag on the Place is mirrored
 * into the row layout.
 */
package com.draveno.patientportal.core.adapters.pharmacies.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Place;

import listeners.MedicationListener;

public class MapResultsViewHolder extends ViewHolderRecyclerListNew<Place> {


    private TextView pharmacyName;
    private TextView pharmacyAddress;
    private ConstraintLayout layout;

    public MapResultsViewHolder(View itemView) {
        super(itemView);

        this.pharmacyName = itemView.findViewById(R.id.pharmacy_name);
        this.pharmacyAddress = itemView.findViewById(R.id.pharmacy_address);
        this.layout = itemView.findViewById(R.id.pharmacy_result_layout);
    }

    @Override
    public void bindViewWithData(int position, Place data, RecyclerListAdapterListener listener) {

        // The home place is never bound as a result. Its row gets setVisibility(false) instead.
        if (!data.isHome()) {

            // Holders are recycled, so a row hidden earlier for a home place must be made visible
            // again on every non-home bind.
            setVisibility(true);

            pharmacyName.setText(data.getName());

            // Vicinity is preferred and formattedAddress is the fallback. If both are null, the
            // address view is cleared.
            if (data.getVicinity() != null) {
                pharmacyAddress.setText(data.getVicinity());
            } else {
                if (data.getFormattedAddress() != null) {
                    pharmacyAddress.setText(data.getFormattedAddress());
                } else {
                    pharmacyAddress.setText("");
                }
            }

            // The handler is set again on each bind so it captures the current Place.
            // getAdapterPosition is read at tap time rather than using the bind-time position, so
            // it still matches after items move. Listeners that are not MedicationListener are
            // ignored.
            layout.setOnClickListener((view) -> {
                if (listener instanceof MedicationListener) {
                    ((MedicationListener) listener).onPositionSelected(getAdapterPosition());
                    ((MedicationListener) listener).onNameSelected(data.getPlaceId());
                }
            });

            // The flag comes from the adapter's selectItem, which then calls notifyItemChanged, so
            // the row redraws with the new selected state.
            layout.setSelected(data.getSelected());
        } else {
            setVisibility(false);
        }

    }
}
