/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse.JsWeb;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tamic.jswebview.view.NumberProgressBar;

/** Shows the page's load progress on a NumberProgressBar, hiding it once the page is loaded. */
public class CustomWebChromeClient extends WebChromeClient {
    private final NumberProgressBar mProgressBar;

    public CustomWebChromeClient(NumberProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mProgressBar.setProgress(newProgress);
        mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        super.onProgressChanged(view, newProgress);
    }
}
