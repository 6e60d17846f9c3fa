package com.lanlelin.music.ui.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanlelin.music.R;

/**
 * Shows the web page whose address is in the CharSequence extra "BASE_WEB_URL". Links open in
 * this page; back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.wvWebView)
    WebView wvWebView;
    @BindView(R.id.pbWebView)
    ProgressBar pbWebView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        WebSettings settings = wvWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wvWebView.setWebViewClient(new WebViewClient());
        // The bar shows the load progress and hides once the page is complete.
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebView.setProgress(newProgress);
                pbWebView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        CharSequence url = getIntent().getCharSequenceExtra("BASE_WEB_URL");
        if (url != null) {
            wvWebView.loadUrl(url.toString());
        }
    }

    @Override
    public void onBackPressed() {
        if (wvWebView != null && wvWebView.canGoBack()) {
            wvWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
