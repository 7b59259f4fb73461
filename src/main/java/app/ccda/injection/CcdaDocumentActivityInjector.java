/*
 * Declares one method that receives a ViewCCDADocumentActivity to inject into.
 */
package app.ccda.injection;

import com.draveno.patientportal.features.ccdadocuments.ViewCCDADocumentActivity;

public interface CcdaDocumentActivityInjector {
    void injectCcdaDocumentActivity(ViewCCDADocumentActivity ViewCCDADocumentActivity);
}
