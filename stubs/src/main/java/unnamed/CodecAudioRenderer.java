// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** An audio renderer; only its event dispatcher is read. */
public class CodecAudioRenderer {
    public AudioEventDispatcher eventDispatcher;
}
