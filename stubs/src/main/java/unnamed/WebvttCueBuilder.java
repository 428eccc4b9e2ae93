// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.common.text.Cue;

/** Builds a cue from its text (BillingConnectionListener knows it as CueBuilder). */
public class WebvttCueBuilder {
    public CharSequence text;
    public Bitmap bitmap;

    public Cue build() {
        return new Cue.Builder().setText(text).setBitmap(bitmap).build();
    }
}
