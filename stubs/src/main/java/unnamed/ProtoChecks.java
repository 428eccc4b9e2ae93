// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public final class ProtoChecks {
    private ProtoChecks() {
    }

    /**
     * Returns null unchecked, unlike protobuf's Internal.checkNotNull, which throws
     * NullPointerException.
     */
    public static <T> T checkNotNull(T obj, String name) {
        return obj;
    }
}
