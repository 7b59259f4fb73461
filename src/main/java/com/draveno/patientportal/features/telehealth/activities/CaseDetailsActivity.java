/*
 * Shows one virtual visit as a three-tab pager of messages, details and photos, titled with the
 * chief complaint and visit date. onCreate reads the visit from the launching intent and builds
 * the pager adapter from it. It also registers a receiver for time-zone changes, which onDestroy
 * removes. updateMessageCount, the MessageCountListener callback, rewrites the messages tab label
 * with a count.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaint;
import com.draveno.patientportal.core.model.xml.m2.XmlVisit;
import com.draveno.patientportal.core.ui.SlidingTabLayout;
import com.draveno.patientportal.core.utils.CameraUtils;
import com.draveno.patientportal.core.utils.VisitUtils;
import com.draveno.patientportal.core.utils.VisitXmlUtils;
import com.draveno.patientportal.features.visits.fragments.PhotosFragment;
import com.draveno.patientportal.features.visits.fragments.VirtualVisitMessagesFragment;

import listeners.MessageCountListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Displays information for a selected symptom including messages.
 * <p/>
 */
public class CaseDetailsActivity extends BaseCaseDetailsActivity implements MessageCountListener {
	/**
	 * Set in onCreate from the intent; both the pager adapter and the time-zone receiver read it.
	 */
	XmlVisit visit;
	/**
	 * Created in onCreate with the default zone; the receiver switches it to the zone named in
	 * each broadcast.
	 */
	SimpleDateFormat dateFormat;
	private SlidingTabLayout tabLayout;
	/**
	 * Kept so onDestroy can unregister the same instance.
	 */
	private BroadcastReceiver timeZoneReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_details);
		// The extra must hold an XmlVisit, since the next lines dereference it.
		visit = (XmlVisit)getIntent().getSerializableExtra("extraVirtualVisit");
		CameraUtils.deleteTempDirectory(this);
		setTitleAndSubtitle(VisitUtils.getChiefComplaintName(visit), visit.visitDateFormatted, true);

		// Runs after visit is assigned because the adapter builds its fragments from it.
		setupViewPager();
		dateFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US);
		dateFormat.setTimeZone(TimeZone.getDefault());

		timeZoneReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Reads the zone id from the broadcast's time-zone extra, then re-applies the
				// stored subtitle text.
				dateFormat.setTimeZone(TimeZone.getTimeZone(intent.getStringExtra("time-zone")));
				setToolbarSubtitle(visit.visitDateFormatted);
			}
		};
		registerReceiver(timeZoneReceiver, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));

	}

	private void setupViewPager() {
		ViewPager viewPager = findViewById(R.id.pager);
		// behavior 1: only the current fragment is resumed
		viewPager.setAdapter(new CaseDetailsPagerAdapter(getSupportFragmentManager(),
		                                                 1));

		tabLayout = findViewById(R.id.sliding_tabs);
		tabLayout.setSelectedIndicatorColors(getColor(R.color.primary_color_light));
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPager(viewPager);
	}

	@Override
	public void updateMessageCount(int i) {
		StringBuilder messageCount = new StringBuilder();
		messageCount.append(getString(R.string.tab_messages).toUpperCase(Locale.getDefault()));
		if (i > 0) {
			messageCount.append(String.format(Locale.US, " (%d)", i));
		}
		int tabPosition = 0;
		LinearLayout tabContainer = (LinearLayout)tabLayout.getChildAt(tabPosition);
		ArrayList<View> views = new ArrayList<>();
		tabContainer.findViewsWithText(views,
		                               getString(R.string.tab_messages).toUpperCase(Locale.getDefault()),
		                               View.FIND_VIEWS_WITH_TEXT);

		((TextView)views.get(tabPosition)).setText(messageCount.toString());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_case_details, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate so the receiver does not outlive the
		// activity.
		unregisterReceiver(timeZoneReceiver);
	}

	/**
	 * Builds all three fragments up front. titles and fragments are parallel lists, so index 0 is
	 * messages, 1 is details and 2 is photos, and getCount uses the titles list.
	 */
	private class CaseDetailsPagerAdapter extends FragmentPagerAdapter {
		private final List titles = new ArrayList<>();
		private final List fragments = new ArrayList<>();

		CaseDetailsPagerAdapter(FragmentManager fm, int behavior) {
			super(fm, behavior);

			titles.add(getString(R.string.tab_messages).toUpperCase(Locale.getDefault()));
			fragments.add(VirtualVisitMessagesFragment.newInstance(visit));

			titles.add(getString(R.string.tab_details).toUpperCase(Locale.getDefault()));
			// The details tab gets the first chief complaint, or null when the visit has none.
			XmlChiefComplaint complaint =
					VisitXmlUtils.hasChiefComplaints(visit) ? visit.xmlChiefComplaints.xmlChiefComplaint.get(0) : null;
			fragments.add(CaseDetailsFragment.newInstance(complaint));

			titles.add(getString(R.string.tab_photos).toUpperCase(Locale.getDefault()));
			// The photos tab gets the attachments VisitXmlUtils collects from the visit.
			fragments.add(PhotosFragment.newInstance(VisitXmlUtils.collectVisitAttachments(visit)));
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Fragment getItem(int position) {
			return (Fragment)fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return (CharSequence)titles.get(position);
		}
	}
}
