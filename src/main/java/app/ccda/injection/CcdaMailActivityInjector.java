/*
 * Declares one method that receives a CCDAMailActivity to inject into.
 */
package app.ccda.injection;

import com.draveno.patientportal.features.ccdadocuments.CCDAMailActivity;

public interface CcdaMailActivityInjector {
    void injectCcdaMailActivity(CCDAMailActivity CCDAMailActivity);
}
