package unnamed;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: it keeps its rows in one list that callers may read, replace,
 * clear or shorten, and redraws only what changed when an item diff is given.
 */
public abstract class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only a DiffUtil.ItemCallback turns on row-by-row updates. Any other value, null included,
     * makes updateItems redraw every row.
     */
    public final Object diff;
    public final ArrayList<Object> items = new ArrayList<>();
    /** Whoever hears the rows' clicks; its type is the screen's own. */
    public Object listener;
    public final RangeNotifier observable = new RangeNotifier();

    public FileListAdapter(Object diff) {
        this.diff = diff;
    }

    /** Redraws a range of rows. */
    public final class RangeNotifier {
        public void notifyRange(int position, int count) {
            notifyItemRangeChanged(position, count);
        }
    }

    /** A row kind whose views are missing gives null (after reporting it). */
    @Override
    @Nullable
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /** The item at a position, for click handlers outside the adapter. */
    public final Object n(int position) {
        return getItem(position);
    }

    /** Redraws one row. */
    public final void e(int position) {
        notifyItemChanged(position);
    }

    public final List<Object> getCurrentList() {
        return items;
    }

    /** The adapter's own list; removing from it must be followed by a notify. */
    public final ArrayList<Object> currentItems() {
        return items;
    }

    /**
     * Replaces the rows. With an item diff the change is worked out row by row; otherwise every
     * row is redrawn.
     */
    @SuppressWarnings("unchecked")
    public final void updateItems(List<?> newItems) {
        // Both lists are copied, so later changes to the caller's list or to items cannot reach
        // the diff while it runs.
        final ArrayList<Object> oldItems = new ArrayList<>(items);
        final ArrayList<Object> fresh = new ArrayList<>(newItems);
        if (diff instanceof DiffUtil.ItemCallback) {
            final DiffUtil.ItemCallback<Object> callback = (DiffUtil.ItemCallback<Object>) diff;
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return fresh.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    Object a = oldItems.get(oldPosition);
                    Object b = fresh.get(newPosition);
                    // The classes are compared first, so the callback only ever sees two items of
                    // the same class.
                    return a.getClass() == b.getClass() && callback.areItemsTheSame(a, b);
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return callback.areContentsTheSame(oldItems.get(oldPosition), fresh.get(newPosition));
                }
            });
            // The new rows must be in place before the updates are dispatched; RecyclerView reads
            // them as the notifications land.
            items.clear();
            items.addAll(fresh);
            result.dispatchUpdatesTo(this);
        } else {
            items.clear();
            items.addAll(fresh);
            notifyDataSetChanged();
        }
    }

    /**
     * This does the same as updateItems.
     */
    public final void setItems(List<?> newItems) {
        updateItems(newItems);
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    /** Position of the first row whose file has this path, or -1. */
    public final int findPosition(String path) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            String itemPath = null;
            if (item instanceof MediaItem) {
                itemPath = ((MediaItem) item).path;
            } else if (item instanceof FileItem) {
                itemPath = ((FileItem) item).path;
            } else if (item instanceof File) {
                itemPath = ((File) item).getPath();
            }
            // path must not be null. Rows that are not MediaItem, FileItem or File leave itemPath
            // null and never match.
            if (path.equals(itemPath)) {
                return i;
            }
        }
        return -1;
    }

    public final void removeAt(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException before any notify.
        items.remove(index);
        notifyItemRemoved(index);
    }
}
