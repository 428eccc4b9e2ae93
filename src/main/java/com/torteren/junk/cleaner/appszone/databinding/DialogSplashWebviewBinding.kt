/*
 * Inflates the dialog layout without a parent and keeps its LinearLayout root and the views found
 * by id as read-only properties, with no null check on the lookups.
 */
package com.torteren.junk.cleaner.appszone.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.R

/**
 * View binding of dialog_splash_webview, the splash's WebView install/enable prompt: the message
 * and its two buttons.
 */
class DialogSplashWebviewBinding private constructor(
    val root: LinearLayout,
    val tvMessage: TextView,
    val btnAction: TextView,
    val btnCancel: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSplashWebviewBinding {
            val root = inflater.inflate(R.layout.dialog_splash_webview, null, false) as LinearLayout
            // Both buttons are TextViews, so their order here must match the constructor or one
            // would be bound as the other.
            return DialogSplashWebviewBinding(
                root,
                root.findViewById(R.id.tvMessage),
                root.findViewById(R.id.btnAction),
                root.findViewById(R.id.btnCancel),
            )
        }
    }
}
