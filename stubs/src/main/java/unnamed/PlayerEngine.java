// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** A player's playback state and positions, in ms. */
public interface PlayerEngine extends MediaPlayerApi {
    int getPlaybackState();

    long getCurrentPosition();

    long getDuration();
}
