/*
 * Base class whose two checks both answer false until a subclass overrides them.
 */
package unnamed;

public abstract class FlagDefaults {
    public boolean isAvailable() {
        return false;
    }

    public boolean supportsAudioEncodings(int[] encodings) {
        return false;
    }
}
