package rb;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Hears a message row being tapped, CCDA messages apart, and each row being bound.
 */
public interface MessageListListener extends RecyclerListAdapterListener {

    void onMessageClicked(int position);

    void onCcdaMessageClicked(int position);

    void onItemBound(int position);
}
