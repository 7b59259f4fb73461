/*
 * Assigns a CcdaMailPresenter straight into the presenter field of a CCDAMailActivity, with no
 * null check and no other logic.
 */
package app.ccda.injection;

import com.draveno.patientportal.features.ccdadocuments.CCDAMailActivity;

import dorsazo.CcdaMailPresenter;

public abstract class CcdaMailPresenterInjector
{
	public static void injectPresenter(CCDAMailActivity activity, CcdaMailPresenter presenter)
	{
		activity.presenter = presenter;
	}
}
