package voucher

import component.PaymentTokenSource

/**
 * Output data of the voucher component.
 *
 * @param isValid Validity of the Component.
 * @param paymentMethodType The voucher payment method type.
 */
data class VoucherOutputData(
    override val isValid: Boolean,
    val paymentMethodType: String?
) : PaymentTokenSource
