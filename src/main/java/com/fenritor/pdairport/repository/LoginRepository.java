/*
 * Wraps login, token refresh and current-user-organisation calls to CommonServiceApi and delivers
 * each result to an HttpCallBack: the emitted response goes to onSuccess and any error to onFaild,
 * after RxSchedulers.inIoMain() is composed into the stream. refresh and getCurrentUserOrg share
 * the API instance fetched in the constructor, while login fetches its own from
 * getNoTokenServiceApi.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.LoginRequest;

public class LoginRepository {

    private CommonServiceApi serviceApi;

    public LoginRepository() {
        serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
    }


    public void login(String ac, String ps,String captcha, HttpCallBack httpCallBack) {
        // Looked up from HttpService on every call instead of using the field, so the login
        // request goes through the getNoTokenServiceApi instance.
        CommonServiceApi noTokenServiceApi = HttpService.getInstance().getNoTokenServiceApi(CommonServiceApi.class);
        // Maps ac to username, ps to password and captcha to captchaId.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPassword(ps);
        loginRequest.setUsername(ac);
        loginRequest.setCaptchaId(captcha);
        noTokenServiceApi.login(loginRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(loginResponse -> httpCallBack.onSuccess(loginResponse),
                        throwable -> {
                            httpCallBack.onFaild(throwable);
                        });
    }


    public void refresh(HttpCallBack httpCallBack) {
        serviceApi.refresh()
                .compose(RxSchedulers.inIoMain())
                .subscribe(refreshResponse -> {
                            httpCallBack.onSuccess(refreshResponse);
                        }, (err) -> {
                            httpCallBack.onFaild(err);
                        }
                );
    }
    public void getCurrentUserOrg(HttpCallBack httpCallBack){
        serviceApi.getCurrentUserOrg()
                .compose(RxSchedulers.inIoMain())
                .subscribe(getUserOrgResponse -> {
                    httpCallBack.onSuccess(getUserOrgResponse);
                },err -> {
                    httpCallBack.onFaild(err);
                });
    }
}
