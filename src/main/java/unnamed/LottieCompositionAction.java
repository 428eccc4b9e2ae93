/*
 * Deferred action run when a Lottie composition finishes loading: it passes the drawable, the
 * stored float and the loaded composition to one of three static LottieDrawable methods, chosen by
 * kind.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public final class LottieCompositionAction implements CompositionLoadListener {

    public final LottieDrawable drawable;
    public final float f;
    public final int kind;

    public LottieCompositionAction(LottieDrawable drawable, float f, int kind) {
        this.kind = kind;
        this.drawable = drawable;
        this.f = f;
    }

    @Override
    public void onCompositionLoaded(LottieComposition lottieComposition) {
        // kind 0 calls q, 1 calls k, and any other value goes to a.
        switch (kind) {
            case 0:
                LottieDrawable.q(this.drawable, this.f, lottieComposition);
                break;
            case 1:
                LottieDrawable.k(this.drawable, this.f, lottieComposition);
                break;
            default:
                LottieDrawable.a(this.drawable, this.f, lottieComposition);
        }
    }
}
