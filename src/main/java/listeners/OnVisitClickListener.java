package listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Hears a visit row being tapped.
 */
public interface OnVisitClickListener extends RecyclerListAdapterListener {

    void onVisitClicked(int position);
}
