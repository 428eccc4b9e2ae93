/*
 * Per-child layout parameters for a coordinator-style parent. Besides margins, they hold gravity,
 * an anchor id and anchor gravity, a keyline, inset edges, slots for an anchor view and a dodge
 * view, and an optional LayoutBehavior. The attribute constructor reads these values from the
 * coordinator layout-params styleable. It turns the behavior attribute into a fully qualified
 * class name, builds the behavior by reflection through a per-thread constructor cache, and then
 * hands it this object.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorId;
    public View anchorView;
    public int dodgeInsetEdges;
    public int gravity;
    /**
     * Final and allocated in every constructor, so any change to the inset has to be made on this
     * same Rect in place.
     */
    public final Rect insetRect;
    public boolean isLaidOut;
    public int keyline;
    public int anchorGravity;
    public boolean behaviorResolved;
    public LayoutBehavior behavior;
    public int insetEdge;
    public View dodgeView;
    public int anchorX;
    public int anchorY;
    public boolean didBlockTouch;
    public boolean didNestedScroll;

    public BehaviorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
        // The index-based reads below depend on the entry order of this styleable: 0 gravity, 1
        // anchor id, 2 anchor gravity, 3 behavior class name, 4 dodge edges, 5 inset edge, 6
        // keyline.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableArrays.coordinatorLayoutParams);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        this.keyline = obtainStyledAttributes.getInteger(6, -1);
        this.insetEdge = obtainStyledAttributes.getInt(5, 0);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
        boolean hasValue = obtainStyledAttributes.hasValue(3);
        // Becomes true whenever the attribute is present, even when it is empty and no behavior is
        // created.
        this.behaviorResolved = hasValue;
        if (hasValue) {
            String string = obtainStyledAttributes.getString(3);
            String str = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            if (TextUtils.isEmpty(string)) {
                this.behavior = null;
            } else {
                // A leading dot is relative to the app package: with package name p, ".Foo"
                // becomes p + ".Foo".
                if (string.startsWith(".")) {
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String str2 = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(str2)) {
                        string = str2 + "." + string;
                    }
                }
                try {
                    // Constructors are cached per thread and keyed by the full class name, so no
                    // locking is needed and each class is looked up by reflection once per thread.
                    ThreadLocal threadLocal = CoordinatorLayout.sConstructors;
                    Map map = (Map) threadLocal.get();
                    if (map == null) {
                        map = new HashMap();
                        threadLocal.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        // Loads the class without initialising it and needs a public constructor
                        // matching CONSTRUCTOR_PARAMS; newInstance below passes a Context and an
                        // AttributeSet.
                        constructor = Class.forName(string, false, context.getClassLoader()).getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    this.behavior = (LayoutBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any lookup, access or instantiation failure is reported with the resolved
                    // class name, and the constructor does not return normally from this path.
                    InflationErrors.fail("Could not inflate Behavior subclass " + string, e);
                    throw null;
                }
            }
        }
        obtainStyledAttributes.recycle();
        LayoutBehavior layoutBehavior = this.behavior;
        if (layoutBehavior != null) {
            layoutBehavior.attachToLayoutParams(this);
        }
    }

    public BehaviorLayoutParams() {
        // Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT.
        super(-2, -2);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
    }

    public BehaviorLayoutParams(BehaviorLayoutParams behaviorLayoutParams) {
        // Only the margin and size part is copied; the source's gravity, anchor, keyline, inset
        // edges and behavior are not carried over and take the defaults below.
        super((ViewGroup.MarginLayoutParams) behaviorLayoutParams);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
    }

    /**
     * Type 0 returns the touch flag, type 1 the nested-scroll flag, and any other type returns
     * false.
     */
    public final boolean isBlockedAt(int type) {
        switch (type) {
            case 0:
                return this.didBlockTouch;
            case 1:
                return this.didNestedScroll;
            default:
                return false;
        }
    }
}
