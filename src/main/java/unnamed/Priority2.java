/*
 * Four priority levels declared from highest to lowest, so VERY_HIGH has ordinal 0 and LOW ordinal
 * 3.
 */
package unnamed;

public enum Priority2 {
    VERY_HIGH,
    HIGH,
    MEDIUM,
    LOW;

    Priority2() {
    }
}
