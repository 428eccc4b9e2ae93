/*
 * Callback interface that receives a LottieComposition through onCompositionLoaded.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

public interface CompositionLoadListener {
    void onCompositionLoaded(LottieComposition lottieComposition);
}
