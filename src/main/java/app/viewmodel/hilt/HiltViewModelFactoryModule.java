/*
 * Static factory that builds a ViewModelFactoryBuilder from the view model key set and the
 * component builder, passing both through unchanged.
 */
package app.viewmodel.hilt;

import java.util.Set;

import dagger.internal.Factory;
import modelcomponent.ModelComponentBuilder;

public abstract class HiltViewModelFactoryModule implements Factory
{
	public static HiltViewModelFactoryProviders.ViewModelFactoryBuilder createBuilder(
		Set set,
		ModelComponentBuilder componentBuilder)
	{
		return new HiltViewModelFactoryProviders.ViewModelFactoryBuilder(set, componentBuilder);
	}
}
