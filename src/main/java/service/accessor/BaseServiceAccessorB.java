package service.accessor;

import app.familyhistory.FamilyHistoryPresenterView;
import app.familyhistory2.AddFamilyConditionPresenter;
import di.Component;
import di.util.ClassNameResolver;

public abstract class BaseServiceAccessorB implements Component {

    /**
     * Gets the family history presenter view from FamilyHistoryModule for the add-condition
     * presenter, passed through checkNotNull.
     */
    public static FamilyHistoryPresenterView getServiceB(AddFamilyConditionPresenter componentHolder) {
        return ClassNameResolver.checkNotNull(FamilyHistoryModule.INSTANCE.provideFamilyHistoryPresenterView(componentHolder));
    }
}
