/*
 * Part of the stand-ins, beside the real Facebook Audience Network SDK 5.8.0 (a dependency): the
 * SDK reaches the superclass methods of AdComponentFrameLayout through package-private accessors;
 * this class opens them to the app code that implements the frame layout's
 * parent API (the accessors are synthetic, so they are found by reflection). Nothing here is
 * ever called with a served ad.
 */
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public final class AdComponentFrameLayoutAccess {
    private AdComponentFrameLayoutAccess() {
    }

    /** The accessors are synthetic, so they are looked up by name. */
    private static void call(String name, Object... args) {
        for (java.lang.reflect.Method m : AdComponentFrameLayout.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                try {
                    m.setAccessible(true);
                    m.invoke(null, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new IllegalStateException("No " + name);
    }

    public static void access$001(AdComponentFrameLayout layout, ViewGroup.LayoutParams params) {
        call("access$001", layout, params);
    }

    public static void access$101(AdComponentFrameLayout layout, int widthMeasureSpec, int heightMeasureSpec) {
        call("access$101", layout, widthMeasureSpec, heightMeasureSpec);
    }

    public static void access$201(AdComponentFrameLayout layout) {
        call("access$201", layout);
    }

    public static void access$301(AdComponentFrameLayout layout) {
        call("access$301", layout);
    }

    public static void access$401(AdComponentFrameLayout layout, int width, int height) {
        call("access$401", layout, width, height);
    }

    public static void access$501(AdComponentFrameLayout layout, View view) {
        call("access$501", layout, view);
    }

    public static void access$601(AdComponentFrameLayout layout, boolean hasWindowFocus) {
        call("access$601", layout, hasWindowFocus);
    }

    public static void access$701(AdComponentFrameLayout layout, View view, int visibility) {
        call("access$701", layout, view, visibility);
    }

    public static void access$801(AdComponentFrameLayout layout, View view, int index, ViewGroup.LayoutParams params) {
        call("access$801", layout, view, index, params);
    }

    public static void access$901(AdComponentFrameLayout layout, View view) {
        call("access$901", layout, view);
    }

    public static void access$1001(AdComponentFrameLayout layout, View view, int index) {
        call("access$1001", layout, view, index);
    }

    public static void access$1101(AdComponentFrameLayout layout, View view, ViewGroup.LayoutParams params) {
        call("access$1101", layout, view, params);
    }

    public static void access$1201(AdComponentFrameLayout layout, View view, int width, int height) {
        call("access$1201", layout, view, width, height);
    }
}
