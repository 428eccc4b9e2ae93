// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class BandwidthListener {
    public Tracker tracker;

    public abstract static class Tracker {
        public int networkType;
        public boolean resetOnNetworkChange;
        public String countryCode;
        public Context context;
        public long bitrateEstimate;
        public int activeTransfers;
        public long sampleStartMs;
        public long sampleBytes;
        public long totalBytesTransferred;
        public long totalElapsedTimeMs;
        public SampleWindow sampleWindow;

        public abstract long initialBitrateEstimate(int networkType);

        public abstract void notifyBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
    }

    public static class SampleWindow {
        public ArrayList<Object> samples;
        public int sortOrder;
        public int nextIndex;
        public int totalWeight;
    }
}
