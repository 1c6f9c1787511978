/*
 * Shows the signed-in user's profile (name, phone, company, department, post and avatar) and links
 * to change the password or phone, delete the account, and log out. Profile data comes from
 * HomeViewModel: initViews registers observers on mUserInfo and mUpdateUserInfo, and getUserInfo
 * asks the view model to fetch through either a configured resource URL or its default call. A
 * picked and cropped avatar returns through onActivityResult and is handed to the view model for
 * upload. An mUpdateUserInfo event then triggers a fresh fetch. Logout clears stored session
 * values, stops location updates, resets the push alias, disconnects chat and restarts at
 * LoginActivity.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenritor.module.im.net.entity.UserInfoResponse;
import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.net.response.NetResponse;
import com.fenritor.pdairport.ui.login.LoginActivity;
import com.fenritor.pdairport.utils.GlideEngine;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imlib.RongIMClient;

import java.util.List;

@Route(path = "/ui/mine/personInfo")
public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.iv_user_icon)
    ImageView ivIcon;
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



    @BindView(R.id.logout)
    TextView tvLogout;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePWD;
    @BindView(R.id.rl_phone)
    RelativeLayout rlChangePhone;
    @BindView(R.id.rl_delete_account)
    RelativeLayout rlDeleteAccount;

    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;

    /**
     * ARouter injection sets this field when the extra is supplied, and the mUserInfo observer
     * sets it after a fetch. It is cleared to null before each refetch, and showUserInfo does
     * nothing while it is null.
     */
    @Autowired
    UserInfoResponse userInfoResponse;
    /**
     * Both token and userid are read from SPUtil in initViews and are empty strings when nothing
     * is stored under their keys.
     */
    private String token;
    private String userid;

    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initViews() {
        setTv_title("管理个人账户");
        token = SPUtil.getString("USER_TOKEN", "");
        userid = SPUtil.getString("USER_ID", "");

        // Logout takes effect only after the dialog's sure button is pressed; the cancel callback
        // does nothing.
        tvLogout.setOnClickListener(view -> {
            CustomConfirmDialog.showLoading(PersonInfoActivity.this, new CustomConfirmDialog.CustomConfirmInterface() {
                @Override
                public void confirmSureButtonClick() {
                    PdApplication.StopUpdatingLocation();
                    // Replaces the push alias with an empty string, using sequence number 1.
                    JPushInterface.setAlias(PdApplication.getInstance(), 1, "");
                    // Ends the session by writing empty strings to the same token and user id keys
                    // that initViews reads, plus the name and org id keys.
                    SPUtil.putString("USER_TOKEN", "");
                    SPUtil.putString("USER_ID", "");
                    SPUtil.putString("USER_NAME", "");
                    SPUtil.putString("ORG_ID","");
                    disconnectChat();
                    Intent intent=new Intent(PersonInfoActivity.this, LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the current task
                    // before LoginActivity starts, so back cannot return to the logged-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void confirmCancalButtonClick() {

                }
            }, "是否退出登录");
        });
        rlChangePhone.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/changePhone").navigation();
        });

        rlDeleteAccount.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/deleteAccount").navigation();
        });

        rlChangePWD.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/changePwd").navigation();
        });
        // Opens a single-image gallery picker with compression at quality 60 and a circular crop.
        // The result comes back to onActivityResult under request code 109, which must match the
        // check there.
        rlIcon.setOnClickListener(v -> {
            PictureSelector.create(PersonInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    //启用压缩
                    .compress(true)
                    //压缩质量
                    .compressQuality(60)
                    .enableCrop(true)// 是否裁剪
                    .circleDimmedLayer(true)        // 是否圆形裁剪
                    .showCropFrame(false)           // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)            // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .setCircleDimmedColor(getResources().getColor(R.color.coler_80))        // 设置圆形裁剪背景色值
                    .setCircleDimmedBorderColor(getResources().getColor(R.color.white))   // 设置圆形裁剪边框色值
                    .forResult(109);
        });
        // A profile passed in through the intent is shown at once; otherwise a fetch starts.
        // onResume also clears the field and fetches again, so the data is refreshed each time
        // this screen returns to the foreground.
        if (userInfoResponse == null) {
            getUserInfo();
        } else {
            showUserInfo();
        }
        ((HomeViewModel) viewModel).mUserInfo.observe(PersonInfoActivity.this, new Observer<NetResponse<UserInfoResponse>>() {
            @Override
            public void onChanged(@Nullable NetResponse<UserInfoResponse> userInfoResponseNetResponse) {

                // When the view model posts a null response, the screen closes instead of showing
                // an empty profile.
                if (userInfoResponseNetResponse == null) {
                    finish();
                    return;
                }
               // The value inside the response may itself be null; in that case showUserInfo
               // leaves the views as they are.
               userInfoResponse = userInfoResponseNetResponse.value;
                showUserInfo();
            }
        });
        ((HomeViewModel) viewModel).mUpdateUserInfo.observe(PersonInfoActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Any update result (true, false or null) discards the current profile and
                // refetches, so the screen reflects the server's data rather than the locally
                // picked image.
                userInfoResponse = null;
                getUserInfo();
            }
        });

    }

    /**
     * Chooses the fetch path from the resource menu. If the "app_resource.mypage.myinfo" entry
     * exists and has a non-empty apiRequestUrl, commonGetUserInfo is called with that URL. A
     * missing entry or an empty URL falls back to the view model's plain getUserInfo.
     */
    private void getUserInfo() {
        HomeResourceResponse resourcesUtil = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.myinfo");
        if(resourcesUtil!=null&&!TextUtils.isEmpty(resourcesUtil.apiRequestUrl)){
            ((HomeViewModel) viewModel).commonGetUserInfo(resourcesUtil.apiRequestUrl);
        }else {
            ((HomeViewModel) viewModel).getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the field first means a profile held from an earlier display is not reused;
        // only the refetched one will fill it.
        userInfoResponse = null;
        getUserInfo();
    }

    /**
     * Loads the photo URL into the avatar with a circular crop and uses the default drawable if
     * loading fails. Each text view is overwritten only when the new value is non-empty, so a
     * blank server value keeps whatever the view already shows.
     */
    private void showUserInfo() {
        if (userInfoResponse != null) {
            String uri = userInfoResponse.getPhoto();
            Glide.with(PersonInfoActivity.this)
                    .load(uri)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.morentouxiang)
                    .into(ivIcon);
            if(!TextUtils.isEmpty(userInfoResponse.getFullname()))
                tvName.setText(userInfoResponse.getFullname());
            if(!TextUtils.isEmpty(userInfoResponse.getMobile()))
                tvPhone.setText(userInfoResponse.getMobile());
            if(!TextUtils.isEmpty(userInfoResponse.getCompanyName()))
                tvCompany.setText(userInfoResponse.getCompanyName());
            if(!TextUtils.isEmpty(userInfoResponse.getOrgNameStr()))
                tvDepartment.setText(userInfoResponse.getOrgNameStr());
            if(!TextUtils.isEmpty(userInfoResponse.getRoleNameStr()))
                tvPost.setText(userInfoResponse.getRoleNameStr());
        }
    }

    private void disconnectChat() {
        // Disconnects only when the chat client reports CONNECTED; in any other connection state
        // the disconnect call is skipped.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIMClient.getInstance().disconnect();
        }
    }

    public void goPage() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 109 is the avatar picker. Because at most one image can be selected, the
        // first item is the chosen image, and its compressed path is what is sent for upload.
        if (resultCode == RESULT_OK&&requestCode==109) {             // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia file = selectList.get(0);
            Picture picture = new Picture();
            picture.setName(file.getFileName());
            picture.setPath(file.getCompressPath());
            // Two resource entries are consulted. The uploadImage entry decides between
            // commonUpdateUser with its URL and plain updateUser. The changeImage entry's URL is
            // passed to either call, or an empty string when that entry is missing.
            HomeResourceResponse resourcesUtil = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.myinfo.uploadImage");
            HomeResourceResponse updateUserInfo = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.myinfo.changeImage");
            if(resourcesUtil!=null&&!TextUtils.isEmpty(resourcesUtil.apiRequestUrl)){
                ((HomeViewModel) viewModel).commonUpdateUser(picture,resourcesUtil.apiRequestUrl,updateUserInfo!=null?updateUserInfo.apiRequestUrl:"");
            }else {
                ((HomeViewModel) viewModel).updateUser(picture, updateUserInfo!=null?updateUserInfo.apiRequestUrl:"");
            }
        }else if(requestCode==99&&99==resultCode){
            // A result code of 99 for request 99 is passed on to this screen's caller with the
            // same code, and the screen closes.
            setResult(99);
            finish();
        }
    }
}
