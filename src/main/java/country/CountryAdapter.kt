/*
 * Backs a dropdown of countries: updateCountries replaces the contents in place and refreshes the
 * list, and getView reuses recycled rows through a CountryViewHolder stored in each row's tag.
 * Filtering goes to a CountryFilter that reads this same list.
 */
package country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import mbway.R

class CountryAdapter(private val context: Context) : BaseAdapter(), Filterable {

    private val countries: MutableList<CountryModel> = mutableListOf()
    /**
     * The filter gets this exact list instance, so it only sees new data because updateCountries
     * changes the list in place instead of replacing it.
     */
    private val filter = CountryFilter(countries)

    val countryList: List<CountryModel>
        get() = countries

    fun updateCountries(countries: List<CountryModel>) {
        this.countries.clear()
        this.countries.addAll(countries)
        // Tells the attached list view to redraw with the new contents.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): CountryModel = countries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, oldView: View?, parent: ViewGroup?): View {
        return if (oldView == null) {
            val baseView = LayoutInflater.from(context)
                .inflate(R.layout.country_view, parent, false)
            val holder = CountryViewHolder(baseView)
            baseView.tag = holder
            holder.bind(getItem(position))
            baseView
        } else {
            // A recycled row always carries the holder that was set as its tag when it was first
            // inflated, so no new lookups are needed.
            val holder = oldView.tag as CountryViewHolder
            holder.bind(getItem(position))
            oldView
        }
    }

    override fun getFilter(): Filter = filter
}
