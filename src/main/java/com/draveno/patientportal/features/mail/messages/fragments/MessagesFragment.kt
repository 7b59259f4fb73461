/*
 * Builds the mail screen as a ViewPager2 with three pages (inbox, sent, sent CCDA) linked to a
 * TabLayout. onCreateView inflates the layout, sets the page adapter, then attaches a
 * TabLayoutMediator. The mediator asks configureTab for each tab's title using the same position
 * index that createFragment uses for pages.
 */
package com.draveno.patientportal.features.mail.messages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.draveno.patientportal.R
import com.draveno.patientportal.features.mailNew.ui.InboxFragment
import com.draveno.patientportal.features.mailNew.ui.SentCCDAFragment
import com.draveno.patientportal.features.mailNew.ui.SentFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessagesFragment : Hilt_MessagesFragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		saveInstanceState: Bundle?
	): View {
		val root = inflater.inflate(R.layout.fragment_mail_messages, container, false)

		val tabs = root.findViewById<TabLayout>(R.id.mailTabs)
		val pager = root.findViewById<ViewPager2>(R.id.mailPager)

		// The adapter must be set before attach, because TabLayoutMediator.attach throws if the
		// pager has no adapter.
		pager.adapter = createPagerAdapter()

		TabLayoutMediator(tabs, pager) { tab, position ->
			configureTab(tab, position)
		}.attach()

		return root
	}

	private fun createPagerAdapter(): FragmentStateAdapter {
		// Passing this fragment ties the pages to its child fragment manager and its lifecycle.
		return object : FragmentStateAdapter(this) {
			override fun getItemCount(): Int {
				// This count must match the positions handled in createFragment and
				// getTabTitleRes.
				return 3
			}

			override fun createFragment(position: Int): Fragment {
				return when (position) {
					0 -> InboxFragment()
					1 -> SentFragment()
					2 -> SentCCDAFragment()
					else -> SentCCDAFragment()
				}
			}
		}
	}

	private fun configureTab(tab: TabLayout.Tab, position: Int) {
		val titleRes = getTabTitleRes(position)
		tab.setText(titleRes)
	}

	/**
	 * Positions must line up with createFragment: 0 is inbox, 1 is sent and 2 is sent CCDA, and
	 * any other position falls back to the last title.
	 */
	private fun getTabTitleRes(position: Int): Int {
		return when (position) {
			0 -> R.string.inbox
			1 -> R.string.sent
			2 -> R.string.sent_ccda
			else -> R.string.sent_ccda
		}
	}

}
