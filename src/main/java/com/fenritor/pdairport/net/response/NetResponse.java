/*
 * Wraps a result payload of type T with a state, code and message. GetErrorInfo turns the message
 * into ":message", or "" when it is empty.
 */
package com.fenritor.pdairport.net.response;

import android.text.TextUtils;

public class NetResponse<T> {

    public boolean state;
    public int code;
    public String message; // 返回错误信息 或成功消息
    public T value;

    public String GetErrorInfo() {
        return TextUtils.isEmpty(message) ? "" : ":" + message;
    }
}
