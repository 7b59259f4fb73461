package allergies.di;

import allergycontracts.ReactionSelectionView;
import allergies2.ReactionSelectionPresenter;
import checks.NullChecks;
import injection.ProviderFactory;

public abstract class ProvideSelectAllergyReactionsContractFactory implements ProviderFactory {

    /**
     * The module's result passes through NullChecks.requireProvided. The cast to
     * ReactionSelectionView fails with ClassCastException on any other type.
     */
    public static ReactionSelectionView provide(AllergyPresenterModule presenterModule, ReactionSelectionPresenter reactionSelectionPresenter) {
        return (ReactionSelectionView) NullChecks.requireProvided(presenterModule.provideSelectAllergyReactionsContract(reactionSelectionPresenter));
    }
}
