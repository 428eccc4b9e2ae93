/*
 * Maps generic start, end and size queries onto one axis of a RecyclerLayoutManager, so the same
 * layout code can run horizontally or vertically. Each method switches on orientation. For 0 it
 * reads the horizontal value (left, right, width, left and right padding, widthMode); otherwise it
 * reads the vertical counterpart. The InOther methods read the cross axis instead. Decorated
 * positions widen a child's bounds by its margins and by the decor insets in its ItemLayoutParams,
 * while the transformed methods reuse the inherited tmpRect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class ManagerAxisHelper extends AxisHelper {
    // 0 measures along the horizontal axis, any other value along the vertical one
    public final int orientation;

    /**
     * Every method casts the inherited layoutManager field to RecyclerLayoutManager, so a manager
     * of any other type fails on the first query. Orientation is final, so one helper serves one
     * axis for its whole life.
     */
    public ManagerAxisHelper(RecyclerLayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                Rect rect = params.decorInsets;
                return view.getRight() + ((ViewGroup.MarginLayoutParams) params).rightMargin + rect.right;
            default:
                ItemLayoutParams params2 = (ItemLayoutParams) view.getLayoutParams();
                Rect rect2 = params2.decorInsets;
                return view.getBottom() + ((ViewGroup.MarginLayoutParams) params2).bottomMargin + rect2.bottom;
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0:
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                return ((RecyclerLayoutManager) this.layoutManager).getDecoratedMeasuredWidth(view) + ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin;
            default:
                ItemLayoutParams params2 = (ItemLayoutParams) view.getLayoutParams();
                return ((RecyclerLayoutManager) this.layoutManager).getDecoratedMeasuredHeight(view) + ((ViewGroup.MarginLayoutParams) params2).topMargin + ((ViewGroup.MarginLayoutParams) params2).bottomMargin;
        }
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case 0:
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                return ((RecyclerLayoutManager) this.layoutManager).getDecoratedMeasuredHeight(view) + ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
            default:
                ItemLayoutParams params2 = (ItemLayoutParams) view.getLayoutParams();
                return ((RecyclerLayoutManager) this.layoutManager).getDecoratedMeasuredWidth(view) + ((ViewGroup.MarginLayoutParams) params2).leftMargin + ((ViewGroup.MarginLayoutParams) params2).rightMargin;
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                Rect rect = params.decorInsets;
                return (view.getLeft() - ((ViewGroup.MarginLayoutParams) params).leftMargin) - rect.left;
            default:
                ItemLayoutParams params2 = (ItemLayoutParams) view.getLayoutParams();
                Rect rect2 = params2.decorInsets;
                return (view.getTop() - ((ViewGroup.MarginLayoutParams) params2).topMargin) - rect2.top;
        }
    }

    @Override
    public final int getEnd() {
        switch (this.orientation) {
            case 0:
                return ((RecyclerLayoutManager) this.layoutManager).width;
            default:
                return ((RecyclerLayoutManager) this.layoutManager).height;
        }
    }

    @Override
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                RecyclerLayoutManager manager = (RecyclerLayoutManager) this.layoutManager;
                return manager.width - manager.getPaddingRight();
            default:
                RecyclerLayoutManager manager2 = (RecyclerLayoutManager) this.layoutManager;
                return manager2.height - manager2.getPaddingBottom();
        }
    }

    @Override
    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return ((RecyclerLayoutManager) this.layoutManager).getPaddingRight();
            default:
                return ((RecyclerLayoutManager) this.layoutManager).getPaddingBottom();
        }
    }

    @Override
    public final int getMode() {
        switch (this.orientation) {
            case 0:
                return ((RecyclerLayoutManager) this.layoutManager).widthMode;
            default:
                return ((RecyclerLayoutManager) this.layoutManager).heightMode;
        }
    }

    @Override
    public final int getModeInOther() {
        switch (this.orientation) {
            case 0:
                return ((RecyclerLayoutManager) this.layoutManager).heightMode;
            default:
                return ((RecyclerLayoutManager) this.layoutManager).widthMode;
        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return ((RecyclerLayoutManager) this.layoutManager).getPaddingLeft();
            default:
                return ((RecyclerLayoutManager) this.layoutManager).getPaddingTop();
        }
    }

    @Override
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                RecyclerLayoutManager manager = (RecyclerLayoutManager) this.layoutManager;
                return (manager.width - manager.getPaddingLeft()) - manager.getPaddingRight();
            default:
                RecyclerLayoutManager manager2 = (RecyclerLayoutManager) this.layoutManager;
                return (manager2.height - manager2.getPaddingTop()) - manager2.getPaddingBottom();
        }
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        switch (this.orientation) {
            case 0:
                ((RecyclerLayoutManager) this.layoutManager).getTransformedBounds((Rect) this.tmpRect, view);
                return ((Rect) this.tmpRect).right;
            default:
                ((RecyclerLayoutManager) this.layoutManager).getTransformedBounds((Rect) this.tmpRect, view);
                return ((Rect) this.tmpRect).bottom;
        }
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        switch (this.orientation) {
            case 0:
                ((RecyclerLayoutManager) this.layoutManager).getTransformedBounds((Rect) this.tmpRect, view);
                return ((Rect) this.tmpRect).left;
            default:
                ((RecyclerLayoutManager) this.layoutManager).getTransformedBounds((Rect) this.tmpRect, view);
                return ((Rect) this.tmpRect).top;
        }
    }

    @Override
    public final void offsetChildren(int i) {
        switch (this.orientation) {
            case 0:
                ((RecyclerLayoutManager) this.layoutManager).offsetChildrenHorizontal(i);
                break;
            default:
                ((RecyclerLayoutManager) this.layoutManager).offsetChildrenVertical(i);
                break;
        }
    }
}
