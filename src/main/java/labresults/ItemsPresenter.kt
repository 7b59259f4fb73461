/*
 * Holds a replaceable list of items. setItems clears and refills the list, and getItems returns
 * the list passed through copyList.
 */
package labresults

import app.education.ItemsContract
import app.portal.PatientPortalApi
import base.BaseView
import base.BasePresenter

class ItemsPresenter(private var patientAPIDataSource: PatientPortalApi) : BasePresenter<BaseView>(), ItemsContract {
	private val items: MutableList<Any?> = mutableListOf()

	override fun getItems(): List<Any?> {
		return copyList(items)
	}

	override fun setItems(items: List<Any?>) {
		// Clearing first makes each call replace the contents rather than append; duplicates in
		// the input are kept.
		this.items.clear()
		this.items.addAll(items)
	}
}
