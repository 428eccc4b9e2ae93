/*
 * Declares a seekable extractor: reposition it, read from input, and obtain its seek map.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;

public interface SeekingExtractor {

    void startSeek(long position);

    long read(ExtractorInput extractorInput) throws ParserException, EOFException;

    SeekMap createSeekMap();
}
