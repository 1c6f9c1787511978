/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse.JsWeb;

import com.tamic.jswebview.browse.CallBackFunction;

/** Handles the page's calls to every name given to registerHandlers. */
public interface JsHandler {
    void OnHandler(String handlerName, String responseData, CallBackFunction function);
}
