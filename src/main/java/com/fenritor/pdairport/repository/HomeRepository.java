/*
 * Groups the account and home-screen calls against the common service: duty, workload, user and
 * organisation details, picture uploads, profile and password changes, account deletion, messages,
 * resources and the to-do list. Most methods forward one request through CommonServiceApi with
 * RxSchedulers.inIoMain and report to an HttpCallBack. The three picture uploads instead build a
 * multipart body and set their own schedulers, and they share getPicName for the file name.
 * Methods with a "common" prefix take a caller-supplied address and pass it to the API alongside
 * the request.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.ChangePasswordRequest;
import com.fenritor.pdairport.net.request.GetMyDutyRequest;
import com.fenritor.pdairport.net.request.GetOrderNumRequest;
import com.fenritor.pdairport.net.request.MessageReadReqonse;
import com.fenritor.pdairport.net.request.TodoListRequest;
import com.fenritor.pdairport.net.request.UpdateUserInfoRequest;
import com.fenritor.pdairport.net.response.GetUserResponse;
import com.fenritor.pdairport.utils.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeRepository {

    /**
     * Bound to HttpService's default base for CommonServiceApi. Every method here sends through
     * this one instance.
     */
    private CommonServiceApi serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);

    public void getMyDuty (String startDate, String endDate, HttpCallBack callBack) {
        GetMyDutyRequest getMyDutyRequest = new GetMyDutyRequest();
        getMyDutyRequest.setStartDate(startDate);
        getMyDutyRequest.setEndDate(endDate);
        serviceApi.getMyDuty(getMyDutyRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        response -> callBack.onSuccess(response),
                        error -> callBack.onFaild(error));
    }

    /**
     * 工作量
     *
     * @param orgid
     * @param httpCallBack
     */
    public void getWorkNum(String orgid, HttpCallBack httpCallBack) {
        GetOrderNumRequest getOrderNumRequest = new GetOrderNumRequest();
        getOrderNumRequest.setOrgId(orgid);
        // The workload count uses the same GetOrderNumRequest as the car list calls. Only the
        // organisation id is set on it.
        serviceApi.getOrderNum(getOrderNumRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    /**
     * 获取用户信息
     *
     * @param httpCallBack
     */
    public void getUserDetail(String userId, HttpCallBack httpCallBack) {
        serviceApi.getUserDetail(userId)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getUserResponse -> httpCallBack.onSuccess(getUserResponse),
                        error -> httpCallBack.onFaild(error));
    }

    /**
     * 获取公司信息
     *
     * @param httpCallBack
     */
    public void getUserOrg(HttpCallBack httpCallBack) {
        // getUserOrg takes no argument, so the server must work out the organisation from the
        // session or headers rather than from this call.
        serviceApi.getUserOrg()//这里不用加参数
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getUsersOrgResponse -> httpCallBack.onSuccess(getUsersOrgResponse),
                        error -> httpCallBack.onFaild(error));
    }

    /**
     * 上传图片
     */
    public void upLoadPic(Picture picture, HttpCallBack httpCallBack) {
        // picture.getPath() must be non-null here, because it is used to build the File before
        // getPicName runs.
        File file = new File(picture.getPath());

        //用于表单提交
        String picName = getPicName(picture);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file part and the extra map entry share the form name "files", and that entry holds
        // only the chosen file name as text. upLoadPicNew and commonUpLoadPicNew use "file"
        // instead, so each endpoint expects its own field name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", picName, requestBody);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("files", RequestBody.create(MediaType.parse("multipart/form-data"), picName));

        // Uploads set subscribeOn(io) and observeOn(mainThread) directly instead of the
        // RxSchedulers transformer. The file is read and sent off the main thread, and the
        // callback runs on the Android main thread.
        serviceApi.uploadImgFor(part, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pics -> httpCallBack.onSuccess(pics), error -> httpCallBack.onFaild(error));

    }

    public void upDateUser(GetUserResponse getUserResponse, HttpCallBack httpCallBack) {
        // The whole GetUserResponse the caller holds is posted back as the update body. Any field
        // left stale in it is sent as it is.
        serviceApi.upDateUser(getUserResponse)
                .compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> httpCallBack.onSuccess(uploadResponse), throwable -> httpCallBack.onFaild(throwable));

    }

    /*获取消息数量*/
    public void getMessageCount(HttpCallBack httpCallBack) {

        // A new MessageReadReqonse with no fields set by this code is sent, so the count depends
        // only on what the server reads from the session.
        serviceApi.getMessageCount(new MessageReadReqonse())
                .compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> httpCallBack.onSuccess(uploadResponse), throwable -> httpCallBack.onFaild(throwable));
    }

    /***版本检查 */
    public void checkVersion(HttpCallBack httpCallBack) {
        // The version reported is this literal in the method, not a value read from the build.
        // Checks compare against this string.
        String currentVersion = "1.1.3";
        serviceApi.checkVersion(currentVersion)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        resp -> httpCallBack.onSuccess(resp),
                        throwable -> httpCallBack.onFaild(throwable)
                );
    }

    public void getUserInfo(String userName, HttpCallBack httpCallBack) {
        serviceApi.getUserInfo(userName)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getUserResponse -> httpCallBack.onSuccess(getUserResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void commonGetUserInfo(String url, HttpCallBack httpCallBack) {
        // The url argument is passed straight to the API, so the caller picks the identity
        // endpoint that serves the user info.
        serviceApi.commonGetUserInfo(url)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getUserResponse -> httpCallBack.onSuccess(getUserResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void upLoadPicNew(Picture picture, HttpCallBack httpCallBack) {
        File file = new File(picture.getPath());

        //用于表单提交
        String picName = getPicName(picture);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", picName, requestBody);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file", RequestBody.create(MediaType.parse("multipart/form-data"), picName));

        serviceApi.uploadImgNew(part, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pics -> httpCallBack.onSuccess(pics), error -> httpCallBack.onFaild(error));

    }

    /**
     * Chooses the upload file name from the picture's own name, then from the last path segment,
     * and finally from "no.jpg". For example, a null name with path "/sdcard/DCIM/a.jpg" gives
     * "a.jpg". A path with no slash, such as "a.jpg", gives "no.jpg", because lastIndexOf returns
     * -1. A path ending in "/" gives an empty name.
     */
    private String getPicName(Picture picture) {
        String picName = picture.getName();
        if (picName == null) {
            picName = "no.jpg";
            String pictPath = picture.getPath();
            if (pictPath != null) {
                final int i = pictPath.lastIndexOf('/');
                if (i > -1)
                    picName = pictPath.substring(i + 1);
            }
        }
        return picName;
    }


    public void commonUpLoadPicNew(String indentifyUserUrl,Picture picture, HttpCallBack httpCallBack) {
        File file = new File(picture.getPath());

        //用于表单提交
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The order differs from the other uploads, but the body is built from the file either
        // way. The name only labels the form part.
        String picName = getPicName(picture);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", picName, requestBody);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file", RequestBody.create(MediaType.parse("multipart/form-data"), picName));

        // Same multipart layout as upLoadPicNew, with the caller's address passed first so the
        // upload reaches the identity service chosen by the caller.
        serviceApi.commonUploadImgNew(indentifyUserUrl,part, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pics -> httpCallBack.onSuccess(pics), error -> httpCallBack.onFaild(error));

    }

    public void updateUserInfoNew(UpdateUserInfoRequest updateUserInfoRequest, HttpCallBack httpCallBack) {
        serviceApi.upDateUserInfoNew(updateUserInfoRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> httpCallBack.onSuccess(uploadResponse), throwable -> httpCallBack.onFaild(throwable));

    }

    public void commonUpdateUserInfoNew(String indentifyUserUrl,UpdateUserInfoRequest updateUserInfoRequest, HttpCallBack httpCallBack) {
        serviceApi.commonUpDateUserInfoNew(indentifyUserUrl,updateUserInfoRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(uploadResponse -> httpCallBack.onSuccess(uploadResponse), throwable -> httpCallBack.onFaild(throwable));

    }

    public void changePassword(ChangePasswordRequest changePasswordRequest, HttpCallBack httpCallBack) {
        // Goes to the fixed change-password endpoint on the common base. commonChangePassword
        // sends the same body to an address the caller supplies.
        serviceApi.changePassword(changePasswordRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getUserResponse -> httpCallBack.onSuccess(getUserResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void commonChangePassword(String authUserUrl,ChangePasswordRequest changePasswordRequest, HttpCallBack httpCallBack) {
        serviceApi.commonChangePassword(authUserUrl,changePasswordRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getUserResponse -> httpCallBack.onSuccess(getUserResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void deleteAccount(String password,HttpCallBack httpCallBack) {
        // The account to delete is the USER_ID stored in SPUtil at call time, and only that id
        // goes to deleteAccount.
        String userId  = SPUtil.getString("USER_ID","");
        serviceApi.deleteAccount(userId).compose(RxSchedulers.inIoMain())
                .subscribe(
                        getUserResponse -> httpCallBack.onSuccess(getUserResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void commonDeleteAccount(String indentifyUserUrl,HttpCallBack httpCallBack) {
        // Only the caller's address is sent. That address alone must identify the account on the
        // identity service.
        serviceApi.commonDeleteAccount(indentifyUserUrl).compose(RxSchedulers.inIoMain())
                .subscribe(
                        getUserResponse -> httpCallBack.onSuccess(getUserResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void getResurces(HttpCallBack httpCallBack) {
        // The success value is passed to onSuccess as returned by getResources. Callers must cast
        // and read it themselves.
        serviceApi.getResources().compose(RxSchedulers.inIoMain())
                .subscribe(
                        getInputStream -> httpCallBack.onSuccess(getInputStream),
                        error -> httpCallBack.onFaild(error));
    }

    public void getTodoList(TodoListRequest request, HttpCallBack callBack){
        serviceApi.getTodoList(request).compose(RxSchedulers.inIoMain())
                .subscribe(
                        getInputStream -> callBack.onSuccess(getInputStream),
                        error -> callBack.onFaild(error));
    }
}
