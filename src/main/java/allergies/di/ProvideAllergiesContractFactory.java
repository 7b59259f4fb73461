package allergies.di;

import allergies.AllergiesPresenter;
import app.allergies.AllergiesView;
import checks.NullChecks;
import injection.ProviderFactory;

public abstract class ProvideAllergiesContractFactory implements ProviderFactory {

    /**
     * The module's result passes through NullChecks.requireProvided and is then cast to
     * AllergiesView.
     */
    public static AllergiesView provide(AllergyPresenterModule presenterModule, AllergiesPresenter allergiesPresenter) {
        return (AllergiesView) NullChecks.requireProvided(presenterModule.provideAllergiesContract(allergiesPresenter));
    }
}
