package injection;

import com.draveno.patientportal.features.onboarding.WelcomeActivity;

/**
 * Component contract that fills the injected fields of WelcomeActivity.
 */
public interface WelcomeActivityInjector {
    void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
