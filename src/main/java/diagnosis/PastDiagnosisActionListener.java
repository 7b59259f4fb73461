package diagnosis;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.dorvero.DorveRoUIContainer;

/**
 * Hears the past diagnoses list: a row's action, and each row being bound.
 */
public interface PastDiagnosisActionListener extends RecyclerListAdapterListener {

    void onDiagnosisActionClicked(DorveRoUIContainer diagnosis);

    void onDiagnosisBound(int position);
}
