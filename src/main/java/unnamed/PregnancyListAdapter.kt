/*
 * Shows a paged list of past pregnancies, with one row per entity and rows diffed by
 * PregnancyDiffCallback. Each row shows a title. For delivery types, the row also shows
 * gestational-age text and a nested vertical list of babies. Edit clicks and next-page requests
 * leave the adapter only through the two lambdas passed to the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastPregnancyItemBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity

/**
 * Rows are diffed with PregnancyDiffCallback; onFetchNextPage is raised from binding, not
 * from scrolling.
 */
class PregnancyListAdapter(
    private val onFetchNextPage: () -> Unit,
    private val onEditClick: (PregnancyListEntity) -> Unit
) : ListAdapter<PregnancyListEntity, PregnancyListAdapter.PregnancyViewHolder>(
    PregnancyDiffCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PregnancyViewHolder {
        val binding = PastPregnancyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PregnancyViewHolder(binding, onEditClick)
    }

    override fun onBindViewHolder(holder: PregnancyViewHolder, position: Int) {
        val pregnancyListEntity = getItem(position)

        holder.bind(pregnancyListEntity)

        // Request the next page once the last item is bound
        if (position == itemCount - 1) {
            onFetchNextPage()
        }
    }

    class PregnancyViewHolder(
        private val binding: PastPregnancyItemBinding,
        private val onClick : (PregnancyListEntity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pregnancyListEntity: PregnancyListEntity) {
            binding.titleTextView.text = pregnancyListEntity.title

            // Only these two exact strings take the delivery branch. Any other value, including
            // null, hides both the delivery details and the baby info.
            if (pregnancyListEntity.pregnancyType == "DELIVERY" || pregnancyListEntity.pregnancyType == "MULTI_DELIVERY") {
                // Anchor the title to the delivery details view
                binding.titleTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = binding.deliveryDetailsTextView.id
                }

                // A null or empty age leaves the details text blank but still visible. For
                // example, an age of "38" is inserted into the delivery_description format string.
                if (pregnancyListEntity.gestationalAgeAtDelivery?.isNotEmpty() == true) {
                    val description =
                        itemView.context.getString(R.string.delivery_description)
                    val formatString =
                        String.format(description, pregnancyListEntity.gestationalAgeAtDelivery)
                    binding.deliveryDetailsTextView.text = formatString
                } else {
                    binding.deliveryDetailsTextView.text = ""
                }

                binding.deliveryDetailsTextView.visibility = View.VISIBLE

                val deliveredBabiesEntity = pregnancyListEntity.babies

                // When the list of babies is null or empty, the whole baby group is hidden and no
                // nested adapter is created.
                if (!deliveredBabiesEntity.isNullOrEmpty()) {
                    binding.babyInfoGroup.visibility = View.VISIBLE

                    // Each bind builds a new nested adapter and layout manager, so the nested list
                    // always reflects the entity currently bound to this row.
                    val pastPregnancyBabiesAdapter = DeliveredBabySummaryAdapter()

                    binding.babiesRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                    binding.babiesRecyclerView.adapter = pastPregnancyBabiesAdapter

                    pastPregnancyBabiesAdapter.submitList(pregnancyListEntity.babies)
                } else {
                    binding.babyInfoGroup.visibility = View.GONE
                }
            } else {
                binding.deliveryDetailsTextView.visibility = View.GONE
                binding.babyInfoGroup.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a click reports the entity now shown in
            // the row rather than an entity from an earlier recycle.
            binding.editButton.setOnClickListener { onClick(pregnancyListEntity) }
        }
    }
}
