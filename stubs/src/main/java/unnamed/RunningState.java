// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** The job runs; progress tells how far it is. */
public final class RunningState extends ProgressState {
}
