/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse.JsWeb;

import android.webkit.WebView;

import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.BridgeWebViewClient;

import java.util.Map;

/** A bridge client whose subclass names the page to show on a load error and the headers for each page. */
public abstract class CustomWebViewClient extends BridgeWebViewClient {

    public CustomWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    /** The url to load instead of a page that failed; null or empty keeps the error. */
    public abstract String onPageError(String url);

    /** Extra request headers for a page; null or empty loads it as is. */
    public abstract Map<String, String> onPageHeaders(String url);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && !url.startsWith(BridgeWebView.YY_OVERRIDE_SCHEMA)) {
            Map<String, String> headers = onPageHeaders(url);
            if (headers != null && !headers.isEmpty()) {
                view.loadUrl(url, headers);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String errorPage = onPageError(failingUrl);
        if (errorPage != null && !errorPage.isEmpty()) {
            view.loadUrl(errorPage);
        }
    }
}
