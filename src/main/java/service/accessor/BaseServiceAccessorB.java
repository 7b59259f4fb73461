package service.accessor;

import app.familyhistory.FamilyHistoryPresenterView;
import app.familyhistory2.AddFamilyConditionPresenter;
import di.Component;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorB implements Component {

    /**
     * Gets the family history presenter view from FamilyHistoryModule for the add-condition
     * presenter, passed through checkNotNull.
     */
    public static FamilyHistoryPresenterView getServiceB(AddFamilyConditionPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryPresenterView(componentHolder));
    }
}
