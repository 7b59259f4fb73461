package addallergy

import base.BaseView
import view.CustomTextProvider

/**
 * The presenter of the free-text "other allergy" screen: it saves the text the patient typed.
 */
interface AddCustomAllergyContract : CustomTextProvider {
    fun attachView(view: BaseView)
    fun detachView()
    fun getSearchText(): String
}
