/*
 * Exposes one entry of a drawable's cornerSizes array as a float property. The getter reads that
 * entry, and the setter writes it. When a corner change listener is attached, the setter also
 * derives a value from all four corners, scales it to an int and copies it into the target
 * MaterialButton's C field, refreshing the button only when that value changes. The drawable is
 * redrawn after every real change.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonCornerProperty extends FilterAction
{

    public final int cornerIndex;

    public MaterialButtonCornerProperty(int cornerIndex)
    {
        this.cornerIndex = cornerIndex;
    }

    @Override
    public final float getValue(BottomSheetCallback drawable)
    {
        float af[] = drawable.cornerSizes;
        // With no cornerSizes array the property reads as 0 and writes are ignored.
        if (af != null)
        {
            return af[cornerIndex];
        } else
        {
            return 0.0F;
        }
    }

    @Override
    public final void setValue(BottomSheetCallback drawable, float f)
    {
        float af[] = drawable.cornerSizes;
        if (af != null)
        {
            int i = cornerIndex;
            // An unchanged value returns early, so no listener work or redraw happens.
            if (af[i] == f)
            {
                return;
            }
            af[i] = f;
            CornerChangeListener listener = drawable.cornerChangeListener;
            if (listener != null)
            {
                ShapeProvider shapeProvider = drawable.shapeProvider;
                float f1;
                if (af != null)
                {
                    // Corners 10, 10, 20, 20 at indexes 0 to 3 give (20+20-10-10)/2 = 10.
                    f1 = (af[3] + af[2] - af[1] - af[0]) / 2.0F;
                } else
                {
                    RectF rectf = drawable.getBoundsAsRectF();
                    ShapeAppearance appearance = drawable.getShapeAppearance();
                    shapeProvider.getClass();
                    float first = appearance.firstCornerSize.getCornerSize(rectf);
                    f1 = (drawable.getShapeAppearance().fourthCornerSize.getCornerSize(rectf) + first
                            - drawable.getShapeAppearance().thirdCornerSize.getCornerSize(rectf)
                            - drawable.getShapeAppearance().secondCornerSize.getCornerSize(rectf)) / 2.0F;
                }
                MaterialButton materialbutton = (MaterialButton)listener.target;
                // The cast truncates toward zero: 10 * 0.11 = 1.1 becomes 1, so small corner
                // changes often leave C unchanged.
                i = (int)(f1 * 0.11F);
                // The button is refreshed and redrawn only when the scaled value actually changes.
                if (materialbutton.C != i)
                {
                    materialbutton.C = i;
                    materialbutton.s();
                    materialbutton.invalidate();
                }
            }
            drawable.invalidateSelf();
        }
    }
}
