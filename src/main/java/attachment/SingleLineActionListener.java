package attachment;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Hears the action button of a single-line row, such as an attachment, by the row's id.
 */
public interface SingleLineActionListener extends RecyclerListAdapterListener {

    void onActionClicked(int id);
}
