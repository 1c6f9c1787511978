/*
 * Sends message-list and mark-as-read requests through the CommonServiceApi instance taken from
 * HttpService in the constructor, composing RxSchedulers.inIoMain() and passing each response to
 * onSuccess or each error to onFaild of the given HttpCallBack.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.MessageReadReqonse;
import com.fenritor.pdairport.net.request.WorkOrderListRequest;

public class MessageRepository {
    private CommonServiceApi serviceApi;

    public MessageRepository() {
        serviceApi  = HttpService.getInstance().getServiceApi(CommonServiceApi.class);

    }
    /**
     * The message list is queried with a WorkOrderListRequest, the same request type the patrol
     * and repair lists use; the caller must fill in its fields, as nothing is set here.
     */
    public void messageList(WorkOrderListRequest workOrderListRequest, HttpCallBack httpCallBack ){
        serviceApi.messageList(workOrderListRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(messageResponse -> {
                    httpCallBack.onSuccess(messageResponse);
                }, throwable -> {
                    httpCallBack.onFaild(throwable);
                });
    }
    public  void setMessageRead(MessageReadReqonse read,HttpCallBack httpCallBack){

        // The MessageReadReqonse object is passed unchanged to messageRead.
        serviceApi.messageRead(read)
                .compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> {
                    httpCallBack.onSuccess(uploadResponse);
                }, throwable -> {
                    httpCallBack.onFaild(throwable);
                });
    }
}
