/*
 * Supplies the AppPreferences created by ProviderModule.INSTANCE, throwing NullPointerException
 * from checkNotNullFromProvides if that creation returns null.
 */
package di.provider;

import dagger.internal.Factory;
import app.portal.AppPreferences;
import dagger.internal.Preconditions;

public abstract class ConfigProvider implements Factory {
    public static AppPreferences provideConfig() {
        AppPreferences appPreferences = ProviderModule.INSTANCE.createAppPreferences();
        return (AppPreferences) Preconditions.checkNotNullFromProvides(appPreferences);
    }
}
