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
public class ClipboardViewHolder extends ViewHolderMultiList<SimpleListDataUI, AdapterPresenter, RecyclerListAdapterListener> {

    private TextView text;

    public ClipboardViewHolder(View itemView) {
        super(itemView);
        // Item rows use R.id.text, while the headers use text1. Pairing this holder with a
        // header layout leaves text null.
        text = itemView.findViewById(R.id.text);
    }

    @Override
    public void bindViewWithData(SimpleListDataUI data,
                                 AdapterPresenter presenter,
                                 ImageLoadingUtils imageLoadingUtils,
                                 RecyclerListAdapterListener listener) {
        // The title is set as given, without formatTitle as the clipboard header applies. The
        // other arguments are unused.
        text.setText(data.getTitle());
    }
}
