// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Counts playback time towards a renderer reset. */
public abstract class PlaybackWatchdog {
    public long elapsedMs;
    public HeldRef rendererRef;
}
