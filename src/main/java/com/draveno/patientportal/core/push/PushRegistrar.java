/*
 * Registers this device for push notifications through Amazon SNS. registerPushToken fetches the
 * push configuration from the portal API, asks Firebase for a token, then builds a new registrar
 * with that configuration and calls register. register runs registerWithSns on a single-thread
 * executor. That method gets Cognito credentials, reuses or creates an SNS platform endpoint, and
 * syncs the endpoint's token, enabled flag and device data. It then sends the session id and
 * endpoint ARN to the portal. The endpoint ARN is kept in default shared preferences, under a prod
 * or dev key chosen by the configuration.
 */
package com.draveno.patientportal.core.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;
import com.bugsnag.android.Bugsnag;
import com.google.firebase.messaging.FirebaseMessaging;
import com.draveno.patientportal.core.model.push.DeviceInformation;
import com.draveno.patientportal.core.model.push.PushConfiguration;
import com.draveno.patientportal.core.utils.MiscUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

import schedulers.SchedulerProvider;

/**
 * This class will handle the AWS push registration. Push registration runs in two steps: fetch the
 * push configuration, then ask Firebase for a token and register it against that configuration.
 */
public class PushRegistrar {

    /**
     * register shuts this executor down after queueing one task, so a second register on the same
     * instance is rejected with RejectedExecutionException.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context context;
    private final PushConfiguration config;
    private final AppPreferences deviceInfoSource;
    private final PatientPortalApi pushApi;
    /**
     * Stays null unless the constructor's configuration check passes, and registerWithSns then
     * logs and returns without touching SNS.
     */
    private CognitoCachingCredentialsProvider credentialsProvider;
    /**
     * Assigned in registerWithSns before createEndpoint or any SNS call, which all depend on it.
     */
    private AmazonSNSClient snsClient;

    PushRegistrar(final Context context, final PushConfiguration config, final AppPreferences deviceInfoSource, final PatientPortalApi pushApi) {
        this.deviceInfoSource = deviceInfoSource;
        this.pushApi = pushApi;
        this.context = context;
        this.config = config;
        // Credentials are only set up when both the Cognito pool id and the platform application
        // ARN are non-empty and the ARN contains "arn". For example, an empty pool id leaves
        // credentialsProvider null.
        if (config != null && !TextUtils.isEmpty(config.getCognitoPoolId()) && !TextUtils.isEmpty(config.getPlatformApplicationArn()) &&
                config.getPlatformApplicationArn().contains("arn")) {
            initCredentials();
        }
    }

    /**
     * Has no context or configuration, so it only starts registerPushToken, which builds a
     * configured registrar once the config and token arrive.
     */
    public PushRegistrar(final PatientPortalApi pushApi, final AppPreferences deviceInfoSource) {
        this(null, null, deviceInfoSource, pushApi);
    }

    public void registerPushToken(final Context context) {
        // Nothing is fetched or registered while online check-in is disabled.
        if (deviceInfoSource.isOnlineCheckInEnabled()) {
            pushApi.fetchSurveys()
                    .subscribeOn(SchedulerProvider.background())
                    .subscribe(pushConfiguration -> requestToken(context, pushConfiguration),
                            e -> Log.e("APPatientDebug", "Failed to retrieve push config " + e.getMessage()));
        }
    }

