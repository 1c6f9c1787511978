/*
 * Declares the Retrofit HTTP endpoints for file uploads, work orders, messages, user accounts,
 * login and home resources as annotated method signatures with no bodies. Retrofit generates the
 * implementation, and each relative path is resolved against the base URL of the Retrofit instance
 * that creates it, so the paths with and without the "airport/" or "app-center/" prefix reach
 * different addresses. A request is sent only when the returned Observable or Flowable is
 * subscribed, which needs an RxJava 2 call adapter on that Retrofit instance. The
 * COMMONFROMAPI/{path} methods let callers choose the endpoint at run time.
 */
package com.fenritor.pdairport.net.api;

import com.fenritor.module.im.net.entity.UserInfoResponse;
import com.fenritor.pdairport.base.StatusData;
import com.fenritor.pdairport.entities.Notice;
import com.fenritor.pdairport.entities.RepairFix;
import com.fenritor.pdairport.entities.ScanLoginResult;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.net.request.CarCreateTaskRequest;
import com.fenritor.pdairport.net.request.ChangePasswordRequest;
import com.fenritor.pdairport.net.request.CheckRepairReqonse;
import com.fenritor.pdairport.net.request.CheckVersionRequest;
import com.fenritor.pdairport.net.request.DamagedAirDetailRequest;
import com.fenritor.pdairport.net.request.DamagedAirListRequest;
import com.fenritor.pdairport.net.request.FixPatrolResponse;
import com.fenritor.pdairport.net.request.FixRepairRequest;
import com.fenritor.pdairport.net.request.ForWardRepairRequest;
import com.fenritor.pdairport.net.request.GetFIxReqonse;
import com.fenritor.pdairport.net.request.GetMyDutyRequest;
import com.fenritor.pdairport.net.request.GetOrderNumRequest;
import com.fenritor.pdairport.net.request.LoginRequest;
import com.fenritor.pdairport.net.request.MessageReadReqonse;
import com.fenritor.pdairport.net.request.ResetPasswordRequest;
import com.fenritor.pdairport.net.request.TodoListRequest;
import com.fenritor.pdairport.net.request.UpdateUserInfoRequest;
import com.fenritor.pdairport.net.request.UsedDeviceRequest;
import com.fenritor.pdairport.net.request.WorkOrderListRequest;
import com.fenritor.pdairport.net.response.CarCreateTaskResponse;
import com.fenritor.pdairport.net.response.CheckVersionResponse;
import com.fenritor.pdairport.net.response.DamagedAirDetailResponse;
import com.fenritor.pdairport.net.response.DamagedAirResponse;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.FileResponse;
import com.fenritor.pdairport.net.response.GetCaptcha;
import com.fenritor.pdairport.net.response.GetMyDutyResponse;
import com.fenritor.pdairport.net.response.GetOrderNumResponse;
import com.fenritor.pdairport.net.response.GetUserCurrentOrgResponse;
import com.fenritor.pdairport.net.response.GetUserResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.net.response.LoginResponse;
import com.fenritor.pdairport.net.response.MessageResponse;
import com.fenritor.pdairport.net.response.NetResponse;
import com.fenritor.pdairport.net.response.RefreshResponse;
import com.fenritor.pdairport.net.response.SwitchStatus;
import com.fenritor.pdairport.net.response.UpdateLogsResponse;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.net.response.UsedDevicesResponse;
import com.fenritor.pdairport.net.response.WorkOrderListResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface holds no state, so calls may be made in any order and each one is an independent
 * request.
 */
public interface CommonServiceApi {

    @Multipart
    @POST("system/file/v1/upload")
    Observable<UploadResponse> uploadImg(@Part MultipartBody.Part imgs, @PartMap Map<String, RequestBody> params);

    /**
     * Takes the same arguments as uploadImg, but the "airport/" prefix makes it resolve to a
     * different URL.
     */
    @Multipart
    @POST("airport/system/file/v1/upload")
    Observable<UploadResponse> uploadImgNew(@Part MultipartBody.Part imgs, @PartMap Map<String, RequestBody> params);

    /**
     * Same multipart shape as uploadImg, but the reply is decoded as FileResponse instead of
     * UploadResponse.
     */
    @Multipart
    @POST("system/file/v1/fileUpload")
    Observable<FileResponse> uploadImgFor(@Part MultipartBody.Part imgs, @PartMap Map<String, RequestBody> params);

