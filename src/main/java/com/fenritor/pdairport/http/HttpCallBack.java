package com.fenritor.pdairport.http;

import java.io.IOException;

/**
 * 请求callback
 * @param <T>
 */
public interface HttpCallBack<T> {
    /**
     * 请求成功
     * @param t
     */
    void onSuccess(T t);

    /**
     * 请求失败
     * @param throwable
     */
    void onFaild(Throwable throwable) throws IOException;
}
