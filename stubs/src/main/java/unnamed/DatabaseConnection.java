// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** A connection a DatabaseDriver opens. */
public interface DatabaseConnection {
}
