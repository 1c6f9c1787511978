/*
 * Handles patrol work-order traffic: fetching pending and completed lists with a
 * WorkOrderListRequest and submitting a patrol result. All three methods use the CommonServiceApi
 * instance fetched from HttpService in the constructor, compose RxSchedulers.inIoMain(), and
 * report the API response to onSuccess or the Throwable to onFaild.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.FixPatrolResponse;
import com.fenritor.pdairport.net.request.WorkOrderListRequest;

public class PatrolRepository {

    private CommonServiceApi serviceApi;

    public PatrolRepository() {
        serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);

    }

    /**
     * 巡查待办列表
     *
     * @param workOrderListRequest
     * @param httpCallBack
     */
    public void patrolWaitList(WorkOrderListRequest workOrderListRequest, HttpCallBack httpCallBack) {
        // Calls patrolWaitList with the request object untouched, so any fields it needs must
        // already be set by the caller.
        serviceApi.patrolWaitList(workOrderListRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    httpCallBack.onSuccess(response);
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }

    /**
     * 巡查已办列表
     *
     * @param workOrderListRequest
     * @param httpCallBack
     */
    public void patrolDoneList(WorkOrderListRequest workOrderListRequest, HttpCallBack httpCallBack) {
        // Same flow as patrolWaitList, but against patrolDoneList.
        serviceApi.patrolDoneList(workOrderListRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    httpCallBack.onSuccess(response);
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }

    /**
     * 提交巡查工单
     *
     * @param fixPatrolResponse
     * @param httpCallBack
     */
    public void patrolUpload(FixPatrolResponse fixPatrolResponse, HttpCallBack httpCallBack) {
        // Submission goes to patrolSubmit even though the method is named patrolUpload; the
        // FixPatrolResponse object is sent as the request.
        serviceApi.patrolSubmit(fixPatrolResponse)
                .compose(RxSchedulers.inIoMain())
                .subscribe(r -> {
                    httpCallBack.onSuccess(r);
                }, throwable -> {
                    httpCallBack.onFaild(throwable);
                });
    }
}
