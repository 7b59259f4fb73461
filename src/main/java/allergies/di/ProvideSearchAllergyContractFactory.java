package allergies.di;

import addallergy.AllergySearchView;
import allergies2.AllergySearchPresenter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideSearchAllergyContractFactory implements Factory {

    /**
     * The module's result is checked to be non-null and is then cast to
     * AllergySearchView.
     */
    public static AllergySearchView provide(AllergyPresenterModule presenterModule, AllergySearchPresenter searchPresenter) {
        return (AllergySearchView) Preconditions.checkNotNullFromProvides(presenterModule.provideSearchAllergyContract(searchPresenter));
    }
}
