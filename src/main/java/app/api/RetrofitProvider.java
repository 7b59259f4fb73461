package app.api;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the {@link Retrofit} instance built by {@link NetworkModule}.
 */
public abstract class RetrofitProvider implements Factory {

    /**
     * Creates the Retrofit instance.
     *
     * @param client The OkHttpClient to use as the base client for Retrofit.
     * @param gson   The Gson instance to use with the converter factory.
     * @return The Retrofit instance, checked not to be null.
     */
        public static Retrofit create(OkHttpClient client, Gson gson) {
        // The client and Gson come from the caller. NetworkModule builds the instance, and
        // checkNotNull guards against null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRetrofit(client, gson));
    }
}
