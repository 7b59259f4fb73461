/*
 * Caches a country row's two text views and fills them for each country.
 */
package country

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mbway.R

class CountryViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    private val flagView: TextView = rootView.findViewById(R.id.textView_flag)
    private val countryView: TextView = rootView.findViewById(R.id.textView_country)

    fun bind(country: CountryModel) {
        flagView.text = country.emoji
        // Fills the country name and calling code into the country_format string resource.
        countryView.text = rootView.context.getString(R.string.country_format,
                country.countryName,
                country.callingCode)
    }
}
