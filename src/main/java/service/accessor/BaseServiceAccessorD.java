package service.accessor;

import app.familyhistory4.FamilyHistoryView;
import familyhistory.FamilyHistoryPresenter;
import di.Component;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorD implements Component {

    /**
     * Gets the family history view from FamilyHistoryModule for this presenter, passed through
     * checkNotNull.
     */
    public static FamilyHistoryView getServiceD(FamilyHistoryPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryView(componentHolder));
    }
}
