package service.accessor;

import app.familyhistory4.FamilyHistoryView;
import familyhistory.FamilyHistoryPresenter;
import di.Component;
import di.util.ClassNameResolver;

public abstract class BaseServiceAccessorD implements Component {

    /**
     * Gets the family history view from FamilyHistoryModule for this presenter, passed through
     * checkNotNull.
     */
    public static FamilyHistoryView getServiceD(FamilyHistoryPresenter componentHolder) {
        return ClassNameResolver.checkNotNull(FamilyHistoryModule.INSTANCE.provideFamilyHistoryView(componentHolder));
    }
}
