/*
 * Single callback a list adapter fires with a clicked row's position.
 */
package listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface RowClickListener extends RecyclerListAdapterListener {

    void onRowClicked(int position);
}
