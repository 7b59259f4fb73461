/*
 * Binds an ordinary past-visits row by writing the data item's title into one text view that is
 * looked up once when the holder is built.
 */
package com.draveno.patientportal.core.adapters.telehealth.viewholder;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI;

/**
 * Will control an item(SimpleListDataUI) in a recycler view.
 */
public class PastVisitsViewHolder extends ViewHolderMultiList<SimpleListDataUI, AdapterPresenter, RecyclerListAdapterListener> {

    /**
     * Kept from construction so each rebind skips the view lookup.
     */
    private TextView text;

    public PastVisitsViewHolder(View itemView) {
        super(itemView);
        // Item rows look up R.id.text, while the header holders use text1, so the row layout must
        // define this id.
        text = itemView.findViewById(R.id.text);
    }

    /**
     * Only data is read here.
     */
    @Override
    public void bindViewWithData(SimpleListDataUI data,
                                 AdapterPresenter presenter,
                                 ImageLoadingUtils imageLoadingUtils,
                                 RecyclerListAdapterListener listener) {

        // Rows show getTitle, not getHeaderTitle, which is what headers show.
        text.setText(data.getTitle());
    }
}
