package di.provider;

import inject.Component;
import app.rules.StringProvider;
import dagger.internal.Preconditions;

public abstract class ThemeProvider implements Component {
    public static StringProvider provideTheme() {
        // The cast requires resolve to return a StringProvider, else ClassCastException.
        StringProvider stringProvider = ProviderModule.INSTANCE.createStringProvider();
        return (StringProvider) Preconditions.checkNotNullFromProvides(stringProvider);
    }
}
