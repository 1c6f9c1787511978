/*
 * Shows the signed-in user's name, phone, company, department and post, and routes four rows to
 * the change phone, delete account, change password and used devices screens. User data comes
 * either from the routed extra or from the view model. getUserInfo starts a request, the mUserInfo
 * observer stores the result, and showUserInfo copies the non-empty values into the text views.
 * onResume drops the stored data and requests it again each time the screen resumes, so edits made
 * on the routed screens show up on return.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.module.im.net.entity.UserInfoResponse;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.viewmodel.HomeViewModel;

@Route(path = "/ui/mine/accountSafe")
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.tv_name_value)
    TextView tvName;
    @BindView(R.id.tv_phone_value)
    TextView tvPhone;
    @BindView(R.id.tv_company_value)
    TextView tvCompany;
    @BindView(R.id.tv_department_value)
    TextView tvDepartment;
    @BindView(R.id.tv_post_value)
    TextView tvPost;

    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePWD;
    @BindView(R.id.rl_phone)
    RelativeLayout rlChangePhone;
    @BindView(R.id.rl_delete_account)
    RelativeLayout rlDeleteAccount;
    @BindView(R.id.rl_devices)
    RelativeLayout rlUsedDevices;

    /**
     * Filled from the route extra of the same name when ARouter injection runs. It is null when
     * the caller sends none, and initViews then fetches the data instead of showing it.
     */
    @Autowired
    UserInfoResponse userInfoResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initViews() {
        setTv_title("账号与安全");
        rlChangePhone.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/changePhone").navigation();
        });
        rlDeleteAccount.setOnClickListener(click -> {
            // user info may still be loading
            String userName = userInfoResponse == null ? null : userInfoResponse.getFullname();
            // The null name goes into the route extras unchanged when no data has arrived yet.
            ARouter.getInstance().build("/ui/mine/deleteAccount").withString("userName", userName).navigation();
        });
        rlChangePWD.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/changePwd").navigation();
        });
        rlUsedDevices.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/usedDevices").navigation();
        });
        if (userInfoResponse == null) {
            getUserInfo();
        } else {
            showUserInfo();
        }
        ((HomeViewModel) viewModel).mUserInfo.observe(this, response -> {
            // A null emission closes the screen. Otherwise the wrapper's value replaces the stored
            // data and is shown.
            if (response == null) {
                finish();
                return;
            }
            userInfoResponse = (UserInfoResponse) response.value;
            showUserInfo();
        });
    }

    private void getUserInfo(){
        // Prefers the endpoint configured for the my-info resource. When no resource exists or its
        // request URL is empty, it falls back to the view model's default user info call.
        HomeResourceResponse pageResource = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.myinfo");
        if (pageResource != null && !TextUtils.isEmpty(pageResource.apiRequestUrl)) {
            ((HomeViewModel) viewModel).commonGetUserInfo(pageResource.apiRequestUrl);
        } else {
            ((HomeViewModel) viewModel).getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the request, so a delete account click made while the request is pending
        // sends a null name rather than the earlier data.
        userInfoResponse = null;
        getUserInfo();
    }

    /**
     * Each field is set only when its value is non-empty, so an empty or null value leaves that
     * view's earlier text in place. For example, a user whose mobile is blank keeps whatever the
     * phone view showed before.
     */
    private void showUserInfo() {
        if (userInfoResponse != null) {
            if (!TextUtils.isEmpty(userInfoResponse.getFullname())) {
                tvName.setText(userInfoResponse.getFullname());
            }
            if (!TextUtils.isEmpty(userInfoResponse.getMobile())) {
                tvPhone.setText(userInfoResponse.getMobile());
            }
            if (!TextUtils.isEmpty(userInfoResponse.getCompanyName())) {
                tvCompany.setText(userInfoResponse.getCompanyName());
            }
            if (!TextUtils.isEmpty(userInfoResponse.getOrgNameStr())) {
                tvDepartment.setText(userInfoResponse.getOrgNameStr());
            }
            if (!TextUtils.isEmpty(userInfoResponse.getRoleNameStr())) {
                tvPost.setText(userInfoResponse.getRoleNameStr());
            }
        }
    }

    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }
}
