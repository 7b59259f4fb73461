package com.draveno.patientportal.features.telehealth.activities;

import android.os.Bundle;

import com.draveno.patientportal.R;

/**
 * Displays a list of images captured for this virtual visit.
 * <p/>
 */
public class PhotosActivity extends InjectablePhotosActivity {

	/**
	 * The title comes from a string resource, so it follows the device language.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photos);

		setActionBarTitle(getString(R.string.activity_title_photos));
	}
}
