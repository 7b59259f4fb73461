/*
 * Static provider that asks FamilyHistoryModule for a FamilyHistoryScreen built from a
 * ConditionSearchResultsPresenter; checkNotNullFromProvides throws instead of returning null.
 */
package service.accessor;

import app.familyhistory.FamilyHistoryScreen;
import app.familyhistory2.ConditionSearchResultsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorF implements Factory {

    public static FamilyHistoryScreen getServiceF(ConditionSearchResultsPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryScreen(componentHolder));
    }
}
