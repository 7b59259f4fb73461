/*
 * Component contract WebViewBaseActivity calls to inject a WebViewActivity's members.
 */
package com.draveno.patientportal.core.activities;

public interface WebViewActivityInjector {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
