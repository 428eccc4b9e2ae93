/*
 * Scroll listener whose work depends on a mode fixed at construction, with target cast to the type
 * that mode expects. In mode 1, scroll-state changes go to the activity of a
 * HiddenNotificationsFragment when that activity implements ListScrollStateListener. In mode 0,
 * each scroll recomputes the scrollbar geometry held on a ChartViewHolder and moves it between
 * states 0 and 1. Every other mode, in either callback, does nothing. A target whose type does not
 * match its mode throws ClassCastException when the cast runs.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollListener extends RecyclerScrollListener
{
    /**
     * Must match target: mode 0 needs a ChartViewHolder and mode 1 a HiddenNotificationsFragment.
     */
    public final int mode;
    public final Object target;

    public FastScrollListener(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i)
    {
        switch (this.mode)
        {
            case 1:
            {
                Fragment fragment = (HiddenNotificationsFragment)this.target;
                try
                {
                    if (fragment.getActivity() instanceof ListScrollStateListener)
                    {
                        ((ListScrollStateListener)fragment.getActivity()).onListScrollStateChanged(recyclerView, i);
                    }
                    return;
                }
                catch (Exception exception)
                {
                    return;
                }
            }
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1)
    {
        switch (this.mode)
        {
            case 0:
            {
                ChartViewHolder chartviewholder = (ChartViewHolder)this.target;
                int j = recyclerView.computeHorizontalScrollOffset();
                int l = recyclerView.computeVerticalScrollOffset();
                int k = chartviewholder.scrollbarMinimumRange;
                int verticalRange = chartviewholder.recyclerView.computeVerticalScrollRange();
                int i2 = chartviewholder.recyclerViewHeight;
                // A vertical bar is needed only when the content is taller than the view and the
                // view height is at least scrollbarMinimumRange.
                chartviewholder.needVerticalScrollbar = verticalRange - i2 > 0 && i2 >= k;
                i = chartviewholder.recyclerView.computeHorizontalScrollRange();
                i1 = chartviewholder.recyclerViewWidth;
                boolean flag;
                // Same rule on the horizontal axis: the content must be wider than the view, and
                // the view wide enough.
                if (i - i1 > 0 && i1 >= k)
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
                chartviewholder.needHorizontalScrollbar = flag;
                if (chartviewholder.needVerticalScrollbar || flag)
                {
                    if (chartviewholder.needVerticalScrollbar)
                    {
                        float f = i2;
                        // Height 500 and range 2000 give a centre of (250+0)*500/2000 = 62 at
                        // offset 0, and (250+1500)*500/2000 = 437 at the last offset of 1500.
                        chartviewholder.verticalThumbCenterY = (int)((f / 2.0F + l) * f / verticalRange);
                        // The thumb scales with the visible fraction: 500*500/2000 = 125, capped
                        // at the view height.
                        chartviewholder.verticalThumbHeight = Math.min(i2, (i2 * i2) / verticalRange);
                    }
                    if (chartviewholder.needHorizontalScrollbar)
                    {
                        float f = i1;
                        chartviewholder.horizontalThumbCenterX = (int)((f / 2.0F + j) * f / i);
                        chartviewholder.horizontalThumbWidth = Math.min(i1, (i1 * i1) / i);
                    }
                    int state = chartviewholder.state;
                    // From state 0 or 1 the holder moves to 1; any other state is left alone while
                    // a bar is needed.
                    if (state == 0 || state == 1)
                    {
                        chartviewholder.setState(1);
                        return;
                    }
                } else
                if (chartviewholder.state != 0)
                {
                    chartviewholder.setState(0);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
