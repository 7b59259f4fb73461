/*
 * Builds per-field validation state from an a_2 input model, with the form UI state deciding how
 * strict to be. toInputModel is the entry point and dispatches to one of three builders. All three
 * pass the seven values to b_2 in the same order and differ only in which values get checked. Only
 * an empty value that is required becomes invalid; everything else is marked valid.
 */
package app.card.address

import com.adyen.checkout.card.AddressFormUIState
import com.adyen.checkout.card.a_2
import com.adyen.checkout.card.b_2
import com.adyen.checkout.card.o0_2
import com.adyen.checkout.card.ui.AddressFormInput
import form.state.FieldState
import form.state.FieldValidation

object AddressInputMapper {

    fun toInputModel(
        addressInputModel: a_2,
        addressFormUIState: AddressFormUIState,
    ): b_2 =
        when (addressFormUIState) {
            AddressFormUIState.NONE -> {
                createDefaultInput(addressInputModel)
            }

            AddressFormUIState.FULL_ADDRESS -> {
                createFullInput(addressInputModel)
            }

            AddressFormUIState.POSTAL_CODE -> {
                createPostalCodeInput(addressInputModel)
            }
        }

    /**
     * Requiredness comes from the specification looked up with addressInputModel.c(). Each value
     * is paired with the b() flag of its matching specification entry, so an empty value fails
     * only where that flag is true.
     */
    private fun createFullInput(addressInputModel: a_2): b_2 {
        val specification = AddressFormInput.AddressSpecification.a(addressInputModel.c())
        return b_2(
            createField(addressInputModel.e(), specification.postalCode.b()),
            createField(addressInputModel.g(), specification.street.b()),
            createField(addressInputModel.f(), specification.stateProvince.b()),
            createField(addressInputModel.d(), specification.houseNumber.b()),
            createField(addressInputModel.a(), specification.apartmentSuite.b()),
            createField(addressInputModel.b(), specification.city.b()),
            createField(addressInputModel.c(), specification.country.b()),
        )
    }

    /**
     * Only the first value is validated, as required, so it is invalid exactly when empty; the
     * other six are accepted as they are.
     */
    private fun createPostalCodeInput(addressInputModel: a_2) =
        b_2(
            createField(addressInputModel.e(), required = true),
            FieldState(addressInputModel.g(), FieldValidation.Valid),
            FieldState(addressInputModel.f(), FieldValidation.Valid),
            FieldState(addressInputModel.d(), FieldValidation.Valid),
            FieldState(addressInputModel.a(), FieldValidation.Valid),
            FieldState(addressInputModel.b(), FieldValidation.Valid),
            FieldState(addressInputModel.c(), FieldValidation.Valid),
        )

    /**
     * Public, unlike the other two builders, and marks all seven values valid regardless of
     * content.
     */
    fun createDefaultInput(addressInputModel: a_2) =
        b_2(
            FieldState(addressInputModel.e(), FieldValidation.Valid),
            FieldState(addressInputModel.g(), FieldValidation.Valid),
            FieldState(addressInputModel.f(), FieldValidation.Valid),
            FieldState(addressInputModel.d(), FieldValidation.Valid),
            FieldState(addressInputModel.a(), FieldValidation.Valid),
            FieldState(addressInputModel.b(), FieldValidation.Valid),
            FieldState(addressInputModel.c(), FieldValidation.Valid),
        )

    /**
     * Example: text "" with required true gives Invalid(o0_2.b); "" with required false, or any
     * non-empty text, gives Valid.
     */
    private fun createField(
        text: String,
        required: Boolean,
    ) = if (text.isEmpty() && required) FieldState(text, FieldValidation.Invalid(o0_2.b)) else FieldState(text, FieldValidation.Valid)
}
