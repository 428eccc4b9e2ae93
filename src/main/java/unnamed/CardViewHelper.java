/*
 * Builds and keeps in step the drawables behind a MaterialCardView. These are a background shape,
 * a foreground shape, and, when the card or a parent whose state it mirrors is clickable, a
 * layered foreground of ripple, foreground shape and checked icon. The constructor reads the
 * corner radius attribute, builds one ShapeModel and hands it to every shape drawable through
 * setShapeAppearance, which must run again on each shape change so all layers keep the same
 * outline. The compat padding and corner overlap settings drive getMaxCornerInset, whose result
 * feeds wrapForeground, updateCheckedLayerInsets and updateContentPadding. The checked icon's
 * visibility is set at once or animated by checkAnimator, starting from checkedAnimProgress.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.focus.FocusRingDrawable;
import com.torteren.junk.cleaner.appszone.R;

/**
 * Manages the shapes, checked icon and foreground of a {@link MaterialCardView}.
 */
public final class CardViewHelper {

  /**
   * Used for the checked icon when none is given; above API P this is null, so checkedIcon becomes
   * null and setCheckedState then returns without doing anything.
   */
  public static final ColorDrawable EMPTY_DRAWABLE =
      Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? new ColorDrawable() : null;

  /**
   * About 0.7071; (1 - COS_45) * r, about 0.293 * r, is the gap on each axis between a box corner
   * and the midpoint of a rounded corner's arc.
   */
  public static final double COS_45 = Math.cos(Math.toRadians(45));

  public final ShapedDrawable backgroundShape;
  public final ShapedDrawable foregroundShape;
  public final MaterialCardView materialCardView;
  public final Rect rectBounds = new Rect();
  /**
   * Together with contentInsetEnd and gravity, this places the checked icon layer in
   * updateCheckedLayerInsets.
   */
  public int contentInset;
  public int contentInsetEnd;
  public int gravity;

  /**
   * Stays -1 unless the constructor finds the corner radius attribute.
   */
  public float cornerRadius = -1;
  public ShapeModel shapeAppearanceModel;
  public int insetFlags;
  public Drawable foreground;
  public ColorStateList rippleColor;
  public Drawable checkedIcon;
  public ColorStateList checkedIconTint;
  public LayerDrawable checkedLayer;
  public RippleDrawable rippleDrawable;

  public ShapedDrawable rippleShape;
  /**
   * When true, updateBackground leaves the card's background alone and only rewraps the
   * foreground.
   */
  public boolean preventBackground = false;
  public ColorStateList strokeColor;

  public final TimeInterpolator motionInterpolator;
  public final int motionDurationIn;
  public final int motionDurationOut;
  public boolean pendingCheck;
  /**
   * Runs from 0 (icon alpha 0) to 1 (alpha 255); a new animation starts from this value, so
   * reversing midway resumes from the current point.
   */
  public float checkedAnimProgress = 0f;
  public ValueAnimator checkAnimator;

  public CardViewHelper(
      MaterialCardView card, AttributeSet attrs, int defStyleAttr) {
    materialCardView = card;
    TypedArray a =
            card.getContext().obtainStyledAttributes(
                    attrs, StyleableAttrs.cardView, defStyleAttr, R.style.CardView);
    backgroundShape = new ShapedDrawable(card.getContext(), attrs, defStyleAttr,
            R.style.Widget_MaterialComponents_CardView);
    backgroundShape.attachContext(card.getContext());
    backgroundShape.refreshState();

    // Starts from the shape read from the style, so only the corner size below overrides it.
    ShapeModelBuilder shapeAppearanceModelBuilder = backgroundShape.getShapeModel().toBuilder();

    // attribute 3 is the card corner radius
    if (a.hasValue(3)) {
      // The assignment also records the dimension in cornerRadius, replacing the -1 default.
      shapeAppearanceModelBuilder.setCornerSize(cornerRadius = a.getDimension(3, 0));
    }

    // Must exist before setShapeAppearance on the next line, which sets the model on it.
    foregroundShape = new ShapedDrawable();
    setShapeAppearance(shapeAppearanceModelBuilder.build());
    this.motionInterpolator =
            ArgChecks.resolveInterpolator(
                    card.getContext(),
                    R.attr.motionEasingLinearInterpolator,
                    Interpolators.LINEAR);
    // 300 is passed to ArgChecks as the default duration; the same holds for motionDurationOut.
    this.motionDurationIn =
            ArgChecks.resolveInteger(
                    card.getContext(),
                    R.attr.motionDurationShort2,
                    300);
    this.motionDurationOut =
            ArgChecks.resolveInteger(
                    card.getContext(),
                    R.attr.motionDurationShort1,
                    300);

    // Recycled only after the last read from the array, since a recycled TypedArray must not be
    // read again.
    a.recycle();
  }

