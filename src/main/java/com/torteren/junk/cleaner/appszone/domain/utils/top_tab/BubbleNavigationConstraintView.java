/*
 * A ConstraintLayout that works as a row of BubbleToggleView items with one active index and
 * switches the main activity's ViewPager2 pages from it. The constructor reads an item style from
 * XML attributes and posts a ViewRunnable for later work. A click is matched to an item by view
 * id; the old and new items are toggled, the index is stored, and any listener moves the pager to
 * that page. setCurrentActiveItem and setTypeface only store their value while the item list is
 * null and otherwise act on the items. The active index is kept in a Bundle across instance-state
 * save and restore.
 */
package com.torteren.junk.cleaner.appszone.domain.utils.top_tab;

import viewbinding.MainActivityBinding;

import enums.EnumEntryList;

import styles.ItemStyle;

import navlisteners.MainNavigationListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import nullchecks.NullChecks;

import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;

import listeners.NavigationChangeListener;

import runnables.ViewRunnable;

import styleables.Styleables;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A UI Class that lets you use a BubbleNavigationView in a Constraint Layout
 */
public final class BubbleNavigationConstraintView extends ConstraintLayout implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Items in display order, so a list index is the navigation position; the raw list forces a
     * BubbleToggleView cast on every read, and onClick assumes it is non-null.
     */
    public ArrayList bubbleNavItems;
    /**
     * Index of the highlighted item; changed by onClick and by setCurrentActiveItem while the list
     * is null, and restored from saved state.
     */
    public int currentActiveItem;
    public NavigationChangeListener navigationChangeListener;
    public ItemStyle itemStyle;
    /**
     * Holds a typeface only when setTypeface runs while the item list is still null; once items
     * exist it is applied to them and this field is left unchanged.
     */
    public Typeface typeface;
    /**
     * Set from the restored Bundle, which onSaveInstanceState always writes as true.
     */
    public boolean loadPrevState;
    public SparseArray<SparseArray<Parcelable>> savedChildStates;

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SPREAD is the fallback when no attributes are given or the stored index is out of range.
        this.itemStyle = ItemStyle.SPREAD;
        int currentType = 0;
        NullChecks.checkParameter("context", context);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.BUBBLE_NAVIGATION_VIEW, 0, 0);
            NullChecks.checkExpression("obtainStyledAttributes(...)", typedArray);

            try {
                // Reads the first attribute of the styleable as an integer, defaulting to 0.
                currentType = typedArray.getInteger(0, 0);
            } finally {
                // Recycled in finally so the TypedArray is released even if the read throws.
                typedArray.recycle();
            }
        }
        // The index must lie in [0, count); for example 5 with three entries leaves SPREAD in
        // place.
        if (currentType >= 0) {
            EnumEntryList entries = ItemStyle.ENTRIES;
            if (currentType < entries.count()) {
                // Converts the entry list to an array and picks the style at that position.
                this.itemStyle = ((ItemStyle[]) NullChecks.toArray(entries, new ItemStyle[0]))[currentType];
            }
        }
        // post queues the runnable on the view's message queue, so it runs after the constructor
        // returns rather than during inflation.
        this.post(new ViewRunnable(this, 10));
    }

    @Override
    public final void onClick(View view) {
        Integer newPosition;
        if (view != null) {
            int id = view.getId();
            // -1 marks "no item with this id"; it reaches the warning branch below.
            int index = -1;
            // Linear search by view id; if two items share an id, the lower index wins.
            for (int i = 0; i < this.bubbleNavItems.size(); i++) {
                if (id == ((BubbleToggleView) this.bubbleNavItems.get(i)).getId()) {
                    index = i;
                    break;
                }
            }
            newPosition = index;
        } else {
            // A null view yields a null position, so the click does nothing and logs nothing.
            newPosition = null;
        }
        if (newPosition != null) {
            if (newPosition >= 0) {
                int oldPosition = this.currentActiveItem;
                // Clicking the already active item is ignored, so it is never toggled off.
                if (newPosition != oldPosition) {
                    Object oldObject = this.bubbleNavItems.get(this.currentActiveItem);
                    NullChecks.checkExpression("get(...)", oldObject);
                    BubbleToggleView oldItem = (BubbleToggleView) oldObject;
                    Object newObject = this.bubbleNavItems.get(newPosition);
                    NullChecks.checkExpression("get(...)", newObject);
                    BubbleToggleView newItem = (BubbleToggleView) newObject;
                    // Flips the old item off and the new one on, which keeps one item active as
                    // long as the stored index was the active one.
                    oldItem.toggle();
                    newItem.toggle();
                    // Stored before the listener runs, because the page switch below reads this
                    // field.
                    this.currentActiveItem = newPosition;
                    NavigationChangeListener listener = this.navigationChangeListener;
                    if (listener != null) {
                        // The listener is assumed to be a MainNavigationListener whose activity is
                        // a MainActivity; any other listener type throws ClassCastException here.
                        MainNavigationListener navigationListener = (MainNavigationListener) listener;
                        int position = this.currentActiveItem;
                        MainActivity activity = (MainActivity) navigationListener.activity;
                        // Only positions 0, 1 and 2 map to pager pages; any other index changes
                        // the highlight but not the page.
                        switch (position) {
                            case 0:
                                MainActivityBinding firstBinding = activity.binding;
                                if (firstBinding != null) {
                                    // Moves the pager only when it is not already on that page.
                                    if (((ViewPager2) firstBinding.viewPager).getCurrentItem() != 0) {
                                        MainActivityBinding firstPagerBinding = activity.binding;
                                        if (firstPagerBinding != null) {
                                            ((ViewPager2) firstPagerBinding.viewPager).b(0, activity.smoothScroll);
                                            // The first switch uses the activity's current
                                            // smoothScroll value, and afterwards the flag stays
                                            // true; e.g. a first jump with false is instant and
                                            // later ones animate.
                                            if (!activity.smoothScroll) {
                                                activity.smoothScroll = true;
                                            }
                                        } else {
                                            NullChecks.throwUninitialized("binding");
                                            throw null;
                                        }
                                    }
                                    break;
                                }

                                // A null binding raises the uninitialized-property error; the
                                // throw null after it is never reached.
                                NullChecks.throwUninitialized("binding");
                                throw null;

                            case 1:
                                MainActivityBinding secondBinding = activity.binding;
                                if (secondBinding != null) {
                                    if (((ViewPager2) secondBinding.viewPager).getCurrentItem() != 1) {
                                        MainActivityBinding secondPagerBinding = activity.binding;
                                        if (secondPagerBinding != null) {
                                            ((ViewPager2) secondPagerBinding.viewPager).b(1, activity.smoothScroll);
                                            if (!activity.smoothScroll) {
                                                activity.smoothScroll = true;
                                            }
                                        } else {
                                            NullChecks.throwUninitialized("binding");
                                            throw null;
                                        }
                                    }
                                    break;
                                }

                                NullChecks.throwUninitialized("binding");
                                throw null;

                            case 2:
                                MainActivityBinding thirdBinding = activity.binding;
                                if (thirdBinding != null) {
                                    if (((ViewPager2) thirdBinding.viewPager).getCurrentItem() != 2) {
                                        MainActivityBinding thirdPagerBinding = activity.binding;
                                        if (thirdPagerBinding != null) {
                                            ((ViewPager2) thirdPagerBinding.viewPager).b(2, activity.smoothScroll);
                                            if (!activity.smoothScroll) {
                                                activity.smoothScroll = true;
                                            }
                                        } else {
                                            NullChecks.throwUninitialized("binding");
                                            throw null;
                                        }
                                    }
                                    break;
                                }

                                NullChecks.throwUninitialized("binding");
                                throw null;

                            default:
                        }
                    }
                }
            } else {
                // Reached when the clicked view's id matches no item.
                Log.w("BNLView", "Selected id not found! Cannot toggle");
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable state;
        try {
            Bundle bundle = new Bundle();
            // The parent state is nested under "superState" so onRestoreInstanceState can unwrap
            // it.
            bundle.putParcelable("superState", super.onSaveInstanceState());
            bundle.putInt("current_item", this.currentActiveItem);
            bundle.putBoolean("load_prev_state", true);
            state = bundle;
        } catch (Exception e) {
            state = super.onSaveInstanceState();
        }
        return state;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        try {
            Parcelable superState;
            if (state instanceof Bundle) {
                // getInt returns 0 when the key is missing, which selects the first item.
                this.currentActiveItem = ((Bundle) state).getInt("current_item");
                this.loadPrevState = ((Bundle) state).getBoolean("load_prev_state");
                superState = ((Bundle) state).getParcelable("superState");
            } else {
                // A non-Bundle state was not written by this class and goes to the parent
                // unchanged.
                superState = state;
            }

            super.onRestoreInstanceState(superState);
        } catch (Exception e) {
            // If unpacking fails, the original state is handed to the parent as a second try.
            super.onRestoreInstanceState(state);
        }
    }

    public final int getCurrentActiveItemPosition() {
        return this.currentActiveItem;
    }

    public final void setCurrentActiveItem(int position) {
        // With no items yet, the position is only stored and no item is toggled.
        if (this.bubbleNavItems == null) {
            this.currentActiveItem = position;
        } else if (this.currentActiveItem != position) {
            if (position >= 0 && position < this.bubbleNavItems.size()) {
                Object item = this.bubbleNavItems.get(position);
                // The change goes through performClick, so it follows the item's click listener
                // rather than toggling the item here.
                NullChecks.checkExpression("get(...)", item);
                ((BubbleToggleView) item).performClick();
            }
        }
    }

    public final void setNavigationChangeListener(NavigationChangeListener listener) {
        this.navigationChangeListener = listener;
    }

    public final void setTypeface(Typeface typeface) {
        // Applies the typeface to every existing item title; it is stored only when there are no
        // items to apply it to.
        if (this.bubbleNavItems != null) {
            Iterator iterator = this.bubbleNavItems.iterator();
            NullChecks.checkExpression("iterator(...)", iterator);

            while (iterator.hasNext()) {
                BubbleToggleView item = (BubbleToggleView) iterator.next();
                item.setTitleTypeface(typeface);
            }
        } else {
            this.typeface = typeface;
        }

    }
}
