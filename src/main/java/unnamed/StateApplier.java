/*
 * Pushes the player's current playerState into the argument passed to invoke, which must be a
 * StateSink.
 */
package unnamed;

public final class StateApplier implements ConsumerAction {
    public final ExoPlayerApi player;

    public StateApplier(ExoPlayerApi exoPlayerApi) {
        this.player = exoPlayerApi;
    }

    @Override // unnamed.ConsumerAction
    public final void invoke(Object obj) {
        ((StateSink) obj).setState(this.player.playerState);
    }
}
