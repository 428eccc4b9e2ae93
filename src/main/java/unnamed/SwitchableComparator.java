/*
 * Single Comparator whose kind, fixed at construction, picks one of many unrelated orderings over
 * track formats, scored and ranked tracks, files, byte arrays, report attributes, sample entries,
 * ranked records and timed entries. Kind 7 builds further instances of kinds 10 and 11 to pick the
 * best element of each list before comparing.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SwitchableComparator implements Comparator {
    public final int kind;

    public SwitchableComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        switch (this.kind) {
            case 0:
                // Descending by set-bit count: 3 (two bits) against 7 (three bits) gives 3 - 2 =
                // 1, so 7 sorts first.
                return Integer.bitCount((Integer) obj2) - Integer.bitCount((Integer) obj);
            case 1:
                // Descending bitrate, by subtracting the first from the second.
                return ((TrackFormat) obj2).bitrate - ((TrackFormat) obj).bitrate;
            case 2:
                return Integer.compare(((RankedEntry) obj2).score, ((RankedEntry) obj).score);
            case 3:
                // Kinds 3 and 4 hand both files to CrashlyticsReportPersistence.
                return CrashlyticsReportPersistence.d((File) obj, (File) obj2);
            case 4:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 5:
                Integer first = (Integer) obj;
                Integer second = (Integer) obj2;
                // -1 sorts before every other value and ties with itself; otherwise the order is
                // ascending by difference. So (-1, 5) gives -1, (5, -1) gives 1 and (3, 8) gives
                // -5.
                return first.intValue() == -1 ? second.intValue() == -1 ? 0 : -1 : second.intValue() == -1 ? 1 : first.intValue() - second.intValue();
            case 6:
                List rankedList = (List) obj;
                List otherRankedList = (List) obj2;
                // Ascending by the rank of each list's first element; both lists must be
                // non-empty, or get(0) throws.
                return Integer.compare(((RankedTrack) rankedList.get(0)).rank, ((RankedTrack) otherRankedList.get(0)).rank);
            case 7:
                List candidates = (List) obj;
                List otherCandidates = (List) obj2;
                // Takes each list's best track under kind 10 and compares those with
                // compareSelection, then compares the list sizes, then each list's best under kind
                // 11 compared by kind 11. Collections.max throws NoSuchElementException on an
                // empty list.
                return ComparisonStart.startWith(ScoredTrack.compareSelection((ScoredTrack) Collections.max(candidates, new SwitchableComparator(10)), (ScoredTrack) Collections.max(otherCandidates, new SwitchableComparator(10))))
                        .compareInts(candidates.size(), otherCandidates.size())
                        .compareWith((ScoredTrack) Collections.max(candidates, new SwitchableComparator(11)), (ScoredTrack) Collections.max(otherCandidates, new SwitchableComparator(11)),
                                new SwitchableComparator(11)).result();
            case 8:
                List sortableList = (List) obj;
                List otherSortableList = (List) obj2;
                // Each list's natural-order maximum is compared by compareQuality; the result
                // leaves through the shared return after the switch.
                compareTo = ((SortableTrack) Collections.max(sortableList)).compareQuality((SortableTrack) Collections.max(otherSortableList));
                break;
            case 9:
                List optionList = (List) obj;
                List otherOptionList = (List) obj2;
                return ((TrackOption) optionList.get(0)).compareQuality((TrackOption) otherOptionList.get(0));
            case 10:
                return ScoredTrack.compareSelection((ScoredTrack) obj, (ScoredTrack) obj2);
            case 11:
                ScoredTrack track = (ScoredTrack) obj;
                ScoredTrack otherTrack = (ScoredTrack) obj2;
                boolean withinMax = track.withinMaxConstraints;
                int bitrate = track.bitrate;
                ValueOrdering ordering;
                // The ordering comes from the first track alone. It is DEFAULT_ORDER when that
                // track meets both the max constraints and the renderer capabilities, otherwise
                // reversed, and is then used for both pixel count and bitrate.
                if (withinMax && track.withinRendererCapabilities) {
                    ordering = TrackOrderings.DEFAULT_ORDER;
                } else {
                    ordering = TrackOrderings.DEFAULT_ORDER.reversed();
                }
                // Null check only: throws NullPointerException if the track has no parameters.
                track.parameters.getClass();
                boolean primary = track.usesPrimaryDecoder;
                boolean otherPrimary = otherTrack.usesPrimaryDecoder;
                ResultChain chain = ResultChain.ACTIVE.compareFlags(primary, otherPrimary).compareWith(track.pixelCount, otherTrack.pixelCount, ordering);
                // Codec preference scores join the chain only when the first track has and enables
                // a preference; hardware acceleration and bitrate follow in every case.
                return (track.hasCodecPreference && track.codecPreferenceEnabled ? chain.compareInts(track.codecPreferenceScore, otherTrack.codecPreferenceScore) : chain)
                        .compareFlags(track.usesHardwareAcceleration, otherTrack.usesHardwareAcceleration)
                        .compareWith(bitrate, otherTrack.bitrate, ordering).result();
            case 12:
                byte[] bytes = (byte[]) obj;
                byte[] otherBytes = (byte[]) obj2;
                // Shorter arrays sort first. Equal lengths compare byte by byte as signed values,
                // so {1, -1} against {1, 5} gives -6.
                if (bytes.length != otherBytes.length) {
                    return bytes.length - otherBytes.length;
                }
                for (int index = 0; index < bytes.length; index++) {
                    byte value = bytes[index];
                    byte otherValue = otherBytes[index];
                    if (value != otherValue) {
                        return value - otherValue;
                    }
                }
                return 0;
            case 13:
                // Attributes are compared by SessionReportingCoordinator.
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute) obj, (CrashlyticsReport.CustomAttribute) obj2);
            case 14:
                return ((SampleEntry) obj).index - ((SampleEntry) obj2).index;
            case 15:
                // Float.compare orders -0.0 before 0.0 and NaN after every other value.
                return Float.compare(((SampleEntry) obj).value, ((SampleEntry) obj2).value);
            case 16:
                RankedRecord record = (RankedRecord) obj;
                RankedRecord otherRecord = (RankedRecord) obj2;
                // Descending secondaryRank, then ascending firstKey, then ascending secondKey.
                compareTo = Integer.compare(otherRecord.secondaryRank, record.secondaryRank);
                if (compareTo == 0) {
                    compareTo = record.firstKey.compareTo(otherRecord.firstKey);
                    if (compareTo == 0) {
                        return record.secondKey.compareTo(otherRecord.secondKey);
                    }
                }
                break;
            case 17:
                RankedRecord leftRecord = (RankedRecord) obj;
                RankedRecord rightRecord = (RankedRecord) obj2;
                // Descending primaryRank, then descending firstKey and secondKey, since every step
                // compares the right record against the left.
                compareTo = Integer.compare(rightRecord.primaryRank, leftRecord.primaryRank);
                if (compareTo == 0) {
                    compareTo = rightRecord.firstKey.compareTo(leftRecord.firstKey);
                    if (compareTo == 0) {
                        return rightRecord.secondKey.compareTo(leftRecord.secondKey);
                    }
                }
                break;
            case 18:
                return Integer.compare(((PositionedItem) obj).item.order, ((PositionedItem) obj2).item.order);
            default:
                // Every kind above 18 or below 0 orders TimedEntry values by ascending timestamp.
                return Long.compare(((TimedEntry) obj).timestamp, ((TimedEntry) obj2).timestamp);
        }
        return compareTo;
    }
}
