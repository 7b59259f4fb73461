/*
 * Connection client for the telemetry service, built on the gms GmsClient base. It returns the
 * service's interface descriptor and start action strings, exposes the TelemetryFeatures api
 * feature list, and hands over its stored TelemetryOptions as a Bundle. It also turns the bound
 * IBinder into a TelemetryService. TelemetryClientFactory creates it, and TelemetryRequest casts
 * it back when a call runs.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.GmsClient;

import apicalls.ConnectionListener;
import apicalls.FailureListener;

import clientapi.ClientConfig;
import clientapi.TelemetryOptions;

import features.TelemetryFeatures;

public final class TelemetryServiceClient extends GmsClient {
    static final String START_SERVICE_ACTION =
            "com.google.android.gms.common.telemetry.service.START";
    private static final String SERVICE_DESCRIPTOR =
            "com.google.android.gms.common.internal.service.IClientTelemetryService";

    private final TelemetryOptions clientOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig config,
                                  TelemetryOptions clientOptions, ConnectionListener callbacks,
                                  FailureListener failureListener) {
        super(context, looper, 270, config, callbacks, failureListener);
        this.clientOptions = clientOptions;
    }

    @Override
    protected final String D() {
        return SERVICE_DESCRIPTOR;
    }

    @Override
    protected final String E() {
        return START_SERVICE_ACTION;
    }

    @Override
    protected final boolean H() {
        return true;
    }

    @Override
    public final int l() {
        return 203400000;
    }

    /**
     * A null binder yields null. A binder whose local interface is already a TelemetryService, as
     * within the same process, is returned directly; any other binder is wrapped in a new
     * TelemetryService proxy.
     */
    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(SERVICE_DESCRIPTOR);
        return localInterface instanceof TelemetryService
                ? (TelemetryService) localInterface
                : new TelemetryService(binder);
    }

    @Override
    public final Feature[] u() {
        return TelemetryFeatures.apiFeatures;
    }

    @Override
    protected final Bundle z() {
        // clientOptions must be non-null here, because toBundle is called on it directly.
        return this.clientOptions.toBundle();
    }
}
