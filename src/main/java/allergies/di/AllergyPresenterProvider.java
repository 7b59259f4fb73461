package allergies.di;

import com.draveno.patientportal.features.allergies.editallergies.presenter.AllergyDetailPresenterImp;

import allergydetail.AllergyDetailContract;
import checks.NullChecks;
import injection.ProviderFactory;

public abstract class AllergyPresenterProvider implements ProviderFactory {

    /**
     * Provides the allergy detail contract. The module's result passes through
     * NullChecks.requireProvided and is cast to AllergyDetailContract.
     */
    public static AllergyDetailContract provideAllergyDetail(AllergyPresenterModule presenterModule, AllergyDetailPresenterImp allergyPresenter) {
        return (AllergyDetailContract) NullChecks.requireProvided(presenterModule.provideAllergyDetailContract(allergyPresenter));
    }
}
