package contracts;

import base.BaseView;

import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;

import java.util.List;

/**
 * Presenter of the patient's pharmacy list: loads it, deletes from it and sets the preferred one.
 */
public interface PharmacyPresenter {

    void attachView(BaseView view);

    void detachView();

    void fetchPharmacies();

    /**
     * A copy of the loaded list, preferred pharmacy first.
     */
    List<PharmacyDTO> getPharmacies();

    void deletePharmacy(PharmacyDTO pharmacyDTO);

    void onPharmacySelected(PharmacyDTO pharmacyDTO);

    void onRetry();
}
