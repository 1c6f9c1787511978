/*
 * Login screen that first clears all WebView data, fills in the last saved account and skips
 * straight on if a token is already stored. Otherwise a login click runs a captcha and sends its
 * id with the typed credentials to LoginViewModel. Two LiveData observers then chain the result:
 * the user observer saves the identity fields and asks for the org, and the org observer saves
 * ORG_ID, sets the push alias and routes on. The APP_RUNFROM flag picks the damaged-air list or
 * home as the destination on both paths.
 */
package com.fenritor.pdairport.ui.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.ui.mine.ResetPasswordCaptchaActivity;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.LoginViewModel;

import kotlin.Unit;

@Route(path = "/ui/login/loginActivity")
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_see_password)
    ImageView ivSeePassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Override
    protected int setContentId() {
        return R.layout.activity_login;
    }
    @Override
    protected Class getViewModelClass() {
        return LoginViewModel.class;
    }
    @Override
    protected void initViews() {
        clearWebMemory();
        // An empty stored account leaves the field as laid out; only a non-empty saved value is
        // shown.
        if(!SPUtil.getString("USER_ACCOUNT","").equals("")){
            etAccount.setText(SPUtil.getString("USER_ACCOUNT",""));
        }
        // The password starts masked with the eye icon unselected, so PasswordVisible toggles from
        // a known state.
        ivSeePassword.setSelected(false);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        PasswordVisible.setupPasswordVisible(etPassword, ivSeePassword);
        btnLogin.setOnClickListener((v) -> {
            hideInputKeyboard(v);
            // The captcha callback is a Kotlin function type, hence the Unit.INSTANCE return. A
            // null id never reaches the view model; the user only gets a short toast.
            CaptchaKt.captcha(LoginActivity.this, captchaId -> {
                if(null!=captchaId){
                    ((LoginViewModel) viewModel).login(etAccount.getText().toString(), etPassword.getText().toString(), captchaId);
                }else {
                    Toast.makeText(LoginActivity.this, "验证错误：captchaId=null", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            });
        });
        tvForgetPassword.setOnClickListener((v)->{
            Intent captcha = new Intent(this, ResetPasswordCaptchaActivity.class);
            startActivity(captcha);
        });
        String token = SPUtil.getString("USER_TOKEN","");
        // With a saved token the user skips login. The return means the observers below are never
        // registered for this instance.
        if(!TextUtils.isEmpty(token) &&  token.length()>0){
            boolean isFormURL = SPUtil.getBoolean("APP_RUNFROM",false);
            if(isFormURL){
                ARouter.getInstance().build("/ui/damagedair/list").navigation();
                finish();
            }else {
                ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
                finish();
            }
            return;
        }
        ((LoginViewModel) viewModel).mUser.observe(this, data -> {
            SPUtil.putString("USER_NAME", data.getUsername());
            SPUtil.putString("USER_ACCOUNT", data.getAccount());
            SPUtil.putString("USER_ID", data.getUserId());
            SPUtil.putString("USER_TOKEN", data.getToken());
            // The current org comes next; its observer stores ORG_ID and moves on.
            ((LoginViewModel) viewModel).getmOrg();
        });
        ((LoginViewModel) viewModel).mOrg.observe(this, (data) -> {
            // USER_ID was written by the mUser observer just before getmOrg was called. An empty
            // id skips the alias, and the org value and routing still proceed.
            if (data.isState()) {
                String userId = SPUtil.getString("USER_ID", "");
                if (userId.length() > 0) {
                    // The alias call passes sequence 1, so the push service ties this device to
                    // the logged-in user id.
                    JPushInterface.setAlias(PdApplication.getInstance(), 1, userId);
                }
                SPUtil.putString("ORG_ID", data.getValue());
                boolean isFormURL = SPUtil.getBoolean("APP_RUNFROM",false);
                // Same routing as the saved-token branch: a link launch goes to the damaged-air
                // list and anything else goes home.
                if(isFormURL){
                    ARouter.getInstance().build("/ui/damagedair/list").navigation();
                    finish();
                }else {
                    ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
                    finish();
                }

            } else
                ToastUtil.show(data.getMessage());
        });
    }

    /**
     * Deletes the WebView database files and removes every cookie and all web storage, so web
     * pages shown later start with no leftover session data. The cookie sync manager is created
     * before CookieManager is used.
     */
    private void clearWebMemory() {
        this.deleteDatabase("webview.db");
        this.deleteDatabase("webviewCache.db");
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the push badge count to 0 each time the screen comes to the foreground.
        JPushInterface.setBadgeNumber(this, 0);
    }


}
