package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity;

public final class MediaLoaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final MediaLoaderActivity activity;

	public MediaLoaderSpanSizeLookup(MediaLoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getSpanSize(int position) {
		// In-range positions whose adapter view type is 0 (a header) span 3. Out-of-range and all other
		// positions span 1.
		return position >= 0
				&& position < activity.getPhotoVideoAdapter().getItemCount()
				&& activity.getPhotoVideoAdapter().getItemViewType(position) == 0
					? 3
					: 1;
	}
}
