/*
 * Lets the user mark locations of the first chief complaint on an SVG body map shown in a WebView.
 * Tapping the map makes the page navigate to a body-map URL. The WebViewClient parses that URL,
 * appends the result to bodyLocations, relabels, and opens CameraWizardActivity with request code
 * 100. A cancelled wizard removes that circle again. Undo and reset ask for confirmation, then
 * drive page functions through runScript and delete the matching temp photos. Continue stores the
 * list on the complaint and opens ComplaintQuestionsActivity. A first-run hint sequence is tracked
 * in default SharedPreferences.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.material.snackbar.Snackbar;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaint;
import com.draveno.patientportal.core.model.xml.m2.XmlHpiBodyLocationPickerResponse;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.draveno.patientportal.core.utils.BodyMapUtils;
import com.draveno.patientportal.core.utils.CameraUtils;
import com.draveno.patientportal.core.utils.MiscUtils;
import com.draveno.patientportal.core.utils.VisitUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import showcase.ShowcaseLayoutFactory;

public class BodyPickerActivity extends BaseBodyPickerActivity {

	/**
	 * Ordered like the circles on the page. The last entry matches the circle that
	 * deleteLastCircle removes.
	 */
	final List<XmlHpiBodyLocationPickerResponse> bodyLocations = new ArrayList<>();
	private XmlChiefComplaint chiefComplaint;
	private TextView questionView;
	private WebView  webView;

	private void runScript(String script) {
		// Wraps the script as javascript:(script)(). For example, runScript("resetSVG()") loads
		// javascript:(resetSVG())().
		webView.loadUrl("javascript:(" + script + ")()");
	}

	private void bindViews() {
		webView = findViewById(R.id.webview);
		questionView = findViewById(R.id.question);
	}

	private ShowcaseView buildShowcase(int viewId, int titleResId, int contentResId) {
		return new ShowcaseView.Builder(this)
				.setStyle(R.style.CustomShowcaseTheme)
				.setTarget(new ShowcaseLayoutFactory(viewId, BodyPickerActivity.this))
				.setContentTitle(titleResId)
				.setContentText(contentResId)
				.setShowcaseEventListener(new OnShowcaseEventListener() {
					@Override
					public void onShowcaseViewTouchBlocked(MotionEvent event) {

					}

					@Override
					public void onShowcaseViewHide(ShowcaseView showcase) {
						// Hiding one hint calls showHintIfNeeded again, which advances to the next
						// hint.
						showHintIfNeeded();
					}

					@Override
					public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

					}

					@Override
					public void onShowcaseViewShow(ShowcaseView showcaseView) {

					}
				})
				.hideOnTouchOutside()
				.build();
	}

	private void onAddLocationConfirmed(DialogInterface dialogInterface, int i) {
		// Stores the same list object, not a copy, on the complaint.
		chiefComplaint.xmlHpiBodyLocationPickerResponse = bodyLocations;
		// Copies the incoming intent, so its extras such as xml_m2 carry over, and retargets it to
		// ComplaintQuestionsActivity.
		Intent intent = new Intent(getIntent());
		intent.setComponent(new ComponentName(this, ComplaintQuestionsActivity.class));
		getResultLauncher().launch(intent);
	}

	private void onContinueClicked(View view) {
		if(bodyLocations.isEmpty()) {
			Snackbar.make(findViewById(R.id.toolbar), getString(R.string.dialog_body_location_message), Snackbar.LENGTH_LONG).show();
		}else {
			// The photo_instructions extra is the dialog message. Only the continue button gets a
			// listener.
			showAlertDialog(String.format(getString(R.string.additional_locations), chiefComplaint.name), getIntent().getStringExtra("photo_instructions"), 0, getString(R.string.continue_text), (dialogInterface, i) -> BodyPickerActivity.this.onAddLocationConfirmed(dialogInterface, i), getString(R.string.add_another_location), null);
		}
	}

	private void onUndoConfirmed(DialogInterface dialog, int which) {
		removeLastCircle();
	}

	private void onUndoClicked(View v) {
		if(!bodyLocations.isEmpty()) {
			showAlertDialog(getString(R.string.dialog_undo_title), getString(R.string.dialog_undo_message), 0, "Ok", (dialog, which) -> onUndoConfirmed(dialog, which), "Cancel", null);
		}
	}

	private void onPhotosClicked(View view) {
		startActivity(new Intent(this, PhotosActivity.class));
	}

	private void onResetConfirmed(DialogInterface dialogInterface, int which) {
		resetCircles();
	}

	private void onResetClicked(View v) {
		if(!bodyLocations.isEmpty()) {
			showAlertDialog(getString(R.string.dialog_reset_title), getString(R.string.dialog_reset_message), 0, "Ok", (dialogInterface, i) -> BodyPickerActivity.this.onResetConfirmed(dialogInterface, i), "Cancel", null);
		}
	}

	private void resetCircles() {

		if(bodyLocations.isEmpty())
			return;

		// Clears the page's circles, deletes every temp photo and empties the list, so all three
		// stay in step.
		runScript("resetSVG()");
		CameraUtils.deleteTempDirectory(this);
		bodyLocations.clear();
		updateLabel();
	}

	private void setupButtons() {
		Button nextButton = findViewById(R.id.next_button);
		nextButton.setText(R.string.continue_text);
		nextButton.setOnClickListener(view -> onContinueClicked(view));
		findViewById(R.id.undo).setOnClickListener(v -> onUndoClicked(v));
		findViewById(R.id.photos).setOnClickListener(view -> onPhotosClicked(view));
		findViewById(R.id.reset).setOnClickListener(v -> onResetClicked(v));
	}

	private void setupWebView() {

		// Together with wide viewport and overview mode, this lets the page fit the SVG to the
		// screen.
		webView.setInitialScale(1);

		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDisplayZoomControls(false);
		settings.setAllowContentAccess(true);
		settings.setAllowFileAccess(true);


		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				onPageLoaded();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();
				// Non-body-map URLs, and body-map URLs that parse to null, get the default
				// handling. A parsed location is consumed by returning true, so the WebView does
				// not load it.
				if(BodyMapUtils.isBodyMapUri(url)) {
					XmlHpiBodyLocationPickerResponse location = BodyMapUtils.parseBodyLocation(url);

					if(location == null) {
						return super.shouldOverrideUrlLoading(view, request);
					}else {
						bodyLocations.add(location);
						updateLabel();
						openCamera();
						return true;
					}
				}
				return super.shouldOverrideUrlLoading(view, request);

			}
		});

		// The SVG loads only for a logged-in user with info available. The user's sex selects
		// which SVG.
		if(securityChecker.isLoggedIn() && securityChecker.getMyInfo() != null) {
			String uri = BodyMapUtils.getSkinSvgUri(securityChecker.getMyInfo().getSex());
			webView.loadUrl(uri);
		}
	}

	private void removeLastCircle() {
		if(bodyLocations.isEmpty())
			return;

		runScript("deleteLastCircle()");
		// Photo files are named with the count when the location was added. With 2 locations, the
		// files starting with "2" belong to the last one.
		CameraUtils.deleteFilesStartingWith(this, String.valueOf(bodyLocations.size()));
		bodyLocations.remove(bodyLocations.size() - 1);
		updateLabel();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 comes from openCamera. CameraWizardActivity reports RESULT_CANCELED unless
		// finished on its last page, so an abandoned wizard also removes its circle.
		if(requestCode == 100) {
			if(resultCode == RESULT_CANCELED) {
				removeLastCircle();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Deletes the temp photos and finishes without calling super.
		CameraUtils.deleteTempDirectory(this);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_picker);

		bindViews();
		setupButtons();

		// chiefComplaint must be set before the page loads, because onPageLoaded calls
		// updateLabel, which reads its name.
		chiefComplaint = VisitUtils.getFirstChiefComplaint((XmlM2) getIntent().getSerializableExtra("xml_m2"));

		setupToolbar(R.string.location_title_body_picker, false);

		questionView.setText(String.format(getString(R.string.where_do_you_have_complaint_text), chiefComplaint.name.toLowerCase(Locale.getDefault())));

		setupWebView();
		// Clears photos left in the temp directory from an earlier session.
		CameraUtils.deleteTempDirectory(this);

		showHintIfNeeded();
	}

	void onPageLoaded() {
		webView.setInitialScale(1);
		webView.loadUrl("javascript:window.scrollBy(-260,0);");
		webView.loadUrl("javascript:window.scrollBy(260,0);");

		//resize the svg images on older versions of Android
		if(MiscUtils.isLegacyApiLevel(Build.VERSION.SDK_INT)) {
			webView.loadUrl("javascript:setOffset(1);");
			webView.loadUrl("javascript:setGecko(true);");
		}

		// Labels the page once its scripts are loaded. With no locations, the label ends in 1.
		updateLabel();
	}

	void showHintIfNeeded() {

		// Holds the name of the last hint shown.
		String key = "showcase_view";

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Once this flag is true, no hints are shown again.
		if(preferences.getBoolean("body_picker_first_time_hint", false)) {
			return;
		}

		ShowcaseView showcase = null;

		String lastView = preferences.getString(key, null);
		ActionView next;

		if(lastView == null) {
			next = ActionView.TITLE;
		}else {
			// Advances past the last hint shown: TITLE, then PHOTOS, then UNDO. After UNDO the
			// index becomes 3, which equals values().length, so the flag is set and the key
			// removed.
			int index = ActionView.valueOf(lastView).ordinal();

			index += 1;

			if(index >= ActionView.values().length) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("body_picker_first_time_hint", true);
				editor.remove(key);
				editor.apply();
				return;
			}else {
				next = ActionView.values()[index];
			}
		}

		// The hint is recorded as shown before it is displayed.
		preferences.edit().putString(key, next.name()).apply();

		int viewId;
		int stringId;
		int stringId2;
		switch(next) {
			case PHOTOS:
				viewId = R.id.photos;
				stringId = R.string.hint_title_photos;
				stringId2 = R.string.hint_content_photos;

				break;
			case UNDO:
				viewId = R.id.undo;
				stringId = R.string.hint_title_undo;
				stringId2 = R.string.hint_content_undo;

				break;
			case TITLE:
				viewId = R.id.toolbar;
				stringId = R.string.hint_title_location;
				stringId2 = R.string.hint_content_location;

				break;
			default:
				return;
		}
		showcase = buildShowcase(viewId, stringId, stringId2);
		showcase.show();
		showcase.animate();
	}

	void openCamera() {
		// Runs after the location is added, so the count is that location's number. The first
		// location for "Skin Rash" gives "1_skin_rash".
		String fileName = String.format(Locale.getDefault(), "%d_%s", bodyLocations.size(), chiefComplaint.name.replaceAll("[^A-Za-z0-9]", "_").toLowerCase(Locale.getDefault()));
		Intent intent = new Intent(BodyPickerActivity.this, CameraWizardActivity.class);
		intent.putExtra("file_name", fileName);
		startActivityForResult(intent, 100);
	}

	void updateLabel() {
		// Shows the number the next circle will get. "Rash" with 2 locations gives "Rash 3".
		String text = String.format(Locale.getDefault(), "%s %d", chiefComplaint.name, bodyLocations.size() + 1);

		runScript("setGlyphName(\"" + text + "\")");
		runScript("setLabel(\"" + text + "\")");
	}

	private enum ActionView {
		TITLE, PHOTOS, UNDO
	}
}
