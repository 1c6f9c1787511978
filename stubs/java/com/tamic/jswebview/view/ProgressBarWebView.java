/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.JsWeb.CustomWebChromeClient;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;

import java.util.ArrayList;

/** A BridgeWebView under a load-progress bar, with the bridge calls taking the handler name along. */
public class ProgressBarWebView extends LinearLayout {
    private final NumberProgressBar mProgressBar;
    private final BridgeWebView mWebView;

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mProgressBar = new NumberProgressBar(context);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        mWebView = new BridgeWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mWebView.setWebChromeClient(new CustomWebChromeClient(mProgressBar));
    }

    public BridgeWebView getWebView() {
        return mWebView;
    }

    public NumberProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /** The page's calls to handlerName go to handler, with the name. */
    public void registerHandler(final String handlerName, final JsHandler handler) {
        mWebView.registerHandler(handlerName, (data, function) -> handler.OnHandler(handlerName, data, function));
    }

    public void registerHandlers(ArrayList<String> handlerNames, JsHandler handler) {
        for (String name : handlerNames) {
            registerHandler(name, handler);
        }
    }

    /** Calls the page's handler; its answer goes to handler with the name. */
    public void callHandler(final String handlerName, String data, final JavaCallHandler handler) {
        mWebView.callHandler(handlerName, data, responseData -> {
            if (handler != null) {
                handler.OnHandler(handlerName, responseData);
            }
        });
    }
}
