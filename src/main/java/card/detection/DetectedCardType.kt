package card.detection

import com.adyen.checkout.card.api.model.Brand
import com.adyen.checkout.card.data.CardType

/**
 * A detected card type.
 *
 * @param cardType The card type.
 * @param isReliable Whether the detection is reliable.
 * @param enableLuhnCheck Whether the Luhn check is enabled.
 * @param cvcPolicy If the CVC field should be enabled or disabled.
 * @param expiryDatePolicy If the expiry date field should be enabled or disabled.
 * @param isSupported Whether the card type is supported.
 * @param isSelected Whether this card type is selected.
 */
data class DetectedCardType internal constructor(
    val cardType: CardType,
    val isReliable: Boolean,
    val enableLuhnCheck: Boolean,
    val cvcPolicy: Brand.FieldPolicy,
    val expiryDatePolicy: Brand.FieldPolicy,
    val isSupported: Boolean,
    val isSelected: Boolean = false
)
