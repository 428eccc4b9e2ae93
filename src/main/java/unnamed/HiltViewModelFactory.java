/*
 * Decides for each requested class whether the component builds the view model. A class found in
 * viewModelKeys is made through a ComponentProvider2 for its number; any other class falls through
 * to delegateFactory. Both create overloads follow the same rule, one passing CreationExtras on
 * and one not.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

/**
 * Builds the view models listed in viewModelKeys from the component's view-model table
 * (ComponentProvider2 kind 1); every other class goes to the delegate factory.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<?>, Integer> viewModelKeys;
    public final ViewModelProvider.Factory delegateFactory;
    public final AppComponentImpl component;

    public HiltViewModelFactory(Map<Class<?>, Integer> viewModelKeys, ViewModelProvider.Factory delegateFactory, AppComponentImpl component) {
        this.viewModelKeys = viewModelKeys;
        this.delegateFactory = delegateFactory;
        this.component = component;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // The number from the map goes to ComponentProvider2 with kind 1, and a new provider
        // object is made on every call. A class absent from the map gives null here and takes the
        // delegate path.
        Integer id = viewModelKeys.get(modelClass);
        if (id != null) {
            return (T) new ComponentProvider2(component, id, 1).get();
        }
        // The extras are passed on unchanged, so the delegate factory receives the same creation
        // data the caller supplied.
        return delegateFactory.create(modelClass, extras);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Integer id = viewModelKeys.get(modelClass);
        if (id != null) {
            return (T) new ComponentProvider2(component, id, 1).get();
        }
        return delegateFactory.create(modelClass);
    }
}
