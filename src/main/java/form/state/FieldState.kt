/*
 * Pairs a form field's current value, which may be null or of any type, with its validation
 * result.
 */
package form.state

data class FieldState(
    val value: Any?,
    val validation: FieldValidation
)
