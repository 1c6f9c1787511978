/*
 * Holds the home and profile screens' server data as LiveData and starts each fetch or update
 * through HomeRepository, NoticeRepository or CarRepository with an HttpCallBack. Most public
 * methods post SHOWLOADING to the inherited state, start the asynchronous call, and return their
 * LiveData field at once, before any result exists; the callback later posts the data, a null or
 * nothing, and then posts HIDELOADING. Several fields are shared by two methods (mUserInfo,
 * mChangePWD, mDeleteAccount, mUploadPic), so an observer can't tell which call produced a value.
 * getmWorkNum reads mOrgs, so getUserOrg has to deliver first, and the picture-update methods
 * chain an upload into updateInfo.
 */
package com.fenritor.pdairport.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.module.im.net.entity.UserInfoResponse;
import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.common.State;
import com.fenritor.pdairport.entities.Notice;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.request.ChangePasswordRequest;
import com.fenritor.pdairport.net.request.GiveBackCarRequest;
import com.fenritor.pdairport.net.request.TodoListRequest;
import com.fenritor.pdairport.net.request.UpdateUserInfoRequest;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse;
import com.fenritor.pdairport.net.response.FileResponse;
import com.fenritor.pdairport.net.response.GetMyDutyResponse;
import com.fenritor.pdairport.net.response.GetOrderNumResponse;
import com.fenritor.pdairport.net.response.GetUserResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.net.response.GiveBackCarResponse;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.net.response.NetResponse;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.repository.CarRepository;
import com.fenritor.pdairport.repository.HomeRepository;
import com.fenritor.pdairport.repository.NoticeRepository;
import com.fenritor.pdairport.utils.DataHelper;
import com.fenritor.pdairport.utils.GsonHelper;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Results are written with postValue, which may be called from the callback's thread; if several
 * posts land before the main thread runs, observers see only the last one, so a quick SHOWLOADING
 * then HIDELOADING may reach observers only as HIDELOADING.
 */
public class HomeViewModel extends BaseViewModel {

    /**
     * Duty days for the range last asked of getMyDuty; left unchanged when the response or its
     * value is null.
     */
    public MutableLiveData<List<GetMyDutyResponse.Day>> mDays = new MutableLiveData<>();
    /**
     * Work-order counts fetched for the organization ids taken from mOrgs at the time getmWorkNum
     * is called.
     */
    public MutableLiveData<List<GetOrderNumResponse>> mWorkNum = new MutableLiveData<>();
    public MutableLiveData<GetUserResponse> mUserDetail = new MutableLiveData<>();
    public MutableLiveData<List<GetUsersOrgResponse.Org>> mOrgs = new MutableLiveData<>();
    /**
     * On a failed request, null is posted here and to giveBackCar, so observers of both must treat
     * null as failure.
     */
    public MutableLiveData<CarUseHistoryResponse> useHistoryCar = new MutableLiveData<>();
    public MutableLiveData<GiveBackCarResponse> giveBackCar = new MutableLiveData<>();
    /**
     * Written by both getUserInfo and commonGetUserInfo; null means either a transport failure or
     * a response whose state flag was false.
     */
    public MutableLiveData<NetResponse<UserInfoResponse>> mUserInfo = new MutableLiveData<>();
    /**
     * Shared by changePassword and commonChangePassword and posted only on success; failures show
     * a toast and leave the old value.
     */
    public MutableLiveData<NetResponse> mChangePWD = new MutableLiveData<>();
    public MutableLiveData<NetResponse> mChangePhone = new MutableLiveData<>();
    /**
     * Shared by deleteAccount and commonDeleteAccount; like mChangePWD it receives only responses
     * whose state is true.
     */
    public MutableLiveData<NetResponse> mDeleteAccount = new MutableLiveData<>();
    public MutableLiveData<List<HomeResourceResponse>> mHomeResources = new MutableLiveData<>();
    /**
     * Holds whatever object the repository hands back, untyped; a failed request leaves the
     * previous value in place.
     */
    public MutableLiveData<Object> mTodoList = new MutableLiveData<>();
    /**
     * Receives true only after a photo upload and the profile update that follows it both succeed;
     * false is never posted.
     */
    public MutableLiveData<Boolean> mUpdateUserInfo = new MutableLiveData<>();
    /**
     * File path from uploadPic or commonUploadPic, posted only when the upload value parses into a
     * FileResponse.
     */
    public MutableLiveData<String> mUploadPic = new MutableLiveData<>();

