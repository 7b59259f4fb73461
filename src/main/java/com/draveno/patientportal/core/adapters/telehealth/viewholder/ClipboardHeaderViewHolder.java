/*
 * Binds a header row of a list by showing the data item's header title, formatted by
 * StringExtensionsKt.formatTitle, in one text view that is looked up once when the holder is
 * created.
 */
package com.draveno.patientportal.core.adapters.telehealth.viewholder;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.extensions.StringExtensionsKt;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI;

/**
 * Will control a header item(SimpleListDataUI) in a recycler view.
 */
public class ClipboardHeaderViewHolder extends
            ViewHolderMultiList<SimpleListDataUI, AdapterPresenter, RecyclerListAdapterListener> {

    /**
     * Cached once in the constructor and reused on every bind of the recycled row.
     */
    private TextView text;

    public ClipboardHeaderViewHolder(View itemView) {
        super(itemView);
        // The header layout must define R.id.text1, or text stays null and the first bind
        // throws.
        text = itemView.findViewById(R.id.text1);
    }

    /**
     * Only data is read here, so the same header renders the same way whatever presenter or
     * listener is passed.
     */
    @Override
    public void bindViewWithData(SimpleListDataUI data,
                                 AdapterPresenter presenter,
                                 ImageLoadingUtils imageLoadingUtils,
                                 RecyclerListAdapterListener listener) {
        // The header title goes through formatTitle first, unlike PastVisitsHeaderViewHolder,
        // which shows the raw header title.
        text.setText(StringExtensionsKt.formatTitle(data.getHeaderTitle()));
    }
}
