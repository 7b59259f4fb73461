package logging;

/**
 * Drops every message; flush only passes this logger to logCaller.
 */
public final class NoOpLogger implements Logger {

    @Override
    public void log(String message) {
    }

    @Override
    public void flush() {
        Logger.LoggerHelper.logCaller(this);
    }
}
