// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** Message-info factories by kind; GENERATED is the one of generated messages. */
public final class BasicMessageInfoFactory implements MessageInfoSource {
    public static final BasicMessageInfoFactory GENERATED = new BasicMessageInfoFactory(0);
    public final int kind;

    public BasicMessageInfoFactory(int kind) {
        this.kind = kind;
    }
}
