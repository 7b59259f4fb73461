package di.provider;

import inject.Component;
import app.portal.ErrorReporter;
import dagger.internal.Preconditions;

public abstract class LoggerProvider implements Component {
    public static ErrorReporter provideLogger() {
        // The cast requires resolve to return an ErrorReporter, else ClassCastException.
        ErrorReporter errorReporter = ProviderModule.INSTANCE.createErrorReporter();
        return (ErrorReporter) Preconditions.checkNotNullFromProvides(errorReporter);
    }
}
