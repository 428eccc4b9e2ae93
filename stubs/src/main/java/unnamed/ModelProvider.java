// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** Gives the view model stored under a key, creating it on first use (ViewModelProvider). */
public abstract class ModelProvider {
    public abstract ViewModelInstance getModel(ModelClass modelClass, String key);
}
