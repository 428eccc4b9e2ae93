// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** The configuration an AssembledModel is made with. */
public interface ModelConfig {
}
