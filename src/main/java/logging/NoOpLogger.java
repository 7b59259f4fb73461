package logging;

/**
 * Drops every message; flush goes through Logger's default, which logs its caller.
 */
public final class NoOpLogger implements Logger {

    @Override
    public void log(String message) {
    }

    @Override
    public void flush() {
        Logger.super.flush();
    }
}
