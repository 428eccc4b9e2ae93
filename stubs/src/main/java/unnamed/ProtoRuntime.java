// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** The protobuf runtime (Protobuf.getInstance()). */
public final class ProtoRuntime {
    public static final ProtoRuntime INSTANCE = new ProtoRuntime();

    private ProtoRuntime() {
    }
}
