package rx.core;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadWorker;

import java.util.concurrent.TimeUnit;

import rx.hooks.AssemblyHooks;

/**
 * Schedules units of work, given as {@link Runnable}s, on {@link Worker}s.
 */
public abstract class Scheduler {

    /**
     * The tolerance for a clock drift in nanoseconds.
     * <p>
     * The associated system parameter, {@code rx2.scheduler.drift-tolerance}, expects its value in minutes.
     */
    static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));

    /**
     * Runs the given {@code Runnable} and disposes its {@link Worker} afterwards.
     */
    static final class ScheduledRunnable implements Disposable, Runnable {

        /**
         * The task owns this worker, which schedule creates for this task alone.
         */
        final Runnable runnable;
        final Worker worker;

        /**
         * Holds a thread only while run executes, so dispose can tell whether it is called from
         * inside the task.
         */
        Thread runnerThread;

        ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Recorded before running, so a dispose issued by the runnable itself sees its own
            // thread.
            runnerThread = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                // Disposes even when the runnable throws; runnerThread is cleared only afterwards,
                // so this call takes the shutdown path.
                dispose();
                runnerThread = null;
            }
        }

        @Override
        public void dispose() {
            // A worker disposed from its own running task is shut down instead
            if (runnerThread == Thread.currentThread() && worker instanceof NewThreadWorker) {
                NewThreadWorker w = (NewThreadWorker) worker;
                w.shutdown();
                return;
            }

            // Calls from other threads, or for any other worker type, dispose the worker directly.
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // The task counts as disposed exactly when its worker does.
            return worker.isDisposed();
        }
    }

    /**
     * Schedules a Runnable for execution without any time delay.
     * <p>
     * This method is equal to calling the {@link #schedule(Runnable, long, TimeUnit)}
     * with a time delay of zero.
     * @param run the Runnable to schedule
     * @return the Disposable instance that lets one cancel this particular task.
     */
    public Disposable scheduleDirect(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules a Runnable for execution with the specific time delay.
     * <p>
     * Creates a new {@link Worker} and delegates to {@link Worker#scheduleAt(Runnable, long, TimeUnit)}.
     * @param run the Runnable to schedule
     * @param delay the delay in which to schedule the Runnable
     * @param unit the time unit for the delay
     * @return the Disposable instance that lets one cancel this particular task.
     */
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        // One fresh worker per call, released when the task finishes or is disposed.
        final Worker w = createWorker();

        // The hook decorates the runnable first, so the disposal wrapper runs around the decorated
        // version.
        final Runnable decoratedRun = AssemblyHooks.onSchedule(run);

        ScheduledRunnable task = new ScheduledRunnable(decoratedRun, w);

        w.scheduleAt(task, delay, unit);

        return task;
    }

    /**
     * Creates a new {@link Worker} to run tasks on.
     * @return the new Worker
     */
    public abstract Worker createWorker();

    /**
     * Runs scheduled tasks; disposing it cancels its work.
     */

    public abstract static class Worker implements Disposable {

        /**
         * Returns the current wall-clock time in the given unit.
         * @param unit the time unit of the returned now value
         * @return the current time value of this worker
         */
        public long now(TimeUnit unit) {
            // Wall-clock milliseconds converted down, so SECONDS turns 1500 ms into 1.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules a Runnable for execution without any time delay.
         * <p>
         * This method is equal to calling the {@link #scheduleAt(Runnable, long, TimeUnit)}
         * with a time delay of zero.
         * @param run the Runnable to schedule
         * @return the Disposable instance that lets one cancel this particular task.
         */
        public Disposable schedule(Runnable run) {
            // Zero delay; how soon the task runs depends on the worker's scheduleAt.
            return scheduleAt(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules a Runnable for execution after the given delay.
         * @param run the Runnable to schedule
         * @param delay the delay
         * @param unit the time unit of delay
         * @return the Disposable instance that lets one cancel this particular task.
         */
        public abstract Disposable scheduleAt(final Runnable run, long delay, TimeUnit unit);
    }
}
