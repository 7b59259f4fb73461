/*
 * Offers the whole country list as filter results, whatever text is typed.
 */
package country

import android.widget.Filter
import android.widget.Filter.FilterResults

class CountryFilter(private val countries: List<CountryModel>) : Filter() {

    /**
     * Sets the text shown for a chosen item to its displayName, or an empty string for anything
     * else.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence {
        return (resultValue as? CountryModel)?.displayName ?: ""
    }

    // The constraint is ignored: every country is always offered.
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults().apply {
            values = countries
            count = countries.size
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
}
