package unnamed;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Something that owns a component: the application (its AppComponentImpl) or an activity (its
 * ActivityComponent). An owner overrides getComponent or getGeneratedComponent; the other names
 * the code calls all lead to that one.
 */
public interface ComponentProvider3 extends GeneratedComponentManager<Object> {

    /**
     * getComponent and getGeneratedComponent default to each other, so an owner that overrides
     * neither recurses until StackOverflowError.
     */
    default Object getComponent() {
        return getGeneratedComponent();
    }

    default Object getGeneratedComponent() {
        return getComponent();
    }

    @Override
    default Object generatedComponent() {
        return getGeneratedComponent();
    }

    default Object componentProvider() {
        return getGeneratedComponent();
    }
}
