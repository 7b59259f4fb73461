package app.api;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the {@link GoogleMapsApi} instance built by {@link NetworkModule}.
 *
 * @see GoogleMapsApi
 * @see NetworkModule
 */
public abstract class RepositoryProvider implements Factory {

  /**
   * Creates the GoogleMapsApi instance with the given dependencies.
   *
   * @param gson the Gson instance for JSON serialization/deserialization
   * @param context the application context
   * @return the GoogleMapsApi instance, checked not to be null
   */
  public static GoogleMapsApi create(Gson gson, Context context) {
    // Builds nothing itself. The NetworkModule singleton creates the instance, and checkNotNull
    // stops a null result from reaching callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createGoogleApi(gson, context));
  }
}
