// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Provides an instance on request. */
public interface InstanceProvider {
    Object compute();
}
