/*
 * Supplies the NetworkStatus created by ProviderModule.INSTANCE, throwing NullPointerException
 * from checkNotNullFromProvides if that creation returns null.
 */
package di.provider;

import dagger.internal.Factory;
import app.rules.NetworkStatus;
import dagger.internal.Preconditions;

public abstract class AuthProvider implements Factory {
    public static NetworkStatus provideAuth() {
        NetworkStatus networkStatus = ProviderModule.INSTANCE.createNetworkStatus();
        return (NetworkStatus) Preconditions.checkNotNullFromProvides(networkStatus);
    }
}
