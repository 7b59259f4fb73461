package app.api;

import com.google.gson.Gson;

import inject.Component;

import injectutil.ClassNameResolver;

/**
 * Provides the {@link Gson} instance built by {@link NetworkModule}.
 */
public abstract class GsonProvider implements Component {

    /**
     * Creates the Gson instance.
     *
     * @return The Gson instance, checked not to be null.
     */
        public static Gson create() {
        // The NetworkModule singleton creates the instance; checkNotNull guards against null.
        return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.createGson());
    }
}
