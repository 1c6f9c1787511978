/*
 * Lets the user enter a new phone number and submit it after confirming. A text watcher keeps the
 * save button enabled only while the trimmed input is non-empty. The save click checks the length
 * and opens a confirm dialog, and only its confirm button calls the view model. The mChangePhone
 * observer then shows a success toast and closes the screen.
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
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;

/**
 * 修改手机号界面
 */
@Route(path = "/ui/mine/changePhone")
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.save)
    TextView tvSave;
    @BindView(R.id.tv_phone)
    EditText etPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initViews() {
        setTv_title("手机号码");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s. Because of the trim, input made only of
                // spaces keeps save disabled.
                boolean isEmpty = TextUtils.isEmpty(etPhone.getText().toString().trim());
                tvSave.setEnabled(!isEmpty);
            }
        });
        tvSave.setOnClickListener(click -> {
            String phone = etPhone.getText().toString().trim();
            // Still checked on click, since the button's state before the first edit comes from
            // the layout.
            if (phone.length() == 0) {
                ToastUtil.show("请输入手机号码");
                return;
            }
            // Only the trimmed length is checked: "13800138000", with 11 characters, passes, while
            // a 10-character number is rejected.
            if (phone.length() != 11) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }
            // The dialog callback captures phone, so the value sent is the one validated here even
            // if the field changes while the dialog is open.
            CustomConfirmDialog.showLoading(ChangePhoneActivity.this, new CustomConfirmDialog.CustomConfirmInterface() {
                @Override
                public void confirmSureButtonClick() {
                    ((HomeViewModel) viewModel).changePhone(phone);
                }

                @Override
                public void confirmCancalButtonClick() {

                }
            }, "确定修改手机号码吗？");
        });
        ((HomeViewModel) viewModel).mChangePhone.observe(this, netResponse -> {
            // Runs on every emission without reading netResponse, so anything posted on
            // mChangePhone is treated as success.
            ToastUtil.show("手机号已修改!");
            finish();
        });
    }

    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }
}
