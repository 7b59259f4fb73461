package insurance;

import com.draveno.patientportal.core.model.insurance.InsuranceEntity;
import com.draveno.patientportal.core.model.insurance.InsuranceUIData;
import com.draveno.patientportal.core.model.insurance.InsuranceValidityEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the insurance step: takes the patient's insurances, keeps the answer given for each
 * active one, and tells whether check-in may go on.
 */
public interface InsuranceContract {

    void attachView(InsuranceVerificationView view);

    void detachView();

    void onInsurancesLoaded(ArrayList<InsuranceEntity> insurances);

    List<InsuranceUIData> getInsuranceUIList();

    void updateValidity(InsuranceUIData insurance, InsuranceValidityEnum valid);

    boolean areAllValid();

    boolean allAnswered();
}
