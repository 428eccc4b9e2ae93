// Stand-in for a library internal that the decompiled unnamed/DispatchLambda names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** The output data of a work spec. */
public class OutputHolder {
    public static final OutputHolder DEFAULT = new OutputHolder();
}
