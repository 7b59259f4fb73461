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

    /**
     * Disposing on clear ends subscriptions that would otherwise outlive the ViewModel.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
