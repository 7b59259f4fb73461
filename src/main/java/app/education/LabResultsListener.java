package app.education;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.labresults.LabResultsUIData;

/**
 * Hears the two action buttons of a lab result row.
 */
public interface LabResultsListener extends RecyclerListAdapterListener {

    void onActionClicked(int position, LabResultsUIData data);

    void onSecondActionClicked(int position, LabResultsUIData data);
}
