/*
 * Checks a gift card PIN as typed, without removing spaces: 3 to 10 characters give
 * FieldValidation.Empty, and any other length gives a Failure.
 */
package giftcard

import com.adyen.checkout.giftcard.m_2
import form.state.FieldState
import form.state.FieldValidation

internal object GiftCardPinValidator {

    fun validate(giftCardPin: String): FieldState {
        val validation = if (giftCardPin.length < 3) {
            FieldValidation.Failure(m_2.b)
        } else if (giftCardPin.length > 10) {
            FieldValidation.Failure(m_2.b)
        } else {
            FieldValidation.Empty
        }
        return FieldState(giftCardPin, validation)
    }
}
