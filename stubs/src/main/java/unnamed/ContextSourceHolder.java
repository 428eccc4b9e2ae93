// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Holds the source a context is read from. */
public class ContextSourceHolder {
    public Object source;
}