    /**
     * Retrofit percent-encodes the path value, so a slash inside it is sent as %2F rather than
     * acting as a separator; the upload target is whatever single segment the caller passes.
     */
    @Multipart
    @POST("COMMONFROMAPI/{path}")
    Observable<UploadResponse> commonUploadImgNew(@Path("path") String path, @Part MultipartBody.Part imgs, @PartMap Map<String, RequestBody> params);

    /**
     * createCarTask posts to this same URL, so the body type alone decides which JSON the server
     * receives.
     */
    @POST("api/airport/v1/airWorkorder/save")
    Flowable<UploadResponse> createRepair(@Body WorkOrder order);

    @GET("api/airport/v1/airWorkorder/get/{id}")
    Flowable<WorkOrder> getRepair(@Path("id") String id);

    /**
     * Shares its body type with submitRepair; only the URL ("save" versus "submit") tells the two
     * actions apart.
     */
    @POST("api/airport/v1/airWorkorderProcessResult/save")
    Flowable<UploadResponse> saveRepair(@Body FixRepairRequest request);

    @POST("api/airport/v1/airWorkorderProcessResult/submit")
    Flowable<UploadResponse> submitRepair(@Body FixRepairRequest request);

    @POST("api/airport/v1/airWorkorder/check")
    Flowable<UploadResponse> checkRepair(@Body CheckRepairReqonse bean);

    /**
     * Returns a single RepairFix inside StatusData, while getProcessResults takes the same request
     * and returns a list.
     */
    @POST("api/airport/v1/airWorkorderProcessResult/getProcessResult")
    Flowable<StatusData<RepairFix>> getProcessResult(@Body GetFIxReqonse bean);

    @POST("api/airport/v1/airWorkorderProcessResult/getProcessResults")
    Flowable<StatusData<List<RepairFix>>> getProcessResults(@Body GetFIxReqonse bean);

    /**
     * Uses the same request type as messageRead, so one MessageReadReqonse can drive both the
     * count and the mark-as-read call.
     */
    @POST("api/airport/v1/airMessage/getMyMessageCount")
    Flowable<UploadResponse> getMessageCount(@Body MessageReadReqonse bean);

    @POST("api/airport/v1/airMessageUser/setMessageReaded")
    Flowable<UploadResponse> messageRead(@Body MessageReadReqonse readReqonse);

    /**
     * The four wait/done list methods share WorkOrderListRequest and WorkOrderListResponse and
     * differ only in URL.
     */
    @POST("api/airport/v1/airWorkorder/planOrderWaitList")
    Flowable<WorkOrderListResponse> patrolWaitList(@Body WorkOrderListRequest bean);

    @POST("api/airport/v1/airWorkorder/planOrderDoneList")
    Flowable<WorkOrderListResponse> patrolDoneList(@Body WorkOrderListRequest bean);

    @POST("api/airport/v1/airWorkorder/bxWaitList")
    Flowable<WorkOrderListResponse> bxWaitList(@Body WorkOrderListRequest bean);

    @POST("api/airport/v1/airWorkorder/bxDoneList")
    Flowable<WorkOrderListResponse> bxDoneLis(@Body WorkOrderListRequest bean);

    /**
     * Reuses WorkOrderListRequest as its body even though the endpoint is under app-center and
     * returns MessageResponse.
     */
    @POST("app-center/airMessages/v1/getAllAirMessageByUser")
    Flowable<MessageResponse> messageList(@Body WorkOrderListRequest bean);

    /**
     * Hits the same submit URL as submitRepair but serializes a FixPatrolResponse, so the JSON
     * sent follows this body type.
     */
    @POST("api/airport/v1/airWorkorderProcessResult/submit")
    Flowable<UploadResponse> patrolSubmit(@Body FixPatrolResponse bean);

    /**
     * The id is placed into the path and percent-encoded.
     */
    @GET("api/airport/v1/ucUser/get/{id}")
    Flowable<GetUserResponse> getUserDetail(@Path("id") String id);

    /**
     * Sends a whole GetUserResponse back with PUT, while upDateUserInfoNew sends an
     * UpdateUserInfoRequest with PATCH to a different path.
     */
    @PUT("api/airport/v1/ucUser/update")
    Flowable<UploadResponse> upDateUser(@Body GetUserResponse bean);

