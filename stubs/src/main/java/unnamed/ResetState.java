// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** The job was reset and starts over. */
public final class ResetState extends ProgressState {
}
