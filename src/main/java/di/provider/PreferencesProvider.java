/*
 * Supplies the StringPolicy created by ProviderModule.INSTANCE, throwing NullPointerException from
 * checkNotNullFromProvides if that creation returns null.
 */
package di.provider;

import dagger.internal.Factory;
import app.rules.StringPolicy;
import dagger.internal.Preconditions;

public abstract class PreferencesProvider implements Factory {
    public static StringPolicy providePreferences() {
        StringPolicy stringPolicy = ProviderModule.INSTANCE.createStringPolicy();
        return (StringPolicy) Preconditions.checkNotNullFromProvides(stringPolicy);
    }
}
