// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Maps ISO colour codes to the player's colour constants; -1 when there is none. */
public class ColorMapping {

    /**
     * Always -1 in this stub, while media3 gives -1 only for ISO codes it does not map.
     */
    public static int toColorTransfer(int isoTransfer) {
        return -1;
    }

    public static int toColorSpace(int isoColorSpace) {
        return -1;
    }
}
