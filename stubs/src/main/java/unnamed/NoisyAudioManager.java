// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Registers the becoming-noisy receiver. */
public abstract class NoisyAudioManager {
    public Object context;
    public Object receiver;
    public boolean receiverRegistered;
}
