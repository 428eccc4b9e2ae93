// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.util.SparseArray;
import androidx.media3.common.util.ParsableByteArray;
import java.io.IOException;

/** Matroska/WebM parser state the element callbacks fill in. */
public abstract class MkvParser {

    public MkvOutput extractorOutput;
    public MkvVarintReader varintReader;
    /**
     * tracks and the scratch arrays start as null in this stub, whereas Media3's MatroskaExtractor
     * creates them in its constructor.
     */
    public SparseArray<MkvTrack> tracks;
    public ParsableByteArray scratch;
    public ParsableByteArray seekIdScratch;
    public ParsableByteArray blockAdditionalData;
    public MkvTrack currentTrack;
    public boolean isWebm;
    /**
     * This field and durationUs start at 0 here, while MatroskaExtractor starts them at
     * C.TIME_UNSET.
     */
    public long timecodeScale;
    public long durationUs;
    public long segmentContentPosition;
    public long segmentContentSize;
    public int seekEntryId;
    public long seekEntryPosition;
    public boolean seekForCuesEnabled;
    public long cuesContentPosition;
    public boolean seekForCuesRequested;
    public boolean sentSeekMap;
    public boolean cuesFound;
    public long cueTimeUs;
    public int cueTrackNumber;
    public long cueClusterPosition;
    public long cueRelativePosition;
    public long clusterTimecodeUs;
    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockDiscardPaddingNs;

    public abstract void assertInTrackEntry(int id) throws IOException;

    public abstract void assertInCues(int id) throws IOException;

    public abstract long scaleTimecodeToUs(long timecode) throws IOException;

    public abstract void readScratch(ExtractorInputSource input, int requiredLength) throws IOException;

    public abstract int writeSampleData(ExtractorInputSource input, MkvTrack track, int size, boolean isBlockGroup) throws IOException;

    public abstract void commitSampleToOutput(MkvTrack track, long timeUs, int flags, int size, int offset);
}
