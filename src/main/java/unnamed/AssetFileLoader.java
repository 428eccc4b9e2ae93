/*
 * Holds what is needed to read one asset-backed file: its asset name, a cache file, an executor
 * and a callback for results. The constructor picks a version key from ProfileVersions for the
 * running Android API level. openAssetStream opens an asset and reports compressed assets to the
 * callback. postResult hands an operation code and data to the executor as a ResultTask.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final String name;
    public final File file;

    public final Executor executor;
    public final LoaderCallback callback;
    public byte[] buffer;

    /**
     * Null on API levels below 24, where no key applies.
     */
    public final byte[] sdkKey;

    public ProfileEntry[] entries;
    public boolean initialized = false;

    public AssetFileLoader(AssetManager assetManager, Executor executor, LoaderCallback callback, String name, File cacheFile) {
        this.executor = executor;
        this.callback = callback;

        this.name = name;
        this.file = cacheFile;

        byte[] key;

        int sdk = Build.VERSION.SDK_INT;
        // API 31 and above share one key, and the older levels are grouped: for example, API 25
        // uses forApi24 and API 29 uses forApi28.
        if (sdk >= 31) {
            key = ProfileVersions.forApi31;
        } else {
            switch (sdk) {
                case 24:
                case 25:
                    key = ProfileVersions.forApi24;
                    break;
                case 26:
                    key = ProfileVersions.forApi26;
                    break;
                case 27:
                    key = ProfileVersions.forApi27;
                    break;
                case 28:
                case 29:
                case 30:
                    key = ProfileVersions.forApi28;
                    break;
                default:
                    key = null;
            }
        }

        this.sdkKey = key;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String path) throws IOException {
        try {
            // openFd can only open assets stored uncompressed. A FileNotFoundException whose
            // message mentions compression is reported through onCompressedAsset; any
            // FileNotFoundException yields null, while other I/O errors propagate to the caller.
            return assetManager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                callback.onCompressedAsset();
            }
        }
        return null;
    }

    public final void postResult(final int operation, final Serializable data) {
        // The result is wrapped in a ResultTask and run on the supplied executor, so callback work
        // does not happen on the calling thread.
        final ResultTask eventCall = new ResultTask(this, operation, 2, data);
        executor.execute(eventCall);
    }
}
