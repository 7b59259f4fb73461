package service.accessor;

import app.familyhistory.FamilyHistoryScreen;
import app.familyhistory2.ConditionSearchResultsPresenter;
import di.Component;
import dagger.internal.Preconditions;

public abstract class BaseServiceAccessorF implements Component {

    /**
     * Gets the family history screen from FamilyHistoryModule for the search results presenter,
     * passed through checkNotNull.
     */
    public static FamilyHistoryScreen getServiceF(ConditionSearchResultsPresenter componentHolder) {
        return Preconditions.checkNotNullFromProvides(FamilyHistoryModule.INSTANCE.provideFamilyHistoryScreen(componentHolder));
    }
}
