/*
 * Shows a two-tab review of the visit being created, with Details and Photos tabs and Next and
 * Cancel buttons. Next forwards the launching intent, extras included, to
 * SubmitVirtualVisitActivity through the result launcher. Cancel asks for confirmation and, on Ok,
 * deletes the temporary camera directory, returns RESULT_OK and finishes.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaint;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.draveno.patientportal.core.ui.SlidingTabLayout;
import com.draveno.patientportal.core.utils.CameraUtils;
import com.draveno.patientportal.core.utils.VisitUtils;
import com.draveno.patientportal.features.telehealth.fragments.PhotosReviewFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Displays a review screen from which the user can submit a new virtual visit.
 * <p/>
 */
public class CaseReviewActivity extends BaseCaseReviewActivity {
	private Button nextButton;
	private Button prevButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_review);
		setupToolbar(R.string.activity_title_review, false);

		nextButton = findViewById(R.id.next_button);
		nextButton.setText(R.string.next);
		prevButton = findViewById(R.id.prev_button);
		// The previous-button slot is labelled Cancel and opens the exit dialog instead of going
		// back a step.
		prevButton.setText(R.string.cancel);

		// setupButtons needs both button fields assigned above.
		setupButtons();
		setupViewPager();

	}

	private void setupViewPager() {
		ViewPager viewPager = findViewById(R.id.pager);
		viewPager.setAdapter(new CaseReviewPagerAdapter(getSupportFragmentManager()));

		SlidingTabLayout tabLayout = findViewById(R.id.sliding_tabs);
		tabLayout.setSelectedIndicatorColors(getColor(R.color.primary_color_light));
		tabLayout.setDistributeEvenly(true);
		// Indexes 0 and 1 match the adapter's Details and Photos order.
		tabLayout.setContentDescription(0, "Details tab");
		tabLayout.setContentDescription(1, "Photos tab");
		tabLayout.setViewPager(viewPager);
	}

	private void setupButtons() {
		nextButton.setOnClickListener((View view) -> this.onNextClicked(view));
		prevButton.setOnClickListener((View view) -> this.onPrevClicked(view));
	}

	// region Button Click

	private void onNextClicked(View view) {
		// Copies the incoming intent so that every extra, including xml_m2, reaches the next
		// screen; only the target component changes.
		Intent nextIntent = new Intent(getIntent()).setComponent(new ComponentName(this,
		                                                                             SubmitVirtualVisitActivity.class));
		getResultLauncher().launch(nextIntent);
	}

	private void onPrevClicked(View view) {
		showExitDialog2();
	}

	private void showExitDialog2() {
		// Ok confirms the exit and Cancel only dismisses the dialog.
		showAlertDialog(getString(R.string.dialog_exit_visit_title),
		                getString(R.string.dialog_exit_visit_message),
		                0,
		                "Ok",
		                (dialogInterface, i) -> onExitConfirmed2(dialogInterface, i),
		                "Cancel",
		                (dialogInterface, i) -> onExitCancelled(dialogInterface, i));
	}

	/**
	 * Static because it needs no activity state.
	 */
	private static void onExitCancelled(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}

	/**
	 * Clears temporary camera files before reporting RESULT_OK and closing.
	 */
	private void onExitConfirmed2(DialogInterface dialogInterface, int i) {
		CameraUtils.deleteTempDirectory(this);
		setResult(Activity.RESULT_OK);
		finish();
	}
	// endregion

	class CaseReviewPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Only supplies page titles; getCount is its size, which is 2.
		 */
		private final List titles = new ArrayList<>();

		CaseReviewPagerAdapter(FragmentManager fm) {
			super(fm);

			titles.add(getString(R.string.tab_details).toUpperCase(Locale.US));
			titles.add(getString(R.string.tab_photos).toUpperCase(Locale.US));
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 deserializes xml_m2 from the intent on each call and shows the details of
			// its first chief complaint; position 1 shows the photo review.
			if (position == 0) {
				XmlM2 xmlM2 = (XmlM2)getIntent().getSerializableExtra("xml_m2");
				XmlChiefComplaint complaint = VisitUtils.getFirstChiefComplaint(xmlM2);
				return CaseDetailsFragment.newInstance(complaint);
			} else if (position == 1) {
				return PhotosReviewFragment.newInstance(true);
			}

			// Not reached for valid pages, since getCount returns 2.
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return (CharSequence)titles.get(position);
		}
	}
}
