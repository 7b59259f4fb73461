package listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Hears the not-found row of a search list: the patient wants to add the entry by hand.
 */
public interface CheckableItemListener extends RecyclerListAdapterListener {

    void onAddManuallyClicked();
}
