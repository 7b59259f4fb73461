package allergies.di;

import allergycontracts.ReactionSeverityAndDatePresenter;
import allergies2.SeveritySelectionPresenter;
import checks.NullChecks;
import injection.ProviderFactory;

public abstract class ProvideSeverityAndDateContractFactory implements ProviderFactory {

    /**
     * The module's result passes through NullChecks.requireProvided. The cast to
     * ReactionSeverityAndDatePresenter fails with ClassCastException on any other type.
     */
    public static ReactionSeverityAndDatePresenter provide(AllergyPresenterModule presenterModule, SeveritySelectionPresenter severitySelectionPresenter) {
        return (ReactionSeverityAndDatePresenter) NullChecks.requireProvided(presenterModule.provideSeverityAndDateContract(severitySelectionPresenter));
    }
}
