/*
 * Static provider that asks FamilyHistoryModule for a FamilyHistoryBaseView built from the given
 * ConditionSearchPresenter; checkNotNullFromProvides throws if the module returns null.
 */
package service.accessor;

import app.familyhistory.FamilyHistoryBaseView;
import app.familyhistory2.ConditionSearchPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessor implements Factory {

    public static FamilyHistoryBaseView getServiceA(ConditionSearchPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryBaseView(componentHolder));
    }
}
