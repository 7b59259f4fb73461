package di.provider;

import inject.Component;
import app.rules.SetMatcher;
import dagger.internal.Preconditions;

public abstract class StorageProvider implements Component {
    public static SetMatcher provideStorage() {
        // The cast requires resolve to return a SetMatcher, else ClassCastException.
        SetMatcher setMatcher = ProviderModule.INSTANCE.createSetMatcher();
        return (SetMatcher) Preconditions.checkNotNullFromProvides(setMatcher);
    }
}
