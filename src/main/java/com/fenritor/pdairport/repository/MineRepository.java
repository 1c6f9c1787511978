/*
 * Fetches update logs and used-device records from CommonServiceApi for the caller's HttpCallBack,
 * using the API instance obtained in the constructor and composing the shared
 * RxSchedulers.inIoMain() transformer before subscribing.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.UpdateLogRequest;
import com.fenritor.pdairport.net.request.UsedDeviceRequest;

public class MineRepository {
    private CommonServiceApi serviceApi;

    public MineRepository() {
        serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
    }

    /**
     * Delivers the update-log response object unchanged to onSuccess and any Throwable to onFaild.
     */
    public void getUpdateLogs(UpdateLogRequest updateLogRequest, HttpCallBack httpCallBack) {
        serviceApi.getUpdateLogs()
                .compose(RxSchedulers.inIoMain())
                .subscribe(getUserResponse -> {
                    httpCallBack.onSuccess(getUserResponse);
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }


    public void getUsedDevices(UsedDeviceRequest usedDeviceRequest, HttpCallBack httpCallBack) {
        // The UsedDeviceRequest is forwarded as is; on success the callback receives the raw API
        // response object, on failure the Throwable.
        serviceApi.getUsedDevices(usedDeviceRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(getUserResponse -> {
                    httpCallBack.onSuccess(getUserResponse);
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }
}
