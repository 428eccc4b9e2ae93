package unnamed

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.torteren.junk.cleaner.appszone.presentation.activity.PrivacyPolicyActivity

/**
 * The policy page's client: the progress bar shows while a page loads and hides once it has
 * loaded. Links open inside the same WebView.
 */
class PolicyWebViewClient(private val activity: PrivacyPolicyActivity, private val kind: Int) : WebViewClient() {

    /**
     * Runs for every link followed as well, so the bar shows for each page.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // firstChild must be the ProgressBar; any other view type throws ClassCastException.
        super.onPageStarted(view, url, favicon)
        (activity.getBinding().firstChild as ProgressBar).visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (activity.getBinding().firstChild as ProgressBar).visibility = View.GONE
    }
}