    /**
     * One repository instance serves all home calls, while the car and notice methods create a new
     * repository on each call.
     */
    HomeRepository homeRepository = new HomeRepository();
    /**
     * Raw string value from the server; a failed request leaves it unchanged because the failure
     * callback does nothing.
     */
    public MutableLiveData<String> messageCount = new MutableLiveData<>();
    /**
     * Seeded with an empty list so observers get a non-null list before the first fetch; a failed
     * fetch posts an empty list again.
     */
    public MutableLiveData<List<Notice>> mNotices = new MutableLiveData(new ArrayList<>());


    /**
     * startDate and endDate go to the repository unchanged; no format or order check is made here.
     */
    public MutableLiveData<List<GetMyDutyResponse.Day>> getMyDuty(String startDate, String endDate) {
        state.postValue(State.SHOWLOADING);
        homeRepository.getMyDuty(startDate, endDate, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                GetMyDutyResponse getMyDutyResponse = (GetMyDutyResponse) data;
                // Loading is hidden on both paths, but a null response or null value posts
                // nothing, so the days already shown stay.
                if (getMyDutyResponse != null && getMyDutyResponse.getValue() != null) {
                    mDays.postValue(getMyDutyResponse.getValue());
                }
                state.postValue(State.HIDELOADING);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
            }
        });

        return mDays;
    }

    public MutableLiveData<List<GetOrderNumResponse>> getmWorkNum() {
        // Reads mOrgs synchronously, so it sees only what getUserOrg has already delivered; the
        // ids are joined with "," as the separator.
        String orgIDs = DataHelper.OrgsToOrgIds(mOrgs.getValue(), ",");

        // No loading state is posted for this call; a failure shows only a toast and mWorkNum
        // keeps its value.
        homeRepository.getWorkNum(orgIDs, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<GetOrderNumResponse> getOrderNumResponses = (List<GetOrderNumResponse>) data;
                mWorkNum.postValue(getOrderNumResponses);
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show("获取工单数失败");
            }
        });
        return mWorkNum;
    }

    public MutableLiveData<GetUserResponse> getmUserDetail() {
        // USER_ID falls back to an empty string when nothing is stored, and the request is sent
        // regardless.
        String userId = SPUtil.getString("USER_ID", "");
        homeRepository.getUserDetail(userId, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                mUserDetail.postValue((GetUserResponse) data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show("获取用户信息失败");
            }
        });
        return mUserDetail;
    }

    public MutableLiveData<List<GetUsersOrgResponse.Org>> getUserOrg() {
        // The organizations posted here are what getmWorkNum later turns into its id string.
        homeRepository.getUserOrg(new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                GetUsersOrgResponse getUsersOrgResponse = (GetUsersOrgResponse) data;
                mOrgs.postValue(getUsersOrgResponse.getValue());
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show("获取组织失败");
            }
        });
        return mOrgs;
    }


    /**
     * Uploads the picture to commonUrl, then hands the parsed file to updateInfo with
     * commonUpdateUrl; an empty commonUpdateUrl makes updateInfo use the default update endpoint.
     */
    public void commonUpdateUser(Picture bitmap, String commonUrl, String commonUpdateUrl) {
        state.postValue(State.SHOWLOADING);
        homeRepository.commonUpLoadPicNew(commonUrl, bitmap, new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {
                // The upload value is a JSON string; an empty string, or JSON that Gson turns into
                // null, ends the flow with HIDELOADING and a toast.
                if (TextUtils.isEmpty(data.getValue())) {
                    state.postValue(State.HIDELOADING);
                    ToastUtil.show("更新失败");
                } else {
                    // On success loading is not hidden here: updateInfo hides it when the profile
                    // update finishes, so one spinner covers both requests.
                    FileResponse u = GsonHelper.fromJson(data.getValue(), FileResponse.class);
                    if (u == null) {
                        state.postValue(State.HIDELOADING);
                        ToastUtil.show("更新失败");
                        return;
                    }
                    //图片上传成功后更新用户图片
                    updateInfo(u, commonUpdateUrl);
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("更新失败");

            }
        });
    }

    /**
     * Same upload and parsing as commonUpdateUser, but it stops after parsing and posts the file
     * path to mUploadPic without touching the profile.
     */
    public void commonUploadPic(Picture bitmap, String commonUrl) {
        state.postValue(State.SHOWLOADING);
        homeRepository.commonUpLoadPicNew(commonUrl, bitmap, new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {
                if (TextUtils.isEmpty(data.getValue())) {
                    state.postValue(State.HIDELOADING);
                    ToastUtil.show("上传失败");
                } else {
                    FileResponse u = GsonHelper.fromJson(data.getValue(), FileResponse.class);
                    if (u == null) {
                        state.postValue(State.HIDELOADING);
                        ToastUtil.show("上传失败");
                        return;
                    }
                    // Loading is hidden before the path is posted, so an observer reacting to
                    // mUploadPic sees the spinner already cleared, unless both posts coalesce.
                    state.postValue(State.HIDELOADING);
                    mUploadPic.postValue(u.getFilePath());
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("上传失败");

            }
        });
    }

    /**
     * Uploads through the default endpoint; commonUrl here is the profile-update URL passed to
     * updateInfo, not an upload URL, so an empty value sends the update to updateUserInfoNew.
     */
    public void updateUser(Picture bitmap, String commonUrl) {
        state.postValue(State.SHOWLOADING);
        homeRepository.upLoadPicNew(bitmap, new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {
                if (TextUtils.isEmpty(data.getValue())) {
                    state.postValue(State.HIDELOADING);
                    ToastUtil.show("更新失败");
                } else {
                    FileResponse u = GsonHelper.fromJson(data.getValue(), FileResponse.class);
                    if (u == null) {
                        state.postValue(State.HIDELOADING);
                        ToastUtil.show("更新失败");
                        return;
                    }
                    //图片上传成功后更新用户图片
                    updateInfo(u, commonUrl);
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("更新失败");

            }
        });
    }

    /**
     * Default-endpoint counterpart of commonUploadPic: parses the upload value and posts only the
     * file path.
     */
    public void uploadPic(Picture bitmap) {
        state.postValue(State.SHOWLOADING);
        homeRepository.upLoadPicNew(bitmap, new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {
                if (TextUtils.isEmpty(data.getValue())) {
                    state.postValue(State.HIDELOADING);
                    ToastUtil.show("上传失败");
                } else {
                    FileResponse u = GsonHelper.fromJson(data.getValue(), FileResponse.class);
                    if (u == null) {
                        state.postValue(State.HIDELOADING);
                        ToastUtil.show("上传失败");
                        return;
                    }
                    state.postValue(State.HIDELOADING);
                    mUploadPic.postValue(u.getFilePath());
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("上传失败");

            }
        });
    }

    /**
     * Sets only id and photo on the request, then picks the endpoint: a null or empty commonUrl
     * goes to updateUserInfoNew, anything else to commonUpdateUserInfoNew with that URL; both
     * branches handle the reply identically and end the loading started by the upload.
     */
    private void updateInfo(FileResponse u, String commonUrl) {
        /*创建更新请求对象*/
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.id = SPUtil.getString("USER_ID", "");
        request.photo = u.getFilePath();
        if (TextUtils.isEmpty(commonUrl)) {
            homeRepository.updateUserInfoNew(request, new HttpCallBack<NetResponse>() {
                @Override
                public void onSuccess(NetResponse data) {
                    state.postValue(State.HIDELOADING);
                    // A false state shows the server message as the toast and leaves
                    // mUpdateUserInfo untouched.
                    if (data.state) {
                        mUpdateUserInfo.postValue(true);
                        ToastUtil.show("更新成功");
                    } else {
                        ToastUtil.show(data.message);
                    }
                }

                @Override
                public void onFaild(Throwable throwable) throws IOException {
                    state.postValue(State.HIDELOADING);
                    ToastUtil.show("更新失败");
                }
            });
        } else {
            homeRepository.commonUpdateUserInfoNew(commonUrl, request, new HttpCallBack<NetResponse>() {
                @Override
                public void onSuccess(NetResponse data) {
                    state.postValue(State.HIDELOADING);
                    if (data.state) {
                        mUpdateUserInfo.postValue(true);
                        ToastUtil.show("更新成功");
                    } else {
                        ToastUtil.show(data.message);
                    }
                }

                @Override
                public void onFaild(Throwable throwable) throws IOException {
                    state.postValue(State.HIDELOADING);
                    ToastUtil.show("更新失败");
                }
            });
        }
    }

    public MutableLiveData<String> getMessageCount() {
        // Fires without any loading state, so it can refresh the count in the background.
        homeRepository.getMessageCount(new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {
                messageCount.postValue(data.getValue());
            }

            // Failure is ignored: no toast is shown and messageCount keeps whatever it held.
            @Override
            public void onFaild(Throwable throwable) throws IOException {

            }
        });
        return messageCount;
    }


    public MutableLiveData<List<Notice>> noticeList() {
        // A new NoticeRepository is created on each call instead of reusing a field.
        NoticeRepository rep = new NoticeRepository();
        rep.NoticeList(new HttpCallBack<List<Notice>>() {
            @Override
            public void onSuccess(List<Notice> data) {
                mNotices.postValue(data);
            }

            // The throwable's message becomes the toast text, and an empty list replaces any
            // notices already shown.
            @Override
            public void onFaild(Throwable throwable) throws IOException {
                ToastUtil.show(throwable.getMessage());
                mNotices.postValue(new ArrayList<>());
            }
        });
        return mNotices;
    }

    /**
     * page and pageSize pass through unchanged; the method returns nothing, so results arrive only
     * in useHistoryCar.
     */
    public void GetCarUseHistory(int page, int pageSize) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        String carNo = "";
        String orderNumber = "";
        // Always passes an empty car number and order number, with true as the first argument.
        repository.getCarUseHistory(true, page, pageSize, carNo, orderNumber, new HttpCallBack<CarUseHistoryResponse>() {
            @Override
            public void onSuccess(CarUseHistoryResponse data) {
                state.postValue(State.HIDELOADING);
                useHistoryCar.postValue(data);
            }

            // Null tells observers the request failed, since the method has no other way to report
            // it.
            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                useHistoryCar.postValue(null);
            }
        });
    }

    /**
     * carInfo is passed to the repository as given; the response, or null on failure, arrives in
     * giveBackCar.
     */
    public void GiveBackCar(GiveBackCarRequest carInfo) {
        state.postValue(State.SHOWLOADING);
        CarRepository repository = new CarRepository();
        repository.giveBackCar(carInfo, new HttpCallBack<GiveBackCarResponse>() {
            @Override
            public void onSuccess(GiveBackCarResponse data) {
                state.postValue(State.HIDELOADING);
                giveBackCar.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                giveBackCar.postValue(null);
            }
        });
    }

    public MutableLiveData<NetResponse<UserInfoResponse>> getUserInfo() {
        state.postValue(State.SHOWLOADING);
        String userId = SPUtil.getString("USER_ID", "");
        // The callback is untyped, so the result is cast to NetResponse<UserInfoResponse> inside
        // onSuccess.
        homeRepository.getUserInfo(userId, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                state.postValue(State.HIDELOADING);
                NetResponse<UserInfoResponse> response = (NetResponse<UserInfoResponse>) data;
                // A false state becomes null plus a toast that appends GetErrorInfo, so observers
                // see the same null for server-side and transport failures.
                if (!response.state) {
                    ToastUtil.show("获取用户信息失败" + response.GetErrorInfo());
                    mUserInfo.postValue(null);
                } else {
                    mUserInfo.postValue(response);
                }
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("获取用户信息失败");
                mUserInfo.postValue(null);
            }
        });


        return mUserInfo;
    }

    public MutableLiveData<NetResponse<UserInfoResponse>> commonGetUserInfo(String commonUrl) {
        state.postValue(State.SHOWLOADING);
        String userId = SPUtil.getString("USER_ID", "");
        // Substitutes the stored user id for every {userId} placeholder; a template a/{userId}/b
        // with id 42 gives a/42/b, and with no stored id it gives a//b.
        String url = commonUrl.replace("{userId}", userId);
        homeRepository.commonGetUserInfo(url, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                state.postValue(State.HIDELOADING);
                NetResponse<UserInfoResponse> response = (NetResponse<UserInfoResponse>) data;
                if (!response.state) {
                    ToastUtil.show("获取用户信息失败" + response.GetErrorInfo());
                    mUserInfo.postValue(null);
                } else {
                    mUserInfo.postValue(response);
                }
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("获取用户信息失败");
                mUserInfo.postValue(null);
            }
        });

        return mUserInfo;
    }

    /**
     * 更新密码
     */
    public MutableLiveData<NetResponse> changePassword(String oldPsw, String newPsw, String confirmPsw) {
        // confirmPsw is sent as checkPass together with the old and new passwords and the stored
        // user id; no comparison of new and confirm values happens here.
        state.postValue(State.SHOWLOADING);
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.checkPass = confirmPsw;
        request.newPassword = newPsw;
        request.oldPassword = oldPsw;
        request.userId = SPUtil.getString("USER_ID", "");
        homeRepository.changePassword(request, new HttpCallBack<NetResponse>() {
            @Override
            public void onSuccess(NetResponse data) {
                state.postValue(State.HIDELOADING);
                if (data.state) {
                    mChangePWD.postValue(data);
                } else {
                    ToastUtil.show("更新密码失败"+data.GetErrorInfo());
                }
            }

            // A failure leaves mChangePWD unchanged, so the toast is the only sign of it.
            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show("更新密码失败");
                state.postValue(State.HIDELOADING);
            }
        });

        return mChangePWD;
    }

    /**
     * 更新密码
     */
    public MutableLiveData<NetResponse> commonChangePassword(String commonUrl, String oldPsw, String newPsw, String confirmPsw) {
        // Builds the same request body as changePassword but sends it to commonUrl; results land
        // in the same mChangePWD.
        state.postValue(State.SHOWLOADING);
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.checkPass = confirmPsw;
        request.newPassword = newPsw;
        request.oldPassword = oldPsw;
        request.userId = SPUtil.getString("USER_ID", "");
        homeRepository.commonChangePassword(commonUrl, request, new HttpCallBack<NetResponse>() {
            @Override
            public void onSuccess(NetResponse data) {
                state.postValue(State.HIDELOADING);
                if (data.state) {
                    mChangePWD.postValue(data);
                } else {
                    ToastUtil.show("更新密码失败"+data.GetErrorInfo());
                }
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show("更新密码失败");
                state.postValue(State.HIDELOADING);
            }
        });

        return mChangePWD;
    }

    /**
     * 更新用户手机号
     */
    public MutableLiveData<NetResponse> changePhone(String phoneNum) {
        // Reuses the profile-update request with only id and mobile set, and always sends it to
        // the default update endpoint, without the URL choice updateInfo makes.
        state.postValue(State.SHOWLOADING);
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.id = SPUtil.getString("USER_ID", "");
        request.mobile = phoneNum;
        homeRepository.updateUserInfoNew(request, new HttpCallBack<NetResponse>() {
            @Override
            public void onSuccess(NetResponse data) {
                state.postValue(State.HIDELOADING);
                if (data.state) {
                    mChangePhone.postValue(data);
                } else {
                    ToastUtil.show("更新手机号失败"+data.GetErrorInfo());
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("更新手机号失败");
            }
        });
        return mChangePhone;
    }

    /**
     * code is passed to the repository as given; a true state posts the response, a false state
     * shows a toast with GetErrorInfo appended.
     */
    public MutableLiveData<NetResponse> deleteAccount(String code) {
        state.postValue(State.SHOWLOADING);
        homeRepository.deleteAccount(code, new HttpCallBack<NetResponse>() {
            @Override
            public void onSuccess(NetResponse data) {
                state.postValue(State.HIDELOADING);
                if (data.state) {
                    mDeleteAccount.postValue(data);
                } else {
                    ToastUtil.show("删除账号失败"+data.GetErrorInfo());
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("删除账号失败");
            }
        });
        return mDeleteAccount;
    }

    public MutableLiveData<NetResponse> commonDeleteAccount(String commonUrl, String code) {
        state.postValue(State.SHOWLOADING);
        String userId = SPUtil.getString("USER_ID", "");
        // Same {userId} substitution as commonGetUserInfo, done before the request is built.
        String url = commonUrl.replace("{userId}", userId);
        homeRepository.commonDeleteAccount(url, new HttpCallBack<NetResponse>() {
            @Override
            public void onSuccess(NetResponse data) {
                state.postValue(State.HIDELOADING);
                if (data.state) {
                    mDeleteAccount.postValue(data);
                } else {
                    ToastUtil.show("删除账号失败"+data.GetErrorInfo());
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                ToastUtil.show("删除账号失败");
            }
        });
        return mDeleteAccount;
    }

    /**
     * On success the list is posted as received; on failure null is posted, so observers must
     * handle a null list.
     */
    public MutableLiveData<List<HomeResourceResponse>> getResources() {
        state.postValue(State.SHOWLOADING);
        homeRepository.getResurces(new HttpCallBack<List<HomeResourceResponse>>() {
            @Override
            public void onSuccess(List<HomeResourceResponse> data) {
                state.postValue(State.HIDELOADING);
                mHomeResources.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
                mHomeResources.postValue(null);
            }
        });
        return mHomeResources;
    }

    public MutableLiveData<Object> getTodoList() {
        state.postValue(State.SHOWLOADING);
        TodoListRequest request = new TodoListRequest();
        // Always asks for the first page of ten items with the total count; no parameter lets a
        // caller request further pages.
        TodoListRequest.PageBen pageBen = new TodoListRequest.PageBen();
        pageBen.setPage(1);
        pageBen.setPageSize(10);
        pageBen.setShowTotal(true);
        request.setPageBean(pageBen);

        homeRepository.getTodoList(request, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                state.postValue(State.HIDELOADING);
                mTodoList.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                state.postValue(State.HIDELOADING);
            }
        });
        return mTodoList;
    }

}
