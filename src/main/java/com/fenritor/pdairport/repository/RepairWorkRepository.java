/*
 * Handles repair work orders against CommonServiceApi: listing pending and finished orders,
 * loading dictionary values and organisations, uploading pictures, creating, saving, submitting,
 * forwarding and checking repairs, and fetching process results. Single-request methods compose
 * RxSchedulers.inIoMain() and forward the response to the HttpCallBack. upLoadFile, getType,
 * initList and initPlanList instead combine several requests with RxJava operators, set
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()) themselves, and
 * report the combined result to onSuccess or the first error to onFaild.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.CheckRepairReqonse;
import com.fenritor.pdairport.net.request.FixRepairRequest;
import com.fenritor.pdairport.net.request.ForWardRepairRequest;
import com.fenritor.pdairport.net.request.GetFIxReqonse;
import com.fenritor.pdairport.net.request.WorkOrderListRequest;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.FileResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.utils.GsonHelper;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RepairWorkRepository {
    /**
     * Used by most methods; initList and initPlanList obtain their own local instance instead.
     */
    private CommonServiceApi serviceApi;


    public RepairWorkRepository() {
        this.serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
    }

    /**
     * Pending repair orders come from bxWaitList; the request is forwarded unchanged.
     */
    public void getWaitRepairWorkList(WorkOrderListRequest workOrderListRequest, HttpCallBack httpCallBack) {
        serviceApi.bxWaitList(workOrderListRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    httpCallBack.onSuccess(response);
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }

    /**
     * Finished repair orders come from bxDoneLis.
     */
    public void getDoneRepairWorkList(WorkOrderListRequest workOrderListRequest, HttpCallBack httpCallBack) {
        serviceApi.bxDoneLis(workOrderListRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    httpCallBack.onSuccess(response);
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }

    /**
     * Looks up dictionary entries for a single type key; getType, initList and initPlanList call
     * the same API method for several keys at once.
     */
    public void getByTypeKey(String typeKey, HttpCallBack httpCallBack) {
        serviceApi.getByTypeKey(typeKey)
                .compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    httpCallBack.onSuccess(response);
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }


    public void getAllOrgs(HttpCallBack httpCallBack) {
        // An empty map is sent, so getAllOrg receives no filter parameters.
        serviceApi.getAllOrg(new HashMap<>())
                .compose(RxSchedulers.inIoMain())
                .subscribe(resp -> httpCallBack.onSuccess(resp)
                        , error -> httpCallBack.onFaild(error));
    }

    /**
     * Uploads every Picture as a multipart request and reports all results together. Each upload
     * is subscribed on the io scheduler inside flatMap, so uploads can run concurrently and the
     * resulting list follows completion order, not the order of files. toList waits for all
     * uploads: one failure sends the error to onFaild and no partial list is delivered, while an
     * empty files list yields onSuccess with an empty list.
     */
    public void upLoadFile(List<Picture> files, HttpCallBack httpCallBack) {
        Observable.fromIterable(files)
                .flatMap(new Function<Picture, ObservableSource<UploadResponse>>() {
                    @Override
                    public ObservableSource<UploadResponse> apply(Picture picture) throws Exception {
                        // The path must point to a local file; its bytes become the form part
                        // named media, with the picture name as filename.
                        File file = new File(picture.getPath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part picBody = MultipartBody.Part.createFormData("media", picture.getName(), requestBody);
                        // Alongside the file part, a text field keyed file carries the picture
                        // name.
                        Map<String, RequestBody> pp = new HashMap<>();
                        pp.put("file", RequestBody.create(MediaType.parse("multipart/form-data"), picture.getName()));
                        return serviceApi.uploadImg(picBody, pp).subscribeOn(Schedulers.io());
                    }
                })
                .map(new Function<UploadResponse, Object>() {
                    @Override
                    public Object apply(UploadResponse uploadResponse) throws Exception {
                        // Rewrites the response value in place: a non-empty value is parsed as
                        // FileResponse JSON and replaced by the JSON of a Picture whose name,
                        // path, size and id come from fileName, filePath, size and fileId. A null
                        // or empty value leaves the response unchanged, so the final list can hold
                        // both shapes.
                        if (uploadResponse.getValue() != null && !uploadResponse.getValue().equals("")) {
                            FileResponse fileResponse = GsonHelper.fromJson(uploadResponse.getValue(), FileResponse.class);
                            Picture picture = new Picture();
                            picture.setName(fileResponse.getFileName());
                            picture.setPath(fileResponse.getFilePath());
                            picture.setSize(fileResponse.getSize());
                            picture.setId(fileResponse.getFileId());
                            uploadResponse.setValue(GsonHelper.toJson(picture));

                        }
                        return uploadResponse;
                    }
                })
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pics -> {
                    httpCallBack.onSuccess(pics);
                }, err -> httpCallBack.onFaild(err));
    }

    /**
     * Loads one repair order by id and passes the raw response to onSuccess.
     */
    public void getRepair(String id, HttpCallBack httpCallBack) {
        serviceApi.getRepair(id)
                .compose(RxSchedulers.inIoMain())
                .subscribe(resp -> httpCallBack.onSuccess(resp)
                        , error -> httpCallBack.onFaild(error));
    }

    /**
     * Sends the GetFIxReqonse to getProcessResult and delivers the whole response object.
     */
    public void getRepairOnSave(GetFIxReqonse fix, HttpCallBack httpCallBack) {
        serviceApi.getProcessResult(fix)
                .compose(RxSchedulers.inIoMain())
                .subscribe(workOrderStatusData -> {
                    httpCallBack.onSuccess(workOrderStatusData);
                }, error -> {
                    httpCallBack.onFaild(error);
                });

    }

    /**
     * Differs from getRepairOnSave in two ways: it calls getProcessResults, and onSuccess receives
     * only getValue() of the response rather than the response itself.
     */
    public void getRepairOnOver(GetFIxReqonse fix, HttpCallBack httpCallBack) {
        serviceApi.getProcessResults(fix)
                .compose(RxSchedulers.inIoMain())
                .subscribe(workOrderStatusData -> {
                    httpCallBack.onSuccess(workOrderStatusData.getValue());
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }

    /**
     * Creates a repair order from the WorkOrder and hands back the API response as returned.
     */
    public void createRepair(WorkOrder workOrder, HttpCallBack httpCallBack) {
        serviceApi.createRepair(workOrder)
                .compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> {
                    httpCallBack.onSuccess(uploadResponse);
                }, error -> {
                    httpCallBack.onFaild(error);
                });
    }


    /**
     * Fetches dictionary entries for each key in ids and delivers them as one list of lists.
     * flatMap does not keep the order of ids, so a result's position need not match its key's
     * position. An empty ids list yields an empty list, and any failed lookup ends the whole call
     * through onFaild.
     */
    public void getType(List<String> ids, HttpCallBack httpCallBack) {
        Flowable.fromIterable(ids)
                .flatMap(new Function<String, Publisher<List<DataDictResponse>>>() {
                    @Override
                    public Publisher<List<DataDictResponse>> apply(String s) throws Exception {
                        return serviceApi.getByTypeKey(s);
                    }
                }).toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataDictResponses ->
                        {
                            httpCallBack.onSuccess(dataDictResponses);

                        }
                        , throwable -> httpCallBack.onFaild(throwable));
    }

    /**
     * 报修转派
     * @param forWardRepairRequest
     * @param httpCallBack
     */
    public void forWardRepair(ForWardRepairRequest forWardRepairRequest,HttpCallBack httpCallBack){
        // Sends the forward request to forwardOrder and returns its response unchanged.
        serviceApi.forwardOrder(forWardRepairRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> {
                    httpCallBack.onSuccess(uploadResponse);
                },error -> {
                    httpCallBack.onFaild(error);
                });
    }


    /**
     * 报修保存
     * @param fixRepairRequest
     * @param httpCallBack
     */
    public void saveRepair(FixRepairRequest fixRepairRequest,HttpCallBack httpCallBack){
        // Saving uses saveRepair, while submitRepair below posts the same FixRepairRequest type to
        // submitRepair on the API.
        serviceApi.saveRepair(fixRepairRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> {
                    httpCallBack.onSuccess(uploadResponse);
                },error -> {
                    httpCallBack.onFaild(error);
                });
    }

    /**
     * 报修提交
     * @param fixRepairRequest
     * @param httpCallBack
     */
    public void submitRepair(FixRepairRequest fixRepairRequest,HttpCallBack httpCallBack){
        serviceApi.submitRepair(fixRepairRequest).compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> httpCallBack.onSuccess(uploadResponse),error -> httpCallBack.onFaild(error));
    }

    /**
     * Passes the CheckRepairReqonse to checkRepair, with the same success and error routing as the
     * other single calls.
     */
    public void checkRepair(CheckRepairReqonse checkRepairReqonse,HttpCallBack httpCallBack){
        serviceApi.checkRepair(checkRepairReqonse).compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> httpCallBack.onSuccess(uploadResponse),error -> httpCallBack.onFaild(error));
    }

    /**
     * Loads the workorder_type, overtime_level and workorder_status dictionaries and the user
     * organisation in one combined request.
     */
    public void initList( HttpCallBack httpCallBack){
        // A local instance shadows the field here; it is obtained from HttpService the same way as
        // in the constructor.
        CommonServiceApi serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
        // zip combines only once each of the four sources has emitted, and any error goes to
        // onFaild; if a source completes without emitting, zip completes with no result and
        // neither callback runs.
        Flowable.zip(serviceApi.getByTypeKey("workorder_type"),
                serviceApi.getByTypeKey("overtime_level"),
                serviceApi.getByTypeKey("workorder_status"),
                serviceApi.getUserOrg(),
                new Function4<List<DataDictResponse>, List<DataDictResponse>, List<DataDictResponse>,
                        GetUsersOrgResponse, Object>() {
                    @Override
                    public Object apply(List<DataDictResponse> dataDictResponses,
                                        List<DataDictResponse> dataDictResponses2,
                                        List<DataDictResponse> dataDictResponses3,
                                        GetUsersOrgResponse getUsersOrgResponse) throws Exception {
                        // The result is a positional list: index 0 workorder_type, 1
                        // overtime_level, 2 workorder_status, 3 the GetUsersOrgResponse; callers
                        // must read items by these indexes, so reordering the adds changes what
                        // they get.
                        List<Object> resps = new ArrayList<>();
                        resps.add(dataDictResponses);
                        resps.add(dataDictResponses2);
                        resps.add(dataDictResponses3);
                        resps.add(getUsersOrgResponse);
                        return resps;
                    }
                }).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> httpCallBack.onSuccess(resp),
                        error -> httpCallBack.onFaild(error));
    }

    /**
     * Same as initList except the third dictionary is planorder_status instead of
     * workorder_status, so index 2 of the result holds plan-order statuses.
     */
    public void initPlanList(HttpCallBack httpCallBack){
        CommonServiceApi serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
        Flowable.zip(serviceApi.getByTypeKey("workorder_type"),
                serviceApi.getByTypeKey("overtime_level"),
                serviceApi.getByTypeKey("planorder_status"),
                serviceApi.getUserOrg(),
                new Function4<List<DataDictResponse>, List<DataDictResponse>, List<DataDictResponse>,
                        GetUsersOrgResponse, Object>() {
                    @Override
                    public Object apply(List<DataDictResponse> dataDictResponses,
                                        List<DataDictResponse> dataDictResponses2,
                                        List<DataDictResponse> dataDictResponses3,
                                        GetUsersOrgResponse getUsersOrgResponse) throws Exception {
                        List<Object> resps = new ArrayList<>();
                        resps.add(dataDictResponses);
                        resps.add(dataDictResponses2);
                        resps.add(dataDictResponses3);
                        resps.add(getUsersOrgResponse);
                        return resps;
                    }
                }).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> httpCallBack.onSuccess(resp),
                        error -> httpCallBack.onFaild(error));
    }
}
