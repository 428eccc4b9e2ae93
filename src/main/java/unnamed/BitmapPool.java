/*
 * Contract for a pool that hands out bitmaps by width, height and config, takes them back, and can
 * trim or clear its memory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap getBitmap(int width, int height, Bitmap.Config config);
    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);
    void releaseBitmap(Bitmap bitmap);
    void trimMemory(int level);
    void clearMemory();
}
