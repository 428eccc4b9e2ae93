/*
 * On click, applies a prepared batch to a selection: it adds the given items and keys to two
 * parallel sets, or removes them when isRemoving is set. It then refreshes the adapter and hands
 * both sets to its selection listener if one is set.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SelectionClickListener implements View.OnClickListener {
    public final boolean isRemoving;
    public final Set selectedItems;
    public final ArrayList addedItems;
    public final Set selectedKeys;
    public final ArrayList addedKeys;
    public final EmptyFilesAdapter updater;

    public SelectionClickListener(boolean isRemoving, LinkedHashSet selectedItems, ArrayList addedItems,
            LinkedHashSet selectedKeys, ArrayList addedKeys, EmptyFilesAdapter updater) {
        this.isRemoving = isRemoving;
        this.selectedItems = selectedItems;
        this.addedItems = addedItems;
        this.selectedKeys = selectedKeys;
        this.addedKeys = addedKeys;
        this.updater = updater;
    }

    @Override
    public final void onClick(View view) {
        if (!isRemoving) {
            // Items already present are unaffected because the targets are sets.
            selectedItems.addAll(addedItems);
            selectedKeys.addAll(addedKeys);
        } else {
            selectedItems.removeAll(CollectionsUtil.toSet(addedItems));
            selectedKeys.removeAll(CollectionsUtil.toSet(addedKeys));
        }
        EmptyFilesAdapter emptyFilesAdapter = updater;
        emptyFilesAdapter.refresh();
        // The listener receives the live sets rather than copies, so later clicks keep changing
        // what it holds.
        BiInvokable listener = (BiInvokable) emptyFilesAdapter.selectionListener;
        if (listener != null) {
            listener.invoke(selectedItems, selectedKeys);
        }
    }
}
