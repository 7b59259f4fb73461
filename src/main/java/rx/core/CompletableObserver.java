package rx.core;

import io.reactivex.disposables.Disposable;

/**
 * Receives completion notifications.
 */
public interface CompletableObserver {

    /**
     * Receives the {@link Disposable} that allows cancelling the connection.
     * @param d the Disposable instance
     */
    void onSubscribe(Disposable d);

    /**
     * Called when the source completes.
     */
    void onComplete();

    /**
     * Called when the source signals an error.
     * @param e the throwable signalled by the source
     */
    void onError(Throwable e);

}
