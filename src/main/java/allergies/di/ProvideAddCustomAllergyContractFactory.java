package allergies.di;

import addallergy.AddCustomAllergyContract;
import allergies2.CustomReactionPresenter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideAddCustomAllergyContractFactory implements Factory {

    /**
     * The module's result is checked to be non-null. The cast to
     * AddCustomAllergyContract fails with ClassCastException on any other type.
     */
    public static AddCustomAllergyContract provide(AllergyPresenterModule presenterModule, CustomReactionPresenter customReactionPresenter) {
        return (AddCustomAllergyContract) Preconditions.checkNotNullFromProvides(presenterModule.provideAddCustomAllergyContract(customReactionPresenter));
    }
}
