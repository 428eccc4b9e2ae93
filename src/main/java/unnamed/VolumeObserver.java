/*
 * Content observer that tracks the volume of audio stream 3 as a fraction from 0 to 1 and pushes
 * changes to web views. On each change notification it recomputes the level. Only when the level
 * differs from the stored one does it store it in the shared VolumeHolder and call setDeviceVolume
 * for every registered session, passing the level and the session id.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final Context context;
    public final VolumeSettings volumeListener;
    public float volume;
    public final VolumeHolder webBridge;

    public VolumeObserver(Handler handler, Context context, VolumeSettings provider, VolumeHolder volumeHolder) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.volumeListener = provider;
        this.webBridge = volumeHolder;
    }

    public final float getVolumeLevel() {
        AudioManager am = this.audioManager;
        int vol = am.getStreamVolume(3);
        int max = am.getStreamMaxVolume(3);
        this.volumeListener.getClass();
        // A zero or negative maximum or volume gives 0, which also avoids dividing by zero.
        // Otherwise 7 of 15 gives about 0.467, and any result above 1 is clamped to 1.
        if (max <= 0 || vol <= 0) {
            return 0.0f;
        }
        float f2 = (float) vol / max;
        if (f2 > 1.0f) {
            return 1.0f;
        }
        return f2;
    }

    public final void notifyVolumeChanged() {
        float f = this.volume;
        VolumeHolder volumeHolder = this.webBridge;
        volumeHolder.volume = f;
        // When the holder has no registry yet, it falls back to the shared ConfigBuilder instance.
        if (((ConfigBuilder) volumeHolder.registry) == null) {
            volumeHolder.registry = ConfigBuilder.INSTANCE;
        }
        Iterator iterator = Collections.unmodifiableCollection(((ConfigBuilder) volumeHolder.registry).entries).iterator();
        while (iterator.hasNext()) {
            WebSession session = ((ScriptEntry) iterator.next()).session;
            WebView view = session.getWebView();
            WebBridge.INSTANCE.callJavaScript(view, "setDeviceVolume", new Object[]{f, session.sessionId});
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float level = getVolumeLevel();
        // Exact float comparison: an unchanged level skips the script calls. Because volume starts
        // at 0, a first reading of 0 sends nothing.
        if (level != this.volume) {
            this.volume = level;
            notifyVolumeChanged();
        }
    }
}
