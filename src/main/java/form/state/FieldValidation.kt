/*
 * A validation result is either Empty or a Failure carrying a code. A Failure also holds a flag,
 * false by default, which is readable only through isFlagged.
 */
package form.state

sealed class FieldValidation(){
    object Empty : FieldValidation()
    class Failure(
        val code: Int,
        private val flagged: Boolean = false
    ) :
        FieldValidation(){ val isFlagged: Boolean get() = flagged}

    fun isEmpty() = this is Empty
}
