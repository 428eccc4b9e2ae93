// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import androidx.media3.extractor.text.CuesWithTiming;

/** Receives the cues decoded from one sample. */
public interface CueConsumer {
    void accept(CuesWithTiming cues);
}
