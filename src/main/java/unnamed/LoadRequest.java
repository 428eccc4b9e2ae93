/*
 * An immutable request pairing a source key with a fetcher, plus an extras list that this
 * constructor always sets to the empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class LoadRequest {
    public final List extras;
    public final Fetcher options;
    public final SourceKey source;

    public LoadRequest(SourceKey source, Fetcher options) {
        List list = Collections.EMPTY_LIST;
        // The checks run in field order, so a null source fails before options is checked.
        Checks.notNull(source, "Argument must not be null");
        this.source = (SourceKey) source;
        Checks.notNull(list, "Argument must not be null");
        this.extras = list;
        Checks.notNull(options, "Argument must not be null");
        this.options = options;
    }
}
