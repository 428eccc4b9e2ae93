/*
 * Presents a window of a wrapped playback period between startUs and endUs by clamping every
 * position it reports or accepts into that range, while loading, buffering and track groups pass
 * through. prepare must run first, because it stores the outer callback and installs this object
 * as the wrapped period's callback, and onPrepared is filtered by pendingError on the way out.
 * selectTracks swaps its ClippingStream wrappers for their child streams, lets the wrapped period
 * choose, and wraps the results again. An initial discontinuity at the clip start can be held in
 * pendingStartUs until readDiscontinuity reports it or a seek cancels it.
 */
package unnamed;

import androidx.media3.exoplayer.source.ClippingMediaSource;

/**
 * Wraps a {@link PlaybackPeriod} and clips its {@link SampleStream SampleStreams} to provide a subset
 * of the {@link SampleStream SampleStreams} provided by the wrapped {@link PlaybackPeriod}.
 */
public final class ClippingMediaPeriod implements PlaybackPeriod, PlaybackPeriodCallback {

    /**
     * Equal to Long.MIN_VALUE plus one, so an unset time never compares equal to
     * TIME_END_OF_SOURCE.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * Stored in endUs when the end is not clipped, and returned by the position getters once the
     * clip end is reached.
     */
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    /** The wrapped {@link PlaybackPeriod}. */
    public final PlaybackPeriod source;

    /**
     * Set by prepare; onPrepared and onContinueLoadingRequested both forward to it, so neither may
     * arrive before prepare.
     */
    public PlaybackPeriodCallback callback;

    /**
     * Wrappers handed out by the last selectTracks call, indexed like its streams array; null
     * slots are skipped by seekToUs.
     */
    public ClippingStream[] clippingStreams;
    /**
     * Position of an initial discontinuity still to be reported, or TIME_UNSET when none is
     * pending.
     */
    public long pendingStartUs;
    public long startUs;
    public long endUs;
    /**
     * The last position readDiscontinuity reported, used so the same clipped position is not
     * reported twice in a row.
     */
    public long lastDiscontinuityUs;

    /**
     * While this is non-null, onPrepared is swallowed and maybeThrowPrepareError throws it before
     * checking the wrapped period.
     */
    public ClippingMediaSource.IllegalClippingException pendingError;

