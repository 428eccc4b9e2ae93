// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import android.content.Context;
import android.media.AudioManager;

/** Looks up the platform audio manager. */
public final class AudioManagers {
    private AudioManagers() {
    }

    public static AudioManager get(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
