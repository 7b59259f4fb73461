/*
 * Static provider returning the FamilyHistoryPresenterView that FamilyHistoryModule builds from an
 * AddFamilyConditionPresenter; a null result makes checkNotNullFromProvides throw.
 */
package service.accessor;

import app.familyhistory.FamilyHistoryPresenterView;
import app.familyhistory2.AddFamilyConditionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorB implements Factory {

    public static FamilyHistoryPresenterView getServiceB(AddFamilyConditionPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryPresenterView(componentHolder));
    }
}
