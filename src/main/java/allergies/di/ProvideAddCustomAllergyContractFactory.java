package allergies.di;

import allergycontracts.AddCustomAllergyContract;
import allergies2.CustomReactionPresenter;
import checks.NullChecks;
import injection.ProviderFactory;

public abstract class ProvideAddCustomAllergyContractFactory implements ProviderFactory {

    /**
     * The module's result passes through NullChecks.requireProvided. The cast to
     * AddCustomAllergyContract fails with ClassCastException on any other type.
     */
    public static AddCustomAllergyContract provide(AllergyPresenterModule presenterModule, CustomReactionPresenter customReactionPresenter) {
        return (AddCustomAllergyContract) NullChecks.requireProvided(presenterModule.provideAddCustomAllergyContract(customReactionPresenter));
    }
}
