// Stand-in for a library internal that the decompiled unnamed/ObjectSerializer (used by unnamed/DispatchLambda in kinds nothing in the app reaches) names:
// only the members it names.
package unnamed;


/** The decoder side of an ObjectSerializer. */
public interface Decoder {
}
