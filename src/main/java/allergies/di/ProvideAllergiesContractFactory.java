package allergies.di;

import allergies.AllergiesPresenter;
import app.allergies.AllergiesView;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideAllergiesContractFactory implements Factory {

    /**
     * The module's result is checked to be non-null and is then cast to
     * AllergiesView.
     */
    public static AllergiesView provide(AllergyPresenterModule presenterModule, AllergiesPresenter allergiesPresenter) {
        return (AllergiesView) Preconditions.checkNotNullFromProvides(presenterModule.provideAllergiesContract(allergiesPresenter));
    }
}
