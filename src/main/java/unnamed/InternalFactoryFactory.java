package unnamed;

import java.util.Map;

/**
 * What a ViewModel factory needs from the component: which view model classes the component
 * builds (viewModelKeys, class to binding id) and the component that builds them.
 */
public final class InternalFactoryFactory {
    public final Map<Class<?>, Integer> viewModelKeys;
    public final AppComponentImpl viewModelComponentBuilder;

    /**
     * The map is stored, not copied, so later changes to it are seen through this field.
     */
    public InternalFactoryFactory(Map<Class<?>, Integer> viewModelKeys, AppComponentImpl viewModelComponentBuilder) {
        this.viewModelKeys = viewModelKeys;
        this.viewModelComponentBuilder = viewModelComponentBuilder;
    }
}
