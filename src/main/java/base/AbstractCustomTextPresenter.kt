package base

import observer.ResultObserver
import view.CustomTextProvider

abstract class AbstractCustomTextPresenter<V : BaseView> : BasePresenter<V>(), CustomTextProvider {
    /**
     * Calling getText before setText throws UninitializedPropertyAccessException.
     */
    lateinit var customText: String

    override fun setText(text: String) {
        customText = text
    }

    override fun getText(): String {
        return customText
    }

    fun createSubscriber(): ResultObserver<Any> {
        return object : ResultObserver<Any>() {
            override fun onError(e: Throwable) {
                // A detached view (null) silently drops the result; on error, stopping the loading
                // state is left to handleError.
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
