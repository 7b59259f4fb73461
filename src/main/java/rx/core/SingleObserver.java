package rx.core;

import io.reactivex.disposables.Disposable;

/**
 * Delivers one item through onSuccess, where Observer uses onNext and onComplete.
 */
public interface SingleObserver {

    /**
     * Receives the {@link Disposable} that allows cancelling the connection.
     * @param d the Disposable instance
     */
    void onSubscribe(Disposable d);

    /**
     * Receives the single item emitted by the source.
     * @param t the item emitted by the source
     */
    void onSuccess(Object t);

    /**
     * Receives an error signalled by the source.
     * @param e the exception encountered by the source
     */
    void onError(Throwable e);

}
