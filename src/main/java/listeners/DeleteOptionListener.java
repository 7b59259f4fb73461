package listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer;

/**
 * Hears a delete option of a list being checked or unchecked.
 */
public interface DeleteOptionListener extends RecyclerListAdapterListener {

    void onDeleteOptionChecked(boolean isChecked, DeleteOptionDataContainer data);
}
