package service.accessor;

import familyhistory.presenter.FamilyHistoryPresenter;
import di.Component;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorE implements Component {

    /**
     * Two FamilyHistoryPresenter types meet here, so the return type is written with its full
     * package name.
     */
    public static familyhistory.contract.FamilyHistoryPresenter getServiceE(FamilyHistoryPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryPresenter(componentHolder));
    }
}
