/*
 * Collects the old password and the new one twice, validates them and, after confirmation, sends a
 * change password request. Three text watchers share inputChanged, which enables save only when
 * all three trimmed fields are non-empty. The save click checks that both new entries match and
 * pass PasswordChecker. The confirm callback then picks the configured endpoint or the default
 * call. The mChangePWD observer shows a success toast and closes the screen.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.ui.login.PasswordChecker;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;

@Route(path = "/ui/mine/changePwd")
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.tv_old)
    EditText etOld;
    @BindView(R.id.tv_new_one)
    EditText etNewOne;
    @BindView(R.id.tv_new_two)
    EditText etNewTwo;
    @BindView(R.id.save)
    TextView tvSave;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initViews() {
        setTv_title("修改密码");
        // All three watchers call the same check, so editing any field re-evaluates the button
        // against the other two.
        etOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputChanged();
            }
        });
        etNewOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputChanged();
            }
        });
        etNewTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputChanged();
            }
        });
        tvSave.setOnClickListener(click -> {
            String newOne = etNewOne.getText().toString().trim();
            String newTwo = etNewTwo.getText().toString().trim();
            // Compared after trimming, so "Ab1!xy" and "Ab1!xy " count as equal. A mismatch is
            // reported before any PasswordChecker rule runs.
            if (!newOne.equals(newTwo)) {
                ToastUtil.show("两次输入的新密码不一致!");
                return;
            }
            // When both rules fail, the combined message is shown. The two single-rule messages
            // below are reached only when exactly one rule fails.
            if (!PasswordChecker.isContainValidParts(newOne) && !PasswordChecker.isLengthValid(newOne)) {
                ToastUtil.show("密码需为6-10位字符，包含大写字母，小写字母，数字，特殊字符。");
                return;
            }
            if (!PasswordChecker.isContainValidParts(newOne)) {
                ToastUtil.show("密码需包含大写字母，小写字母，数字，特殊字符");
                return;
            }
            if (!PasswordChecker.isLengthValid(newOne)) {
                ToastUtil.show("密码需为6-10位字符");
                return;
            }
            CustomConfirmDialog.showLoading(ChangePwdActivity.this, new CustomConfirmDialog.CustomConfirmInterface() {
                @Override
                public void confirmSureButtonClick() {
                    // The resource is looked up when the user confirms, not when save is tapped.
                    // With no resource or an empty request URL, the default change password call
                    // is used. The old password is read from its field at that moment and trimmed
                    // like the new ones.
                    HomeResourceResponse pageResource = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.myinfo.changePassword");
                    if (pageResource != null && !TextUtils.isEmpty(pageResource.apiRequestUrl)) {
                        ((HomeViewModel) viewModel).commonChangePassword(pageResource.apiRequestUrl, etOld.getText().toString().trim(), newOne, newTwo);
                    } else {
                        ((HomeViewModel) viewModel).changePassword(etOld.getText().toString().trim(), newOne, newTwo);
                    }
                }

                @Override
                public void confirmCancalButtonClick() {

                }
            }, "确定修改密码吗？");
        });
        ((HomeViewModel) viewModel).mChangePWD.observe(this, netResponse ->{
            // Fires for any emission on mChangePWD without checking the response contents.
            ToastUtil.show("密码已修改!");
            finish();
        });
    }

    /**
     * Old filled, first new filled and second new only spaces gives false, which keeps save
     * disabled.
     */
    private void inputChanged() {
        boolean allFilled = etOld.getText().toString().trim().length() > 0 && etNewOne.getText().toString().trim().length() > 0 && etNewTwo.getText().toString().trim().length() > 0;
        tvSave.setEnabled(allFilled);
    }

    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }
}
