/*
 * Routes RxJava schedulers through optional handlers that can replace them. onScheduler passes a
 * scheduler through schedulerHandler, and initScheduler builds one from a Callable through
 * initHandler. Without a handler they return the input or the Callable's result. Null inputs and
 * null results are rejected, and handler or Callable exceptions are rethrown through
 * Exceptions.propagate.
 */
package app.rx.hooks;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.exceptions.Exceptions;

/**
 * Passes schedulers through optional handlers that may replace them.
 */
public abstract class SchedulerHooks {
    public static Scheduler onScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Reading the volatile field once keeps the null check and the call on the same handler.
        Function<Scheduler, Scheduler> f = schedulerHandler;
        if (f == null) {
            return scheduler;
        }
        return (Scheduler) applyFunction(f, scheduler);
    }

    public static Scheduler initScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = initHandler;
        if (f == null) {
            // Without a handler, the Callable itself supplies the scheduler.
            return callRequireNonNull(scheduler);
        }
        return applyRequireNonNull(f, scheduler);
    }

    static Scheduler applyRequireNonNull(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        Scheduler r = (Scheduler) applyFunction(f, s);
        if (r == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return r;
    }

    static Scheduler callRequireNonNull(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    static Object applyFunction(final Function xyFunc, final Object x) {
        try {
            return xyFunc.apply(x);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Both fields are volatile, so a handler set on one thread is seen by later calls on others.
     */
    private static volatile Function<Callable<Scheduler>, Scheduler> initHandler;
    private static volatile Function<Scheduler, Scheduler> schedulerHandler;

}
