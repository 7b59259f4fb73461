package service.accessor;

import app.familyhistory.FamilyHistoryModel;
import app.familyhistory2.RelativesSelectionPresenter;
import di.Component;
import di.util.ClassNameResolver;

public abstract class BaseServiceAccessorG implements Component {

    /**
     * Gets the family history model from FamilyHistoryModule for the relatives selection
     * presenter, passed through checkNotNull.
     */
    public static FamilyHistoryModel getServiceG(RelativesSelectionPresenter componentHolder) {
        return ClassNameResolver.checkNotNull(FamilyHistoryModule.INSTANCE.provideFamilyHistoryModel(componentHolder));
    }
}
