/*
 * Formats and checks a gift card number typed with spaces. Spaces are removed first, so only the
 * character count matters. validate passes lengths 15 to 32 inclusive with FieldValidation.Empty,
 * fails any other length, and stores the space-free number in the FieldState.
 */
package giftcard

import com.adyen.checkout.giftcard.m_2
import form.state.FieldState
import form.state.FieldValidation

internal object GiftCardNumberValidator {

    fun formatWithSpaces(inputString: String): String {
        val numberString = removeSpaces(inputString)
        val strBuilder = StringBuilder()
        var remainingValue = numberString

        // Groups the digits in blocks of four separated by a single space
        while (remainingValue.isNotEmpty()) {
            val nextPart = remainingValue.take(4)
            if (strBuilder.isNotEmpty()) strBuilder.append(' ')
            strBuilder.append(nextPart)
            remainingValue = remainingValue.removePrefix(nextPart)
        }

        return strBuilder.toString()
    }

    fun removeSpaces(text: String): String {
        return text.replace(" ", "")
    }

    fun validate(giftCardNumber: String): FieldState {
        val removed = removeSpaces(giftCardNumber)
        val validation = if (removed.length < 15) {
            FieldValidation.Failure(m_2.a)
        } else if (removed.length > 32) {
            FieldValidation.Failure(m_2.a)
        } else {
            FieldValidation.Empty
        }
        return FieldState(removed, validation)
    }
}