    @PATCH("airport/api/airport/v1/ucUser/update")
    Flowable<NetResponse> upDateUserInfoNew(@Body UpdateUserInfoRequest updateUserInfoRequest);

    @POST("airport/api/airport/v1/ucUser/updateMyPsw")
    Flowable<NetResponse> changePassword(@Body ChangePasswordRequest updateUserInfoRequest);

    /**
     * Same body as changePassword; the target path is supplied by the caller and encoded as one
     * segment.
     */
    @POST("COMMONFROMAPI/{path}")
    Flowable<NetResponse> commonChangePassword(@Path("path") String path,@Body ChangePasswordRequest updateUserInfoRequest);

    @PATCH("COMMONFROMAPI/{path}")
    Flowable<NetResponse> commonUpDateUserInfoNew(@Path("path") String path,@Body UpdateUserInfoRequest updateUserInfoRequest);

    /**
     * The user id goes into the URL path; a DELETE declared this way sends no body.
     */
    @DELETE("airport/api/airport/v1/ucUser/remove/{userId}")
    Flowable<NetResponse> deleteAccount(@Path("userId") String userId);

    /**
     * Unlike deleteAccount, any user id must already be part of the caller's path string.
     */
    @DELETE("COMMONFROMAPI/{path}")
    Flowable<NetResponse> commonDeleteAccount(@Path("path") String path);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null map, null key or null
     * value with an IllegalArgumentException. The reply is typed Object, so its runtime shape
     * depends on the registered converter and callers must inspect it themselves.
     */
    @GET("COMMONFROMAPI/{path}")
    Flowable<Object> commonGet(@Path("path") String path,@QueryMap Map<String, Object> params);

    /**
     * Same request as commonGet but with no query parameters.
     */
    @GET("COMMONFROMAPI/{path}")
    Flowable<Object> commonGetNoBody(@Path("path") String path);

    /**
     * Same GET as commonGetNoBody, but the reply is decoded into a typed NetResponse wrapper.
     */
    @GET("COMMONFROMAPI/{path}")
    Flowable<NetResponse<UserInfoResponse>> commonGetUserInfo(@Path("path") String path);

    /**
     * Sends a POST with no request body to the caller's path.
     */
    @POST("COMMONFROMAPI/{path}")
    Flowable<Object> commonPost(@Path("path") String path);

    /**
     * The converter serializes the body object according to its runtime class, so a map or any
     * model object can be passed.
     */
    @POST("COMMONFROMAPI/{path}")
    Flowable<Object> commonPostWithParams(@Path("path") String path, @Body Object object);

    /**
     * 登录
     */
    @POST("airport/auth")
    Flowable<LoginResponse> login(@Body LoginRequest RequestBody);

    /**
     * 刷新
     */
    @GET("airport/refresh")
    Flowable<RefreshResponse> refresh();

    /**
     * 急救车添加任务
     */
    @POST("api/airport/v1/airWorkorder/save")
    Flowable<CarCreateTaskResponse> createCarTask(@Body CarCreateTaskRequest request);

    /**
     * 获取可使用设备
     */
    @POST("airport/api/airport/v1/airAppVersionLog/list")
    Flowable<UsedDevicesResponse> getUsedDevices(@Body UsedDeviceRequest request);

    /**
     * 核查列表 正在使用数量
     */
    @POST("api/airport/v1/airWorkorder/getOrderNum")
    Flowable<List<GetOrderNumResponse>> getOrderNum(@Body GetOrderNumRequest request);


    /**
     * 获取当前用户所在部门
     */
    @GET("api/airport/v1/ucUser/getUserCurrentOrg")
    Flowable<GetUserCurrentOrgResponse> getCurrentUserOrg();

    /**
     * 获取用户的组织机构
     */
    @GET("api/airport/v1/ucUser/getUsersOrg")
    Flowable<GetUsersOrgResponse> getUserOrg();

    /**
     * 根据组织机构编码或名称查询下级组织机构
     */
    @POST("api/airport/v1/ucOrg/getByParentAndDem")
    Flowable<List<GetUsersOrgResponse.Org>> getAllOrg(@Body Map extraParamsOne);

    /**
     * 获取排班
     */
    @POST("api/airport/v1/airScheduleRule/getMyDuty")
    Flowable<GetMyDutyResponse> getMyDuty(@Body GetMyDutyRequest request);

