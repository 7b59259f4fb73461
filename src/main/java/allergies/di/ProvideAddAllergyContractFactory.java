package allergies.di;

import addallergy.AddAllergyContract;
import allergies2.AddAllergyPresenter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideAddAllergyContractFactory implements Factory {

    /**
     * The module's contract is checked to be non-null and is then cast to
     * AddAllergyContract.
     */
    public static AddAllergyContract provide(AllergyPresenterModule presenterModule, AddAllergyPresenter addAllergyPresenter) {
        return (AddAllergyContract) Preconditions.checkNotNullFromProvides(presenterModule.provideAddAllergyContract(addAllergyPresenter));
    }
}
