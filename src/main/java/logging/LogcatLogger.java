package logging;

import android.util.Log;

public final class LogcatLogger implements Logger {

    @Override
    public void log(String message) {
        // Every message goes to logcat at debug level under one fixed tag.
        Log.d("Fotoapparat", message);
    }

    @Override
    public void flush() {
        Logger.DefaultImpls.flush(this);
    }
}
