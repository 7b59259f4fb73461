package di.provider;

import inject.Component;
import app.rules.NetworkStatus;
import dagger.internal.Preconditions;

public abstract class AuthProvider implements Component {
    public static NetworkStatus provideAuth() {
        // The cast requires resolve to return a NetworkStatus, else ClassCastException.
        NetworkStatus networkStatus = ProviderModule.INSTANCE.createNetworkStatus();
        return (NetworkStatus) Preconditions.checkNotNullFromProvides(networkStatus);
    }
}
