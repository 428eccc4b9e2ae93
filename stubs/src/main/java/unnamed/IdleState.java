// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** The state before the job starts. */
public final class IdleState extends ProgressState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }
}
