package unnamed;

/**
 * Holds the sample-rate index and the playing and paused flags for an audio state.
 */
public final class SampleRateState extends AudioState {

    // sample rates in Hz by index. note: 0 = 5.5kHz, 1 = 11kHz, 2 = 22kHz, 3 = 44kHz
    public static final int[] SAMPLE_RATES = new int[] {5512, 11025, 22050, 44100};

    public int sampleRateIndex;
    public boolean isPlaying;
    public boolean isPaused;

    public SampleRateState(Object selectedFile, int format) {
        super(selectedFile, format);
    }
}
