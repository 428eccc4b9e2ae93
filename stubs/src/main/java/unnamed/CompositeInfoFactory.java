// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** A message-info source made of several, asked in order. */
public final class CompositeInfoFactory implements MessageInfoSource {
    public MessageInfoSource[] factories;
}