  /**
   * Returns the largest inset over every corner of every non-null treatment entry. The first
   * corner uses getFirstCornerSize; the other three use backgroundShape.cornerSizes when it is
   * set, or else resolve the size against the current bounds. Example: three rounded corners of
   * radius 16 give about 4.69 each, and one cut corner of 16 gives 8, so the result is 8. An empty
   * array or all-null entries give 0.
   */
  public final float getMaxCornerInset() {
    CornerTreatments[] edgeTreatments = shapeAppearanceModel.getCornerTreatments();
    float maxEdgeInset = 0;

    for (CornerTreatments edgeTreatment : edgeTreatments) {
      if (edgeTreatment != null) {
        maxEdgeInset =
            Math.max(
                maxEdgeInset,
                Math.max(
                    getCornerEdgeInset(edgeTreatment.first, backgroundShape.getFirstCornerSize()),
                    Math.max(
                        getCornerEdgeInset(edgeTreatment.second, backgroundShape.cornerSizes != null ? backgroundShape.cornerSizes[0] : backgroundShape.state.model.getResolvedCorners().second.getSize(backgroundShape.getBoundsRect())),
                        Math.max(
                            getCornerEdgeInset(edgeTreatment.third, backgroundShape.cornerSizes != null ? backgroundShape.cornerSizes[1] : backgroundShape.state.model.getResolvedCorners().third.getSize(backgroundShape.getBoundsRect())),
                            getCornerEdgeInset(edgeTreatment.fourth, backgroundShape.cornerSizes != null ? backgroundShape.cornerSizes[2] : backgroundShape.state.model.getResolvedCorners().fourth.getSize(backgroundShape.getBoundsRect()))))));
      }
    }
    return maxEdgeInset;
  }

  /**
   * Rounded corners give (1 - COS_45) * radius, so radius 10 gives about 2.93; cut corners give
   * radius / 2, so 10 gives 5. Any other type, and null, which fails both instanceof tests, gives
   * 0.
   */
  public static float getCornerEdgeInset(ResultUtils edgeTreatment, float cornerRadius) {
    if (edgeTreatment instanceof RoundedCorner) {
      return (float) ((1 - COS_45) * cornerRadius);
    } else if (edgeTreatment instanceof CutCorner) {
      return cornerRadius / 2;
    }
    return 0;
  }

  /**
   * Builds the ripple and the layered drawable on first call and reuses them afterwards.
   * setShapeAppearance keeps rippleShape's model current, and setCheckedIcon swaps the icon layer
   * by id.
   */
  public final LayerDrawable getCheckedLayer() {
    if (rippleDrawable == null) {
      rippleShape = new ShapedDrawable(shapeAppearanceModel);
      rippleDrawable = new RippleDrawable(rippleColor, /* content= */ null, rippleShape);
    }
    if (checkedLayer == null) {
      LayerDrawable layerDrawable =
          new LayerDrawable(new Drawable[] {rippleDrawable, foregroundShape, checkedIcon});
      FocusRingDrawable.f(
          materialCardView.getContext(), layerDrawable, rippleShape);
      // Layer index 2 is the checked icon; the id lets setCheckedIcon replace it later with
      // setDrawableByLayerId.
      layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
      this.checkedLayer = layerDrawable;
    }
    return checkedLayer;
  }

