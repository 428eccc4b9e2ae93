/*
 * Reacts to page selection in an ImageSlider by storing the new position in the slider and
 * redrawing its image array. Each image gets one drawable and the selected one gets another.
 * Scroll events are ignored.
 */
package unnamed;

import android.widget.ImageView;

import com.denzcoskun.imageslider.ImageSlider;

public final class SliderPageChangeListener implements PageChangeListener {
    public final ImageSlider imageSlider;

    public SliderPageChangeListener(ImageSlider imageSlider) {
        this.imageSlider = imageSlider;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Each null array or entry leads to throwNpe. A position outside the array length throws
        // ArrayIndexOutOfBoundsException at currentDots[position], after all images were already
        // reset.
        this.imageSlider.e = position;
        ImageView[] dots = this.imageSlider.d;
        if (dots == null) {
            RuntimeChecks.throwNpe();
            throw null;
        }
        // reset every dot, then highlight the selected one
        for (ImageView dot : dots) {
            if (dot == null) {
                RuntimeChecks.throwNpe();
                throw null;
            }
            dot.setImageDrawable(this.imageSlider.getContext().getDrawable(this.imageSlider.l));
        }
        ImageView[] currentDots = this.imageSlider.d;
        if (currentDots == null) {
            RuntimeChecks.throwNpe();
            throw null;
        }
        // Only this entry is switched to the drawable from the slider's k field. Because this
        // happens after the reset loop, the reset does not overwrite it.
        ImageView selectedDot = currentDots[position];
        if (selectedDot != null) {
            selectedDot.setImageDrawable(this.imageSlider.getContext().getDrawable(this.imageSlider.k));
        } else {
            RuntimeChecks.throwNpe();
            throw null;
        }
    }
}
