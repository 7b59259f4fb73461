package allergies.di;

import allergycontracts.AllergySearchView;
import allergies2.AllergySearchPresenter;
import checks.NullChecks;
import injection.ProviderFactory;

public abstract class ProvideSearchAllergyContractFactory implements ProviderFactory {

    /**
     * The module's result passes through NullChecks.requireProvided and is then cast to
     * AllergySearchView.
     */
    public static AllergySearchView provide(AllergyPresenterModule presenterModule, AllergySearchPresenter searchPresenter) {
        return (AllergySearchView) NullChecks.requireProvided(presenterModule.provideSearchAllergyContract(searchPresenter));
    }
}
