/*
 * Makes a NestedScrollView present itself to accessibility services as a platform ScrollView.
 * Events and node info carry the ScrollView class name and the scroll state, and the two scroll
 * actions move the content by one visible page. Every method casts host to NestedScrollView, so
 * the delegate may only be set on such a view. Node info offers only the directions in which the
 * view can still move, which matches what performAccessibilityAction will carry out.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView nsvHost = (NestedScrollView)host;
        event.setClassName(ScrollView.class.getName());
        boolean scrollable;
        // A positive scroll range means the content is taller than the viewport. Zero reports the
        // view as not scrollable.
        if (nsvHost.getScrollRange() > 0) {
            scrollable = true;
        } else {
            scrollable = false;
        }

        event.setScrollable(scrollable);
        event.setScrollX(nsvHost.getScrollX());
        event.setScrollY(nsvHost.getScrollY());
        event.setMaxScrollX(nsvHost.getScrollX());
        event.setMaxScrollY(nsvHost.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrapped);
        NestedScrollView nsvHost = (NestedScrollView)host;
        info.setClassName("android.widget.ScrollView");
        // A disabled view keeps its class name but gets no scroll state or actions, which matches
        // the early false in performAccessibilityAction.
        if (nsvHost.isEnabled()) {
            int scrollRange = nsvHost.getScrollRange();
            if (scrollRange > 0) {
                info.setScrollable(true);
                // With a range of 500, only forward and down are offered at scrollY 0, only
                // backward and up at 500, and both pairs in between.
                if (nsvHost.getScrollY() > 0) {
                    info.addAction(AccessibilityActionWrapper.SCROLL_BACKWARD);
                    info.addAction(AccessibilityActionWrapper.SCROLL_UP);
                }

                if (nsvHost.getScrollY() < scrollRange) {
                    info.addAction(AccessibilityActionWrapper.SCROLL_FORWARD);
                    info.addAction(AccessibilityActionWrapper.SCROLL_DOWN);
                }

            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        // Actions the base delegate handles end here; only unhandled ones reach the scrolling
        // below.
        if (super.performAccessibilityAction(host, action, arguments)) {
            return true;
        } else {
            NestedScrollView nsvHost = (NestedScrollView)host;
            if (!nsvHost.isEnabled()) {
                return false;
            } else {
                int viewportHeight = nsvHost.getHeight();
                Rect visibleRect = new Rect();
                boolean hasVisibleRect;
                // An untransformed view that is at least partly on screen pages by its visible
                // height instead of its full height, so a clipped view scrolls by what is shown.
                if (nsvHost.getMatrix().isIdentity() && nsvHost.getGlobalVisibleRect(visibleRect)) {
                    hasVisibleRect = true;
                } else {
                    hasVisibleRect = false;
                }

                if (hasVisibleRect) {
                    viewportHeight = visibleRect.height();
                }

                switch (action) {
                    // 8192 and 4096 are the platform's ACTION_SCROLL_BACKWARD and
                    // ACTION_SCROLL_FORWARD ids, grouped with the up and down action ids.
                    case 8192:
                    case android.R.id.accessibilityActionScrollUp: {
                        // One page is the viewport height less the vertical padding: a height of
                        // 1000 with paddings of 20 and 30 gives 950. From scrollY 600 the target
                        // clamps to 0. At 0 already, nothing moves and false reports the action as
                        // not performed.
                        int scrollAmount = viewportHeight - nsvHost.getPaddingBottom() - nsvHost.getPaddingTop();
                        int targetScrollY = Math.max(nsvHost.getScrollY() - scrollAmount, 0);
                        if (targetScrollY != nsvHost.getScrollY()) {
                            nsvHost.u(0 - nsvHost.getScrollX(), targetScrollY - nsvHost.getScrollY(), true);
                            return true;
                        }

                        return false;
                    }
                    case 4096:
                    case android.R.id.accessibilityActionScrollDown: {
                        int scrollAmount = viewportHeight - nsvHost.getPaddingBottom() - nsvHost.getPaddingTop();
                        // The target is clamped to the scroll range: from 600, with a 950 page and
                        // a range of 1200, it is 1200, not 1550.
                        int targetScrollY = Math.min(nsvHost.getScrollY() + scrollAmount, nsvHost.getScrollRange());
                        if (targetScrollY != nsvHost.getScrollY()) {
                            nsvHost.u(0 - nsvHost.getScrollX(), targetScrollY - nsvHost.getScrollY(), true);
                            return true;
                        }

                        return false;
                    }
                    default:
                        return false;
                }
            }
        }
    }
}
