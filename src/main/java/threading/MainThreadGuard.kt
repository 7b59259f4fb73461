package threading

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object MainThreadGuard {
    /**
     * Guards that this code is all running on the main thread
     * @param observer The observer to inform of errors
     * @return `true` if this code is running on the main thread, otherwise an error will be notified to the observer and `false` will be returned
     */
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // onSubscribe is called before onError so the observer receives its events in the
            // required order.
            observer.onSubscribe(Disposables.empty())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}"))
            return false
        }
        return true
    }
}
