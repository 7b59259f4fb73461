/*
 * Turns address form output into a payment request Address and builds the country and state option
 * lists. toAddress reads the b_2 output according to the form UI state. selectOption marks options
 * selected by key, falling back to the first, in lists produced by toOptions. toUiState derives
 * that UI state from a configuration when one is given, otherwise from address visibility.
 */
package app.card.address

import address.AddressListItem
import com.adyen.checkout.card.AddressConfiguration
import com.adyen.checkout.card.AddressFormUIState
import com.adyen.checkout.card.api.model.AddressItem
import com.adyen.checkout.components.base.AddressVisibility
import com.adyen.checkout.components.model.payments.request.Address

object AddressMapper {
    fun toAddress(
        addressOutputData: com.adyen.checkout.card.b_2,
        addressFormUIState: AddressFormUIState,
    ): Address? {
        return when (addressFormUIState) {
            AddressFormUIState.NONE -> null
            AddressFormUIState.FULL_ADDRESS -> {
                val address = Address()
                // In this branch each empty value is replaced by the text "null", so these fields
                // never carry an empty string; country is copied as is.
                address.postalCode = addressOutputData.e().b().ifEmpty { "null" }
                address.street = addressOutputData.g().b().ifEmpty { "null" }
                address.stateOrProvince = addressOutputData.f().b().ifEmpty { "null" }
                // The two values are joined first, so "null" is used only when both are empty.
                address.houseNumberOrName =
                    joinAddressLine(
                        addressOutputData.d().b(),
                        addressOutputData.a().b(),
                    ).ifEmpty { "null" }
                address.city = addressOutputData.b().b().ifEmpty { "null" }
                address.country = addressOutputData.c().b()
                address
            }
            // Only postalCode is read from the output, and it is not replaced when empty; every
            // other field gets a fixed value.
            AddressFormUIState.POSTAL_CODE -> {
                val address = Address()
                address.postalCode = addressOutputData.e().b()
                address.street = "null"
                address.stateOrProvince = "null"
                address.houseNumberOrName = "null"
                address.city = "null"
                address.country = "ZZ"
                address
            }
        }
    }

    fun joinAddressLine(
        houseNumberOrName: String,
        apartmentSuite: String,
    ): String {
        // Example: ("12", "") gives "12"; ("12", "4B") gives "12 4B"; both empty gives "".
        return listOf(houseNumberOrName, apartmentSuite).filter { it.isNotEmpty() }.joinToString(" ")
    }

    fun selectOption(
        list: List<AddressListItem>,
        key: String? = null,
    ): List<AddressListItem> {
        // A key counts only if it is non-empty and matches some option's code; then every option
        // with that code is selected. An empty key that matches an empty code from toOptions still
        // falls through to the fallback.
        return if (list.any { it.code == key } && !key.isNullOrEmpty()) {
            list.map { option ->
                option.copy(isSelected = option.code == key)
            }
        } else {
            // Fallback selects the first option; an empty list stays empty.
            list.mapIndexed { index, option ->
                option.copy(isSelected = index == 0)
            }
        }
    }

    fun isAddressFormVisible(addressFormUIState: AddressFormUIState) = addressFormUIState != AddressFormUIState.NONE

    fun buildStateOptions(stateList: List<AddressItem>): List<AddressListItem> {
        // No key is passed, so the first state is preselected whenever the list is non-empty.
        return selectOption(stateList.toOptions())
    }

    fun buildCountryOptions(
        addressConfiguration: AddressConfiguration?,
        countryList: List<AddressItem>,
    ): List<AddressListItem> {
        // Any configuration other than FullAddress, including null, yields no countries.
        return when (addressConfiguration) {
            is AddressConfiguration.FullAddress -> {
                // If addressConfiguration.b() is empty every country is kept; otherwise only
                // countries whose id appears in it.
                val filteredCountries =
                    if (addressConfiguration.b().isNotEmpty()) {
                        countryList.filter { country ->
                            addressConfiguration.b().any { it == country.id }
                        }
                    } else {
                        countryList
                    }
                // A null a() becomes an empty key, which selectOption ignores, so the first
                // filtered country is selected.
                selectOption(
                    list = filteredCountries.toOptions(),
                    key = addressConfiguration.a() ?: "",
                )
            }
            else -> emptyList()
        }
    }

    /**
     * A non-null configuration wins; addressVisibility is consulted only when configuration is
     * null.
     */
    fun toUiState(
        configuration: AddressConfiguration?,
        addressVisibility: AddressVisibility,
    ) = configuration?.let {
        AddressFormUIState.a(it)
    } ?: AddressFormUIState.b(addressVisibility)

    private fun List<AddressItem>.toOptions(): List<AddressListItem> {
        // Null ids and names become empty strings and every option starts unselected; selectOption
        // sets the flags afterwards.
        return map { AddressListItem(code = it.id ?: "", name = it.name ?: "", isSelected = false) }
    }
}
