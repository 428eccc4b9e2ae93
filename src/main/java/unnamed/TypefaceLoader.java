/*
 * Loads a typeface from a named asset file into a TypefaceHandle.
 */
package unnamed;

import android.content.res.AssetManager;

public interface TypefaceLoader {
    TypefaceHandle loadTypeface(AssetManager assetManager, String filename);
}
