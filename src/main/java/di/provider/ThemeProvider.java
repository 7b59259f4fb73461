/*
 * Supplies the StringProvider created by ProviderModule.INSTANCE, throwing NullPointerException
 * from checkNotNullFromProvides if that creation returns null.
 */
package di.provider;

import dagger.internal.Factory;
import app.rules.StringProvider;
import dagger.internal.Preconditions;

public abstract class ThemeProvider implements Factory {
    public static StringProvider provideTheme() {
        StringProvider stringProvider = ProviderModule.INSTANCE.createStringProvider();
        return (StringProvider) Preconditions.checkNotNullFromProvides(stringProvider);
    }
}
