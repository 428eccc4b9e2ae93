// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Opens connections to a database by name. */
public interface DatabaseDriver {
    DatabaseConnection open(String name);
}
