package logging;

import java.util.List;

public final class CompositeLogger implements Logger {

    private final List<Logger> loggers;

    public CompositeLogger(List<? extends Logger> loggers) {
        // The caller's list itself is kept, not copied, so later changes to it change which
        // loggers receive messages.
        this.loggers = (List<Logger>) loggers;
    }

    @Override
    public void log(String message) {
        for (Logger logger : loggers) {
            logger.log(message);
        }
    }

    @Override
    public void flush() {
        Logger.DefaultImpls.flush(this);
    }
}
