/*
 * Subscribed to a single patient-info request, it writes the result into the session on success
 * and only logs on failure.
 */
package storage;

import android.util.Log;

import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;

import app.portal.AppPreferences;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Stores the patient info a request returns into the session.
 */
public class Storage extends DisposableSingleObserver<PPMyInfoDTO> {

    private final AppPreferences session;

    public Storage(AppPreferences session) {
        this.session = session;
    }

    @Override
    public void onSuccess(PPMyInfoDTO myInfo) {
        session.setMyInfo(myInfo);
    }

    @Override
    public void onError(Throwable e) {
        // Nothing is rethrown or shown here, so after a failed load the session keeps whatever
        // info it held before.
        Log.e("Storage", "Patient info not loaded", e);
    }
}
