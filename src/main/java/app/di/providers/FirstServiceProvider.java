package app.di.providers;

import inject.Component;
import medication.CustomMedicationPresenter;
import medication2.PatientSearchPresenter;
import util.ClassNameResolver;

public abstract class FirstServiceProvider implements Component
{
	/**
	 * Returns the module's presenter after passing it through ClassNameResolver.resolve;
	 * searchPresenter only goes to the module.
	 */
	public static CustomMedicationPresenter provideFirstService(MedicationModule module, PatientSearchPresenter searchPresenter)
	{
		return ClassNameResolver.resolve(module.provideCustomMedicationPresenter(searchPresenter));
	}
}
