package app.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the {@link Gson} instance built by {@link NetworkModule}.
 */
public abstract class GsonProvider implements Factory {

    /**
     * Creates the Gson instance.
     *
     * @return The Gson instance, checked not to be null.
     */
        public static Gson create() {
        // The NetworkModule singleton creates the instance; checkNotNull guards against null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createGson());
    }
}
