/*
 * Holds an address entry's name, code and selected flag; name also goes to ListItemBase.
 */
package address

import list.ListItemBase

data class AddressListItem(
    val name: String,
    val code: String,
    val selected: Boolean
) : ListItemBase(name)
