/*
 * Contract for loading media from an untyped source into a MediaExtractor or a
 * MediaMetadataRetriever; only the extractor path declares IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MetadataExtractor {
    void extractFrom(MediaExtractor extractor, Object source) throws IOException;

    void retrieveMetadata(MediaMetadataRetriever retriever, Object source);
}
