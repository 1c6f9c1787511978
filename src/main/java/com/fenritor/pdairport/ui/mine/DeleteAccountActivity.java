/*
 * Lets the signed-in user delete their own account. The save button rejects a blank password and
 * asks for confirmation; only a confirm passes the password to HomeViewModel.deleteAccount. When
 * mDeleteAccount emits, the push alias and stored login fields are emptied, the chat connection is
 * closed, and the login screen replaces every open screen.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.ui.login.LoginActivity;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;

import io.rong.imlib.RongIMClient;

/**
 * 注销账号: shows whose account it is ("userName" extra, else the stored name), asks for the
 * password and, after a confirm, has the server remove the account; then the stored login is
 * cleared and the login screen opens.
 */
@Route(path = "/ui/mine/deleteAccount")
public class DeleteAccountActivity extends BaseActivity {

    @BindView(R.id.tv_password)
    EditText etPassword;
    @BindView(R.id.save)
    TextView tvSave;
    @BindView(R.id.tv_post_value)
    TextView tvUsername;

    @Override
    protected int setContentId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initViews() {
        setTv_title("注销账号");
        String userName = getIntent().getStringExtra("userName");
        // An empty or missing extra falls back to the name stored under USER_NAME, or an empty
        // name if none is stored.
        tvUsername.setText(TextUtils.isEmpty(userName) ? SPUtil.getString("USER_NAME", "") : userName);
        tvSave.setOnClickListener(click -> {
            // Trimmed, so a password of only spaces counts as empty and is rejected; the trimmed
            // text is what gets sent.
            String password = etPassword.getText().toString().trim();
            if (password.length() == 0) {
                ToastUtil.show("请输入密码");
                return;
            }
            // Nothing is sent until the dialog's sure button is pressed; cancel sends nothing.
            CustomConfirmDialog.showLoading(DeleteAccountActivity.this, new CustomConfirmDialog.CustomConfirmInterface() {
                @Override
                public void confirmSureButtonClick() {
                    ((HomeViewModel) viewModel).deleteAccount(password);
                }

                @Override
                public void confirmCancalButtonClick() {

                }
            }, "注销后账号将无法登录，确定注销吗？");
        });
        // Only a successful removal reaches mDeleteAccount; the account no longer exists, so the
        // stored login goes with it.
        ((HomeViewModel) viewModel).mDeleteAccount.observe(this, netResponse -> {
            ToastUtil.show("账号已注销");
            // Replaces this device's push alias with an empty string.
            JPushInterface.setAlias(PdApplication.getInstance(), 1, "");
            SPUtil.putString("USER_TOKEN", "");
            SPUtil.putString("USER_ID", "");
            SPUtil.putString("USER_NAME", "");
            SPUtil.putString("ORG_ID", "");
            // Disconnects only when currently connected; any other state is left as it is.
            if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                RongIMClient.getInstance().disconnect();
            }
            Intent intent = new Intent(DeleteAccountActivity.this, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the login
            // screen cannot return to an account screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected Class getViewModelClass() {
        // initViews casts viewModel to HomeViewModel for both the request and its result; keep the
        // two in step.
        return HomeViewModel.class;
    }
}
