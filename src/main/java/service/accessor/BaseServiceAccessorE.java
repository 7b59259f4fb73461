/*
 * Static provider mapping a presenter to contract.FamilyHistoryPresenter through
 * FamilyHistoryModule; checkNotNullFromProvides throws when the module yields null.
 */
package service.accessor;

import familyhistory.presenter.FamilyHistoryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorE implements Factory {

    public static contract.FamilyHistoryPresenter getServiceE(FamilyHistoryPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryPresenter(componentHolder));
    }
}
