package app.api;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the {@link ApiService} built by {@link NetworkModule}.
 */
public abstract class ApiServiceProvider implements Factory {

    /**
     * Creates the ApiService instance.
     *
     * @param retrofit The Retrofit instance to use for creating the API service.
     * @return The ApiService instance, checked not to be null.
     */
        public static ApiService create(Retrofit retrofit) {
        // Whatever Retrofit is passed in decides the base client used by the service.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createPatientApi(retrofit));
    }
}
