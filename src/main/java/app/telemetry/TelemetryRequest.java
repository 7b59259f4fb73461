/*
 * Task-call body that carries one TelemetryData. When run, it casts its two arguments to
 * TelemetryServiceClient and TaskCompletionSource and passes the data to recordTelemetry on the
 * TelemetryService the client yields. Only after that does it call c with null on the source.
 */
package app.telemetry;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

import apicalls.ClientCall;

public final class TelemetryRequest implements ClientCall {
    public final TelemetryData telemetryData;

    public TelemetryRequest(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void execute(Object serviceClient, Object taskSource) {
        TelemetryData telemetryData = this.telemetryData;
        BaseGmsClient client = (TelemetryServiceClient) serviceClient;
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        int version = ClientTelemetryApi.apiVersion;
        ((TelemetryService) client.C()).recordTelemetry(telemetryData);
        source.c(null);
    }
}
