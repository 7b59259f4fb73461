/*
 * Base class for list screens. Subclasses supply the data loader, the RecyclerView setup, the
 * empty-state text and an optional icon and action; this class inflates the shared layout and
 * wires them each time a view is created. Pull-to-refresh calls loadData. Subclasses report
 * progress and emptiness through setLoading and setEmptyState, which do nothing while no view
 * exists.
 */
package com.draveno.patientportal.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseListBinding
import com.draveno.patientportal.R

abstract class BaseListFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; every access goes through ?. so calls
     * made outside that window are skipped.
     */
    private var binding: BaseListBinding? = null

    /**
     * A value of 0 means "none" for both the text and the icon resource.
     */
    open fun getEmptyTextResId() = 0
    open fun getEmptyActionListener(): View.OnClickListener? = null
    open fun getEmptyIconRes() = 0

    /**
     * Recomputed on every read by calling the subclass overrides, so both the setup code and
     * setEmptyState see the current values.
     */
    private val hasEmptyAction: Boolean
        get() = getEmptyTextResId() != 0 && getEmptyActionListener() != null

    abstract fun loadData()

    abstract fun configureRecyclerView(recyclerView: RecyclerView)

    abstract fun getHeaderText(): String

    private fun setupViews() {
        binding?.list?.layoutManager = LinearLayoutManager(requireContext())
        binding?.list?.let { configureRecyclerView(it) }
        binding?.swipeRefreshList?.setColorSchemeResources(R.color.primary_brand_400)
        binding?.swipeRefreshList?.setOnRefreshListener {
            loadData()
        }

        applyEmptyIcon()
        // The header text is shown as the empty-state message.
        binding?.emptyState?.emptyStateText?.text = getHeaderText()
        // action buttons are only configured when both a label and a listener are provided
        if (hasEmptyAction) {
            // The same label and listener go to two buttons, one in the list layout and one inside
            // the empty state; setEmptyState makes exactly one of them visible.
            binding?.actionButton?.setText(getEmptyTextResId())
            binding?.actionButton?.setOnClickListener(getEmptyActionListener())
            binding?.emptyState?.emptyStateActionButton?.setText(getEmptyTextResId())
            binding?.emptyState?.emptyStateActionButton?.setOnClickListener(getEmptyActionListener())
        }
    }

    private fun applyEmptyIcon() {
        if (getEmptyIconRes() != 0) {
            binding?.emptyState?.emptyStateIcon?.setImageResource(getEmptyIconRes())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BaseListBinding.inflate(inflater, container, false)
        setupViews()
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super, so results that arrive after the view is gone find no binding and
        // touch no views.
        binding = null
        super.onDestroyView()
    }

    fun setLoading(isLoading: Boolean) {
        // During a pull-to-refresh the swipe spinner is the indicator and is only turned off.
        // Otherwise the separate loading view is shown or hidden, so setLoading(true) during a
        // refresh adds nothing.
        if (binding?.swipeRefreshList?.isRefreshing == true) {
            if (!isLoading) {
                binding?.swipeRefreshList?.isRefreshing = false
            }
        } else {
            binding?.loading?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    fun setEmptyState(isEmptyState: Boolean) {
        binding?.emptyState?.root?.visibility = if (isEmptyState) View.VISIBLE else View.GONE
        if (hasEmptyAction) {
            // The list's action button and the empty-state button always take opposite visibility.
            binding?.actionButton?.visibility = if (isEmptyState) View.GONE else View.VISIBLE
            binding?.emptyState?.emptyStateActionButton?.visibility =
                if (isEmptyState) View.VISIBLE else View.GONE
        }
    }

}
