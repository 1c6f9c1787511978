/*
 * Backs the repair-creation form: it loads dictionary lists and departments, gets a single
 * location fix, and creates a new work order with its photos. upLoad is the submit path. It splits
 * pictures into ones to send and ones to keep, uploads the first group, and merges the returned
 * records with the kept ones into picBefore. It then calls uploadRepair to create the order. The
 * inherited state holder shows loading when upLoad starts and hides it once creation succeeds or
 * any step fails. The location client is made in start and destroyed on the next start or in
 * onCleared.
 */
package com.fenritor.pdairport.viewmodel;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.common.State;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse.Org;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.repository.HomeRepository;
import com.fenritor.pdairport.repository.RepairWorkRepository;
import com.fenritor.pdairport.utils.GsonHelper;
import com.fenritor.pdairport.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairCreateViewModel extends BaseViewModel {
    RepairWorkRepository repairWorkRepository = new RepairWorkRepository();
    HomeRepository homeRepository = new HomeRepository();
    public MutableLiveData<List<Org>> mOrgs = new MutableLiveData<>();
    public MutableLiveData<List<DataDictResponse>> mworkorder_type = new MutableLiveData<>();
    public MutableLiveData<List<DataDictResponse>> movertime_level = new MutableLiveData<>();
    private MutableLiveData<UploadResponse> uploadResp = new MutableLiveData<>();
    public MutableLiveData<Location> mMapLocation = new MutableLiveData<>();
    //声明定位回调监听器
    private AMapLocationClient mLocationClient = null;
    /**
     * Each fix the client reports is posted unchanged into mMapLocation. AMapLocation is a
     * Location subclass, which is why the assignment compiles.
     */
    private AMapLocationListener mLocationListener = new  AMapLocationListener() {

        @Override

        public void onLocationChanged(AMapLocation amapLocation) {
            mMapLocation.postValue(amapLocation);
        }

    };

    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;


    /**
     * Returns the shared field, so repeated calls push values into the same holder. On failure the
     * holder keeps its previous value and only a toast is shown.
     */
    public MutableLiveData<List<DataDictResponse>> getovertime_level(){

        repairWorkRepository.getByTypeKey("overtime_level", new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<DataDictResponse> dataDictResponses = (List<DataDictResponse>)data;
                movertime_level.postValue(dataDictResponses);
            }

            @Override
            public void onFaild(Throwable t) {
                ToastUtil.show("获取事件类型失败");
            }
        });
        return movertime_level;
    }

    /**
     * Same pattern as getovertime_level, for the workorder_type dictionary.
     */
    public MutableLiveData<List<DataDictResponse>> getworkorder_type(){

        repairWorkRepository.getByTypeKey("workorder_type", new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<DataDictResponse> dataDictResponses = (List<DataDictResponse>)data;
                mworkorder_type.postValue(dataDictResponses);
            }

            @Override
            public void onFaild(Throwable t) {
                ToastUtil.show("获取事件类型失败");
            }
        });
        return mworkorder_type;
    }

    /**
     * On failure mOrgs keeps its previous value and only a toast appears.
     */
    public MutableLiveData<List<Org>> getAllOrgs() {
        repairWorkRepository.getAllOrgs(new HttpCallBack<List<Org>>() {
            @Override
            public void onSuccess(List<Org> data) {
                mOrgs.postValue(data);
            }

            @Override
            public void onFaild(Throwable t) {
                ToastUtil.show("获取科室失败");
            }
        });

        return mOrgs;
    }


    /**
     * Posts the creation response to uploadResp, the holder upLoad already returned. On failure
     * uploadResp is left untouched, so observers hear only about successes.
     */
    private void uploadRepair(WorkOrder workOrder){

        repairWorkRepository.createRepair(workOrder, new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {
                state.postValue(State.HIDELOADING);
                uploadResp.postValue(data);
            }

            @Override
            public void onFaild(Throwable t) {
                ToastUtil.show(t.getMessage());
                state.postValue(State.HIDELOADING);
            }
        });
    }

    public MutableLiveData<UploadResponse> upLoad(List<Picture> pics, WorkOrder workOrder){


        state.postValue(State.SHOWLOADING);

        List<Picture> noUpPic = new ArrayList<>();
        List<Picture> upePic = new ArrayList<>();
        for (Picture picture : pics) {
            // A path containing "storage" marks a local file to upload, such as
            // "/storage/emulated/0/a.jpg". A null path or any other path, such as "uploads/a.jpg",
            // is kept as it is.
            if (picture.getPath() == null || !(picture.getPath().contains("storage"))) {
                upePic.add(picture);
            } else {
                noUpPic.add(picture);
            }
        }

        if (noUpPic != null && noUpPic.size() > 0) {
            repairWorkRepository.upLoadFile(noUpPic, new HttpCallBack<List<UploadResponse>>() {
                @Override
                public void onSuccess(List<UploadResponse> data) {

                    // Each upload response carries a JSON picture record. The record is parsed and
                    // appended after the kept pictures, so picBefore lists kept ones first, then
                    // new ones in response order.
                    for (UploadResponse uploadResponse : data) {
                        Picture picture = GsonHelper.fromJson(uploadResponse.getValue(), Picture.class);
                        upePic.add(picture);
                    }

                    workOrder.setPicBefore(GsonHelper.toJson(upePic));
                    uploadRepair(workOrder);
                }

                @Override
                public void onFaild(Throwable t) {
                    // If any file upload fails, the order is not created and uploadResp is not
                    // set.
                    ToastUtil.show(t.getMessage());
                    state.postValue(State.HIDELOADING);
                }
            });
        } else {
            // With nothing to upload, the kept pictures are serialized and the order is created at
            // once.
            workOrder.setPicBefore(GsonHelper.toJson(upePic));
            uploadRepair(workOrder);
        }

        return uploadResp;
    }

    /**
     * Makes a new client on each call, in place of the previous one, and asks for a single fix.
     * The result arrives through mMapLocation.
     */
    public void start(Context context){
        // The previous client is destroyed before it is replaced, so repeated calls do not leave
        // older clients holding the listener.
        if (mLocationClient != null) mLocationClient.onDestroy();
        mLocationClient  = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();

        //只定位一次，true表示单次定位，false表示连续定位
        mLocationOption.setOnceLocation(true);

        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the location client together with the ViewModel, since nothing else holds it.
        if (mLocationClient != null) mLocationClient.onDestroy();
    }


}
