package allergies.di;

import addallergy.ReactionSelectionView;
import allergies2.ReactionSelectionPresenter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideSelectAllergyReactionsContractFactory implements Factory {

    /**
     * The module's result is checked to be non-null. The cast to
     * ReactionSelectionView fails with ClassCastException on any other type.
     */
    public static ReactionSelectionView provide(AllergyPresenterModule presenterModule, ReactionSelectionPresenter reactionSelectionPresenter) {
        return (ReactionSelectionView) Preconditions.checkNotNullFromProvides(presenterModule.provideSelectAllergyReactionsContract(reactionSelectionPresenter));
    }
}
