/*
 * Holds one ad group as an index and a count, plus parallel per-ad arrays of states, media items,
 * sources, durations and MIME types, keeping the array references it is given. The constructor
 * checks the lengths and derives a URI for each media item. getNextIndex walks the states, and
 * equals and hashCode compare by value.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {
    public final AdSource[] sources;
    public final long durationsUs[];
    public final int index;
    public final int states[];
    public final Uri uris[];
    public final int count;
    public final MediaItem mediaItems[];
    public final String mimeTypes[];

    static {
        FieldKeys.define(0, 1, 2, 3, 4);
        FieldKeys.define(5, 6, 7, 8, 9);
        MediaUtil.keyOf(10);
        MediaUtil.keyOf(11);
    }

    public AdGroup(int index, int count,
                   int[] states,
                   MediaItem[] mediaItems,
                   long[] durationsUs,
                   String[] mimeTypes,
                   AdSource[] sources) {
        // Only states, mediaItems and sources are checked against each other; durationsUs and
        // mimeTypes may differ in length.
        Assertions.checkArgument(states.length == mediaItems.length);
        Assertions.checkArgument(states.length == sources.length);

        this.index = index;
        this.count = count;
        this.states = states;
        this.mediaItems = mediaItems;
        this.durationsUs = durationsUs;
        // uris is a new array the length of mediaItems, with a null entry wherever the media item
        // is null.
        this.uris = new Uri[mediaItems.length];
        for (int i = 0; i < this.uris.length; i++) {
            MediaItem item = mediaItems[i];
            this.uris[i] = item == null ? null : item.localConfiguration.uri;
        }
        this.mimeTypes = mimeTypes;
        this.sources = sources;
    }

    /**
     * Returns the first position after index whose state is 0 or 1, or states.length if there is
     * none; e.g. states {2,0,3}: from -1 it returns 1, and from 1 it returns 3.
     */
    public int getNextIndex(int index) {
        int counts = index + 1;
        while (counts < this.states.length) {
            if (this.states[counts] == 0 || this.states[counts] == 1) {
                break;
            }
            counts++;
        }
        return counts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && AdGroup.class == o.getClass()) {
            AdGroup other = (AdGroup) o;
            // uris is left out because the constructor derives it from mediaItems.
            return this.index == other.index && this.count == other.count && Arrays.equals(this.mediaItems, other.mediaItems) && Arrays.equals(this.states, other.states) && Arrays.equals(this.durationsUs, other.durationsUs) && Arrays.equals(this.mimeTypes, other.mimeTypes) && Arrays.equals(this.sources, other.sources);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Every field that equals compares feeds the hash, so equal groups get equal hash codes.
        int result = this.index * 31 + this.count;
        result = 961 * result + Arrays.hashCode(this.mediaItems);
        result = 31 * result + Arrays.hashCode(this.states);
        result = 31 * result + Arrays.hashCode(this.durationsUs);
        result = 29791 * result + Arrays.hashCode(this.mimeTypes);
        result = 31 * result + Arrays.hashCode(this.sources);
        return 31 * result;
    }
}
