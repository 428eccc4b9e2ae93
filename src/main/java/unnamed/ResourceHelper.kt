package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Reads the app's resources for list adapters that are built outside a screen.
 */
class ResourceHelper(val context: Context) {
    fun getString(res: Int): String = context.getString(res)

    /**
     * This is null when the resource cannot be loaded. Callers must handle that.
     */
    fun getDrawable(res: Int): Drawable? = ContextCompat.getDrawable(context, res)
}
