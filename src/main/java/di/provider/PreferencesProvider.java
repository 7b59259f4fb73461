package di.provider;

import inject.Component;
import app.rules.StringPolicy;
import util.ClassNameResolver;

public abstract class PreferencesProvider implements Component {
    public static StringPolicy providePreferences() {
        // The cast requires resolve to return a StringPolicy, else ClassCastException.
        StringPolicy stringPolicy = ProviderModule.INSTANCE.createStringPolicy();
        return (StringPolicy) ClassNameResolver.resolve(stringPolicy);
    }
}
