package di.provider;

import inject.Component;
import app.rules.DateFormatter;
import dagger.internal.Preconditions;

public abstract class NetworkProvider implements Component {
    public static DateFormatter provideNetwork() {
        // The cast requires resolve to return a DateFormatter, else ClassCastException.
        DateFormatter dateFormatter = ProviderModule.INSTANCE.createDateFormatter();
        return (DateFormatter) Preconditions.checkNotNullFromProvides(dateFormatter);
    }
}
