// Stand-in for a library internal that the decompiled unnamed/DispatchLambda names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Builds the descriptor of a map entry, element by element. */
public abstract class MapEntryWriter {
    public static void writeEntry(MapEntryWriter builder, String name, Descriptor descriptor) {
    }
}
