/*
 * Mutable holder for a single label string, which stays null until it is assigned.
 */
package unnamed;

public final class NamedValue {
    public String label;
}
