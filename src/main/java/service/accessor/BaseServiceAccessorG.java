/*
 * Static provider returning the FamilyHistoryModel that FamilyHistoryModule builds from a
 * RelativesSelectionPresenter; checkNotNullFromProvides throws if it is null.
 */
package service.accessor;

import app.familyhistory.FamilyHistoryModel;
import app.familyhistory2.RelativesSelectionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorG implements Factory {

    public static FamilyHistoryModel getServiceG(RelativesSelectionPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryModel(componentHolder));
    }
}
