// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** One track of a Matroska file, filled from its elements. */
public class MkvTrack {

    /**
     * Every field starts at Java's zero, false or null in this stub, while Media3's Track starts
     * with defaults such as one channel, 8000 Hz, language "eng" and flagDefault true.
     */
    public String name;
    public String codecId;
    public int number;
    public int type;
    public boolean flagDefault;
    public boolean flagForced;
    public boolean trackFlag;
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public byte[] sampleStrippedBytes;
    public CryptoInfo cryptoData;
    public byte[] codecPrivate;
    public byte[] dolbyVisionConfigBytes;
    public boolean hasContentEncryption;
    public boolean isWebm;
    public int width;
    public int height;
    public int bitsPerChannel;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int projectionType;
    public float projectionPoseYaw;
    public float projectionPosePitch;
    public float projectionPoseRoll;
    public byte[] projectionData;
    public int stereoMode;
    public boolean hasColorInfo;
    public int colorSpace;
    public int colorTransfer;
    public int colorRange;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
    public float primaryRChromaticityX;
    public float primaryRChromaticityY;
    public float primaryGChromaticityX;
    public float primaryGChromaticityY;
    public float primaryBChromaticityX;
    public float primaryBChromaticityY;
    public float whitePointChromaticityX;
    public float whitePointChromaticityY;
    public float maxMasteringLuminance;
    public float minMasteringLuminance;
    public int channelCount;
    public int audioBitDepth;
    public int sampleRate;
    public long codecDelayNs;
    public long seekPreRollNs;
    public String language;
    public Object output;
}
