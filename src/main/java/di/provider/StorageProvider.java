/*
 * Supplies the SetMatcher created by ProviderModule.INSTANCE, throwing NullPointerException from
 * checkNotNullFromProvides if that creation returns null.
 */
package di.provider;

import dagger.internal.Factory;
import app.rules.SetMatcher;
import dagger.internal.Preconditions;

public abstract class StorageProvider implements Factory {
    public static SetMatcher provideStorage() {
        SetMatcher setMatcher = ProviderModule.INSTANCE.createSetMatcher();
        return (SetMatcher) Preconditions.checkNotNullFromProvides(setMatcher);
    }
}