  /**
   * Without compat padding every inset is 0. With it, the vertical inset is ceil(maxElevation *
   * 1.5 + corner inset) and the horizontal inset is ceil(maxElevation + corner inset). For
   * example, max elevation 4 and no corner padding give 6 vertically and 4 horizontally.
   */
  public final CardInsetDrawable wrapForeground(Drawable foreground) {
    int horizontalPadding = 0;
    int verticalPadding = 0;
    if (materialCardView.getUseCompatPadding()) {
      verticalPadding = (int) Math.ceil(
              materialCardView.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getMaxCornerInset() : 0));
      horizontalPadding = (int) Math.ceil(
              materialCardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerInset() : 0));
    }

    return new CardInsetDrawable(
        foreground,
        horizontalPadding,
        verticalPadding,
        horizontalPadding,
        verticalPadding);
  }

  /**
   * Confines layer 2 to a corner box by insetting the opposite sides by the measured size less
   * contentInset, contentInsetEnd and twice the compat padding inset. Example: width 200,
   * contentInset 16, contentInsetEnd 24, no compat padding, top-start gravity give left 16, right
   * 200 - 16 - 24 = 160 and top 16, leaving a 24-pixel-wide box. Does nothing until
   * getCheckedLayer has built the layer.
   */
  public final void updateCheckedLayerInsets(int measuredWidth, int measuredHeight) {
    if (checkedLayer != null) {
      int layerInsetVertical = 0;
      int layerInsetHorizontal = 0;
      if (materialCardView.getUseCompatPadding()) {
        layerInsetVertical =
                (int) Math.ceil((materialCardView.getMaxCardElevation() * 1.5f
                            + (shouldAddCornerPadding() ? getMaxCornerInset() : 0))
                        * 2f);
        layerInsetHorizontal =
                (int) Math.ceil((materialCardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerInset() : 0)) * 2f);
      }

      int bottom, top, right, left;

      // Gravity.END includes the relative-direction bit, so a plain Gravity.RIGHT does not count
      // as end-aligned here.
      final boolean endAligned = (this.gravity & Gravity.END) == Gravity.END;
      final boolean bottomAligned = (this.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;

      left =
          endAligned
              ? measuredWidth - contentInset - contentInsetEnd - layerInsetHorizontal
              : contentInset;

      bottom =
          bottomAligned
              ? contentInset
              : measuredHeight - contentInset - contentInsetEnd - layerInsetVertical;

      right =
          endAligned
              ? contentInset
              : measuredWidth - contentInset - contentInsetEnd - layerInsetHorizontal;

      top =
          bottomAligned
              ? measuredHeight - contentInset - contentInsetEnd - layerInsetVertical
              : contentInset;

     // In RTL the left and right insets are swapped, so end alignment follows the layout
     // direction.
     if (materialCardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
        checkedLayer.setLayerInset(2, right, top, left, bottom);
      } else {
        checkedLayer.setLayerInset(2, left, top, right, bottom);
      }
    }
  }

  /**
   * Scales the duration by the remaining distance. For example, checking from progress 0.4 with a
   * 300 ms in-duration runs 0.6 * 300 = 180 ms. The old animator is cancelled first, so two
   * animators never drive the progress at once.
   */
  public final void setCheckedState(boolean checked, boolean animate) {
    if (checkedIcon == null) return;
    if (animate) {
      float newProgress = checked ? 1 : 0;
      float distance = checked ? (1 - checkedAnimProgress) : checkedAnimProgress;
      if (checkAnimator != null) {
        checkAnimator.cancel();
        checkAnimator = null;
      }
      checkAnimator = ValueAnimator.ofFloat(checkedAnimProgress, newProgress);
      checkAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 8));
      checkAnimator.setInterpolator(motionInterpolator);
      checkAnimator.setDuration((long) ((checked ? motionDurationIn : motionDurationOut)
              * distance));
      checkAnimator.start();
    } else {
      // Sets alpha and progress together, so a later animation starts from the matching value.
      checkedIcon.setAlpha(checked ? 255 : 0);
      checkedAnimProgress = checked ? 1 : 0;
    }
  }

  public final void setCheckedIcon(Drawable checkedIcon) {
    if (checkedIcon != null) {
      // mutate() keeps the tint and alpha changes from reaching other users of the same drawable
      // state.
      this.checkedIcon = checkedIcon.mutate();
      this.checkedIcon.setTintList(checkedIconTint);
      // Brings the new icon's alpha in line with the card's current checked state, with no
      // animation.
      setCheckedState(materialCardView.i, /* animate= */ false);
    } else {
      this.checkedIcon = EMPTY_DRAWABLE;
    }
    // Swaps the icon into an existing layer so the shown foreground updates without being rebuilt.
    if (this.checkedLayer != null) {
      this.checkedLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
    }
  }

  public final void setShapeAppearance(ShapeModel shapeAppearanceModel) {
    this.shapeAppearanceModel = shapeAppearanceModel;

    backgroundShape.setShapeModel(this.shapeAppearanceModel);
    // Marks the background as irregular whenever the model is not a plain rounded rectangle.
    backgroundShape.irregularShape = !backgroundShape.isRoundRect();

    foregroundShape.setShapeModel(this.shapeAppearanceModel);

    // rippleShape exists only after getCheckedLayer has run.
    if (this.rippleShape != null) {
      this.rippleShape.setShapeModel(this.shapeAppearanceModel);
    }
  }

  /**
   * Corner padding applies only when overlap prevention, a round-rect background and compat
   * padding all hold.
   */
  public final boolean shouldAddCornerPadding() {
    return materialCardView.getPreventCornerOverlap()
        && backgroundShape.isRoundRect()
        && materialCardView.getUseCompatPadding();
  }

  /**
   * Climbs while each view duplicates its parent's state. It stops at the first view that does
   * not, or whose parent is not a View, and returns that view's clickability, so a card mirroring
   * a clickable parent still gets the ripple foreground.
   */
  public final boolean isClickableInHierarchy() {
    if (materialCardView.isClickable()) {
      return true;
    }
    View ancestor = materialCardView;
    while (ancestor.isDuplicateParentStateEnabled() && ancestor.getParent() instanceof View) {
      ancestor = (View) ancestor.getParent();
    }
    return ancestor.isClickable();
  }

  /**
   * Picks the checked layer for clickable cards and the bare foreground shape otherwise. It acts
   * only when the choice changes: an existing InsetDrawable keeps its insets and just swaps its
   * inner drawable, while any other foreground is replaced by a newly wrapped one.
   */
  public final void updateForeground() {
    final Drawable previousForeground = foreground;
    final Drawable newForeground;
    if (isClickableInHierarchy()) {
      newForeground = getCheckedLayer();
    } else {
      newForeground = foregroundShape;
    }

    foreground = newForeground;

    if (previousForeground != newForeground) {
      if (materialCardView.getForeground() instanceof InsetDrawable) {
        ((InsetDrawable) materialCardView.getForeground()).setDrawable(newForeground);
      } else {
        materialCardView.setForeground(wrapForeground(newForeground));
      }
    }
  }

  /**
   * Corner padding comes from getMaxCornerInset when overlap is prevented and the shape is not a
   * round rect, or when shouldAddCornerPadding holds. It is reduced by the rounded-corner gap of
   * the card radius when compat padding is also on. Example: corner inset 8 and radius 10 give 8 -
   * 2.93 = 5.07, truncated to 5 and added to each side of rectBounds.
   */
  public final void updateContentPadding() {
    float cornerPadding = 0;
    if (materialCardView.getPreventCornerOverlap() && !backgroundShape.isRoundRect()
        || shouldAddCornerPadding()) {
      cornerPadding = getMaxCornerInset();
    }
    float offsetCornerEdge = 0;
    if (materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding()) {
      offsetCornerEdge = (float) ((1 - COS_45) * materialCardView.getCardViewRadius());
    }
    final int contentPadding = (int) (cornerPadding - offsetCornerEdge);
    materialCardView.c.set(
        contentPadding + rectBounds.left,
        contentPadding + rectBounds.top,
        contentPadding + rectBounds.right,
        contentPadding + rectBounds.bottom);
    CardShadowHost shadowHost = materialCardView.e;
    CardView cardView = (CardView) shadowHost.cardView;
    // Without compat padding the shadow padding is cleared and the method stops here.
    if (!cardView.getUseCompatPadding()) {
      shadowHost.setShadowPadding(0, 0, 0, 0);
      return;
    }
    RoundRectBackground background = (RoundRectBackground) shadowHost.background;
    float shadowSize = background.shadowSize;
    float radius = background.cornerRadius;
    // Each padding is rounded up to whole pixels and used for both opposite sides.
    int horizontalPadding = (int) Math.ceil(
        ShadowMath.calculateHorizontalPadding(shadowSize, radius, cardView.getPreventCornerOverlap()));
    int verticalPadding = (int) Math.ceil(
        ShadowMath.calculateVerticalPadding(shadowSize, radius, cardView.getPreventCornerOverlap()));
    shadowHost.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
  }

  /**
   * The foreground is rewrapped even when preventBackground skips the background.
   */
  public final void updateBackground() {
    if (!preventBackground) {
      materialCardView.setBackgroundInternal(wrapForeground(backgroundShape));
    }
    materialCardView.setForeground(wrapForeground(foreground));
  }
}
