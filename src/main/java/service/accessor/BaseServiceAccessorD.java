/*
 * Static provider that gets a FamilyHistoryView from FamilyHistoryModule for the given
 * FamilyHistoryPresenter, with checkNotNullFromProvides rejecting a null result.
 */
package service.accessor;

import app.familyhistory4.FamilyHistoryView;
import familyhistory.FamilyHistoryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorD implements Factory {

    public static FamilyHistoryView getServiceD(FamilyHistoryPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryView(componentHolder));
    }
}
