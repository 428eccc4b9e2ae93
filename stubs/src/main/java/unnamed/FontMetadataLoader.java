// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public abstract class FontMetadataLoader {
    public final Object lock = new Object();
    public Context context;
    public LoadCallback callback;

    public abstract FontsContractCompat.FontInfo retrieveFontInfo();

    public abstract void cleanUp();

    public interface LoadCallback {
        void onLoaded(EmojiMetadata metadata);

        void onFailed(Throwable throwable);
    }
}
