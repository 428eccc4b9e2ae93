package unnamed

import android.content.Context
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu

/** The app-compat menu pieces under the names the app manager's sort menu uses. */
typealias ThemedContext = ContextThemeWrapper
typealias PopupMenuInflater = SupportMenuInflater
typealias MenuModel = MenuBuilder

/**
 * A menu shown as a popup anchored to a view; a chosen item goes to menuItemClickListener.
 */
class AnchoredPopupMenu(context: Context, anchor: View) {
    val menu: MenuModel = MenuModel(context)
    val popupHelper: PopupHelper = PopupHelper(context, menu, anchor)
    var menuItemClickListener: PopupMenu.OnMenuItemClickListener? = null

    init {
        menu.setCallback(object : MenuBuilder.Callback {
            // With no listener the click returns false, leaving the item unconsumed.
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean =
                menuItemClickListener?.onMenuItemClick(item) ?: false

            override fun onMenuModeChange(menu: MenuBuilder) {}
        })
    }
}

/**
 * Shows a menu in a popup window next to its anchor view.
 */
class PopupHelper(context: Context, menu: MenuBuilder, anchor: View) {
    private val helper = MenuPopupHelper(context, menu, anchor)

    var forceShowIcon: Boolean = false
        set(value) {
            // Each setter keeps the value in its field and passes it through to MenuPopupHelper,
            // so reading back gives what was set.
            field = value
            helper.setForceShowIcon(value)
        }

    /**
     * Unless set, the popup lines up with the anchor's end edge.
     */
    var dropDownGravity: Int = Gravity.END
        set(value) {
            field = value
            helper.gravity = value
        }

    var anchorView: View? = anchor
        set(value) {
            field = value
            // A null anchor is kept in the field but not passed on, so the helper keeps its
            // previous anchor.
            if (value != null) helper.setAnchorView(value)
        }

    /** The popup window's own settings. */
    val popup: Popup? get() = Popup(helper)

    /**
     * Each read of popup makes a new wrapper over the same helper, so settings made through it
     * persist.
     */
    class Popup(private val helper: MenuPopupHelper) {
        fun setForceShowIcon(forceShow: Boolean) {
            helper.setForceShowIcon(forceShow)
        }
    }

    fun isShowing(): Boolean = helper.isShowing

    /** Shows the popup at the given offsets from the anchor. */
    fun showPopup(x: Int, y: Int, useOffsets: Boolean, showTitle: Boolean) {
        // x and y apply only when useOffsets is true; otherwise the helper places the popup
        // itself.
        if (useOffsets) helper.show(x, y) else helper.show()
    }
}
