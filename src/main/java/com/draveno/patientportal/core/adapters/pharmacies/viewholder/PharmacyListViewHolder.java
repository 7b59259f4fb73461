/*
 * Fills a saved-pharmacy card from a PharmacyDTO. A missing name, address, phone or fax shows "Not
 * Defined", and e-prescribing reads yes or no. Taps on address, phone and remove are wired to a
 * PharmacyItemListener.
 */
package com.draveno.patientportal.core.adapters.pharmacies.viewholder;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.features.pharmacies.interfaces.PharmacyItemListener;

public class PharmacyListViewHolder extends ViewHolderRecyclerListNew<PharmacyDTO> {
    private static final String NOT_DEFINED = "Not Defined";
    private TextView pharmacyTitle;
    private TextView address;
    private TextView telephone;
    private TextView fax;
    private TextView ePrescribingEnabled;
    private TextView defaultPharmacy;
    private TextView removeView;


    public PharmacyListViewHolder(View itemView) {
        super(itemView);
        pharmacyTitle = itemView.findViewById(R.id.pharmacy);
        address = itemView.findViewById(R.id.address);
        telephone = itemView.findViewById(R.id.telephone);
        fax = itemView.findViewById(R.id.fax);
        ePrescribingEnabled = itemView.findViewById(R.id.e_prescribing);
        defaultPharmacy = itemView.findViewById(R.id.default_pharmacy);
        removeView = itemView.findViewById(R.id.remove_button);
    }

    @Override
    public void bindViewWithData(int position, PharmacyDTO data, RecyclerListAdapterListener listener) {
        defaultPharmacy.setVisibility(data.isUseDefault() ? View.VISIBLE : View.GONE);

        // Yes is shown only when getNcpdpid() is non-null. An empty string still counts as yes.
        if (data.getNcpdpid() != null) {
            ePrescribingEnabled.setText(R.string.yes);
        } else {
            ePrescribingEnabled.setText(R.string.no);
        }

        // This literal is the same text as NOT_DEFINED.
        pharmacyTitle.setText(data.getName() != null ? data.getName() : "Not Defined");
        String addressText =  data.getFormattedAddress();
        address.setText(addressText != null ? addressText : NOT_DEFINED);
        telephone.setText(data.getPhoneNumber() != null ? data.getPhoneNumber() : NOT_DEFINED);
        fax.setText(data.getFaxNumber() != null ? data.getFaxNumber() : NOT_DEFINED);
        // Click handlers change only when the listener is a PharmacyItemListener. Otherwise the
        // views keep whatever handlers this recycled holder got on an earlier bind.
        if (listener instanceof PharmacyItemListener) {
            if (addressText != null) {
                address.setOnClickListener(v -> ((PharmacyItemListener) listener).onSearchTextChanged(addressText));
            } else {
                // Clearing matters because holders are reused. Without it, a row with no address
                // would still fire with an earlier item's address.
                address.setOnClickListener(null);
            }
            if (data.getPhoneNumber() != null) {
                // A phone tap passes the phone number to onPharmacyIdSelected.
                telephone.setOnClickListener(v -> ((PharmacyItemListener) listener).onPharmacyIdSelected(data.getPhoneNumber()));
            } else {
                telephone.setOnClickListener(null);
            }

            // Remove is always wired and hands over the whole DTO, so the listener decides what to
            // remove.
            removeView.setOnClickListener(v -> ((PharmacyItemListener) listener).onPharmacyClicked(data));
        }
    }

}
