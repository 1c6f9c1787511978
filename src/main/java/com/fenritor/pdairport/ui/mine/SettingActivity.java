/*
 * Settings menu screen in which rows open the account safety, message settings and photo
 * permission screens through ARouter routes, and a text item shows and clears the app's cache.
 * showTotalCache writes that label with the current cache size at startup and again after a
 * confirmed clear. getViewModelClass returns null, and nothing in this class reads viewModel.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.utils.DataClearUtil;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;

@Route(path = "/ui/mine/setting")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_account)
    RelativeLayout rlAccunt;
    @BindView(R.id.rl_newMessages)
    RelativeLayout rlNewMessages;
    @BindView(R.id.rl_image_permission)
    RelativeLayout rlImagePermission;

    @BindView(R.id.tv_clear_memory)
    TextView tvClearMemory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int setContentId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTv_title("设置");
        rlAccunt.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/accountSafe").navigation();
        });
        rlNewMessages.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/messageSettings").navigation();
        });

        rlImagePermission.setOnClickListener(click -> {
            // This route must match the @Route path declared on PhotoPermissionActivity for the
            // row to open it.
            ARouter.getInstance().build("/ui/mine/photoPermission").navigation();
        });
        tvClearMemory.setOnClickListener(click -> {
            CustomConfirmDialog.showLoading(SettingActivity.this, new CustomConfirmDialog.CustomConfirmInterface() {
                @Override
                public void confirmSureButtonClick() {
                    // Clearing runs only after the dialog's sure button, and the label is
                    // recomputed immediately afterwards so it shows the size that remains.
                    DataClearUtil.clearAllCache(SettingActivity.this);
                    showTotalCache();
                }

                @Override
                public void confirmCancalButtonClick() {

                }
            }, "确定清除缓存吗？");
        });
        showTotalCache();
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    private void showTotalCache() {
        // The plain label is set before the size is computed, so if getTotalCacheSize throws, the
        // label shows no size rather than an old one; the exception itself is ignored.
        tvClearMemory.setText("清除缓存");
        try {
            String totalCache = DataClearUtil.getTotalCacheSize(SettingActivity.this);
            tvClearMemory.setText(String.format("清除缓存（%s）", totalCache));
        } catch (Exception e) {
        }
    }
}
