package app.rules;

/**
 * Answered by {@link app.adapters.ConnectivityChecker}, which clears the temporary camera files.
 */
public interface NetworkStatus {
    boolean isOnline();
}
