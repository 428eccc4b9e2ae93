// Stand-in for a library internal that the decompiled unnamed/DispatchLambda names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Turns output data into the bytes stored in the database. */
public final class OutputSerializer {
    private OutputSerializer() {
    }

    public static native byte[] toByteArray(OutputHolder output);
}
