package app.api;

import android.content.Context;

import okhttp3.OkHttpClient;

import web.UserAgentInterceptor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the {@link OkHttpClient} built by {@link NetworkModule}.
 */
public abstract class HttpClientProvider implements Factory {

    /**
     * Creates the OkHttpClient for HTTP requests.
     *
     * @param context          The context to use for building the client.
     * @param userAgentInterceptor The interceptor for adding custom user agent headers.
     * @return The OkHttpClient instance, checked not to be null.
     */
        public static OkHttpClient create( Context context, UserAgentInterceptor userAgentInterceptor) {
        // The interceptor is handed to NetworkModule unchanged; this method adds no configuration
        // and only guards against a null result.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createOkHttpClient(context, userAgentInterceptor));
    }
}
