/*
 * Walks the user through two photos, close up then far away, one per page of a pager that cannot
 * be swiped. Each page is a CameraWizardFragment. The activity reports RESULT_CANCELED from the
 * start and switches to RESULT_OK only when Next is pressed on the second page with its photo
 * loaded. Back asks for confirmation, then deletes the temp photo of every page that has one and
 * finishes.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.views.NonSwipeViewPager;
import com.draveno.patientportal.features.telehealth.fragments.CameraWizardFragment;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

import java.util.ArrayList;
import java.util.List;

public class CameraWizardActivity extends BaseCameraWizardActivity {

	private CameraWizardPagerAdapter pagerAdapter;
	private NonSwipeViewPager    pager;
	StepPagerStrip stepStrip;
	private Button nextButton;
	String fileName;

	private Button prevButton;

	private void savePhotos() {
		// Calls deleteTempPhoto on each page whose photo is loaded.
		for(Fragment fragment : pagerAdapter.getFragments()) {
			CameraWizardFragment wizardFragment = (CameraWizardFragment) fragment;
			if(wizardFragment.isPhotoLoaded()) {
				wizardFragment.deleteTempPhoto();
			}
		}
	}

	private void onNextClicked(View v) {
		// getItem returns the stored fragment instance, so this checks the page on screen. Page 1
		// is the last of the two pages.
		if(((CameraWizardFragment) pagerAdapter.getItem(pager.getCurrentItem())).isPhotoLoaded()) {
			if(pager.getCurrentItem() == 1) {
				setResult(RESULT_OK);
				finish();
			}else {
				pager.setCurrentItem(pager.getCurrentItem() + 1);
			}
		}else {
			// Anchored to R.id.progress. Without a photo on the current page, the pager does not
			// move.
			Snackbar.make(findViewById(R.id.progress), R.string.dialog_no_picture_message, Snackbar.LENGTH_LONG).show();
		}
	}

	private void onPrevClicked(View v) {
		// On page 0 the button is disabled by updateButtons, so this never goes below 0.
		pager.setCurrentItem(pager.getCurrentItem() - 1);
	}

	private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
		savePhotos();
		finish();
	}

	private void bindButtons() {
		nextButton.setOnClickListener(view -> onNextClicked(view));
		prevButton.setOnClickListener(view -> onPrevClicked(view));
	}

	private void setupPager() {
		// Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. The adapter reads fileName while
		// being built, so onCreate must set fileName first.
		pagerAdapter = new CameraWizardPagerAdapter(getSupportFragmentManager(), 1);
		pager = findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		stepStrip = findViewById(R.id.strip);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int newState) {
				stepStrip.setCurrentPage(newState);
				updateButtons();
			}
		});
		// Matches the adapter's two fragments.
		stepStrip.setPageCount(2);
	}

	private void confirmExit() {
		showAlertDialog(getString(R.string.dialog_no_pictures_title), getString(R.string.dialog_no_pictures_message), 0, "Ok", (dialog, which) -> onDiscardConfirmed(dialog, which), "Cancel", null);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_wizard);

		// Stays as the result on every exit except the Done path in onNextClicked.
		setResult(RESULT_CANCELED);

		fileName = getIntent().getStringExtra("file_name");

		setActionBarTitle(getString(R.string.activity_title_photo_wizard));
		setupPager();

		nextButton = findViewById(R.id.next_button);
		prevButton = findViewById(R.id.prev_button);
		bindButtons();
		updateButtons();
	}

	void updateButtons() {
		// Page 0 greys out and disables Prev and labels Next as next. Page 1 enables Prev and
		// labels the button as done.
		if(pager.getCurrentItem() == 0) {
			prevButton.setEnabled(false);
			prevButton.setTextColor(getColor(R.color.dark_gray));
			nextButton.setText(getString(R.string.button_next));
		}else {
			prevButton.setEnabled(true);
			prevButton.setTextColor(getColor(R.color.color_accent));
			nextButton.setText(getString(R.string.button_done));
		}
	}

	public class CameraWizardPagerAdapter extends FragmentStatePagerAdapter {
		private final List<Fragment> fragments = new ArrayList<>();
		private Fragment currentFragment;

		CameraWizardPagerAdapter(FragmentManager fm, int behavior) {
			super(fm, behavior);
			// Both fragments are created at once. A fileName of "1_skin_rash" gives photo names
			// "1_skin_rash_close" and "1_skin_rash_far".
			fragments.add(CameraWizardFragment.newInstance(getString(R.string.close_up_title), getString(R.string.close_up_message), String.format("%s_close", fileName)));
			fragments.add(CameraWizardFragment.newInstance(getString(R.string.far_away_title), getString(R.string.far_away_message), String.format("%s_far", fileName)));
		}

		public List<Fragment> getFragments() {
			return fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// Only the current primary fragment reports an unchanged position. Any other returns
			// POSITION_NONE, so a data-set change makes the pager remove that page.
			return (object == currentFragment) ? POSITION_UNCHANGED : POSITION_NONE;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			// Records the shown fragment for getItemPosition.
			currentFragment = (Fragment) object;
		}
	}
}
