package base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the presenters: holds the attached view and the subscriptions made for it, which end
 * when the view is detached.
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Null while no view is attached.
     */
    public V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Disposing first drops in-flight requests, so no callback reaches the detached view.
     */
    public void detachView() {
        clearDisposables();
        view = null;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void clearDisposables() {
        disposables.clear();
    }

    /**
     * Stops the loading state and shows the error; a network failure also offers a retry.
     */
    protected void handleError(BaseView view, Throwable e) {
        view.stopLoading();
        String message = e.getMessage();
        view.showError(message != null ? message : e.getClass().getSimpleName());
        if (e instanceof IOException) {
            view.showRetryAlert();
        }
    }

    /**
     * A copy, so callers can't change the presenter's own list.
     */
    protected <T> List<T> copyList(List<T> list) {
        return new ArrayList<>(list);
    }
}
