/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse;

/** Answers one bridge call: the data goes back to the side that made it. */
public interface CallBackFunction {
    void onCallBack(String data);
}
