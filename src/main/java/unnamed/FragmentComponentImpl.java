package unnamed;

/**
 * A fragment's component: the app-wide bindings under singletonComponent. It implements the
 * injector interfaces fragments cast their component to.
 */
public final class FragmentComponentImpl implements SettingsFragmentInjector {
    /**
     * The fragment component holds no bindings of its own; it reaches everything through this
     * field.
     */
    public final AppComponentImpl singletonComponent;

    public FragmentComponentImpl(AppComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
