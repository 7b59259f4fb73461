package di.provider;

import inject.Component;
import app.rules.StringProvider;
import util.ClassNameResolver;

public abstract class ThemeProvider implements Component {
    public static StringProvider provideTheme() {
        // The cast requires resolve to return a StringProvider, else ClassCastException.
        StringProvider stringProvider = ProviderModule.INSTANCE.createStringProvider();
        return (StringProvider) ClassNameResolver.resolve(stringProvider);
    }
}
