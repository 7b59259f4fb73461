package rx.core;

import io.reactivex.disposables.Disposable;

public interface CompletableSubscriber {

    /**
     * Receives the Disposable before onComplete or onError is called.
     */
    void onSubscribe(Disposable d);

    /**
     * Called when the computation completes.
     */
    void onComplete();

    /**
     * Called when the computation fails.
     * @param e the exception
     */
    void onError(Throwable e);
}
