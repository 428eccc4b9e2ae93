/*
 * Receives activity results for the media loader screen and routes them by kind. Kind 0 takes an
 * ActivityResult and finishes the screen when the result code is -1. Every other kind takes a
 * Boolean permission grant. A grant starts a photo or video scan through the screen's view model,
 * while a refusal with no rationale to show opens the permission dialog.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity;

public final class ActivityResultListener implements ActivityResultCallback<Object> {
    public final int kind;
    public final MediaLoaderActivity activity;

    public ActivityResultListener(MediaLoaderActivity mediaLoaderActivity, int n) {
        this.kind = n;
        this.activity = mediaLoaderActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        int n = this.kind;
        MediaLoaderActivity mediaLoaderActivity = this.activity;
        switch (n) {
            default: {
                // Any non-zero kind must be given a Boolean, or this cast throws
                // ClassCastException.
                boolean bl = ((Boolean)object).booleanValue();
                if (bl) {
                    String type = mediaLoaderActivity.type;
                    // type is filled in later by the screen, so reading it before then throws
                    // instead of scanning.
                    if (type == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("type");
                        throw null;
                    }
                    // Only the exact value "photos" scans photos; any other value scans videos.
                    if (type.equals("photos")) {
                        mediaLoaderActivity.getViewModel().scanMedia(mediaLoaderActivity, MediaKind.PHOTO);
                        break;
                    }
                    mediaLoaderActivity.getViewModel().scanMedia(mediaLoaderActivity, MediaKind.VIDEO);
                    break;
                }
                // After a denial with a rationale still pending, nothing happens here; the dialog
                // opens only when the platform reports that no rationale is needed.
                if (!mediaLoaderActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    AppUtils.INSTANCE.showPermissionDialog(mediaLoaderActivity.getActivity(), true, new PermissionResultHandler(mediaLoaderActivity, 0));
                }
                break;
            }
            case 0: {
                ActivityResult activityResultData = (ActivityResult)object;
                if (activityResultData.getResultCode() != -1) break;
                mediaLoaderActivity.finish();
            }
        }
    }
}
