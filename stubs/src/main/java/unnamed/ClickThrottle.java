// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Locks clicks until it is released. */
public class ClickThrottle {
    public boolean locked;
}
