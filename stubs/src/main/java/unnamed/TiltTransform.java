// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.View;

public interface TiltTransform {
    void applyTiltTransform(View view, float f);
}
