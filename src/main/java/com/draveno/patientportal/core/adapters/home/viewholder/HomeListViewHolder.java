/*
 * Binds a home shortlist entry to a card, choosing the icon from the item type, and turns card
 * taps into position callbacks. Taps arrive through an RxBinding click stream throttled to one per
 * second. Each click that passes calls the private handler, which forwards the position only to a
 * PositionListener.
 */
package com.draveno.patientportal.core.adapters.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jakewharton.rxbinding2.view.RxView;

import app.list.listeners.PositionListener;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.home.viewdata.HomeListItem;
import com.draveno.patientportal.core.model.home.viewdata.ItemType;

import java.util.concurrent.TimeUnit;

/**
 * View holder for items in the home page short list
 */
public class HomeListViewHolder extends ViewHolderRecyclerListNew<HomeListItem> {

    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final CardView cardItem;

    public HomeListViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.item_icon);
        title = itemView.findViewById(R.id.item_headline);
        subtitle = itemView.findViewById(R.id.item_subline);
        cardItem = itemView.findViewById(R.id.card_home_item);
    }

    //Callback when item clicked
    private void onItemClicked(int position, RecyclerListAdapterListener listener){
        // Any other listener type makes the click do nothing.
        if(listener instanceof PositionListener){
            ((PositionListener) listener).onPositionSelected(position);
        }
    }

    /**
     * throttleFirst lets the first click through and drops the rest for one second. Taps at 0 ms
     * and 400 ms give one callback, and a tap at 1200 ms gives another. Any type other than
     * HOME_APPOINTMENT, null included, gets the message icon. Errors in the click stream are
     * swallowed by the empty error consumer.
     */
    @Override
    public void bindViewWithData(int position, HomeListItem viewData, RecyclerListAdapterListener listener) {
        title.setText(viewData.getTitle());
        subtitle.setText(viewData.getSubtitle());
        //Select icon corresponding to item type
        icon.setImageResource(viewData.getType() == ItemType.HOME_APPOINTMENT ? R.drawable.ic_doctor_appointment : R.drawable.ic_message_home);
        //Prevent spamming by allowing only one successful click within timespan of 1 second
        RxView.clicks(cardItem).throttleFirst(1L, TimeUnit.SECONDS).subscribe(unit -> onItemClicked(position, listener), throwable -> {
        });

    }
}
