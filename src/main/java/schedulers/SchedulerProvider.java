package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app subscribes and observes on: blocking network and file work off the main
 * thread, results on it.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    /** For network requests. */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /** For other work kept off the main thread (file and cache reads, background fetches). */
    public static Scheduler background() {
        return Schedulers.io();
    }

    /** The Android main thread, for delivering results to views. */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
