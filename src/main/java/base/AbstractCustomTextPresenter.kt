/*
 * Keeps one text value for a CustomTextProvider and builds a single-result observer. On success
 * the observer stops the view's loading state and shows content; errors go to handleError; with no
 * view attached neither does anything.
 */
package base

import io.reactivex.observers.DisposableSingleObserver
import view.CustomTextProvider

abstract class AbstractCustomTextPresenter<V : BaseView> : BasePresenter<V>(), CustomTextProvider {
    /**
     * Unset until setInitialText runs, so reading it earlier throws.
     */
    lateinit var customText: String

    override fun setInitialText(text: String) {
        customText = text
    }

    override fun getCurrentText(): String {
        return customText
    }

    fun createSubscriber(): DisposableSingleObserver<Any> {
        return object : DisposableSingleObserver<Any>() {
            override fun onError(e: Throwable) {
                view?.let { handleError(it, e) }
            }

            override fun onSuccess(o: Any) {
                view?.apply {
                    stopLoading()
                    showContent()
                }
            }
        }
    }
}
