/*
 * Shows the privacy policy page in a WebView. The progress bar is made visible first, a custom
 * WebViewClient is installed before the page loads, and the status bar is set to the blue color.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.torteren.junk.cleaner.appszone.R;

import base.BaseActivity;

import bindings.PrivacyPolicyBinding;

import utils.UiUtils;

import web.AppWebViewClient;

public final class PrivacyPolicyActivity extends BaseActivity {
    public PrivacyPolicyBinding binding;

    public PrivacyPolicyActivity() {
        super(11);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        screenName = "privacy_policy_Activity";
        activityTag = "PrivacyPolicyActivity";
        super.onCreate(savedInstanceState);
        this.binding = PrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(this.binding.rootView);
        ProgressBar progressbar = this.binding.progressbar;
        UiUtils.showView(progressbar);
        AppWebViewClient webViewClient = new AppWebViewClient(1, this);
        WebView webView = this.binding.webView;
        webView.setWebViewClient(webViewClient);
        // The client is set before loadUrl so that it handles this first load.
        webView.loadUrl("https://privacy-policy.example/home");
        UiUtils.setStatusBarColor(this, R.color.blue);
    }
}
