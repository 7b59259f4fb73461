package app.di.providers;

import inject.Component;
import medication.DosageContract;
import medication2.MedicationDosagePresenter;
import util.ClassNameResolver;

public abstract class SecondServiceProvider implements Component
{
	/**
	 * Returns the module's DosageContract after passing it through ClassNameResolver.resolve;
	 * dosagePresenter only goes to the module.
	 */
	public static DosageContract provideSecondService(MedicationModule module, MedicationDosagePresenter dosagePresenter)
	{
		return ClassNameResolver.resolve(module.provideDosageContract(dosagePresenter));
	}
}
