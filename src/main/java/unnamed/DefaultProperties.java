/*
 * Shared constants: default graphics objects, numeric Float values, an empty Integer array and a
 * fixed text key. As interface fields, all are implicitly public static final and created once
 * when the interface is first initialized.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DefaultProperties {

    /**
     * The Path, PointF, Transform and ColorFilter defaults are single shared mutable instances, so
     * mutating one changes it for every reader.
     */
    Path defaultPath = new Path();
    PointF defaultAnchor = new PointF();
    PointF defaultPivot = new PointF();
    PointF defaultOffset = new PointF();
    PointF defaultScale = new PointF();
    PointF defaultSize = new PointF();
    Transform defaultTransform = new Transform();
    ColorFilter defaultColorFilter = new ColorFilter();
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * A 1x1 ALPHA_8 bitmap is created eagerly when this interface initializes.
     */
    Bitmap defaultBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    Float zeroValue = 0F;
    Float unitScale = 1F;
    Float scaleSlightlyUp = 1.1F;
    Float scaleMedium = 1.2F;
    Float scaleLarge = 1.3F;
    /**
     * Aliases zeroValue, so the default opacity is 0.
     */
    Float defaultOpacity = zeroValue;

    Float doubleFactor = 2F;
    Float tripleFactor = 3F;
    Float quadFactor = 4F;
    Float quintFactor = 5F;
    Float sixFactor = 6F;
    Float sevenFactor = 7F;
    Float eightFactor = 8F;
    Float nineFactor = 9F;
    Float tenFactor = 10F;
    Float elevenFactor = 11F;
    Float twelveFactor = 12F;
    Float twelvePointOneFactor = 12.1F;
    Float thirteenFactor = 13F;
    Float fourteenFactor = 14F;
    Float fontSizeLarge = 15F;
    Float fontSizeXLarge = 16F;
    Float fontSizeXXLarge = 17F;
    Float eighteenFactor = 18F;

    Integer[] emptyIntegerArray = new Integer[0];
    String dynamicTextKey = createDynamicTextKey();
    /**
     * Resolves through defaultOpacity to 0. The line height is 17, and the two font sizes are 15
     * and 16.
     */
    Float defaultAlpha = defaultOpacity;
    Float defaultLineHeight = fontSizeXXLarge;
    Float defaultFontSize = fontSizeLarge;
    Float defaultFontSizeAlt = fontSizeXLarge;

    static String createDynamicTextKey() {
        return "dynamic_text";
    }
}
