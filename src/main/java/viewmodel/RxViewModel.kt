package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class RxViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Only subclasses can call this.
     */
    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    // Same JVM signature as the extension above, so it needs a JVM name of its own.
    @JvmName("addSubscription")
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Disposing on clear ends subscriptions that would otherwise outlive the ViewModel.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
