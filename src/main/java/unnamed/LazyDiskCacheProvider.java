/*
 * Lazily creates one object and caches it with double-checked locking on a volatile field. The
 * object is either an image disk cache in the app cache directory or the value of a wrapped
 * supplier. Both paths fill the same field, so whichever runs first decides what the other
 * returns.
 */
package unnamed;

import java.io.File;

public final class LazyDiskCacheProvider implements ObjectSupplier {
    public volatile Object cache;
    public final Object source;

    public LazyDiskCacheProvider(Object source) {
        this.source = source;
    }

    public ImageDiskCache getDiskCache() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    // The source is cast through DiskCacheFactory to reach the context, so this
                    // path works only when the source is such a factory.
                    File cacheDir = ((ContextSource) ((DiskCacheFactory) source).contextSource).context.getCacheDir();
                    File file;
                    if (cacheDir == null) {
                        file = null;
                    } else {
                        file = new File(cacheDir, "image_manager_disk_cache");
                    }
                    // The image_manager_disk_cache subfolder is used only if it already exists or
                    // can be created; otherwise cache stays null here.
                    cache = file != null && (file.isDirectory() || file.mkdirs()) ? new FileDiskCache(file) : null;
                }

                if (cache == null) {
                    // With no usable directory, a FallbackDiskCache is stored instead, so this
                    // method does not return null.
                    cache = new FallbackDiskCache(11);
                }
            }
        }
        return (ImageDiskCache) cache;
    }

    @Override
    public Object get() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    Object obj = ((ObjectSupplier) source).get();
                    // A null from the supplier is rejected here, so the cache field never keeps
                    // null and a later call does not ask the supplier again.
                    ArgChecks.checkNotNull(obj, "Argument must not be null");
                    cache = obj;
                }
            }
        }
        return cache;
    }
}
