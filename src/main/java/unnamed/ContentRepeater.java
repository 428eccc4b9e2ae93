/*
 * Repeats a group of shape contents several times, each copy placed by its own transform matrix,
 * for both path output and drawing. After construction, absorbContent must run once to take the
 * earlier sibling contents into an internal group; setContents, resolveKeyPath, getPath, getBounds
 * and draw all use that group. The copy-count, offset and transform animations are registered on
 * the layer and report changes through onValueChanged, which asks the drawable to redraw. getPath
 * and draw share one scratch Matrix, so neither may run while the other is in progress on the same
 * instance.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class ContentRepeater implements DrawingElement, PathElement, GreedyElement, AnimationUpdateListener, KeyPathTarget {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final LottieDrawable drawable;
    public final LayerBase layer;
    public final String name;
    public final boolean hidden;
    public final KeyframeAnimationBase copies;
    public final KeyframeAnimationBase offset;
    public final TransformAnimator transform;
    public ElementGroup contents;

    public ContentRepeater(LottieDrawable lottieDrawable, LayerBase layer, RepeaterModel model) {
        this.drawable = lottieDrawable;
        this.layer = layer;
        this.name = model.name;
        this.hidden = model.hidden;
        // Each animation is registered on the layer so it advances with the layer's progress, and
        // on this repeater so any change triggers a redraw.
        this.copies = model.copies.createAnimation();
        layer.addAnimation(this.copies);
        this.copies.addUpdateListener(this);
        this.offset = ((AnimatableFloat) model.offset).createAnimation();
        layer.addAnimation(this.offset);
        this.offset.addUpdateListener(this);
        TransformModel transform = (TransformModel) model.transform;
        this.transform = new TransformAnimator(transform);
        this.transform.addAnimationsToLayer(layer);
        this.transform.addListener(this);
    }

    @Override
    public final void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        this.contents.setContents(list, list2);
    }

    @Override
    public final void resolveKeyPath(KeyPathQuery keyPath, int depth, ArrayList accumulator, KeyPathQuery currentPartialKeyPath) {
        // Resolves this repeater first, then each grouped content that can be a key-path target,
        // all at the same depth, so the repeater adds no level of its own.
        ContentUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
        for (int i2 = 0; i2 < this.contents.items.size(); i2++) {
            ContentElement content = (ContentElement) this.contents.items.get(i2);
            if (content instanceof KeyPathTarget) {
                ContentUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, (KeyPathTarget) content);
            }
        }
    }

    @Override
    public final Path getPath() {
        Path contentPath = this.contents.getPath();
        this.path.reset();
        float copyCount = (Float) this.copies.getValue();
        float offsetValue = (Float) this.offset.getValue();
        // The float copy count is truncated, so 3.7 copies yields indices 2, 1 and 0, and any
        // count below 1 leaves the path empty.
        for (int i = ((int) copyCount) - 1; i >= 0; i--) {
            Matrix matrix = this.transform.getMatrixForRepeater(i + offsetValue);
            Matrix reusedMatrix = this.matrix;
            // The returned matrix is copied into the shared scratch matrix before addPath uses it.
            reusedMatrix.set(matrix);
            this.path.addPath(contentPath, reusedMatrix);
        }
        return this.path;
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        // Reports the bounds of the single ungrouped contents only, not of the transformed copies.
        this.contents.getBounds(rectF, matrix, z);
    }

    @Override
    public final void absorbContent(ListIterator listIterator) {
        // Only the first call groups anything; later calls leave the existing group in place.
        if (this.contents != null) {
            return;
        }
        // Skip back to this repeater, then take over every content listed before it
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        ArrayList absorbed = new ArrayList();
        while (listIterator.hasPrevious()) {
            absorbed.add((ContentElement) listIterator.previous());
            listIterator.remove();
        }
        // Contents are collected walking backwards, so reversing restores their order: with [A, B,
        // repeater] the loop gathers B then A, and the group receives [A, B].
        Collections.reverse(absorbed);
        this.contents = new ElementGroup(this.drawable, this.layer, "Repeater", this.hidden, absorbed, null);
    }

    @Override
    public final void addValueCallback(ValueFactory valueCallback, Object obj) {
        // The transform gets the first chance at the property; only when it does not handle it are
        // the two repeater keys checked, and any other key is ignored.
        if (this.transform.applyValueCallback(valueCallback, obj)) {
            return;
        }
        if (obj == DefaultProperties.quadFactor) {
            this.copies.setValueCallback(valueCallback);
        } else if (obj == DefaultProperties.quintFactor) {
            this.offset.setValueCallback(valueCallback);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha, DrawEffect effect) {
        float copyCount = (Float) this.copies.getValue();
        float offsetValue = (Float) this.offset.getValue();
        TransformAnimator transformAnimator = this.transform;
        // Opacity values are percentages, so 100 becomes 1.0 before use.
        float startOpacity = (Float) transformAnimator.startOpacity.getValue() / 100.0f;
        float endOpacity = (Float) transformAnimator.endOpacity.getValue() / 100.0f;
        // Copies are drawn from the highest index down, so copy 0 is painted last and ends up on
        // top.
        for (int copyIndex = ((int) copyCount) - 1; copyIndex >= 0; copyIndex--) {
            Matrix reusedMatrix = this.matrix;
            reusedMatrix.set(matrix);
            // preConcat applies the copy's own transform before the incoming parent matrix.
            reusedMatrix.preConcat(transformAnimator.getMatrixForRepeater(copyIndex + offsetValue));
            // The blend fraction divides by the untruncated float count: with 4 copies the
            // fractions are 0.75, 0.5, 0.25 and 0, and with 3.5 copies the highest fraction is
            // 2/3.5, so the end opacity is never fully reached.
            this.contents.draw(canvas, reusedMatrix, (int) (ContentUtils.lerp(startOpacity, endOpacity, copyIndex / copyCount) * alpha), effect);
        }
    }
}
