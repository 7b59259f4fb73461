/*
 * Holds a label, a text value and an IntegerSupplier answer for a field presenter; setup replaces
 * all three at once, while setValue and clearValue change only the value.
 */
package app.survey.model

import app.rules.IntegerSupplier
import base.BasePresenter
import base.BaseView

abstract class ValueFieldBase : BasePresenter<BaseView>() {

    private var label: String? = null
    private var value: String? = null
    private var answer: IntegerSupplier? = null
    /**
     * Stays 1 until setMaxLength is called.
     */
    private var maxLength = 1

    fun clearValue() {
        value = null
    }

    fun getAnswer(): IntegerSupplier? {
        return answer
    }

    fun getLabel(): String? {
        return label
    }

    fun getValue(): String? {
        return value
    }

    /**
     * Null arguments are stored as given, overwriting any earlier values.
     */
    fun setup(label: String?, value: String?, answer: IntegerSupplier?) {
        this@ValueFieldBase.label = label
        this@ValueFieldBase.value = value
        this@ValueFieldBase.answer = answer
    }

    fun setMaxLength(maxLength: Int) {
        this@ValueFieldBase.maxLength = maxLength
    }

    fun setValue(value: String) {
        this.value = value
    }
}
