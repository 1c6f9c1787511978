/*
 * Loads patrol work orders for a list screen, along with the lookup lists used to filter them.
 * getWaitList and getDoneList both write to the same mWorkOrderList and page, so an observer of
 * that holder sees whichever request answered last. initList fills the dictionary and org lists
 * and reports readiness through its own LiveData. getRepairById fetches one order's detail and
 * merges fields from the list row into it.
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
import com.fenritor.pdairport.repository.PatrolRepository;
import com.fenritor.pdairport.repository.RepairWorkRepository;
import com.fenritor.pdairport.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatrolListViewModel extends BaseViewModel {

    PatrolRepository patrolRepository = new PatrolRepository();

    public List<DataDictResponse> mworkorder_type = new ArrayList<>();
    public List<DataDictResponse> movertime_level = new ArrayList<>();
    public List<DataDictResponse> mworkorder_status = new ArrayList<>();
    public List<GetUsersOrgResponse.Org> mOrgs = new ArrayList<>();
    public MutableLiveData<List<WorkOrder>> mWorkOrderList = new MutableLiveData<>();
    public int page = 1;
    public MutableLiveData<List<WorkOrder>> getWaitList(WorkOrderListRequest workOrderListRequest){
        patrolRepository.patrolWaitList(workOrderListRequest, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The page is stored before the rows are posted, so an observer reacting to the
                // new rows already sees the matching page.
                page = ((WorkOrderListResponse) data).getPage();
                mWorkOrderList.postValue(((WorkOrderListResponse) data).getRows());
            }

            @Override
            public void onFaild(Throwable t) {
                // On failure an empty list is posted, which replaces the previous rows on screen.
                mWorkOrderList.postValue(new ArrayList<>());
            }
        });
        return mWorkOrderList;
    }

    public MutableLiveData<List<WorkOrder>> getDoneList(WorkOrderListRequest workOrderListRequest){
        patrolRepository.patrolDoneList(workOrderListRequest, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                page = ((WorkOrderListResponse) data).getPage();
                mWorkOrderList.postValue(((WorkOrderListResponse) data).getRows());
            }

            @Override
            public void onFaild(Throwable t) {
                mWorkOrderList.postValue(new ArrayList<>());
            }
        });
        return mWorkOrderList;
    }


    public MutableLiveData<Boolean> initList() {

        MutableLiveData<Boolean> onSuccess = new MutableLiveData<>();

        RepairWorkRepository repository = new RepairWorkRepository();

        // The results are read by position: 0 order types, 1 overtime levels, 2 order statuses, 3
        // the org response. The casts hold only while the repository keeps that order.
        repository.initPlanList(new HttpCallBack<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                mworkorder_type = (List<DataDictResponse>) data.get(0);
                movertime_level = (List<DataDictResponse>)data.get(1);
                mworkorder_status = (List<DataDictResponse>)data.get(2);
                GetUsersOrgResponse orgs = (GetUsersOrgResponse) data.get(3);
                // These fields are reassigned rather than refilled, so code holding an earlier
                // list keeps the old contents.
                mOrgs = orgs.getValue();
                onSuccess.postValue(true);
            }

            @Override
            public void onFaild(Throwable t) throws IOException {
                // On failure only a toast is shown and the returned LiveData is never set.
                ToastUtil.show("获取事件类型失败");
            }
        });

        return onSuccess;

    }


    /**
     * 根据id获取工单
     * @return
     */
    public MutableLiveData<WorkOrder> getRepairById(WorkOrder workOrder){

        MutableLiveData<WorkOrder> mWorkerOrder=new MutableLiveData();
        RepairWorkRepository repairWorkRepository=new RepairWorkRepository();
        // Each call makes a new holder, so separate lookups do not overwrite one another.
        repairWorkRepository.getRepair(workOrder.getId(), new HttpCallBack<WorkOrder>() {
            @Override
            public void onSuccess(WorkOrder data) {

                // processOrgId is always copied from the list row, even when it is null. orgNames
                // and isTimeOut are copied only when the row has them; otherwise the fetched
                // values stay.
                data.setProcessOrgId(workOrder.getProcessOrgId());

                if (workOrder.getOrgNames()!=null){
                    // HTML line breaks become newlines; for example "Ops<br/>Fire" becomes "Ops"
                    // and "Fire" on two lines.
                    String name=workOrder.getOrgNames().replace("<br/>","\n");
                    data.setOrgNames(name);
                }

                if (workOrder.getIsTimeOut()!=null){
                    data.setIsTimeOut(workOrder.getIsTimeOut());
                }

                mWorkerOrder.postValue(data);

            }

            @Override
            public void onFaild(Throwable t) {
                ToastUtil.show("获取工单详情失败");
            }
        });

        return mWorkerOrder;
    }

}
