/*
 * WebViewClient serving two kinds of host, with mode selecting the behavior. Mode 0 serves
 * PrivacyPolicyActivity: a finished page hides its progress bar, and URL loads are kept in the
 * same WebView. Mode 1 serves a NativeBridgeWebViewHolder: when a renderer process dies, the
 * bridge is replaced if the dead view is the holder's own, and the view is destroyed. Every other
 * callback falls back to default WebViewClient behavior.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torteren.junk.cleaner.appszone.presentation.activity.PrivacyPolicyActivity;

public final class WebViewDelegate extends WebViewClient {
    public final Object host;

    /**
     * Only 0 and 1 change behavior; any other value acts as a plain WebViewClient.
     */
    public final int mode;

    public WebViewDelegate(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0:
                super.onPageFinished(view, url);
                // host must be a PrivacyPolicyActivity in mode 0, otherwise this cast throws
                // ClassCastException.
                View host = (ProgressBar) ((PrivacyPolicyActivity) this.host).getBinding().progressBar;
                boolean b = ToastUtils.notificationsEnabledFlag;
                host.setVisibility(8);
                break;

            default:
                super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (this.mode) {
            case 1:
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                WebViewHolder holder = (NativeBridgeWebViewHolder) this.host;
                if (holder.getWebView() == view) {
                    Log.w(
                            "NativeBridge",
                            "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    // The bridge is swapped for a handle wrapping null only when the dead view is
                    // the holder's; any other view is just destroyed.
                    holder.bridge = new BridgeHandle(null);
                }
                view.destroy();
                // Returning true tells WebView the crash was handled, so the app process is not
                // killed; the destroyed view must not be used afterwards.
                return true;

            default:
                return super.onRenderProcessGone(view, detail);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 0:
                view.getClass();
                url.getClass();

                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it elsewhere.
                view.loadUrl(url);
                return true;

            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
