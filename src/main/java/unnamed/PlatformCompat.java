/*
 * Static helpers that each make a single platform call. They turn off offloaded playback on an
 * AudioTrack builder, create an ImageReader with a fixed format, image count and usage, and clear
 * a WebView's render-process client.
 */
package unnamed;

import android.media.AudioTrack;
import android.media.ImageReader;
import android.webkit.WebView;

public abstract class PlatformCompat {
    public static void disableOffloadedPlayback(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }

    public static ImageReader createImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, 1, 1, 768L);
    }

    public static void clearRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }
}
