/*
 * Tells RecyclerView's DiffUtil whether two list entries are the same item and whether their
 * contents changed, with one constructor kind choosing the item type and the comparison rules.
 * Both methods switch on the same kinds, so a kind's identity rule and content rule match up;
 * DiffUtil asks about contents only for pairs it has already judged to be the same item. Kinds 0
 * to 13 are listed, and any other value is treated as a widget list.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.torteren.junk.cleaner.appszone.domain.models.AppDataUsageModel;
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Fixed at construction; each instance must only see items of the type its kind casts to, or a
     * ClassCastException follows.
     */
    public final int kind;

    public ItemDiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // Content rules decide whether a matched item is redrawn; returning false for the same
        // item makes DiffUtil report it as changed.
        switch (this.kind) {
            case 0:
                final MediaItem mediaItem = (MediaItem) obj;
                final MediaItem mediaItem2 = (MediaItem) obj2;
                // Kind 0 uses the key for both questions, so two entries with the same key are
                // never seen as changed.
                return Intrinsics.areEqual(mediaItem.key, mediaItem2.key);
            case 1:
                return ((AppDataUsageModel) obj).equals((AppDataUsageModel) obj2);
            case 2:
                // Kinds 2, 4, 7 and 13 compared item types no list of this version shows; their
                // items are compared whole.
                return Intrinsics.areEqual(obj, obj2);
            case 3:
                // Example: both rows have the same package and a time of 600, but launch counts of
                // 4 and 5; areItemsTheSame is true and this returns false, so the row is updated
                // in place.
                final AppUsage appReportItem = (AppUsage) obj;
                final AppUsage appReportItem2 = (AppUsage) obj2;
                // Same package but a changed time or open count counts as changed content.
                return appReportItem.usageTime == appReportItem2.usageTime && appReportItem.launchCount == appReportItem2.launchCount && Intrinsics.areEqual(appReportItem.packageName, appReportItem2.packageName);
            case 4:
                return Intrinsics.areEqual(obj, obj2);
            case 5:
                return ((DuplicateSet) obj).equals((DuplicateSet) obj2);
            case 6:
                return ((MediaItem) obj).equals((MediaItem) obj2);
            case 7:
                return Intrinsics.areEqual(obj, obj2);
            case 8:
                return ((MediaItem) obj).equals((MediaItem) obj2);
            case 9:
                final AppEntry appEntry = (AppEntry) obj;
                final AppEntry appEntry2 = (AppEntry) obj2;
                // Every listed field is checked, so a changed size text alone is enough to mark
                // the row as changed.
                return appEntry.size == appEntry2.size && appEntry.isInstalled == appEntry2.isInstalled && Intrinsics.areEqual(appEntry.packageName, appEntry2.packageName) && Intrinsics.areEqual(appEntry.name, appEntry2.name) && appEntry.enabled == appEntry2.enabled && Intrinsics.areEqual(appEntry.sizeText, appEntry2.sizeText);
            case 10:
                final TaskArgs taskArgs = (TaskArgs) obj;
                final TaskArgs taskArgs2 = (TaskArgs) obj2;
                // Kind 10 compares only the id here and in areItemsTheSame, so edits to other
                // fields never show up as content changes.
                return taskArgs.id == taskArgs2.id;
            case 11:
                return ((FileItem) obj).equals((FileItem) obj2);
            case 12:
                final AppFileInfo appFileInfo = (AppFileInfo) obj;
                final AppFileInfo appFileInfo2 = (AppFileInfo) obj2;
                // Calling equals on the first path means a null path on the first item throws a
                // NullPointerException; the same rule is used for identity.
                return (appFileInfo.id == appFileInfo2.id) && (appFileInfo.path.equals(appFileInfo2.path));
            case 13:
                return Intrinsics.areEqual(obj, obj2);
            default:
                // Any kind outside 0–13 lands here and compares widget ids only.
                final WidgetModel widgetModel = (WidgetModel) obj;
                final WidgetModel widgetModel2 = (WidgetModel) obj2;
                return widgetModel.getWidgetId() == widgetModel2.getWidgetId();
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Identity rules pick the key that follows an item across lists: name for kind 1, package
        // name for kinds 3 and 9, path for kind 11, and numeric id for kinds 5, 6 and 8.
        switch (this.kind) {
            case 0:
                final MediaItem mediaItem = (MediaItem) obj;
                final MediaItem mediaItem2 = (MediaItem) obj2;
                return Intrinsics.areEqual(mediaItem.key, mediaItem2.key);
            case 1:
                final AppDataUsageModel appDataUsageModel = (AppDataUsageModel) obj;
                final AppDataUsageModel appDataUsageModel2 = (AppDataUsageModel) obj2;
                return Intrinsics.areEqual(appDataUsageModel.getAppName(), appDataUsageModel2.getAppName());
            case 2:
                return Intrinsics.areEqual(obj, obj2);
            case 3:
                final AppUsage appReportItem = (AppUsage) obj;
                final AppUsage appReportItem2 = (AppUsage) obj2;
                return Intrinsics.areEqual(appReportItem.packageName, appReportItem2.packageName);
            case 4:
                return Intrinsics.areEqual(obj, obj2);
            case 5:
                final DuplicateSet duplicateSet = (DuplicateSet) obj;
                final DuplicateSet duplicateSet2 = (DuplicateSet) obj2;
                return duplicateSet.id == duplicateSet2.id;
            case 6:
                final MediaItem simpleItem = (MediaItem) obj;
                final MediaItem simpleItem2 = (MediaItem) obj2;
                return simpleItem.id == simpleItem2.id;
            case 7:
                return Intrinsics.areEqual(obj, obj2);
            case 8:
                final MediaItem mediaItem3 = (MediaItem) obj;
                final MediaItem mediaItem4 = (MediaItem) obj2;
                return mediaItem3.id == mediaItem4.id;
            case 9:
                final AppEntry appEntry = (AppEntry) obj;
                final AppEntry appEntry2 = (AppEntry) obj2;
                return Intrinsics.areEqual(appEntry.packageName, appEntry2.packageName);
            case 10:
                final TaskArgs taskArgs = (TaskArgs) obj;
                final TaskArgs taskArgs2 = (TaskArgs) obj2;
                return taskArgs.id == taskArgs2.id;
            case 11:
                final FileItem fileItem = (FileItem) obj;
                final FileItem fileItem2 = (FileItem) obj2;
                return Intrinsics.areEqual(fileItem.path, fileItem2.path);
            case 12:
                final AppFileInfo appFileInfo = (AppFileInfo) obj;
                final AppFileInfo appFileInfo2 = (AppFileInfo) obj2;
                return appFileInfo.id == appFileInfo2.id && appFileInfo.path.equals(appFileInfo2.path);
            case 13:
                return Intrinsics.areEqual(obj, obj2);
            default:
                final WidgetModel widgetModel = (WidgetModel) obj;
                final WidgetModel widgetModel2 = (WidgetModel) obj2;
                return widgetModel.getWidgetId() == widgetModel2.getWidgetId();
        }
    }
}
