// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import androidx.media3.extractor.text.SubtitleParser;

/** Decodes the cues of one subtitle sample. */
public interface CueParser {
    void decodeCues(byte[] data, int offset, int length, SubtitleParser.OutputOptions options, CueConsumer output);
}
