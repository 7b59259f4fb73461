/*
 * Shows the attachments of a lab result as a horizontal, selectable strip when there is more than
 * one. It shares the activity's ResultAttachmentsViewModel and observes its attachment list once
 * the view exists. A successful list of two or more items builds the adapter, the RecyclerView and
 * the arrow handlers, then selects the first item. Every selection, by tap or arrow, goes both to
 * the adapter, which tracks the highlighted position, and to the view model, which loads that
 * attachment.
 */
package com.draveno.patientportal.features.horizontalCarousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.core.extensions.buildPicasso
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.core.model.labresults.URLResultAttachment
import com.squareup.picasso.Picasso
import app.binding.FragmentHorizontalCarouselBinding

class HorizontalCarouselFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this fragment works on the same instance, and the same loaded
     * attachments, as the rest of that activity.
     */
    private val viewModelDelegate: ResultAttachmentsViewModel by activityViewModels()
    private val viewModel: ResultAttachmentsViewModel
        get() = viewModelDelegate

    private lateinit var carouselAdapter: HorizontalCarouselAdapter
    private lateinit var binding: FragmentHorizontalCarouselBinding

    private fun initCarousel(resultsList: List<URLResultAttachment>) {
        val requireContext = requireContext()
        val picasso: Picasso = buildPicasso(requireContext, sessionDataSource)
        carouselAdapter =
            HorizontalCarouselAdapter(resultsList, picasso) { position: Int ->
                selectItem(position)
            }

        binding.carouselRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = carouselAdapter
        }

        binding.previousButton.setOnClickListener {
            // The view model hears only of a real move, but the scroll runs either way, aiming one
            // item before the current one: current 3 scrolls to 2.
            if (carouselAdapter.selectPrevious()) {
                viewModel.selectAttachment(carouselAdapter.currentPosition())
            }
            binding.carouselRecyclerView.scrollToPosition(carouselAdapter.currentPosition() - 1)
        }

        // The label next to each arrow behaves like the arrow itself
        binding.previousLabel.setOnClickListener {
            binding.previousButton.performClick()
        }

        // Mirrors the previous arrow: moving to 2 scrolls to 3.
        binding.nextButton.setOnClickListener {
            if (carouselAdapter.selectNext()) {
                viewModel.selectAttachment(carouselAdapter.currentPosition())
            }
            binding.carouselRecyclerView.scrollToPosition(carouselAdapter.currentPosition() + 1)
        }

        binding.nextLabel.setOnClickListener {
            binding.nextButton.performClick()
        }

        // Starting on item 0 also makes the view model load the first attachment.
        selectItem(0)
    }

    private fun selectItem(selectedItemPosition: Int) {
        carouselAdapter.updateSelectedPosition(selectedItemPosition)
        viewModel.selectAttachment(selectedItemPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHorizontalCarouselBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each qualifying emission calls initCarousel again, which rebuilds the adapter and resets
        // the selection to 0.
        viewModel.attachmentsData.observe(viewLifecycleOwner) { resource ->
            // The carousel is only shown when there is more than one attachment
            if (resource.isSuccess && resource.data != null
                && resource.data!!.size > 1
            ) {
                initCarousel(resource.data!!)
            }
        }
    }
}
