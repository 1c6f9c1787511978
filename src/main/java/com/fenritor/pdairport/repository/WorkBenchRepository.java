/*
 * Provides an unread-message check plus generic GET and POST calls where the caller supplies the
 * URL, all sent through the CommonServiceApi instance from the constructor with
 * RxSchedulers.inIoMain() composed in and reported to the HttpCallBack.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;

public class WorkBenchRepository {

    private CommonServiceApi serviceApi;

    public WorkBenchRepository() {
        serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);

    }

    public void getHasUnReadMessage(HttpCallBack callback) {
        serviceApi.getHasUnReadMessage()
                .compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, error -> {
                    callback.onFaild(error);
                });
    }

    public void getCommonRequest(String url, HttpCallBack callback) {
        // The url is passed straight to commonGetNoBody, so the caller decides the endpoint; the
        // response reaches onSuccess as returned.
        serviceApi.commonGetNoBody(url)
                .compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, error -> {
                    callback.onFaild(error);
                });
    }

    public void postCommonRequest(String url, Object requestBody, HttpCallBack callback) {
        // Any object can be passed as requestBody; it is handed to commonPostWithParams together
        // with the url, with no checks or conversion here.
        serviceApi.commonPostWithParams(url, requestBody)
                .compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, error -> {
                    callback.onFaild(error);
                });
    }
}
