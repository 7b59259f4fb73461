/*
 * Mutable data class holding a person's name, birth date, address and mobile number as strings.
 */
package demographics

data class DemographicsUiModel(
    var firstName: String,
    var lastName: String,
    var dateOfBirth: String,
    var addressLine1: String,
    var addressLine2: String,
    var city: String,
    var state: String,
    var zipCode: String,
    var country: String,
    var mobile: String
)
