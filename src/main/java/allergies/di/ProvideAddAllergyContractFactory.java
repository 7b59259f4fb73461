package allergies.di;

import allergycontracts.AddAllergyContract;
import allergies2.AddAllergyPresenter;
import checks.NullChecks;
import injection.ProviderFactory;

public abstract class ProvideAddAllergyContractFactory implements ProviderFactory {

    /**
     * The module's contract passes through NullChecks.requireProvided and is then cast to
     * AddAllergyContract.
     */
    public static AddAllergyContract provide(AllergyPresenterModule presenterModule, AddAllergyPresenter addAllergyPresenter) {
        return (AddAllergyContract) NullChecks.requireProvided(presenterModule.provideAddAllergyContract(addAllergyPresenter));
    }
}
