// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public final class FixedLists {
    public interface Builder {
        Builder add(Object element);

        FixedList build();
    }

    public static Builder builder() {
        return null;
    }
}
