/*
 * Builds one AudioAttributes value on first use and caches it. The base settings are content type
 * 0, no flags and usage 1. Extra builder steps for API 29 and API 32 run only on devices at or
 * above those levels. The static initializer calls the string helpers and discards their results
 * before DEFAULT is created.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

public final class AudioAttributeHolder {
    static {
        StringFormat.ofInts(0, 1, 2, 3, 4);
        StringHelpers.ofInt(5);
        StringHelpers.ofInt(6);
    }

    public AudioAttributes audioAttributes;
    public static final AudioAttributeHolder DEFAULT = new AudioAttributeHolder();

    public final AudioAttributes getAudioAttributes() {
        // The SDK checks and the build run only on the first call; later calls return the cached
        // object.
        if(this.audioAttributes == null) {
            AudioAttributes.Builder audioAttrBuilder = new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1);
            if(Build.VERSION.SDK_INT >= 29) {
                AudioApi29.configureBuilder(audioAttrBuilder);
                AudioApi29.finishBuilder(audioAttrBuilder);
            }

            if(Build.VERSION.SDK_INT >= 32) {
                AudioApi32.configureBuilder(audioAttrBuilder);
                AudioApi32.finishBuilder(audioAttrBuilder);
            }

            this.audioAttributes = audioAttrBuilder.build();
        }

        return this.audioAttributes;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(object != null) {
            Class objectClass = object.getClass();
            // The holder has no compared state, so any two instances of this class are equal.
            if(AudioAttributeHolder.class == objectClass) {
                AudioAttributeHolder other = (AudioAttributeHolder)object;
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A constant hash, consistent with equals treating every instance as equal.
        return -436042064;
    }
}
