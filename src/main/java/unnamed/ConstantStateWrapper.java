/*
 * Supplies Drawable constant state in two ways chosen by mode. With mode 0 the delegate is itself
 * a Drawable.ConstantState: its theme and configuration answers are forwarded, and each new
 * drawable it makes is wrapped in a WrappedDrawable. With any other mode, each new drawable is a
 * DelegatingDrawable that receives this state object.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ConstantStateWrapper extends Drawable.ConstantState {
    /**
     * 0 selects forwarding to a Drawable.ConstantState delegate; every other value takes the
     * default branches, which never cast delegate.
     */
    public final int mode;
    public final Object delegate;

    public ConstantStateWrapper(Object obj, int i) {
        super();
        this.mode = i;
        this.delegate = obj;
    }

    @Override
    public final boolean canApplyTheme() {
        switch (this.mode) {
            case 0:
                return ((Drawable.ConstantState) delegate).canApplyTheme();
            default:
        }
        // Non-zero modes get the framework's default answer instead of asking delegate.
        return super.canApplyTheme();
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.mode) {
            case 0:
                return ((Drawable.ConstantState) delegate).getChangingConfigurations();
            default:
                // Non-zero modes declare no changing configurations.
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.mode) {
            case 0:
                // The wrapper is built empty and then given the delegate's fresh drawable, whose
                // callback is pointed at the wrapper's callback object so invalidation and
                // scheduling requests from the inner drawable reach the wrapper.
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
                Drawable drawableNewDrawable = ((Drawable.ConstantState) this.delegate).newDrawable();
                wrappedDrawable.drawable = drawableNewDrawable;
                drawableNewDrawable.setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            default:
                return new DelegatingDrawable(this);
        }
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        switch (this.mode) {
            case 0:
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
                Drawable drawableNewDrawable = ((Drawable.ConstantState) this.delegate).newDrawable(resources);
                wrappedDrawable.drawable = drawableNewDrawable;
                drawableNewDrawable.setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            default:
                return new DelegatingDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.mode) {
            case 0:
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
                // Same wrapping as newDrawable(), passing resources and theme on; non-zero modes
                // defer to the superclass here instead of building a DelegatingDrawable.
                Drawable drawableNewDrawable = ((Drawable.ConstantState) this.delegate).newDrawable(resources, theme);
                wrappedDrawable.drawable = drawableNewDrawable;
                drawableNewDrawable.setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            default:
                return super.newDrawable(resources, theme);
        }
    }
}
