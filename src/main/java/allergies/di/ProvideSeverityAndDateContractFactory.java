package allergies.di;

import addallergy.ReactionSeverityAndDatePresenter;
import allergies2.SeveritySelectionPresenter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideSeverityAndDateContractFactory implements Factory {

    /**
     * The module's result is checked to be non-null. The cast to
     * ReactionSeverityAndDatePresenter fails with ClassCastException on any other type.
     */
    public static ReactionSeverityAndDatePresenter provide(AllergyPresenterModule presenterModule, SeveritySelectionPresenter severitySelectionPresenter) {
        return (ReactionSeverityAndDatePresenter) Preconditions.checkNotNullFromProvides(presenterModule.provideSeverityAndDateContract(severitySelectionPresenter));
    }
}
