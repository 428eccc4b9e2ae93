/*
 * A weak reference to a target ImageView that also keeps its ImageRequest, so the request is still
 * reachable after the view is collected and enqueued.
 */
package unnamed;

import android.widget.ImageView;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ImageViewReference extends WeakReference<ImageView> {
    public final ImageRequest request;

    public ImageViewReference(ImageRequest request, ImageView target, ReferenceQueue<? super ImageView> queue) {
        super(target, queue);
        this.request = request;
    }
}
