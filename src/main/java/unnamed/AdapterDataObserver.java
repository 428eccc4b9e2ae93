/*
 * Routes adapter-change callbacks to one of three targets chosen by mode: 0 turns every event into
 * a fragment visibility update, 1 feeds a RecyclerView, and any other value forwards to
 * AdapterChangeHandler.onAdapterChanged. In mode 1, each ranged event is turned into an op built
 * by the RecyclerView's AdapterUpdateQueue (field e) and appended to its pending list. The first
 * op in an empty list triggers scheduleLayout, and later ops wait for that layout. Full changes
 * instead set state on the view and request a layout directly.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class AdapterDataObserver extends DataObserver {
    /**
     * Fixes both the target's type and the branch every callback takes: 0 casts target to
     * MaxLifecycleUpdater, 1 to RecyclerView, and any other value to AdapterChangeHandler. A mode
     * that does not match the object passed in throws ClassCastException on the first callback.
     */
    public final int mode;
    public final Object target;

    public AdapterDataObserver(Object object, int mode) {
        super();
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onChanged() {
        int mode = this.mode;
        Object object = this.target;
        switch(mode) {
            case 0:
                ((MaxLifecycleUpdater)object).updateFragmentVisibility(true);
                return;
            case 1:
                RecyclerView recyclerView = (RecyclerView)object;
                // Like every RecyclerView branch here, this calls g(null) before changing
                // anything, then sets h0.f and calls U(true). It requests a layout directly only
                // when the queue in e reports nothing pending.
                recyclerView.g(null);
                recyclerView.h0.f = true;
                recyclerView.U(true);
                if(!recyclerView.e.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                }
                return;
            default:
                ((AdapterChangeHandler)object).onAdapterChanged();
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        int mode = this.mode;
        Object object = this.target;
        switch(mode) {
            case 0:
                // Mode 0 treats every ranged change, insert, move or remove as a full change, so
                // the visibility update runs whatever the range.
                this.onChanged();
                return;
            case 1:
                ((RecyclerView)object).g(null);
                AdapterUpdateQueue updates = ((RecyclerView)object).e;
                ArrayList pending = (ArrayList)updates.pendingUpdates;
                // A count below 1 is dropped with nothing queued or scheduled. Op type 4 is also
                // OR-ed into existingUpdateTypes, recording that this kind is now queued.
                if(itemCount >= 1) {
                    pending.add(updates.obtainUpdateOp(4, positionStart, itemCount));
                    updates.existingUpdateTypes |= 4;
                    // A size of 1 after the add means the list was empty before, so only the first
                    // op of a batch schedules a layout. For example, two back-to-back changes
                    // leave sizes 1 and 2, and only the first calls scheduleLayout.
                    if(pending.size() == 1) {
                        this.scheduleLayout();
                        return;
                    }
                }
                return;
            default:
                ((AdapterChangeHandler)object).onAdapterChanged();
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        int mode = this.mode;
        Object object = this.target;
        switch(mode) {
            case 0:
                this.onChanged();
                return;
            case 1:
                RecyclerView recyclerView = (RecyclerView)object;
                recyclerView.g(null);
                AdapterUpdateQueue updates = recyclerView.e;
                ArrayList pending = (ArrayList)updates.pendingUpdates;
                // Inserts follow the same rule with op type 1: a count below 1 is ignored, and
                // only an insert into an empty list schedules.
                if(itemCount >= 1) {
                    pending.add(updates.obtainUpdateOp(1, positionStart, itemCount));
                    updates.existingUpdateTypes |= 1;
                    if(pending.size() == 1) {
                        this.scheduleLayout();
                        return;
                    }
                }
                return;
            default:
                ((AdapterChangeHandler)object).onAdapterChanged();
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition) {
        int mode = this.mode;
        Object object = this.target;
        switch(mode) {
            case 0:
                this.onChanged();
                return;
            case 1:
                RecyclerView recyclerView = (RecyclerView)object;
                recyclerView.g(null);
                AdapterUpdateQueue updates = recyclerView.e;
                ArrayList pending = (ArrayList)updates.pendingUpdates;
                // A move onto the same position is ignored. Unlike the other ranges, the op
                // receives fromPosition and toPosition rather than a start and a count, and the
                // type bit is 8.
                if(fromPosition != toPosition) {
                    pending.add(updates.obtainUpdateOp(8, fromPosition, toPosition));
                    updates.existingUpdateTypes |= 8;
                    if(pending.size() == 1) {
                        this.scheduleLayout();
                        return;
                    }
                }
                return;
            default:
                ((AdapterChangeHandler)object).onAdapterChanged();
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        int mode = this.mode;
        Object object = this.target;
        switch(mode) {
            case 0:
                this.onChanged();
                return;
            case 1:
                ((RecyclerView)object).g(null);
                AdapterUpdateQueue updates = ((RecyclerView)object).e;
                ArrayList pending = (ArrayList)updates.pendingUpdates;
                // Removals use op type 2 with the same empty-range and first-op rules as changes
                // and inserts.
                if(itemCount >= 1) {
                    pending.add(updates.obtainUpdateOp(2, positionStart, itemCount));
                    updates.existingUpdateTypes |= 2;
                    if(pending.size() == 1) {
                        this.scheduleLayout();
                        return;
                    }
                }
                return;
            default:
                ((AdapterChangeHandler)object).onAdapterChanged();
        }
    }

    /**
     * Casts target to RecyclerView, so it only works for mode 1, and every call in this class
     * comes from mode 1 branches. When RecyclerView.D0, t and s are all true, it posts the
     * runnable in field i for the next animation frame. Otherwise it sets A and requests a layout
     * immediately.
     */
    public void scheduleLayout() {
        RecyclerView recyclerView = (RecyclerView)this.target;
        if(RecyclerView.D0 && recyclerView.t && recyclerView.s) {
            LayoutUpdateRunnable updateRunnable = recyclerView.i;
            WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
            recyclerView.postOnAnimation(updateRunnable);
            return;
        }
        recyclerView.A = true;
        recyclerView.requestLayout();
    }
}
