package appointments;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Callbacks from a list whose rows can be selected. Each row it binds is also reported, by
 * position.
 */
public interface SelectionListener extends RecyclerListAdapterListener {
    void onSelectionChanged(int position, int selection, boolean delete);
    void onItemBound(int position);
}
