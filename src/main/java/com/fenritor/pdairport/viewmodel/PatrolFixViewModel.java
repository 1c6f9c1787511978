/*
 * Handles patrol follow-up work: it loads lookup data, uploads a patrol result with its pictures
 * and fetches earlier processing records for a work order. initFix fetches three dictionaries and
 * the car list in parallel and stores them in public fields. upload first sends any pictures,
 * swaps them for the server's picture records and embeds those as JSON, then posts the patrol
 * result. Every request posts SHOWLOADING on the inherited state and HIDELOADING when it ends,
 * whether it succeeds or fails.
 */
package com.fenritor.pdairport.viewmodel;

import com.fenritor.pdairport.BuildConfig;
import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.common.State;
import com.fenritor.pdairport.entities.Car;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.entities.RepairFix;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.net.api.CarServiceApi;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.FixPatrolResponse;
import com.fenritor.pdairport.net.request.GetFIxReqonse;
import com.fenritor.pdairport.net.request.GetOrderNumRequest;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.repository.PatrolRepository;
import com.fenritor.pdairport.repository.RepairWorkRepository;
import com.fenritor.pdairport.utils.GsonHelper;
import com.fenritor.pdairport.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡更处理
 */
public class PatrolFixViewModel extends BaseViewModel {
    private CommonServiceApi serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
    /**
     * Cars are fetched from a separate backend base resolved through BuildConfig.backend, not the
     * default one that serviceApi uses.
     */
    CarServiceApi carServiceApi = HttpService.getInstance().getServiceApi(BuildConfig.backend("https://203.0.113.10:10083/aircar/"), CarServiceApi.class);
    private RepairWorkRepository repairWorkRepository = new RepairWorkRepository();
    private PatrolRepository patrolRepository = new PatrolRepository();
    /**
     * These lists start empty and are replaced, not filled, when initFix succeeds, so references
     * taken earlier keep pointing at the empty lists.
     */
    public List<DataDictResponse> mOrderStatus = new ArrayList<>();
    public List<DataDictResponse> mCarStatus = new ArrayList<>();//车辆状态
    public List<DataDictResponse> mCarTypes = new ArrayList<>();
    public List<Car> mAllCars = new ArrayList<>();

    public MutableLiveData<Boolean> initFix() {
        state.postValue(State.SHOWLOADING);

        GetOrderNumRequest getOrderNumRequest = new GetOrderNumRequest();
        getOrderNumRequest.setOrgId("");

        // A new LiveData is created on each call and only ever receives true; nothing is posted to
        // it when any request fails.
        MutableLiveData<Boolean> initSuccess = new MutableLiveData<>();

        // zip takes one item from each of the four sources and combines them by position, so the
        // combiner runs only after all four have answered.
        Flowable.zip(serviceApi.getByTypeKey("workorder_status"),
                serviceApi.getByTypeKey("car_status"),
                serviceApi.getByTypeKey("car_type"),
                carServiceApi.carList(getOrderNumRequest),
                new Function4<List<DataDictResponse>, List<DataDictResponse>, List<DataDictResponse>, List<Car>, Object>() {
                    @Override
                    public Object apply(List<DataDictResponse> f, List<DataDictResponse> s,
                            List<DataDictResponse> t, List<Car> r) throws Exception {
                        // The order here (order status, car status, car type, cars) must match the
                        // indexes 0 to 3 that the subscriber reads back; changing one side without
                        // the other assigns lists to the wrong fields.
                        List<Object> list = new ArrayList<>();
                        list.add(f);
                        list.add(s);
                        list.add(t);
                        list.add(r);
                        return list;
                    }
                }).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
            state.postValue(State.HIDELOADING);
            List orderStatusResp = (List) resp;
            mOrderStatus = (List<DataDictResponse>) orderStatusResp.get(0);
            mCarStatus = (List<DataDictResponse>) orderStatusResp.get(1);
            mCarTypes = (List<DataDictResponse>) orderStatusResp.get(2);
            mAllCars = (List<Car>) orderStatusResp.get(3);

            initSuccess.postValue(true);
        }, error -> state.postValue(State.HIDELOADING));
        return initSuccess;
    }

    /**
     * Shared across calls; each successful patrol upload posts its server response here, whichever
     * upload call started it.
     */
    public MutableLiveData<UploadResponse> isUploadSuccess = new MutableLiveData<>();

    /**
     * 上传巡更结果
     */
    public MutableLiveData<UploadResponse> upload(FixPatrolResponse fixPatrolResponse, List<Picture> pictures) {
        state.postValue(State.SHOWLOADING);
        // With no pictures, the patrol result is sent directly and its processPic is left as the
        // caller set it.
        if (pictures.size() > 0) {
            repairWorkRepository.upLoadFile(pictures, new HttpCallBack<List<UploadResponse>>() {
                @Override
                public void onSuccess(List<UploadResponse> data) {
                    // The caller's list is cleared and refilled with the Picture objects decoded
                    // from each upload reply's value, so after success it holds the server's
                    // records instead of the local ones.
                    pictures.clear();
                    for (UploadResponse uploadResponse : data) {
                        Picture picture = GsonHelper.fromJson(uploadResponse.getValue(), Picture.class);
                        pictures.add(picture);
                    }
                    fixPatrolResponse.setProcessPic(GsonHelper.toJson(pictures));
                    // Loading stays shown across both stages; uploadPatrol hides it when the
                    // second request finishes, and a picture failure hides it here without sending
                    // the patrol.
                    uploadPatrol(fixPatrolResponse);
                }

                @Override
                public void onFaild(Throwable throwable) throws IOException {
                    ToastUtil.show("上传图片失败");
                    state.postValue(State.HIDELOADING);
                }
            });
        } else {
            uploadPatrol(fixPatrolResponse);
        }
        return isUploadSuccess;
    }

    private void uploadPatrol(FixPatrolResponse fixPatrolResponse) {
        patrolRepository.patrolUpload(fixPatrolResponse, new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {
                state.postValue(State.HIDELOADING);
                isUploadSuccess.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("上传失败");
            }
        });
    }

    /**
     * 获取巡更记录.
     */
    public MutableLiveData<List<RepairFix>> getFixResults(WorkOrder workOrder) {
        // A new LiveData is created on each call and holds only this work order's records; a
        // failure hides loading and posts nothing.
        MutableLiveData<List<RepairFix>> repairOver = new MutableLiveData<>();
        GetFIxReqonse getFIxReqonse = new GetFIxReqonse();
        getFIxReqonse.setWorkorderId(workOrder.getId());
        getFIxReqonse.setProcessOrgId(workOrder.getProcessOrgId());
        state.postValue(State.SHOWLOADING);
        repairWorkRepository.getRepairOnOver(getFIxReqonse, new HttpCallBack<List<RepairFix>>() {
            @Override
            public void onSuccess(List<RepairFix> data) {
                repairOver.postValue(data);
                state.postValue(State.HIDELOADING);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
            }
        });

        return repairOver;
    }

}
