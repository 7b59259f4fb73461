package listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Hears the check box of a list row change.
 */
public interface CheckableItemsListener extends RecyclerListAdapterListener {

    void onItemCheckChanged(long id, boolean isChecked);
}
