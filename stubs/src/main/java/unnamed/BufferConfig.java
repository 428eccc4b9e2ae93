// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Settings of a StreamBuffer. */
public class BufferConfig {

    public static BufferConfig defaultConfig;
}
