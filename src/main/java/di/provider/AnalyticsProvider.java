/*
 * Supplies the MedicationCountProvider created by ProviderModule.INSTANCE, rejecting a null result
 * through Dagger's checkNotNullFromProvides, which throws NullPointerException.
 */
package di.provider;

import dagger.internal.Factory;
import helpers.MedicationCountProvider;
import dagger.internal.Preconditions;

public abstract class AnalyticsProvider implements Factory {
    public static MedicationCountProvider provideAnalytics() {
        MedicationCountProvider medicationCountProvider = ProviderModule.INSTANCE.createMedicationCountProvider();
        return (MedicationCountProvider) Preconditions.checkNotNullFromProvides(medicationCountProvider);
    }
}
