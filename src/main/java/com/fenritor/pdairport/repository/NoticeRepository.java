/*
 * Requests the notice list from CommonServiceApi and hands the result or error to an HttpCallBack,
 * using the API instance obtained in the constructor.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.entities.Notice;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;

public class NoticeRepository {
    private CommonServiceApi serviceApi;

    public  NoticeRepository(){
        this.serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
    }

    public  void  NoticeList(HttpCallBack httpCallBack){
        // A freshly constructed Notice is sent on every call, so no values from callers reach the
        // request.
        serviceApi.getNoticeList(new Notice())
                .compose(RxSchedulers.inIoMain())
                .subscribe(notices -> {
                    httpCallBack.onSuccess(notices);
                }, throwable -> {
                    httpCallBack.onFaild(throwable);
                });
    }
}
