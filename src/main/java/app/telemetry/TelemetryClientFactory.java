/*
 * Builder that the Api descriptor uses to create the connection client, forwarding every argument
 * to a new TelemetryServiceClient. The opaque options object must be a TelemetryOptions: any other
 * type makes the cast throw ClassCastException, while null passes the cast unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import apicalls.ConnectionListener;
import apicalls.FailureListener;

import clientapi.ClientConfig;
import clientapi.TelemetryOptions;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context,
                                        Looper looper,
                                        ClientConfig config,
                                        Object obj,
                                        ConnectionListener callbacks,
                                        FailureListener failureListener) {
        return new TelemetryServiceClient(context, looper, config, (TelemetryOptions) obj, callbacks,
                failureListener);
    }
}
