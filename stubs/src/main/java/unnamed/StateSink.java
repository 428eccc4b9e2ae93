// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public interface StateSink {
    default void onMediaDetailsChanged(MediaDetails details) {
    }

    default void onTrackSelectionParamsChanged(TrackSelectionParams params) {
    }

    default void onDeviceDetailsChanged(DeviceDetails details) {
    }

    default void onPlaybackSettingsChanged(PlaybackSettings settings) {
    }
}
