// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** A view model that a ModelProvider holds. */
public abstract class ViewModelInstance {
}
