/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse.JsWeb;

/** Receives the page's answer to a callHandler call. */
public interface JavaCallHandler {
    void OnHandler(String handlerName, String jsResponseData);
}
