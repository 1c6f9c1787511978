/*
 * Bridges calls from page JavaScript to native handling: each method carrying @JavascriptInterface
 * is meant to be exposed to a WebView, and it forwards its arguments to a WebviewCallbackListerner
 * supplied by the hosting screen. Every forward is posted through Activity.runOnUiThread, because
 * bridged calls arrive on a WebView worker thread rather than the main thread. The listener is
 * checked inside the posted Runnable, so a null listener silently drops the call. Only askShare
 * reshapes its input, splitting a JSON string into four values; the other methods pass their
 * strings through untouched.
 */
package com.fenritor.pdairport.ui.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Holds no state beyond the host activity and its listener, so one instance can serve every call a
 * page makes for the lifetime of that activity.
 */
public class CommonJsInterface {
    /**
     * Used only to reach the main thread via runOnUiThread; it must stay non-null or every bridged
     * method throws before anything is posted.
     */
    private Activity activity;

    /**
     * Receiver of every forwarded call; may be null, in which case all bridge calls become no-ops.
     */
    private WebviewCallbackListerner _listerner;

    /**
     * Both references are stored as given and never replaced, so the listener chosen here handles
     * every later call from the page.
     */
    public CommonJsInterface(Activity context, WebviewCallbackListerner listerner) {
        activity = context;
        _listerner = listerner;
    }

    /**
     * 微信支付
     *
     * @param responseData
     */
    @JavascriptInterface
    public void weAppPay(final String responseData) {
        // JavaScript bridge calls run off the main thread; posting here lets the listener touch
        // views safely.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The null check runs on the UI thread at execution time, not at call time, so the
                // call is dropped if the listener is absent when the Runnable actually runs.
                if (_listerner != null) {
                    _listerner.weAppPayCallback(responseData);
                }
            }
        });
    }

    /**
     * 分享
     *
     * @param responseText
     */
    @JavascriptInterface
    public void askShare(final String responseText) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    // Parsing happens on the main thread after posting, so the raw text is what
                    // crosses threads; fastjson builds a map-backed object from it.
                    JSONObject obj = JSON.parseObject(responseText);
                    // Keys absent from the JSON come back as null from getString, so a payload
                    // like {"title":"a"} calls askShare("a", null, null, null).
                    _listerner.askShare(obj.getString("title"), obj.getString("thumbImage"), obj.getString("webUrl"), obj.getString("shareGroupUrl"));
                }
            }
        });
    }

    /**
     * 关闭
     */
    @JavascriptInterface
    public void doClose() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.doClose();
                }
            }
        });
    }

    /**
     * 启动扫码
     */
    @JavascriptInterface
    public void startScanner() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.startScanner();
                }
            }
        });
    }

    /**
     * 设置标题
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.setTitle(title);
                }
            }
        });
    }

    /**
     * 转到缴费
     */
    @JavascriptInterface
    public void goToBillPay() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.goToBillPay();
                }
            }
        });
    }

    /**
     * 转到自动缴费
     */
    @JavascriptInterface
    public void goToAutoPay() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.goToAutoPay();
                }
            }
        });
    }

    /**
     * 小程序
     */
    @JavascriptInterface
    public void goToWXMimi(final String param) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.goToWXMimi(param);
                }
            }
        });
    }

    /**
     * 打开公众号小程序
     */
    @JavascriptInterface
    public void publicGoToWXMimi(final String param) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.publicGoToWXMimi(param);
                }
            }
        });
    }

    /**
     * H5网页互跳使用（H5界面之间的跳转）
     */
    @JavascriptInterface
    public void goToPage(final String param) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.goToPage(param);
                }
            }
        });
    }

    /**
     * 友盟的tag
     */
    @JavascriptInterface
    public void callUmengEvent(final String eventId) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.callUmengEvent(eventId);
                }
            }
        });
    }

    /**
     * 在线商城的登录
     */
    @JavascriptInterface
    public void fromOnlineShoppingMallLogin(final String param) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.fromOnlineShoppingMallLogin(param);
                }
            }
        });
    }

    /**
     * 在线商城的js调原生接口
     */
    @JavascriptInterface
    public void onlineShoppingMallEvent(final String eventId, final String param) {
        // Both arguments are captured as final so the posted Runnable sees the exact pair the page
        // sent, in the same order.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.onlineShoppingMallEvent(eventId, param);
                }
            }
        });
    }

    /**
     * 在线商城账单支付
     */
    @JavascriptInterface
    public void billPayFromH5(final String param) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.billPayFromH5(param);
                }
            }
        });
    }

    /**
     * 方向
     */
    @JavascriptInterface
    public void direction(final String param) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_listerner != null) {
                    _listerner.direction(param);
                }
            }
        });
    }

    /**
     * Contract the host implements; each method mirrors one bridged entry point and is always
     * invoked on the main thread by this class.
     */
    public interface WebviewCallbackListerner {
        void weAppPayCallback(String appPayResponse);// 微信支付

        void askShare(String title, String thumbImage, String webUrl, String shareGroupUrl);// 分享

        void doClose();// 关闭

        void startScanner();// 启动扫码

        void setTitle(String title);// 设置标题

        void goToBillPay();// 转到缴费

        void goToAutoPay();// 转到自动缴费

        void goToWXMimi(String appPayResponse);//小程序

        void publicGoToWXMimi(String appPayResponse);//公众号小程序

        void goToPage(String appPayResponse);//H5网页互跳使用（H5界面之间的跳转）

        void callUmengEvent(String eventId);

        void fromOnlineShoppingMallLogin(String param);// 在线商城的登录

        void onlineShoppingMallEvent(String eventId, String param);// 在线商城的js调用原生app的api

        void billPayFromH5(String param);// 在线商城账单支付

        void direction(String param);// 方向
    }
}
