/*
 * Builds the personal page: a header with the user's name, phone, company, role and avatar, plus a
 * menu list built from server-provided resources. initViews adds the menu rows, asks whether scan
 * login is available, and requests user info from HomeViewModel, observing mUserInfo to fill the
 * header. User info is requested again on every onResume and whenever mUpdateUserInfo emits. An
 * avatar picked by the user comes back through onActivityResult with request code 109 and is sent
 * to HomeViewModel.updateUser.
 */
package com.fenritor.pdairport.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenritor.module.im.net.entity.UserInfoResponse;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseFragment;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.net.response.NetResponse;
import com.fenritor.pdairport.net.response.SwitchStatusKt;
import com.fenritor.pdairport.ui.web.WebActivity;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MineFragment extends BaseFragment {

    private static final String TAG = "MineFragment";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.tv_person_airport)
    TextView tvPersonAirport;
    @BindView(R.id.tv_person_role)
    TextView tvPersonRole;
    @BindView(R.id.ll_menu_parent)
    LinearLayout llMenuParent;
    @BindView(R.id.person_info_parent)
    RelativeLayout rlPersonInfo;

    /**
     * Holds the latest user info from mUserInfo. It stays null until the first result arrives and
     * is passed as is to the person info screen.
     */
    UserInfoResponse userInfoResponse;
    @BindView(R.id.rl_backparent)
    RelativeLayout rl_backparent;

    @BindView(R.id.rl_search)
    RelativeLayout rlRightIcon;
    @BindView(R.id.title_right_icon)
    ImageView titleRightIcon;


    @Override
    protected int setContentId() {
        return R.layout.fragment_mine;
    }

    /**
     * Adds one row per sub-resource of "app_resource.mypage.menu" to llMenuParent. It returns
     * without adding anything when that resource is missing or its list is null or empty.
     */
    private void loadMenus()
    {
        HomeResourceResponse menuResource = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.menu");
        if (menuResource == null)
        {
            return;
        }
      if (menuResource.subResourceList == null || menuResource.subResourceList.size() <=0)
      {
          return;
      }

        if (menuResource.subResourceList.size() > 1) {
            // Sorts the list returned by ResourcesUtil in place, in ascending sort order. For
            // example, sort values 3, 1, 2 become rows 1, 2, 3, and Collections.sort keeps equal
            // values in their existing order.
            Collections.sort(menuResource.subResourceList, new Comparator<HomeResourceResponse.SubResourceResponse>()
            {
                @Override
                public int compare(HomeResourceResponse.SubResourceResponse homeResourceResponse, HomeResourceResponse.SubResourceResponse t1) {
                    // Both sort values are unboxed, so a null sort on any item throws a
                    // NullPointerException here.
                    if (homeResourceResponse.sort.intValue() > t1.sort.intValue()) {
                        return 1;
                    } else if (homeResourceResponse.sort.intValue() == t1.sort.intValue()) {
                        return 0;
                    }
                    return -1;
                }
            });
        }

        for (HomeResourceResponse.SubResourceResponse mineResource: menuResource.subResourceList) {
            View itemMineMenu = LayoutInflater.from(getActivity()).inflate(R.layout.item_mine_menu, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.mineMenuHeight));
            // Margins are in pixels: the 1 px top margin leaves a thin line of the parent between
            // rows.
            params.setMargins(0, 1, 0, 0);
            itemMineMenu.setLayoutParams(params);
            llMenuParent.addView(itemMineMenu);
            // The listener reads the resource back from the clicked view's tag rather than from
            // the loop variable.
            itemMineMenu.setTag(mineResource);
            TextView tv = itemMineMenu.findViewById(R.id.menu_name);
            tv.setText(mineResource.resourceName);
        itemMineMenu.setOnClickListener(v -> {
            HomeResourceResponse.SubResourceResponse resourceInfo =
                (HomeResourceResponse.SubResourceResponse) v.getTag();
            String resourceCode = resourceInfo.resourceCode;
            // Codes are matched ignoring case. "About" and "settings" open native routes, and
            // settings is started for a result with request code 99 through the activity. Any
            // other code opens WebActivity with its converted defaultJumpUrl.
            if (resourceCode.equalsIgnoreCase("app_resource.mypage.aboutapp"))
            {
                ARouter.getInstance().build("/ui/mine/about").navigation();
            }
            else if (resourceCode.equalsIgnoreCase("app_resource.mypage.set"))
            {
                ARouter.getInstance().build("/ui/mine/setting").navigation(getActivity(), 99);
            }
            else
            {
                WebActivity.goTo(getActivity(), HomeResourceResponse.convertPageUrl(resourceInfo.defaultJumpUrl), "", "");
            }
        });
        }
    }

    @Override
    protected void initViews(View view) {
        tv_title.setText("我的");

        rl_backparent.setVisibility(View.GONE);

        loadMenus();

        initScanLoginStatus();
        // The stored USER_NAME is shown first, so a name appears before the network result. It is
        // replaced only when the result has a non-empty full name.
        tvPersonName.setText(SPUtil.getString("USER_NAME", ""));
        rlPersonInfo.setOnClickListener(v -> {
            // Passes whatever userInfoResponse holds at click time, which is null before the first
            // result arrives.
            ARouter.getInstance().build("/ui/mine/personInfo").withObject("userInfoResponse", userInfoResponse).navigation();
        });
        getUserInfo();
        ((HomeViewModel) viewModel).mUserInfo.observe(this, new Observer<NetResponse<UserInfoResponse>>() {
            @Override
            public void onChanged(NetResponse<UserInfoResponse> userInfoResponse) {
                if (userInfoResponse == null) {
                    return;
                }
                MineFragment.this.userInfoResponse = userInfoResponse.value;
                if (!TextUtils.isEmpty(MineFragment.this.userInfoResponse.getFullname())) {
                    tvPersonName.setText(MineFragment.this.userInfoResponse.getFullname());
                }

                // The label is always set; with no mobile number it shows only the prefix.
                String mobile = "手机号码: ";
                if (!TextUtils.isEmpty(MineFragment.this.userInfoResponse.getMobile())) {
                    mobile = mobile + MineFragment.this.userInfoResponse.getMobile();
                }
                tvPersonPhone.setText(mobile);
                if (!TextUtils.isEmpty(MineFragment.this.userInfoResponse.getCompanyName())) {
                    tvPersonAirport.setVisibility(View.VISIBLE);
                    tvPersonAirport.setText(MineFragment.this.userInfoResponse.getCompanyName());
                } else {
                    // INVISIBLE rather than GONE keeps the view's space, so the header layout does
                    // not shift when the company or role is missing.
                    tvPersonAirport.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(MineFragment.this.userInfoResponse.getRoleNameStr())) {
                    tvPersonRole.setVisibility(View.VISIBLE);
                    tvPersonRole.setText(MineFragment.this.userInfoResponse.getRoleNameStr());
                } else {
                    tvPersonRole.setVisibility(View.INVISIBLE);
                }

                String photoUrl = MineFragment.this.userInfoResponse.getPhoto();
                // The avatar is cropped to a circle, and the error drawable is shown when the load
                // fails.
                Glide.with(MineFragment.this).load(photoUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.morentouxiang)
                        .into(ivUserIcon);
            }
        });

        ((HomeViewModel) viewModel).mUpdateUserInfo.observe(this, new Observer<Boolean>() {
            // Any emission triggers a refresh; the Boolean value itself is not checked.
            @Override
            public void onChanged(Boolean aBoolean) {
                //服务器更新以后再次获取用户信息刷新数据
                getUserInfo();
            }
        });
    }

    /**
     * Asks the server whether scan login is switched on and calls setupScanLoginStatus only when
     * isScanLoginAvailable says so. A failed request is only logged, and the title bar is left as
     * it is.
     */
    private void initScanLoginStatus() {
        HttpService.getInstance().getServiceApi()
        .getCaptchaStatus()
        .compose(RxSchedulers.inIoMain())
        .subscribe(status -> {
            boolean isAvailable = SwitchStatusKt.isScanLoginAvailable(status);
            if (isAvailable) {
                setupScanLoginStatus();
            }
        }, throwable -> Log.i(TAG, "initScanLoginStatus: 请求状态失败：" + Log.getStackTraceString(throwable)));
    }

    /**
     * Turns the title bar's right slot into a QR scan button that opens ScanLoginActivity.
     */
    private void setupScanLoginStatus() {
        titleRightIcon.setBackgroundResource(R.drawable.qr_code_scan);
        rlRightIcon.setVisibility(View.VISIBLE);
        rlRightIcon.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), ScanLoginActivity.class));
        });
    }

    private void  getUserInfo() {
        HomeResourceResponse userInfo = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.myinfo");
        // Uses the API URL configured on "app_resource.mypage.myinfo" when that resource exists
        // and has a non-empty URL. Otherwise it falls back to the view model's default
        // getUserInfo.
        if (userInfo == null || TextUtils.isEmpty(userInfo.apiRequestUrl)) {
            ((HomeViewModel) viewModel).getUserInfo();
        } else {
            ((HomeViewModel) viewModel).commonGetUserInfo(userInfo.apiRequestUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request code 109. Only the first selected item is
        // used, and its compressed path is what gets uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 109) {
            //获取图片路径
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            Picture picture = new Picture();
            LocalMedia localMedia = images.get(0);
            picture.setName(localMedia.getFileName());
            picture.setPath(localMedia.getCompressPath());
            HomeResourceResponse userInfo = ResourcesUtil.getResourcesUtil()
                    .GetMenuByResourceCode("app_resource.mypage.myinfo.changeImage");

            ((HomeViewModel) viewModel).updateUser(picture,userInfo == null ? "" : userInfo.apiRequestUrl);
        }
    }
}
