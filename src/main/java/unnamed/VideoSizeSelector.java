/*
 * Builds the video track candidates for one track group and marks which tracks are small enough
 * for the viewport. A first pass finds the smallest pixel count among tracks at least about as
 * large as the viewport-fitted size of their own aspect ratio. A second pass wraps every track in
 * a VideoTrackCandidate, with the hint set for tracks no larger than that count. The viewport
 * comes from maxSize when given, otherwise from the DefaultTrackSelector settings.
 */
package unnamed;

import android.graphics.Point;

public final class VideoSizeSelector implements TrackInfoFactory {
    public final String mimeType;
    public final int[] trackIndices;
    public final Point maxSize;
    public final DefaultTrackSelector config;

    public VideoSizeSelector(final DefaultTrackSelector config, final String mimeType, final int[] trackIndices, final Point maxSize) {
        this.config = config;
        this.mimeType = mimeType;
        this.trackIndices = trackIndices;
        this.maxSize = maxSize;
    }

    @Override
    public final BuiltImmutableList buildCandidates(final int rendererIdx, final TrackGroupData trs, final int[] supportedTypes) {
        final int rendererId = this.trackIndices[rendererIdx];
        final DefaultTrackSelector tc = this.config;

        // Integer.MAX_VALUE in either dimension means no viewport limit, which skips the first
        // pass.
        final int maskWidth = this.maxSize != null ? this.maxSize.x : tc.viewportWidth;
        final int maskHeight = this.maxSize != null ? this.maxSize.y : tc.viewportHeight;
        final boolean scale = tc.viewportOrientationMayChange;

        // Smallest pixel count among tracks that fill the viewport; it stays MAX_VALUE when none
        // qualifies.
        int stage2ClipCount = Integer.MAX_VALUE;

        if (maskWidth != Integer.MAX_VALUE && maskHeight != Integer.MAX_VALUE) {
            for (int i = 0; i < trs.length; ++i) {
                TrackFormat currentFormat = trs.formats[i];
                int selectedWidth = currentFormat.width;
                int selectedHeight = currentFormat.height;

                if (selectedWidth > 0 && selectedHeight > 0) {
                    // When orientation may change and the track's landscape/portrait shape differs
                    // from the viewport's, the viewport's width and height are swapped.
                    boolean flipped = scale && (selectedWidth > selectedHeight) != (maskWidth > maskHeight);

                    int outOfBoundClipFactor;
                    int boundClipFactor;

                    if (flipped) {
                        outOfBoundClipFactor = maskHeight;
                        boundClipFactor = maskWidth;
                    } else {
                        boundClipFactor = maskHeight;
                        outOfBoundClipFactor = maskWidth;
                    }

                    int maskBoundsCalc2 = selectedWidth * boundClipFactor;
                    int fixPointes = selectedHeight * outOfBoundClipFactor;

                    // Example with viewport 1920x1080 and a 3840x2160 track: both products are
                    // 4147200, so the fitted size is 1920x(4147200/3840)=1920x1080. The track
                    // clears both bounds, making 8294400 the count. A 1280x720 track fits to the
                    // same 1920x1080 but fails 1280 >= 1881, so it does not count.
                    Point point = maskBoundsCalc2 >= fixPointes ? new Point(outOfBoundClipFactor, IntMath.divide(fixPointes, selectedWidth)) : new Point(IntMath.divide(maskBoundsCalc2, selectedHeight), boundClipFactor);

                    int codecMaxPixels = selectedWidth * selectedHeight;

                    // A track counts as filling the viewport when each side reaches at least 98%
                    // of the fitted size.
                    final float tolerance = 0.98F;

                    if (selectedWidth >= (int) ((float) point.x * tolerance)) {
                        if (selectedHeight >= (int) ((float) point.y * tolerance)) {
                            if (codecMaxPixels < stage2ClipCount)
                                stage2ClipCount = codecMaxPixels;
                        }
                    }
                }
            }
        }

        final ImmutableListBuilder builder = ImmutableListBase.builder();

        for (int i = 0; i < trs.length; ++i) {
            TrackFormat currentFormat = trs.formats[i];
            int selectedWidth = currentFormat.width;
            int selectedHeight = currentFormat.height;

            // An unknown size (-1 in either dimension) gives -1 pixels.
            int codecMaxPixels = selectedWidth != -1 && selectedHeight != -1 ? selectedWidth * selectedHeight : -1;

            // With no limit found, every track gets the hint. Otherwise only known sizes at or
            // below the count do: in the example above, both the 720p and the 2160p track.
            boolean hint = stage2ClipCount == Integer.MAX_VALUE || codecMaxPixels != -1 && codecMaxPixels <= stage2ClipCount;

            // supportedTypes is indexed per track, so it needs at least trs.length entries.
            builder.add(new VideoTrackCandidate(rendererIdx, trs, i, tc, supportedTypes[i], this.mimeType, rendererId, hint));
        }

        return builder.build();
    }
}
