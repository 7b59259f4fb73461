/*
 * Static factories returning a new logger per call: Android log, fan-out over several loggers, or
 * discard.
 */
package logging;

import kotlin.collections.ArraysKt;

public abstract class LoggersKt {

    public static final Logger logcatLogger() {
        return new LogcatLogger();
    }

    public static final Logger compositeLogger(Logger... loggers) {
        return new CompositeLogger(ArraysKt.toList(loggers));
    }

    public static final Logger noOpLogger() {
        return new NoOpLogger();
    }
}
