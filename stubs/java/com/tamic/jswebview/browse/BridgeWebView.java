/* Stand-in for JsWebView (com.tamic.jswebview; not served by any registry here): only the members pdairport calls. */
package com.tamic.jswebview.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a JS bridge. Native to page: {@link #callHandler} hands a message to the page's
 * WebViewJavascriptBridge._handleMessageFromNative with evaluateJavascript (which, unlike
 * loadUrl("javascript:..."), leaves getUrl() on the page under Robolectric too). Page to native: the
 * page navigates to yy://__QUEUE_MESSAGE__/ ({@link #flushMessageQueue} then asks it for its queue) and
 * delivers the queue as yy://return/_fetchQueue/[messages...], which {@link BridgeWebViewClient} passes to
 * {@link #handlerReturnData}. Calls go to the registered handlers; answers go to the callHandler callbacks.
 */
public class BridgeWebView extends WebView {
    public static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = "yy://return/";
    private static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    private static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    private static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative('%s');";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<Message> sentMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /** Calls the page's handler of this name; its answer, if any, goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        m.handlerName = handlerName;
        m.data = data;
        if (responseCallback != null) {
            m.callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(m.callbackId, responseCallback);
        }
        dispatchMessage(m);
    }

    /** Messages handed to the page so far, oldest first (calls and answers). Not in the library: added for hosts without JS. */
    public List<Message> getSentMessages() {
        return Collections.unmodifiableList(sentMessages);
    }

    private void dispatchMessage(Message m) {
        sentMessages.add(m);
        String json = m.toJson().replace("\\", "\\\\").replace("'", "\\'");
        evaluateJavascript(String.format(JS_HANDLE_MESSAGE, json), null);
    }

    /** Asks the page for its queued messages; it answers with a yy://return/_fetchQueue/ navigation. */
    public void flushMessageQueue() {
        evaluateJavascript(JS_FETCH_QUEUE, null);
    }

    /** Takes a decoded yy://return/_fetchQueue/[...] url and handles each message in it. */
    public void handlerReturnData(String url) {
        if (!url.startsWith(YY_FETCH_QUEUE)) {
            return;
        }
        String queue = url.substring(YY_FETCH_QUEUE.length());
        if (queue.isEmpty()) {
            return;
        }
        for (Message m : Message.toArrayList(queue)) {
            if (m.responseId != null) {
                CallBackFunction callback = responseCallbacks.remove(m.responseId);
                if (callback != null) {
                    callback.onCallBack(m.responseData);
                }
                continue;
            }
            final String callbackId = m.callbackId;
            CallBackFunction answer = data -> {
                if (callbackId != null) {
                    Message response = new Message();
                    response.responseId = callbackId;
                    response.responseData = data;
                    dispatchMessage(response);
                }
            };
            BridgeHandler handler = messageHandlers.get(m.handlerName);
            if (handler != null) {
                handler.handler(m.data, answer);
            }
        }
    }
}