    /**
     * 受损航材列表
     */
    @POST("api/airport/v1/emergencyMoveInfo/list")
    Flowable<DamagedAirResponse> getDamagedAirList(@Body DamagedAirListRequest request);

    /**
     * 根据受损航材列表id拿详情
     */
    @POST("api/airport/v1/emergencyMoveInfo/getExhibitionMoveInfoDtoForApp")
    Flowable<DamagedAirDetailResponse> getDamagedAirDetail(@Body DamagedAirDetailRequest request);

    /**
     * 待处理
     */
    @POST("app-center/appResource/v1/queryTaskList")
    Flowable<Object> getTodoList(@Body TodoListRequest request);

    /**
     * 根据类型拿数据字典
     */
    @GET("sys/dataDict/v1/getByTypeKey")
    Flowable<List<DataDictResponse>> getByTypeKey(@Query("typeKey") String typeKey);

    /**
     * 检测版本更新
     */
    @POST("airport/api/airport/v1/airAppVersionLog/getLatestVersion ")
    Flowable<CheckVersionResponse> checkVersionOld(@Body CheckVersionRequest request);

    //新的检测版本
    @GET("app-center/appUpdateVersion/v1/checkWhetherUpdate/android/{currentVersion}")
    Flowable<CheckVersionResponse> checkVersion(@Path("currentVersion") String currentVersion);

    /**
     * 根据手机号获取验证码
     */
    @GET("airport/forgot/getCaptcha")
    Flowable<StatusData<GetCaptcha>> getCaptcha(@Query("phoneNum") String phoneNum);

    /**
     * 根据手机号验证验证码
     */
    @POST("airport/forgot/confirm")
    Flowable<StatusData<String>> confirmCaptcha(@Query("phoneNum") String phoneNum,@Query("captcha") String captcha);

    /**
     * 重置密码
     */
    @POST("airport/forgot/resetPassword")
    Flowable<StatusData<Object>> resetPassword(@Body ResetPasswordRequest password);

    /**
     * 取消二维码登录
     */
    @POST("airport/qrCode/cancel")
    Flowable<StatusData<Object>> cancelQrLogin(@Query("code") String code);

    /**
     * 二维码登录
     */
    @POST("airport/qrCode/scan")
    Flowable<ScanLoginResult> scanLogin(@Query("code") String code);

    /**
     * 二维码确认登录
     */
    @POST("airport/qrCode/confirm")
    Flowable<ScanLoginResult> confirmScanLogin(@Query("code") String code);

    /**
     * 查看是否需要图形验证码
     */
    @GET("app-center/captcha/imageVerifySwitchStatus")
    Flowable<SwitchStatus> getCaptchaStatus();

    /**
     * 获取Notice
     */
    @POST("airport/api/airport/v1/airNotice/getMyNotice")
    Flowable<List<Notice>> getNoticeList(@Body Notice notice);
    /**
     * 获得我的创建房间
     */
    @GET("api/airport/v1/sendMsg/getRoomId/{userId}")
    Flowable<String> getRoomId(@Path("userId") String userId);

    /**
     * 补报修
     */
    @POST("api/airport/v1/airWorkorderProcessOrg/forwardOrder")
    Flowable<UploadResponse> forwardOrder(@Body ForWardRepairRequest request);

    /**
     * Takes no parameters, so the server decides which resources to return.
     */
    @GET("app-center/appResource/v1/queryAppResource")
    Flowable<List<HomeResourceResponse>> getResources();

    /**
     * Goes to the app-center user endpoint rather than the airport ucUser one used by
     * getUserDetail.
     */
    @GET("app-center/api/v1/app/ucUser/getUser/{userId}")
    Flowable<NetResponse<UserInfoResponse>> getUserInfo(@Path("userId") String userId);

    /**
     * The unread count comes back as an Integer inside NetResponse.
     */
    @GET("app-center/airMessages/v1/getNotReadCountByUser")
    Flowable<NetResponse<Integer>> getHasUnReadMessage();

    /**
     * The platform segment "android" is fixed in the path, as it is in checkVersion.
     */
    @GET("app-center/appUpdateVersion/v1/getVersionList/android")
    Flowable<UpdateLogsResponse> getUpdateLogs();
}
