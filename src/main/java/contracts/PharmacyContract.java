package contracts;

import android.content.Context;

import base.BaseView;

import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.core.model.pharmacy.UIPharmacyData;

import java.util.List;

/**
 * Presenter of one pharmacy's edit form: loads it into the form, saves, deletes and makes it the
 * default.
 */
public interface PharmacyContract {

    void attachView(BaseView view);

    void detachView();

    /**
     * Must be called before any other method that reads the pharmacy.
     */
    void setPharmacy(PharmacyDTO pharmacy);

    void loadForm();

    void savePharmacy(UIPharmacyData uiPharmacyData);

    void deletePharmacy();

    String getDeleteTitle();

    String getDeleteWarning();

    /**
     * True for an e-prescribing pharmacy, whose fields can't be edited.
     */
    boolean hasNcpdpId();

    boolean isUsingDefault();

    List loadStates(Context context);

    List loadCountries();
}
