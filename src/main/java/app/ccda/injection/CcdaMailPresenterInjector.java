package app.ccda.injection;

import com.draveno.patientportal.features.ccdadocuments.CCDAMailActivity;

import ccda.CCDAMailPresenter;

public abstract class CcdaMailPresenterInjector
{
	/**
	 * Assigns the field directly, so CCDAMailActivity.presenter must stay visible to this package.
	 */
	public static void injectPresenter(CCDAMailActivity activity, CCDAMailPresenter presenter)
	{
		activity.presenter = presenter;
	}
}
