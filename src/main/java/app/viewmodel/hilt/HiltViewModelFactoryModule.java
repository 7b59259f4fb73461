package app.viewmodel.hilt;

import java.util.Set;

import inject.Component;
import modelcomponent.ModelComponentBuilder;

public abstract class HiltViewModelFactoryModule implements Component
{
	/**
	 * Builds the ViewModelFactoryBuilder from the class-name key set and the component builder.
	 */
	public static HiltViewModelFactoryProviders.ViewModelFactoryBuilder createBuilder(
		Set set,
		ModelComponentBuilder componentBuilder)
	{
		return new HiltViewModelFactoryProviders.ViewModelFactoryBuilder(set, componentBuilder);
	}
}
