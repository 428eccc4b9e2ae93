// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Reports a provider that returned null. */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    public static void reportNull(String message) {
    }
}
