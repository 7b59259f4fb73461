/*
 * Two reporting hooks: one for a keyed event, one for a Throwable.
 */
package app.portal;

public interface ErrorReporter
{
    void reportEvent(String key, String value, String attribute);

    void reportException(Throwable exception);
}
