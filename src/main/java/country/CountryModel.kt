/*
 * Holds one country's code, name, calling code and flag.
 */
package country

data class CountryModel (
        val isoCode: String,
        val countryName: String,
        val callingCode: String,
        val emoji: String
){
    val displayName get() = emoji + " " + callingCode
}
