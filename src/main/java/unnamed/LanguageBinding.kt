package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of activity_language that LanguageActivity keeps; it fills the fields after its
 * lookups. The fields are typed loosely and cast where they are used.
 */
class LanguageBinding {
    /**
     * Reading any of these before LanguageActivity sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View
    lateinit var back: View
    lateinit var cancelImage: View
    lateinit var btnDone: View
    lateinit var emptyScreen: View
    /**
     * rvLanguages casts this on every read. A view that is not a RecyclerView fails there with
     * ClassCastException.
     */
    lateinit var languageList: View
    lateinit var nativeContainer: View
    /**
     * searchInput casts this on every read, so it must be an AppCompatEditText.
     */
    lateinit var edtClean: View
    lateinit var swLangShow: View

    /** The search box, under the name the clear-search click uses. */
    val searchInput: AppCompatEditText get() = edtClean as AppCompatEditText

    /** The language list, under the name the list setup uses. */
    val rvLanguages: RecyclerView get() = languageList as RecyclerView
}

/** The language screen's binding under its layout-derived name. */
typealias ActivityLanguageBinding = LanguageBinding

/** ActionClickListener's language actions name the binding by its search views. */
typealias LanguageSearchViews = LanguageBinding

/** The click listener LanguageActivity passes its binding to is ActionClickListener. */
typealias BindingClickListener = ActionClickListener
