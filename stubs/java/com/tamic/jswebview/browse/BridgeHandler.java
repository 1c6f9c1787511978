/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse;

/** Handles one named call from the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
