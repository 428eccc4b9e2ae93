/*
 * Builds and maintains a button's layered background from stored shape, inset, stroke, tint and
 * ripple settings. updateBackgroundDrawable assembles a RippleDrawable that wraps an InsetDrawable
 * around a two-layer LayerDrawable, plus a separate solid mask, and installs it on the button.
 * getRippleLayer walks back through that nesting, so updateShapeAppearance and
 * updateBackgroundTint can restyle the existing layers in place. Both of those do nothing until a
 * background exists. updateInsets stores new insets, rebuilds unless skipUpdate is set, and shifts
 * padding by the same deltas.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.focus.FocusRingDrawable;
import com.torteren.junk.cleaner.appszone.R;

import java.lang.ref.WeakReference;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;
    public ShapeAppearanceStateList shapeAppearanceOverlay;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    /**
     * Holds the current background, or null until updateBackgroundDrawable first runs; the
     * in-place update methods do nothing while it is null.
     */
    public RippleDrawable rippleDrawable;
    public NativeAdLoadedListener elevationOverlay;
    public boolean useSurfaceColor = false;
    /**
     * When set, updateInsets stores the new insets and shifts padding without rebuilding the
     * background.
     */
    public boolean skipUpdate = false;
    public boolean pendingUpdate = false;
    public boolean checked;
    public boolean shouldApplyMask = true;
    public int rippleAlpha;
    public BottomSheetCallback rippleMask;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Walks ripple layer 0 (the InsetDrawable) down to its LayerDrawable and returns index 1, the
     * tinted main layer, for false, or index 0, the bottom stroke layer, for true. Returns null
     * when there is no ripple or it has no layers.
     */
    public final BottomSheetCallback getRippleLayer(boolean isCheckedVersion) {
        RippleDrawable ripple = this.rippleDrawable;
        if (ripple == null || ripple.getNumberOfLayers() <= 0) {
            return null;
        }
        return (BottomSheetCallback) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable())
                .getDrawable(!isCheckedVersion ? 1 : 0);
    }

    /**
     * Each padding edge moves by its inset's change, so content keeps its distance from the drawn
     * shape; for example, padding start 16 with the left inset going from 4 to 6 becomes 18.
     * Padding is captured first and set last, so anything the rebuild does to padding is
     * overwritten.
     */
    public final void updateInsets(int i, int i1, int i2, int i3) {
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int i4 = this.insetLeft;
        int i5 = this.insetTop;
        int i6 = this.insetRight;
        int i7 = this.insetBottom;
        this.insetLeft = i;
        this.insetTop = i1;
        this.insetRight = i2;
        this.insetBottom = i3;
        if (!this.skipUpdate) {
            updateBackgroundDrawable();
        }
        materialButton.setPaddingRelative(paddingStart + i - i4, paddingTop + i1 - i5, paddingEnd + i2 - i6,
                paddingBottom + i3 - i7);
    }

    /**
     * Builds the whole background from the current fields and installs it on the button. The
     * overlay, elevation overlay and tint mode are left unset when their fields are null.
     */
    public final void updateBackgroundDrawable() {
        BottomSheetCallback modelRoundRectDrawable = new BottomSheetCallback(this.shapeAppearanceModel);
        ShapeAppearanceStateList overlay = this.shapeAppearanceOverlay;
        if (overlay != null) {
            modelRoundRectDrawable.setStateListModel(overlay);
        }
        NativeAdLoadedListener elevationOverlay = this.elevationOverlay;
        if (elevationOverlay != null) {
            modelRoundRectDrawable.elevationOverlay = elevationOverlay;
        }
        MaterialButton materialButton = this.button;
        Context context = materialButton.getContext();
        modelRoundRectDrawable.initElevationOverlay(context);
        modelRoundRectDrawable.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            modelRoundRectDrawable.setTintMode(mode);
        }
        float f = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        // A plain field write cannot trigger a redraw, hence the explicit invalidateSelf after
        // setting the width.
        modelRoundRectDrawable.state.strokeWidth = f;
        modelRoundRectDrawable.invalidateSelf();
        modelRoundRectDrawable.setStrokeColor(colorStateList);
        // The bottom layer has a transparent fill (tint 0) and a stroke of the same width in
        // colorSurface when useSurfaceColor is true, or transparent otherwise. It is drawn beneath
        // the main layer.
        BottomSheetCallback modelRoundRectDrawable2 = new BottomSheetCallback(this.shapeAppearanceModel);
        ShapeAppearanceStateList overlay1 = this.shapeAppearanceOverlay;
        if (overlay1 != null) {
            modelRoundRectDrawable2.setStateListModel(overlay1);
        }
        modelRoundRectDrawable2.setTint(0);
        float f2 = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? ResultKt.resolveColor(materialButton, R.attr.colorSurface) : 0;
        modelRoundRectDrawable2.state.strokeWidth = f2;
        modelRoundRectDrawable2.invalidateSelf();
        modelRoundRectDrawable2.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        // The mask layer is opaque white (tint -1); RippleDrawable limits the ripple to the mask's
        // opaque area, so this shape bounds the ripple.
        BottomSheetCallback modelRoundRectDrawable3 = new BottomSheetCallback(this.shapeAppearanceModel);
        this.rippleMask = modelRoundRectDrawable3;
        ShapeAppearanceStateList overlay2 = this.shapeAppearanceOverlay;
        if (overlay2 != null) {
            modelRoundRectDrawable3.setStateListModel(overlay2);
        }
        this.rippleMask.setTint(-1);
        ColorStateList rippleColorList = RippleColors.sanitize(this.rippleColor);
        // getRippleLayer depends on this nesting: ripple layer 0 is the InsetDrawable, and inside
        // it index 0 is the bottom layer and index 1 is the main layer.
        this.rippleDrawable = new RippleDrawable(rippleColorList,
                new InsetDrawable(new LayerDrawable(new Drawable[]{modelRoundRectDrawable2, modelRoundRectDrawable}),
                        this.insetLeft, this.insetTop, this.insetRight, this.insetBottom),
                this.rippleMask);
        FocusRingDrawable.f(context, this.rippleDrawable, null);
        materialButton.setInternalBackground(this.rippleDrawable);
        // The main layer receives rippleAlpha as its elevation and the button's current drawable
        // state, so it reflects that state before the next state change.
        BottomSheetCallback rippleLayer = getRippleLayer(false);
        if (rippleLayer != null) {
            rippleLayer.setElevation(this.rippleAlpha);
            rippleLayer.setState(materialButton.getDrawableState());
        }
        // Only a WeakReference to the main layer is stored, so a layer dropped by a later rebuild
        // is not kept reachable through the focus ring.
        FocusRingDrawable focusRing = FocusRingDrawable.c(materialButton.getBackground());
        if (focusRing != null) {
            focusRing.h = new WeakReference<>(rippleLayer);
        }
    }

    /**
     * Pushes the current shape model and overlay into the existing main layer, bottom layer and
     * mask without rebuilding; call this after changing either field.
     */
    public final void updateShapeAppearance() {
        Drawable maskDrawable;
        Shapeable shapeable;
        BottomSheetCallback rippleLayer = getRippleLayer(false);
        BottomSheetCallback rippleLayer2 = getRippleLayer(true);
        if (rippleLayer != null) {
            rippleLayer.setShapeModel(this.shapeAppearanceModel);
            ShapeAppearanceStateList overlay = this.shapeAppearanceOverlay;
            if (overlay != null) {
                rippleLayer.setStateListModel(overlay);
            }
        }
        if (rippleLayer2 != null) {
            rippleLayer2.setShapeModel(this.shapeAppearanceModel);
            ShapeAppearanceStateList overlay2 = this.shapeAppearanceOverlay;
            if (overlay2 != null) {
                rippleLayer2.setStateListModel(overlay2);
            }
        }
        RippleDrawable rippleDrawable = this.rippleDrawable;
        // The mask is found by the android.R.id.mask id that RippleDrawable assigns to it. A
        // Shapeable mask of any other type gets only the model's default shape and no overlay.
        if (rippleDrawable != null
                && (maskDrawable = rippleDrawable.findDrawableByLayerId(android.R.id.mask)) instanceof Shapeable) {
            shapeable = (Shapeable) maskDrawable;
        } else {
            shapeable = null;
        }
        if (shapeable != null) {
            ShapeAppearanceModel model = this.shapeAppearanceModel;
            if (shapeable instanceof BottomSheetCallback) {
                BottomSheetCallback modelRoundRectDrawable = (BottomSheetCallback) shapeable;
                modelRoundRectDrawable.setShapeModel(model);
                ShapeAppearanceStateList overlay3 = this.shapeAppearanceOverlay;
                if (overlay3 != null) {
                    modelRoundRectDrawable.setStateListModel(overlay3);
                    return;
                }
                return;
            }
            shapeable.setShapeAppearanceModel(model.getDefaultShape());
        }
    }

    /**
     * Reapplies only stroke settings in place: strokeWidth and strokeColor on the main layer, then
     * the same width with colorSurface or transparent on the bottom layer. The bottom layer is
     * touched only when the main layer exists.
     */
    public final void updateBackgroundTint() {
        BottomSheetCallback rippleLayer = getRippleLayer(false);
        BottomSheetCallback rippleLayer2 = getRippleLayer(true);
        if (rippleLayer != null) {
            float f = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            rippleLayer.state.strokeWidth = f;
            rippleLayer.invalidateSelf();
            rippleLayer.setStrokeColor(colorStateList);
            if (rippleLayer2 != null) {
                float f2 = this.strokeWidth;
                int surfaceColor = this.useSurfaceColor ? ResultKt.resolveColor(this.button, R.attr.colorSurface) : 0;
                rippleLayer2.state.strokeWidth = f2;
                rippleLayer2.invalidateSelf();
                rippleLayer2.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
