/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Catches the bridge's yy:// navigations and hands them to the BridgeWebView; other urls load as usual. */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !url.startsWith(BridgeWebView.YY_OVERRIDE_SCHEMA)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        String decoded;
        try {
            // The page encodes the queue with encodeURIComponent; keep literal '+' and stray '%'.
            decoded = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            decoded = url;
        }
        if (decoded.startsWith(BridgeWebView.YY_RETURN_DATA)) {
            webView.handlerReturnData(decoded);
        } else {
            webView.flushMessageQueue();
        }
        return true;
    }
}
