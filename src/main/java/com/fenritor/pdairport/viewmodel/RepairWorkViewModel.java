/*
 * Holds the state for the repair work-order screen. A pending or done list request goes through
 * RepairWorkRepository, its rows land in mWorkOrderList, and the server's page number is kept in
 * page. getTypeKey loads four lookup tables in one call, fills the type, overtime-level, status
 * and organisation lists, then posts true to GETTYPESUCCESS, so those lists should be read only
 * after that signal. getRepairById fetches one order's detail into a new LiveData per call and
 * merges in fields from the list item.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.request.WorkOrderListRequest;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.net.response.WorkOrderListResponse;
import com.fenritor.pdairport.repository.HomeRepository;
import com.fenritor.pdairport.repository.RepairWorkRepository;
import com.fenritor.pdairport.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RepairWorkViewModel extends BaseViewModel {

    RepairWorkRepository repairWorkRepository = new RepairWorkRepository();
    HomeRepository homeRepository = new HomeRepository();

    /**
     * getWaitList and getDoneList both post to this field, so observers see whichever response
     * arrives last. A failure posts an empty list instead of keeping the old rows.
     */
    public MutableLiveData<List<WorkOrder>> mWorkOrderList = new MutableLiveData<>();

    public MutableLiveData<Boolean> GETTYPESUCCESS = new MutableLiveData<>();

    /**
     * Starts at 1 and is overwritten with the page number that each successful list response
     * reports.
     */
    public int page = 1;

    public List<GetUsersOrgResponse.Org> mOrgs = new ArrayList<>();
    public List<DataDictResponse> mworkorder_type = new ArrayList<>();
    public List<DataDictResponse> movertime_level = new ArrayList<>();
    public List<DataDictResponse> mworkorder_status = new ArrayList<>();


    //待办List
    public MutableLiveData<List<WorkOrder>> getWaitList(WorkOrderListRequest workOrderListRequest) {


        repairWorkRepository.getWaitRepairWorkList(workOrderListRequest, new HttpCallBack() {


            @Override
            public void onSuccess(Object data) {
                // postValue lets this callback run on any thread; observers get the rows later on
                // the main thread, and if several posts come quickly only the last is delivered.
                page = ((WorkOrderListResponse) data).getPage();
                mWorkOrderList.postValue(((WorkOrderListResponse) data).getRows());
            }

            @Override
            public void onFaild(Throwable throwable) {
                // Because failure posts an empty list, observers cannot tell a failed request from
                // a page with no rows.
                mWorkOrderList.postValue(new ArrayList<>());
            }
        });

        return mWorkOrderList;
    }

    //已办List
    public MutableLiveData<List<WorkOrder>> getDoneList(WorkOrderListRequest workOrderListRequest) {


        repairWorkRepository.getDoneRepairWorkList(workOrderListRequest, new HttpCallBack() {


            @Override
            public void onSuccess(Object data) {
                page = ((WorkOrderListResponse) data).getPage();
                mWorkOrderList.postValue(((WorkOrderListResponse) data).getRows());

            }

            @Override
            public void onFaild(Throwable throwable) {
                mWorkOrderList.postValue(new ArrayList<>());
            }
        });

        return mWorkOrderList;
    }

    //获取列表上面需要的数据
    public MutableLiveData<Boolean> getTypeKey() {
        // The result list is positional: index 0 holds work-order types, 1 overtime levels, 2
        // statuses and 3 an org response whose value holds the organisations. Each field is
        // replaced, not appended to, so a reference taken earlier keeps the old contents.
        repairWorkRepository.initList(new HttpCallBack<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                mworkorder_type = (List<DataDictResponse>) data.get(0);
                movertime_level = (List<DataDictResponse>) data.get(1);
                mworkorder_status = (List<DataDictResponse>) data.get(2);
                GetUsersOrgResponse usersOrgResponse = (GetUsersOrgResponse) data.get(3);
                mOrgs = usersOrgResponse.getValue();
                GETTYPESUCCESS.postValue(true);
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                // On failure GETTYPESUCCESS is never posted, so an observer waiting for true
                // receives nothing and only the toast reports the error.
                ToastUtil.show("获取事件类型失败");
            }
        });

        return GETTYPESUCCESS;
    }

    /**
     * Each call returns a new LiveData, so each caller observes only its own request.
     */
    public MutableLiveData<WorkOrder> getRepairById(WorkOrder workOrder) {
        MutableLiveData<WorkOrder> mWorkerOrder = new MutableLiveData<>();


        repairWorkRepository.getRepair(workOrder.getId(), new HttpCallBack<WorkOrder>() {
            @Override
            public void onSuccess(WorkOrder data) {
                // The detail response takes the process org id and process status from the passed
                // list item, replacing what the server sent. Comma-separated org names become one
                // per line, so "A,B" shows as two lines.
                data.setProcessOrgId(workOrder.getProcessOrgId());
                if (data.getOrgNames() != null) {
                    String replace = data.getOrgNames().replace(",", "\n");
                    data.setOrgNames(replace);
                }
                data.setProcessStatus(workOrder.getProcessStatus());
                mWorkerOrder.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show("获取工单详情失败");
            }
        });

        return mWorkerOrder;
    }
}