    private void requestToken(final Context context, final PushConfiguration pushConfiguration) {
        // The token arrives asynchronously. The listener builds a new registrar from the fetched
        // configuration because this instance may have none.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("APPatientDebug", "Fetching FCM registration token failed", task.getException());
                return;
            }
            Log.d("APPatientDebug", "Registration succeeded. Token: " + task.getResult());
            new PushRegistrar(context, pushConfiguration, deviceInfoSource, pushApi).register(task.getResult());
        });
    }

    void register(final String token) {
        executor.execute(() -> PushRegistrar.this.registerWithSns(token));
        // Each registrar registers once; shutdown lets the queued task finish, then ends the thread.
        executor.shutdown();
    }

    /**
     * Creates an SNS endpoint for the token, with the device info as custom user data. It returns
     * the ARN, or null on failure, and stores any ARN it gets.
     */
    private String createEndpoint(final String token) {
        String endpointArn = null;
        try {
            final CreatePlatformEndpointRequest platformEndpointRequest = new CreatePlatformEndpointRequest()
                    .withCustomUserData(MiscUtils.getDeviceInfo(context))
                    .withPlatformApplicationArn(config.getPlatformApplicationArn())
                    .withToken(token);
            final CreatePlatformEndpointResult result = snsClient.createPlatformEndpoint(platformEndpointRequest);
            endpointArn = result.getEndpointArn();
        } catch (final InvalidParameterException e) {
            final String message = e.getErrorMessage();
            Log.e("APPatientDebug", "Exception message: " + message);
            // Matches SNS's "already exists" error; for a message "...Endpoint arn:aws:sns:x
            // already exists with the same Token, but different attributes", group 1 captures
            // "arn:aws:sns:x", stopping at the first space. The pattern's dots do not cross line
            // breaks.
            final Pattern p = Pattern.compile(".*Endpoint (arn:aws:sns[^ ]+) already exists " +
                    "with the same Token.*");
            final Matcher m = p.matcher(message);
            // Any other invalid-parameter error is reported and leaves endpointArn null.
            if (m.matches()) {
                // The platform endpoint already exists for this token; use the existing one.
                endpointArn = m.group(1);
            } else {
                // Report the exception; no endpoint is returned.
                Bugsnag.notify(e);
            }
        } catch (final Exception e) {
            // Any other failure is only logged and leaves endpointArn null.
            Log.e("APPatientDebug", "AWS createEndpoint " + e);
        }
        // Only a non-empty ARN is stored, so a failed call keeps any earlier stored value.
        if (!TextUtils.isEmpty(endpointArn)) {
            saveEndpointArn(endpointArn);
        }
        return endpointArn;
    }

    private void initCredentials() {
        // The identity client is anonymous, because Cognito issues the credentials; awsClient
        // gives it the same region and endpoint override as the SNS client.
        credentialsProvider = new CognitoCachingCredentialsProvider(context, null, config.getCognitoPoolId(), null, null,
                awsClient(new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), new ClientConfiguration())), null);
        // Both calls drop any cached credentials and identity, so the first refresh gets a new
        // set.
        credentialsProvider.clearCredentials();
        credentialsProvider.clear();
    }

    /**
     * The client in the region of US East 1, at the address the setting sns.url (a system property)
     * names when it is set, such as the stand-in of stubs/awssns.
     */
    private static <T extends AmazonWebServiceClient> T awsClient(final T client) {
        client.setRegion(Region.getRegion(Regions.US_EAST_1));
        final String url = System.getProperty("sns.url");
        if (!TextUtils.isEmpty(url)) {
            // The override is set after the region, so it takes precedence over the regional
            // endpoint.
            client.setEndpoint(url);
        }
        return client;
    }

    private void registerWithSns(final String token) {
        if (credentialsProvider == null) {
            Log.e("APPatientDebug", "Push configuration lacks Cognito credentials");
            return;
        }
        try {
            // A refresh failure is reported but does not stop registration; the SNS calls below
            // use whatever credentials the provider then holds.
            credentialsProvider.refresh();
        } catch (final AmazonClientException e) {
            Log.e("APPatientDebug", "refresh() fail with: " + e.getMessage());
            Bugsnag.notify(e);
        }
        snsClient = awsClient(new AmazonSNSClient(credentialsProvider));

        // The stored ARN for the current mode is reused, and a new endpoint is created only when
        // none is stored.
        String endpointArn = storedEndpointArn();
        if (TextUtils.isEmpty(endpointArn)) {
            endpointArn = createEndpoint(token);
        }

        boolean updateNeeded = false;

        try {
            final GetEndpointAttributesRequest getEndpointAttributesRequest = new GetEndpointAttributesRequest()
                    .withEndpointArn(endpointArn);
            final GetEndpointAttributesResult result = snsClient.getEndpointAttributes(getEndpointAttributesRequest);
            final Map<String,String> attributes = result.getAttributes();
            // An update is needed if the stored token differs, the endpoint is not enabled, or the
            // device data changed; String.valueOf turns a missing attribute into "null", so it
            // counts as a mismatch. For example, a stored token "A" and a new token "B" give true.
            updateNeeded = !String.valueOf(attributes.get("Token")).equals(token)
                    || !"true".equalsIgnoreCase(attributes.get("Enabled"))
                    || !String.valueOf(attributes.get("CustomUserData")).equalsIgnoreCase(MiscUtils.getDeviceInfo(context));
        } catch (final AmazonServiceException ase) {
            endpointArn = createEndpoint(token);
        } catch (final AmazonClientException e) {
            Log.e("APPatientDebug", e.getMessage());
            Bugsnag.notify(e);
        }

        if (updateNeeded) {
            // All three attributes are rewritten together, so one mismatch refreshes the token,
            // enabled flag and device data at once.
            try {
                final Map<String, String> attributes = new HashMap<>();
                attributes.put("Token", token);
                attributes.put("Enabled", "true");
                attributes.put("CustomUserData", MiscUtils.getDeviceInfo(context));
                final SetEndpointAttributesRequest setEndpointAttributesRequest = new SetEndpointAttributesRequest()
                        .withEndpointArn(endpointArn)
                        .withAttributes(attributes);
                snsClient.setEndpointAttributes(setEndpointAttributesRequest);
            } catch (final Exception e) {
                Log.e("APPatientDebug", "AWS registerWithSNS " + e.getMessage());
            }
        }
        // The portal is told about the device only when an endpoint ARN was obtained.
        if (!TextUtils.isEmpty(endpointArn)) {
            sendDeviceInfo(endpointArn);
        }
    }

    /**
     * Error handler for registerDevice: logs the message.
     */
    private static void logRegistrationFailure(Throwable throwable) {
        Log.e("APPatientDebug", "Push registration failure: " + throwable.getMessage());
    }

    private void sendDeviceInfo(final String endpoint) {
        // The session id comes from the preferences passed in as deviceInfoSource, and a
        // successful response body is ignored.
        final DeviceInformation deviceInformation = new DeviceInformation(deviceInfoSource.getSessionId(), endpoint);
        pushApi.registerDevice(deviceInformation)
                .subscribeOn(SchedulerProvider.background())
                .subscribe(body -> { }, PushRegistrar::logRegistrationFailure);
    }

    private String storedEndpointArn() {
        // Prod and dev use separate keys, so switching modes never reuses an endpoint ARN from the
        // other platform application.
        return config.getPlatFormApplicationProdMode()
                ? PreferenceManager.getDefaultSharedPreferences(context).getString("sns_endpoint_arn_prod", null)
                : PreferenceManager.getDefaultSharedPreferences(context).getString("sns_endpoint_arn_dev", null);
    }

    private void saveEndpointArn(final String endpointArn) {
        if (config.getPlatFormApplicationProdMode()) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString("sns_endpoint_arn_prod", endpointArn)
                    .apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString("sns_endpoint_arn_dev", endpointArn)
                    .apply();
        }
    }
}
