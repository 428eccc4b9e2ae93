// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

public interface TypefaceFactory {
    TypefaceFactory impl = null;

    Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style);
}
