/*
 * Turns gestures on a zoomable image view into matrix changes, with the handlers sharing the
 * view's draw matrix, display rectangle, scroller and zoom animator. Double tap toggles between 1x
 * and 1.75x, and down halts any fling or zoom animation. Fling pans through the scroller only when
 * zoomed in, and scroll pans a zoomed image or, at 1x or less, drags vertically for
 * swipe-to-dismiss. Single taps and long presses go to the view's click listeners.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.torteren.junk.cleaner.appszone.core.utils.ZoomImageView;

import java.util.WeakHashMap;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomImageView view;

    public ZoomGestureListener(ZoomImageView zoomImageView) {
        this.view = zoomImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        ZoomImageView zoomImageView = this.view;
        // Matrix value index 0 is the x scale; it is saved as lastScale before the zoom animation
        // starts.
        zoomImageView.drawMatrix.getValues(zoomImageView.matrixValues);
        zoomImageView.lastScale = zoomImageView.matrixValues[0];
        zoomImageView.drawMatrix.getValues(zoomImageView.matrixValues);
        float f;
        // Only a scale of exactly 1.0 zooms in to 1.75; any other scale, larger or smaller,
        // animates back to 1.0 around the tap point.
        if (zoomImageView.matrixValues[0] == 1.0f) {
            f = 1.75f;
        } else {
            f = 1.0f;
        }
        zoomImageView.animateZoom(f, event.getX(), event.getY());
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        ZoomImageView zoomImageView = this.view;
        // A new touch stops panning: the pending fling callback is removed and the scroller is
        // forced to finish, which freezes the image in place.
        zoomImageView.removeCallbacks(zoomImageView.flingRunnable);
        OverScroller overScroller = zoomImageView.scroller;
        if (overScroller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scroller");
            throw null;
        }
        overScroller.forceFinished(true);
        // When getDisplayRect returns null, the previous rectangle is kept.
        RectF displayRect = ZoomImageView.getDisplayRect(zoomImageView);
        if (displayRect != null) {
            zoomImageView.displayRect.set(displayRect);
        }
        // A running zoom animation loses its update listeners and is cancelled, so it stops moving
        // the image once the new gesture begins.
        ValueAnimator valueAnimator2 = zoomImageView.zoomAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator3 = zoomImageView.zoomAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.cancel();
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ZoomImageView zoomImageView = this.view;
        ZoomImageView.FlingRunnable flingRunnable = zoomImageView.flingRunnable;
        RectF rectF = zoomImageView.displayRect;
        // At 1x or below the fling is left unhandled.
        if (zoomImageView.getCurrentZoom() <= 1.0f) {
            return false;
        }
        // Scroll positions are the negated rectangle origin, so 0 to max spans the overflow. For
        // example, a 1500 px wide image in a 1000 px view gives maxX 500, and a left edge at -200
        // starts the fling at x 200. Velocities are negated to match.
        float maxX = rectF.width() - zoomImageView.viewWidth;
        float maxY = rectF.height() - zoomImageView.viewHeight;
        flingRunnable.currentX = -rectF.left;
        flingRunnable.currentY = -rectF.top;
        OverScroller overScroller = zoomImageView.scroller;
        if (overScroller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scroller");
            throw null;
        }
        overScroller.fling((int) flingRunnable.currentX, (int) flingRunnable.currentY, -((int) velocityX), -((int) velocityY), 0, (int) maxX, 0,
                (int) maxY);
        zoomImageView.postOnAnimation(flingRunnable);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        ZoomImageView zoomImageView = this.view;
        View.OnLongClickListener onLongClickListener = zoomImageView.onLongClickListener;
        if (onLongClickListener != null) {
            onLongClickListener.onLongClick(zoomImageView);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        ZoomImageView zoomImageView = this.view;
        float[] values = zoomImageView.matrixValues;
        Matrix matrix = zoomImageView.drawMatrix;
        RectF rectF = zoomImageView.displayRect;
        ScaleGestureDetector scaleGestureDetector = zoomImageView.scaleDetector;
        if (scaleGestureDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scaleDetector");
            throw null;
        }
        // While a pinch is in progress the scale detector owns the gesture, so scrolling is
        // ignored.
        if (scaleGestureDetector.isInProgress()) {
            return false;
        }
        float absX = Math.abs(distanceX);
        float absY = Math.abs(distanceY);
        matrix.getValues(values);
        // At 1x or smaller, only a mostly vertical drag with swipe-to-dismiss enabled moves the
        // image. It marks the view as dismissing and reports the vertical translation over a third
        // of the view height; for example, translation -200 in a 900 px view reports 0.67.
        if (values[0] <= 1.0f) {
            if (zoomImageView.getSwipeToDismissEnabled() && absY > absX) {
                zoomImageView.dismissing = true;
                zoomImageView.translateBy(0.0f, distanceY, false);
                Invokable dismissProgressListener = zoomImageView.getDismissProgressListener();
                matrix.getValues(values);
                dismissProgressListener.invoke(Float.valueOf(Math.abs(values[5]) / (zoomImageView.viewHeight / 3.0f)));
            }
        } else {
            zoomImageView.translateBy(distanceX, distanceY, false);
        }
        boolean consumed = true;
        // Keep the parent from intercepting unless the image is already at the edge in the scroll direction.
        boolean disallowIntercept = zoomImageView.getDisallowPagingWhenZoomed() || zoomImageView.dismissing || (absX > absY ? ((!(distanceX > 0.0f) || rectF.right != zoomImageView.viewWidth) && (!(distanceX < 0.0f) || rectF.left != 0.0f)) : ((!(distanceY > 0.0f) || rectF.bottom != zoomImageView.viewHeight) && (!(distanceY < 0.0f) || rectF.top != 0.0f)));
        ViewParent parent = zoomImageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        // Movement within touchSlop on both axes reports the event as unconsumed, even though the
        // translation above has already been applied.
        float f = zoomImageView.touchSlop;
        if (!(absX > f || absY > f)) {
            consumed = false;
        }
        return consumed;
    }

    /**
     * This callback fires only once a second tap is ruled out, so a double tap to zoom does not
     * also count as a click.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        ZoomImageView zoomImageView = this.view;
        View.OnClickListener onClickListener = zoomImageView.onClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(zoomImageView);
        }
        return true;
    }
}
