package appointments;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Callbacks from a list whose rows can be selected or removed by position.
 */
public interface SelectionListener extends RecyclerListAdapterListener {
    void onSelectionChanged(int position, int selection, boolean delete);
    void onItemRemoved(int position);
}
