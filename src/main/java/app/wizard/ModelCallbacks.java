/*
 * Listener told which wizard page changed whenever that page's data changes.
 */
package app.wizard;

public interface ModelCallbacks {
    void onPageChanged(WizardPage page);
}
