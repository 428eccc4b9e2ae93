// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** The class of a view model (a KClass). */
public interface ModelClass {
    /** Null for local and anonymous classes. */
    String getQualifiedName();
}