    /**
     * Creates a new clipping media period that provides a clipped view of the specified {@code
     * mediaPeriod}'s sample streams.
     *
     * @param mediaPeriod The media period to clip.
     * @param enableInitialDiscontinuity Whether the initial discontinuity should be enabled.
     * @param startUs The start position within the original media source's window.
     * @param endUs The end position within the media source's window, or {@link Long#MIN_VALUE}
     *     if the window end isn't required to be clipped.
     * @param flags Not used.
     */
    public ClippingMediaPeriod(
            PlaybackPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs, int flags) {
        this.source = mediaPeriod;
        clippingStreams = new ClippingStream[0];
        // With the flag off, nothing is pending, so the first readDiscontinuity goes straight to
        // the wrapped period.
        pendingStartUs = enableInitialDiscontinuity ? startUs : TIME_UNSET;
        lastDiscontinuityUs = TIME_UNSET;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public void onContinueLoadingRequested(SequenceableLoader source) {
        // Reports this wrapper as the source instead of the wrapped loader, so the owner only ever
        // sees the clipped period.
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public void onPrepared(PlaybackPeriod source) {
        if (pendingError != null) {
            return;
        }
        callback.onPrepared(this);
    }

    @Override
    public void maybeThrowPrepareError() {
        try {
            if (pendingError != null) {
                throw pendingError;
            }
            source.maybeThrowPrepareError();
        } catch (Throwable e) {
            // Rethrows whatever was caught, checked exceptions included, without wrapping.
            throw sneakyThrow(e);
        }
    }

    @Override
    public long readDiscontinuity() {
        if (hasPendingStart()) {
            long pendingStartUs = this.pendingStartUs;
            this.pendingStartUs = TIME_UNSET;
            // Always read an internal discontinuity to reset the last reported position.
            lastDiscontinuityUs = pendingStartUs;
            // Report any discontinuity from the wrapped period.
            long discontinuityUs = readDiscontinuity();
            // pendingStartUs is cleared first, so the recursive call takes the branch below and
            // clamps the wrapped value. Because lastDiscontinuityUs now equals the pending start,
            // a wrapped position that clamps to the same value comes back as TIME_UNSET, and the
            // pending start is returned instead.
            return discontinuityUs != TIME_UNSET ? discontinuityUs : pendingStartUs;
        }
        long discontinuityUs = source.readDiscontinuity();
        if (discontinuityUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        long endUs = this.endUs;
        // Clamps into the clip window. For example, with startUs 2_000_000 and endUs 5_000_000, a
        // wrapped 7_000_000 becomes 5_000_000, and reporting 5_000_000 again the next time yields
        // TIME_UNSET.
        long clippedDiscontinuityUs = Math.max(discontinuityUs, startUs);
        if (endUs != TIME_END_OF_SOURCE) {
            clippedDiscontinuityUs = Math.min(clippedDiscontinuityUs, endUs);
        }
        if (clippedDiscontinuityUs != lastDiscontinuityUs) {
            lastDiscontinuityUs = clippedDiscontinuityUs;
            return clippedDiscontinuityUs;
        }
        return TIME_UNSET;
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUs = source.getBufferedPositionUs();
        // Reaching or passing the clip end counts as fully buffered: with endUs 10_000_000, a
        // wrapped 10_500_000 returns TIME_END_OF_SOURCE.
        if (bufferedPositionUs == TIME_END_OF_SOURCE
                || (endUs != TIME_END_OF_SOURCE && bufferedPositionUs >= endUs)) {
            return TIME_END_OF_SOURCE;
        }
        return bufferedPositionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        long nextLoadPositionUs = source.getNextLoadPositionUs();
        // Same rule as getBufferedPositionUs, so loading is reported finished at the clip end
        // rather than the wrapped period's end.
        if (nextLoadPositionUs == TIME_END_OF_SOURCE
                || (endUs != TIME_END_OF_SOURCE && nextLoadPositionUs >= endUs)) {
            return TIME_END_OF_SOURCE;
        }
        return nextLoadPositionUs;
    }

    @Override
    public boolean continueLoading(AnimationSnapshot loadingInfo) {
        return source.continueLoading(loadingInfo);
    }

    @Override
    public boolean isLoading() {
        return source.isLoading();
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        source.reevaluateBuffer(positionUs);
    }

    @Override
    public void prepare(PlaybackPeriodCallback callback, long positionUs) {
        this.callback = callback;
        // Passes this wrapper as the callback, so preparation events go through onPrepared's
        // pendingError check before reaching the stored callback.
        source.prepare(/* callback= */ this, positionUs);
    }

    @Override
    public long selectTracks(
            TrackSelection[] selections,
            boolean[] mayRetainStreamFlags,
            SampleStream[] streams,
            boolean[] streamResetFlags,
            long positionUs) {
        // streams is both input and output. Incoming entries must be ClippingStream or null, are
        // unwrapped for the wrapped period, and are overwritten below with wrappers for whatever
        // the wrapped period chose.
        clippingStreams = new ClippingStream[streams.length];
        SampleStream[] childStreams = new SampleStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            clippingStreams[i] = (ClippingStream) streams[i];
            childStreams[i] = clippingStreams[i] != null ? clippingStreams[i].childStream : null;
        }
        long enablePositionUs =
                source.selectTracks(
                        selections,
                        mayRetainStreamFlags,
                        childStreams,
                        streamResetFlags,
                        positionUs);
        // The result is at least positionUs and, when an end is set, at most endUs. For example,
        // positionUs 5_000_000, a wrapped result of 4_000_000 and endUs 3_000_000 give 3_000_000.
        long enablePositionUs2 = Math.max(enablePositionUs, positionUs);
        long clipEnablePositionUs = endUs;
        if (clipEnablePositionUs != TIME_END_OF_SOURCE) {
            enablePositionUs2 = Math.min(enablePositionUs2, clipEnablePositionUs);
        }
        // A pending start survives only if one was already pending and the wrapped period either
        // enabled before the requested position, or enabled at a non-zero position while some
        // selected format has samples that are not all sync samples. When it survives, it moves to
        // the clamped enable position.
        pendingStartUs =
                hasPendingStart()
                        && (enablePositionUs < positionUs
                        || (enablePositionUs != 0
                        && !selectionsHavePeriodBoundaryTransition(selections)))
                        ? enablePositionUs2
                        : TIME_UNSET;
        for (int i = 0; i < streams.length; i++) {
            if (childStreams[i] == null) {
                clippingStreams[i] = null;
            } else if (clippingStreams[i] == null || clippingStreams[i].childStream != childStreams[i]) {
                clippingStreams[i] = new ClippingStream(this, childStreams[i]);
            }
            streams[i] = clippingStreams[i];
        }
        return enablePositionUs2;
    }

    @Override
    public void discardBuffer(long positionUs) {
        source.discardBuffer(positionUs);
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekOptions seekParameters) {
        // A seek exactly to the clip start returns startUs without consulting the wrapped period.
        if (positionUs == startUs) {
            return startUs;
        }
        // The before tolerance is bounded by 0 and the distance back to startUs. The after
        // tolerance is bounded by 0 and the distance to endUs, or by Long.MAX_VALUE when no end is
        // set. For example, startUs 2_000_000 and positionUs 3_000_000 allow at most 1_000_000
        // before.
        long toleranceBeforeUs = Strings.constrainValue(seekParameters.toleranceBeforeUs, 0L, positionUs - startUs);
        long toleranceAfterUs =
                Strings.constrainValue(
                        seekParameters.toleranceAfterUs,
                        0L,
                        endUs == TIME_END_OF_SOURCE ? Long.MAX_VALUE : endUs - positionUs);
        // Keep the original seek parameters when clipping does not change them.
        SeekOptions clippedSeekParameters =
                toleranceBeforeUs != seekParameters.toleranceBeforeUs
                        || toleranceAfterUs != seekParameters.toleranceAfterUs
                        ? new SeekOptions(toleranceBeforeUs, toleranceAfterUs)
                        : seekParameters;
        return source.getAdjustedSeekPositionUs(positionUs, clippedSeekParameters);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return source.getTrackGroups();
    }

    @Override
    public long seekToUs(long positionUs) {
        // A seek cancels any initial discontinuity still pending.
        pendingStartUs = TIME_UNSET;
        // Reset the flag of every clipping stream before seeking the wrapped period.
        for (ClippingStream clippingStream : clippingStreams) {
            if (clippingStream != null) {
                clippingStream.sentEos = false;
            }
        }
        long seekUs = source.seekToUs(positionUs);
        // The position the wrapped period actually seeked to is clamped into the clip window
        // before it is returned.
        long clippedSeekUs = Math.max(seekUs, startUs);
        if (endUs != TIME_END_OF_SOURCE) {
            clippedSeekUs = Math.min(clippedSeekUs, endUs);
        }
        return clippedSeekUs;
    }

    public final boolean hasPendingStart() {
        return pendingStartUs != TIME_UNSET;
    }

    /**
     * Declared to return RuntimeException only so callers can write throw sneakyThrow(e). It never
     * returns, and the unchecked cast to T lets a checked exception escape undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error)
            throws T {
        throw (T) error;
    }

    /**
     * Returns false as soon as a non-null selection's format is not all sync samples according to
     * MimeTypeUtils. It returns true when every format is, and also when the array is empty or
     * holds only nulls.
     */
    private static boolean selectionsHavePeriodBoundaryTransition(TrackSelection[] selections) {
        for (TrackSelection selection : selections) {
            if (selection == null) {
                continue;
            }
            TrackFormat format = selection.getSelectedFormat();
            if (!MimeTypeUtils.allSamplesAreSyncSamples(format.sampleMimeType, format.codecs)) {
                return false;
            }
        }
        return true;
    }

}
