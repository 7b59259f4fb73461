/*
 * Disposable whose execute action runs at most once, on the Android main thread, when dispose is
 * first called.
 */
package app.rx;

import android.os.Looper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class DisposableTask implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    protected abstract void execute();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of any concurrent dispose calls through, so dispose
        // never runs execute twice.
        if (this.disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.execute();
            } else {
                // Off the main thread, execute is only scheduled, so isDisposed can already report
                // true before the action has run.
                AndroidSchedulers.mainThread().scheduleDirect(this::execute);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }

}
