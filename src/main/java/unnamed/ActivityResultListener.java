package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity;

/**
 * Kind 0 handles an ActivityResultData; every other kind expects a Boolean permission result.
 */
public final class ActivityResultListener implements ResultCallback2 {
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
                boolean bl = ((Boolean)object).booleanValue();
                if (bl) {
                    String type = mediaLoaderActivity.type;
                    if (type == null) {
                        // type must be set before a result arrives; a null type always ends in an
                        // exception.
                        UiHelper.throwUninitialized("type");
                        throw null;
                    }
                    // Any type other than "photos" loads videos.
                    if (type.equals("photos")) {
                        mediaLoaderActivity.getViewModel().loadMedia(mediaLoaderActivity.getActivity(), MediaType.PHOTO);
                        break;
                    }
                    mediaLoaderActivity.getViewModel().loadMedia(mediaLoaderActivity.getActivity(), MediaType.VIDEO);
                    break;
                }
                // On denial the app's own dialog appears only when the system reports no rationale
                // should be shown; otherwise nothing happens.
                if (!mediaLoaderActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    AppUtils.showPermissionDialog(mediaLoaderActivity.getActivity(), new PermissionCallback(14));
                }
                break;
            }
            case 0: {
                ActivityResultData activityResultData = (ActivityResultData)object;
                // -1 is Activity.RESULT_OK; any other code leaves the activity open.
                if (activityResultData.resultCode != -1) break;
                mediaLoaderActivity.finish();
            }
        }
    }
}
