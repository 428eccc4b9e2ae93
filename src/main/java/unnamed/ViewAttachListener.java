/*
 * One attach-state listener class serves five roles chosen by type, with target cast to match. On
 * attach only type 1 acts: it unregisters itself and requests insets on the target view. On
 * detach, type 0 and any type above 3 remove a popup's global layout listener and unregister this
 * listener. Types 2 and 3 unhook a scroll behavior's touch-exploration listener, and type 1 does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final Object target;
    public final int type;

    public ViewAttachListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void ignoreAttach(View view) {}

    private final void ignoreDetach(View view) {}

    private final void ignorePopupAttach(View view) {}

    private final void ignoreInsetsDetach(View view) {}

    private final void ignoreBehaviorAttach(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (type) {
            case 1: {
                View view2 = (View) target;
                // Removing itself first makes the insets request happen only on the first attach.
                view2.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = unnamed.ViewTagStore.viewMap;
                view2.requestApplyInsets();
                return;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (type) {
            case 0:
                AnchoredPopup anchoredPopup = (AnchoredPopup) target;
                ViewTreeObserver viewTreeObserver = anchoredPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver can die when the view's tree changes, and using a dead
                    // one throws, so the view's current observer replaces it before the listener
                    // is removed.
                    if (!viewTreeObserver.isAlive()) {
                        anchoredPopup.treeObserver = view.getViewTreeObserver();
                    }
                    anchoredPopup.treeObserver.removeGlobalOnLayoutListener(anchoredPopup.globalLayoutListener);
                }
                // Unregistering here makes this cleanup run only on the first detach.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                return;
            case 2:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) target;
                // Runs only when both the touch listener and the accessibility manager are set;
                // clearing the listener afterwards makes a repeated detach do nothing.
                TouchExplorationListener touchListener = hideBottomViewOnScrollBehavior.h;
                if (touchListener != null) {
                    AccessibilityManager accessibilityManager = hideBottomViewOnScrollBehavior.g;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchListener);
                        hideBottomViewOnScrollBehavior.h = null;
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Same cleanup as type 2, applied to the other behavior class and its own fields.
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) target;
                TouchExplorationListener touchListener2 = hideViewOnScrollBehavior.c;
                if (touchListener2 != null) {
                    AccessibilityManager accessibilityManager2 = hideViewOnScrollBehavior.b;
                    if (accessibilityManager2 != null) {
                        accessibilityManager2.removeTouchExplorationStateChangeListener(touchListener2);
                        hideViewOnScrollBehavior.c = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                // Same observer cleanup as type 0, applied to the other popup class.
                StandardPopup standardPopup = (StandardPopup) target;
                ViewTreeObserver viewTreeObserver2 = standardPopup.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
