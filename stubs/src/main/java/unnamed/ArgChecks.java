// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public final class ArgChecks {
    public static void check(long time, DataSource source, Object outputs) {
    }
}
