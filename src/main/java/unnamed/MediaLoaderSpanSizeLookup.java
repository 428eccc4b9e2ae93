package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity;

public final class MediaLoaderSpanSizeLookup extends ab {
	public final MediaLoaderActivity activity;

	public MediaLoaderSpanSizeLookup(MediaLoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int i(int position) {
		// In-range positions whose adapter c value is 0 span 3. Out-of-range and all other
		// positions span 1.
		return position >= 0
				&& position < activity.getPhotoVideoAdapter().a()
				&& activity.getPhotoVideoAdapter().c(position) == 0
					? 3
					: 1;
	}
}
