/*
 * Drives the repair-processing screen: it loads the lookup data the form needs, reads back saved
 * or finished repair records, and saves, submits or checks a repair. initFix fetches five
 * dictionaries and the car list together and stores them in public lists once all six have
 * answered. saveORupLoad is the write path: local photos are uploaded first and their records
 * merged into processPic. Then upload sends the request as a save or a submit depending on tag,
 * and posts the result to the shared resp holder. The inherited state holder shows and hides
 * loading around each network step.
 */
package com.fenritor.pdairport.viewmodel;

import com.fenritor.pdairport.BuildConfig;
import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.base.StatusData;
import com.fenritor.pdairport.common.State;
import com.fenritor.pdairport.entities.Car;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.entities.RepairFix;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.net.api.CarServiceApi;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.CheckRepairReqonse;
import com.fenritor.pdairport.net.request.FixRepairRequest;
import com.fenritor.pdairport.net.request.GetFIxReqonse;
import com.fenritor.pdairport.net.request.GetOrderNumRequest;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.repository.RepairWorkRepository;
import com.fenritor.pdairport.utils.GsonHelper;
import com.fenritor.pdairport.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function6;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RepairFixViewModel extends BaseViewModel {

    private RepairWorkRepository repairWorkRepository = new RepairWorkRepository();
    /**
     * Shared by every getSave call, so each call refreshes the same holder.
     */
    public MutableLiveData<RepairFix> repairFix = new MutableLiveData<>();
    public List<DataDictResponse> mOverTimeLevels = new ArrayList<>();
    public List<DataDictResponse> mOrderStatus = new ArrayList<>();
    public List<DataDictResponse> mOrderTypes = new ArrayList<>();
    public List<DataDictResponse> mCarStatus = new ArrayList<>();
    public List<DataDictResponse> mCarTypes = new ArrayList<>();
    public List<Car> mAllCars = new ArrayList<>();
    /**
     * Shared across saveORupLoad calls. It only ever receives successful save or submit responses.
     */
    private MutableLiveData<UploadResponse> resp = new MutableLiveData<>();


    public MutableLiveData<Boolean> initFix(){

        state.postValue(State.SHOWLOADING);

        MutableLiveData<Boolean> initSuccess = new MutableLiveData<>();

        CommonServiceApi serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
        // The car list comes from a CarServiceApi built with its own base address, separate from
        // the dictionary service.
        CarServiceApi carServiceApi = HttpService.getInstance().getServiceApi(BuildConfig.backend("https://203.0.113.10:10083/aircar/"), CarServiceApi.class);
        GetOrderNumRequest orderNumRequest = new GetOrderNumRequest();
        orderNumRequest.setOrgId("");
        // zip waits for all six requests and combines their first results. If any one fails, the
        // whole chain fails: loading is hidden and initSuccess is never set.
        Flowable.zip(serviceApi.getByTypeKey("overtime_level")
                , serviceApi.getByTypeKey("workorder_status")
                , serviceApi.getByTypeKey("workorder_type")
                , serviceApi.getByTypeKey("car_status")
                , serviceApi.getByTypeKey("car_type")
                , carServiceApi.carList(orderNumRequest),
                (Function6<List<DataDictResponse>, List<DataDictResponse>, List<DataDictResponse>, List<DataDictResponse>, List<DataDictResponse>, List<Car>, Object>)
                        (dataDictResponses, dataDictResponses2, dataDictResponses3, dataDictResponses4, dataDictResponses5, cars) -> {
                    // The six results are packed by position: 0 overtime levels, 1 order statuses,
                    // 2 order types, 3 car statuses, 4 car types, 5 cars. The unpacking below
                    // depends on this order.
                    List<Object> objects = new ArrayList<>();
                    objects.add(dataDictResponses);
                    objects.add(dataDictResponses2);
                    objects.add(dataDictResponses3);
                    objects.add(dataDictResponses4);
                    objects.add(dataDictResponses5);
                    objects.add(cars);
                    return objects;
                }).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
                    state.postValue(State.HIDELOADING);
                    List<Object> objects = (List<Object>) resp;
                    // The lists are replaced rather than refilled, so references taken earlier
                    // keep the older contents.
                    mOverTimeLevels = (List<DataDictResponse>) objects.get(0);
                    mOrderStatus = (List<DataDictResponse>) objects.get(1);
                    mOrderTypes = (List<DataDictResponse>) objects.get(2);
                    mCarStatus = (List<DataDictResponse>) objects.get(3);
                    mCarTypes = (List<DataDictResponse>) objects.get(4);
                    mAllCars = (List<Car>) objects.get(5);
                    initSuccess.postValue(true);
                }, throwable -> state.postValue(State.HIDELOADING));
        return initSuccess;
    }

    /**
     * tag 0 saves the repair through saveRepair, and any other value submits it through
     * submitRepair. Both post the response to resp on success and only hide loading on failure.
     */
    private void upload(int tag, FixRepairRequest fixRepairRequest){
        if (tag == 0) {
            state.postValue(State.SHOWLOADING);
            repairWorkRepository.saveRepair(fixRepairRequest, new HttpCallBack<UploadResponse>() {
                @Override
                public void onSuccess(UploadResponse data) {
                    resp.postValue(data);
                    state.postValue(State.HIDELOADING);

                }

                @Override
                public void onFaild(Throwable t) {
                    state.postValue(State.HIDELOADING);
                }
            });

        } else {

            state.postValue(State.SHOWLOADING);
            repairWorkRepository.submitRepair(fixRepairRequest, new HttpCallBack<UploadResponse>() {
                @Override
                public void onSuccess(UploadResponse data) {
                    resp.postValue(data);
                    state.postValue(State.HIDELOADING);
                }

                @Override
                public void onFaild(Throwable t) {
                    state.postValue(State.HIDELOADING);
                }
            });

        }
    }


    public MutableLiveData<UploadResponse> saveORupLoad(int tag, List<Picture> pictures, FixRepairRequest fixRepairRequest) {

        List<Picture> noUpPic = new ArrayList<>();
        List<Picture> upPic = new ArrayList<>();
        for (Picture picture : pictures) {
            // The split matches repair creation: a path containing "storage", such as
            // "/storage/emulated/0/fix.jpg", marks a local file to upload. A null path or any
            // other path is kept.
            if (picture.getPath() == null || !(picture.getPath().contains("storage"))) {
                upPic.add(picture);
            } else {
                noUpPic.add(picture);
            }
        }

        if (noUpPic != null && noUpPic.size() > 0) {

            state.postValue(State.SHOWLOADING);
            repairWorkRepository.upLoadFile(noUpPic, new HttpCallBack<List<UploadResponse>>() {
                @Override
                public void onSuccess(List<UploadResponse> data) {

                    // Loading is hidden here and shown again at once by upload, so the indicator
                    // briefly turns off between the two requests.
                    state.postValue(State.HIDELOADING);

                    // Each response's JSON value is parsed into a picture and appended after the
                    // kept pictures. The whole list then becomes processPic.
                    for (UploadResponse uploadResponse : data) {
                        Picture picture = GsonHelper.fromJson(uploadResponse.getValue(), Picture.class);
                        upPic.add(picture);
                    }

                    fixRepairRequest.setProcessPic(GsonHelper.toJson(upPic));
                    upload(tag, fixRepairRequest);
                }

                @Override
                public void onFaild(Throwable t) {

                    // On upload failure neither save nor submit runs, and resp is not set.
                    state.postValue(State.HIDELOADING);

                    ToastUtil.show(t.getMessage());
                }
            });
        }else{
            // With no local files, processPic is left as the caller set it and the request goes
            // out directly.
            upload(tag, fixRepairRequest);
        }

        return resp;
    }


    /**
     * 获取已被保存的工单详情
     * @return
     */
    public MutableLiveData<RepairFix> getSave(WorkOrder workOrder){

        state.postValue(State.SHOWLOADING);

        GetFIxReqonse fIxReqonse=new GetFIxReqonse();
        fIxReqonse.setWorkorderId(workOrder.getId());
        fIxReqonse.setProcessOrgId(workOrder.getProcessOrgId());

        repairWorkRepository.getRepairOnSave(fIxReqonse, new HttpCallBack<StatusData<RepairFix>>() {
            @Override
            public void onSuccess(StatusData<RepairFix> data) {

                state.postValue(State.HIDELOADING);

                // Only a response whose state is true reaches repairFix. Otherwise loading is
                // hidden and observers hear nothing.
                if (data.state == true){
                    repairFix.postValue(data.getValue());
                }
            }

            @Override
            public void onFaild(Throwable t) {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("获取工单详情失败");
            }
        });
        return repairFix;
    }


    //获取维修任务
    public MutableLiveData<List<RepairFix>> getFixResults(WorkOrder workOrder){
        // Unlike getSave, this makes a new holder per call, so each request gets its own result.
        MutableLiveData<List<RepairFix>> repairOver = new MutableLiveData<>();
        GetFIxReqonse request = new GetFIxReqonse();
        // Only the work order id is sent here, while getSave also sends processOrgId.
        request.setWorkorderId(workOrder.getId());

        state.postValue(State.SHOWLOADING);
        repairWorkRepository.getRepairOnOver(request, new HttpCallBack<List<RepairFix>>() {
            @Override
            public void onSuccess(List<RepairFix> data) {
                repairOver.postValue(data);
                state.postValue(State.HIDELOADING);
            }

            @Override
            public void onFaild(Throwable t) {
                state.postValue(State.HIDELOADING);
            }
        });
        return repairOver;
    }


    //校验be返回接口
    public MutableLiveData<UploadResponse> checkRepair(CheckRepairReqonse request){

        MutableLiveData<UploadResponse> upStatus=new MutableLiveData<>();
        // No loading state is shown here. A response with state true is posted. One with state
        // false shows its message as a toast and leaves upStatus unset, as does a network failure.
        repairWorkRepository.checkRepair(request, new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {

                if (data.isState())
                    upStatus.postValue(data);
                else
                    ToastUtil.show(data.getMessage());
            }

            @Override
            public void onFaild(Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
        return upStatus;
    }
}
