package allergies.di;

import com.draveno.patientportal.features.allergies.editallergies.presenter.AllergyDetailPresenterImp;

import allergydetail.AllergyDetailContract;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AllergyPresenterProvider implements Factory {

    /**
     * Provides the allergy detail contract. The module's result passes through
     * a non-null check and is cast to AllergyDetailContract.
     */
    public static AllergyDetailContract provideAllergyDetail(AllergyPresenterModule presenterModule, AllergyDetailPresenterImp allergyPresenter) {
        return (AllergyDetailContract) Preconditions.checkNotNullFromProvides(presenterModule.provideAllergyDetailContract(allergyPresenter));
    }
}
