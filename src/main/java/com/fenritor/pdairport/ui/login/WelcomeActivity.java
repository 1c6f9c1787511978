/*
 * Splash screen that waits out a one-unit countdown, checks the server's app version, and then
 * decides where to go. A matching version, a failed check, or choosing not to update all lead to
 * go(). go() records whether the app was opened through a pdapp link, then either sends the user
 * to login or refreshes the stored token before routing on. The APP_RUNFROM flag it stores is read
 * again here and by LoginActivity to pick the screen after login.
 */
package com.fenritor.pdairport.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.response.CheckVersionResponse;
import com.fenritor.pdairport.net.response.RefreshResponse;
import com.fenritor.pdairport.repository.HomeRepository;
import com.fenritor.pdairport.repository.LoginRepository;
import com.fenritor.pdairport.utils.RxCountDown;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class WelcomeActivity extends BaseActivity {
    @Override
    protected int setContentId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    protected void initViews() {
        // Only completion matters here: the start and tick callbacks are empty, so the version
        // check begins once the countdown ends.
        RxCountDown.countDownMillisecond(1, new RxCountDown.onCountDownListener() {
            @Override
            public void onCountDownStart(Disposable disposable) {

            }

            @Override
            public void onCountDownNext(int time) {

            }

            @Override
            public void onCountDownComplete() {
                new HomeRepository().checkVersion(new HttpCallBack<CheckVersionResponse>() {
                    @Override
                    public void onSuccess(CheckVersionResponse data) {
                        // The version code is compared as an exact string against the literal. Any
                        // other value, older or newer, brings up the update dialog.
                        if (data.getValue().getVersionCode().equals("1.1.3")) {
                            go();
                        } else {
                            // The forced and optional branches differ only in the seventh
                            // showLoading argument, which is false when forceUpdate is 1 and true
                            // otherwise. Their button handlers are identical.
                            if (data.getValue().getForceUpdate() == 1) {
                                CustomConfirmDialog.showLoading(WelcomeActivity.this, new CustomConfirmDialog.CustomConfirmInterface() {
                                    @Override
                                    public void confirmSureButtonClick() {
                                        // Confirming hands the download URL to whatever app
                                        // handles ACTION_VIEW, with NEW_TASK set. It does not call
                                        // go(), so startup stops on this screen.
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(data.getValue().getDownloadUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void confirmCancalButtonClick() {
                                        go();
                                    }
                                }, data.getValue().getRemark(), "不更新", "更新", "检查到新版本", false, true);
                            } else {
                                CustomConfirmDialog.showLoading(WelcomeActivity.this, new CustomConfirmDialog.CustomConfirmInterface() {
                                    @Override
                                    public void confirmSureButtonClick() {
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(data.getValue().getDownloadUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void confirmCancalButtonClick() {
                                        go();
                                    }
                                }, data.getValue().getRemark(), "不更新", "更新", "检查到新版本", true, true);
                            }

                        }
                    }

                    @Override
                    public void onFaild(Throwable throwable) throws IOException {
                        go();
                    }
                });
            }
        });
    }

    private void go() {
        // Only a non-blank scheme equal to pdapp sets the flag. A normal launcher start has no
        // data and stores false.
        boolean isFormURL = false;
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();      //获取scheme,action,data
            if (!TextUtils.isEmpty(uri.getScheme())) {  //获取 scheme
                String scheme = uri.getScheme();
                if (scheme.equals("pdapp")) {
                    isFormURL = true;
                }
            }
        }
        // The flag is written on every start, so a value left by an earlier link launch is
        // overwritten.
        SPUtil.putBoolean("APP_RUNFROM", isFormURL);
        // Skipping login needs both a token and an org id. For example, a token saved before the
        // org step finished still leads to the login screen.
        if (SPUtil.getString("USER_TOKEN", "").equals("") || SPUtil.getString("ORG_ID", "").equals("")) {
            ARouter.getInstance().build("/ui/login/loginActivity").navigation();
            finish();
        } else {
            // The stored session is exchanged through the refresh call, and the returned token
            // replaces USER_TOKEN before routing.
            new LoginRepository().refresh(new HttpCallBack<RefreshResponse>() {
                @Override
                public void onSuccess(RefreshResponse data) {
                    SPUtil.putString("USER_TOKEN", data.getToken());
                    // This reads back the flag stored above, so it shadows the outer local with
                    // the same value.
                    boolean isFormURL = SPUtil.getBoolean("APP_RUNFROM", false);
                    if (isFormURL) {
                        ARouter.getInstance().build("/ui/damagedair/list").navigation();
                        finish();
                    } else {
                        ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
                        finish();
                    }
                }

                @Override
                public void onFaild(Throwable throwable) throws IOException {
                    // A failed refresh sends the user to the login screen instead of the main
                    // screens.
                    ARouter.getInstance().build("/ui/login/loginActivity").navigation();
                    finish();
                }
            });
        }
    }
}
