/*
 * Runs login and the current-organisation lookup through a LoginRepository and exposes the results
 * as LiveData. Each method posts SHOWLOADING on the inherited state, hands the request to the
 * repository and returns its LiveData field right away. The callback later posts the result or
 * shows a toast, and both paths post HIDELOADING.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.common.State;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.response.GetUserCurrentOrgResponse;
import com.fenritor.pdairport.net.response.LoginResponse;
import com.fenritor.pdairport.net.response.OnErrorResponse;
import com.fenritor.pdairport.repository.LoginRepository;
import com.fenritor.pdairport.utils.GsonHelper;
import com.fenritor.pdairport.utils.ToastUtil;

import java.io.IOException;

import retrofit2.HttpException;

public class LoginViewModel extends BaseViewModel {
    public MutableLiveData<LoginResponse> mUser = new MutableLiveData<>();
    public MutableLiveData<GetUserCurrentOrgResponse> mOrg = new
            MutableLiveData<>();
    LoginRepository loginRepository = new LoginRepository();

    /**
     * mUser is a shared field, so an observer of the returned object also sees results from
     * earlier login calls.
     */
    public MutableLiveData<LoginResponse> login(String
                                                        userName, String pwd, String verify) {
        state.postValue(State.SHOWLOADING);
        loginRepository.login(userName, pwd, verify, new HttpCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                state.postValue(State.HIDELOADING);
                mUser.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                // Only an HTTP error carries a server body to parse; other failures just hide the
                // loading state without a message.
                if (throwable instanceof HttpException) {
                    // Reading the error body as a string consumes it, so it is read once here and
                    // parsed from that copy.
                    String json = ((HttpException) throwable).response().errorBody().string();
                    try {

                        OnErrorResponse response = GsonHelper.fromJson(json, OnErrorResponse.class);
                        ToastUtil.show(response.getMessage());
                    } catch (Exception e) {
                        ToastUtil.show("服务器异常");
                    }
                }
                state.postValue(State.HIDELOADING);
            }
        });
        return mUser;
    }
    public MutableLiveData<GetUserCurrentOrgResponse> getmOrg() {
        state.postValue(State.SHOWLOADING);
        loginRepository.getCurrentUserOrg(new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                state.postValue(State.HIDELOADING);
                // The callback is raw, so data arrives as Object and is cast; a reply of another
                // type would throw a ClassCastException here.
                GetUserCurrentOrgResponse getUserOrgResponse = (GetUserCurrentOrgResponse) data;
                mOrg.postValue(getUserOrgResponse);
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show(R.string.get_org_filed);
                state.postValue(State.HIDELOADING);
            }
        });
        return mOrg;
    }
}
