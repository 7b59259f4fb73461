/*
 * Callbacks a list adapter fires when a medication is selected, by position or name.
 */
package listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface MedicationListener extends RecyclerListAdapterListener {

    void onPositionSelected(int position);

    void onNameSelected(String title);
}
