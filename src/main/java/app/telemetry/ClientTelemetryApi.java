/*
 * Sends telemetry through the gms GoogleApi machinery. A static Api descriptor ties a client key
 * to TelemetryClientFactory, which builds the TelemetryServiceClient used for the connection.
 * sendTelemetry wraps each TelemetryData in a TelemetryRequest, builds a task call around it and
 * returns the resulting Task.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import clientapi.TelemetryClient;
import clientapi.TelemetryOptions;

import features.TelemetryFeatures;

public final class ClientTelemetryApi extends GoogleApi implements TelemetryClient {
    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder clientFactory = new TelemetryClientFactory();
    private static final Api<TelemetryOptions> api =
            new Api<>("ClientTelemetry.API", clientFactory, clientKey);

    public static final int apiVersion;

    static {
        apiVersion = 0;
    }

    public ClientTelemetryApi(Context context, TelemetryOptions options) {
        super(context, api, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task sendTelemetry(TelemetryData data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(TelemetryFeatures.callFeatures);
        // The call declares callFeatures as required and switches off auto-resolution of any
        // missing features.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryRequest(data));
        return this.c(builder.build());
    }
}
