/*
 * When a media scan finishes, deletes the content resolver's record at the uri the scan returned.
 * A null uri means the scan produced no record, so nothing is deleted.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCleaner implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;

    public MediaScanCleaner(Context context) {
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if(uri != null) {
            this.context.getContentResolver().delete(uri, null, null);
        }
    }
}
