/*
 * Passes audio device additions and removals to a SuspendAction, clearing its selected device when
 * that device is removed and asking it to refresh after every event.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceWatcher extends AudioDeviceCallback {

    public final SuspendAction owner;

    public AudioDeviceWatcher(SuspendAction owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        owner.refresh();
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        SuspendAction owner = this.owner;
        AudioDeviceInfo selectedDevice =
                (AudioDeviceInfo) ((Object) owner.selectedDevice);

        for (AudioDeviceInfo device : removedDevices) {
            // Objects.equals handles null, so with no selected device nothing matches.
            if (Objects.equals(device, selectedDevice)) {
                // The selected device is gone, so forget it.
                owner.selectedDevice = null;
                break;
            }
        }

        // The refresh runs after every removal, whether or not the selection was cleared.
        owner.refresh();
    }
}
