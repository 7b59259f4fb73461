/*
 * Supplies the DateFormatter created by ProviderModule.INSTANCE, throwing NullPointerException
 * from checkNotNullFromProvides if that creation returns null.
 */
package di.provider;

import dagger.internal.Factory;
import app.rules.DateFormatter;
import dagger.internal.Preconditions;

public abstract class NetworkProvider implements Factory {
    public static DateFormatter provideNetwork() {
        DateFormatter dateFormatter = ProviderModule.INSTANCE.createDateFormatter();
        return (DateFormatter) Preconditions.checkNotNullFromProvides(dateFormatter);
    }
}
