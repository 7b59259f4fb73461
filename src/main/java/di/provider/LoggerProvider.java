/*
 * Supplies the ErrorReporter created by ProviderModule.INSTANCE, throwing NullPointerException
 * from checkNotNullFromProvides if that creation returns null.
 */
package di.provider;

import dagger.internal.Factory;
import app.portal.ErrorReporter;
import dagger.internal.Preconditions;

public abstract class LoggerProvider implements Factory {
    public static ErrorReporter provideLogger() {
        ErrorReporter errorReporter = ProviderModule.INSTANCE.createErrorReporter();
        return (ErrorReporter) Preconditions.checkNotNullFromProvides(errorReporter);
    }
}
