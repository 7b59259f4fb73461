package app.di.providers;

import dagger.internal.Factory;
import contract.CustomMedicationPresenter;
import medication2.PatientSearchPresenter;
import dagger.internal.Preconditions;

public abstract class FirstServiceProvider implements Factory
{
	/**
	 * Returns the module's presenter after checking it is non-null;
	 * searchPresenter only goes to the module.
	 */
	public static CustomMedicationPresenter provideFirstService(MedicationModule module, PatientSearchPresenter searchPresenter)
	{
		return Preconditions.checkNotNullFromProvides(module.provideCustomMedicationPresenter(searchPresenter));
	}
}
