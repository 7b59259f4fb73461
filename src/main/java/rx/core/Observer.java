package rx.core;

import io.reactivex.disposables.Disposable;

/**
 * Items arrive as Object, so receivers cast them to the type they expect.
 */
public interface Observer {

    /**
     * Receives the {@link Disposable} that allows cancelling the connection.
     * @param d the Disposable instance
     */
    void onSubscribe(Disposable d);

    /**
     * Receives a new item.
     * @param t the item emitted by the source
     */
    void onNext(Object t);

    /**
     * Receives an error signalled by the source.
     * @param e the throwable signalled by the source
     */
    void onError(Throwable e);

    /**
     * Called when the source has finished sending notifications.
     */
    void onComplete();

}
