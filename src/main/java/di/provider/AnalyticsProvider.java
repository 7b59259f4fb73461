package di.provider;

import inject.Component;
import medications.MedicationCountProvider;
import dagger.internal.Preconditions;

public abstract class AnalyticsProvider implements Component {
    public static MedicationCountProvider provideAnalytics() {
        // Created with no dependencies; the cast requires resolve to return a
        // MedicationCountProvider.
        MedicationCountProvider medicationCountProvider = ProviderModule.INSTANCE.createMedicationCountProvider();
        return (MedicationCountProvider) Preconditions.checkNotNullFromProvides(medicationCountProvider);
    }
}
