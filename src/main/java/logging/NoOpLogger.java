package logging;

/**
 * Drops every message; flush only passes this logger to the default flush.
 */
public final class NoOpLogger implements Logger {

    @Override
    public void log(String message) {
    }

    @Override
    public void flush() {
        Logger.DefaultImpls.flush(this);
    }
}
