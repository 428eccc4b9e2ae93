/*
 * Pairs a RefTarget with an integer position in final fields and holds one shared
 * SwitchableComparator.
 */
package unnamed;

public final class IndexedRef {

    public final RefTarget target;
    public final int position;
    public static final SwitchableComparator DEFAULT_INSTANCE = new SwitchableComparator(18);

    public IndexedRef(RefTarget target, int position) {
        this.target = target;
        this.position = position;
    }
}
