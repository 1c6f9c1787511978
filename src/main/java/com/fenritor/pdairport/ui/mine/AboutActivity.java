/*
 * Shows the about screen with a version line, a row that opens the update log route and a contact
 * row. The contact row starts hidden. It is shown only when the resource lookup yields a page with
 * a non-empty jump URL, and its click then opens that URL in the web screen.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.ui.web.WebActivity;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.viewmodel.HomeViewModel;

@Route(path = "/ui/mine/about")
public class AboutActivity extends BaseActivity {

    @BindView(R.id.version_info)
    TextView tvVersionInfo;
    @BindView(R.id.rl_change_log)
    RelativeLayout rlChangeLog;
    @BindView(R.id.rl_contact_us)
    RelativeLayout rlContactUs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        setTv_title("关于软件");
        // The version text is the app name followed directly by the literal, with no separator, so
        // an app name of "X" reads "X1.1.3".
        tvVersionInfo.setText(getString(R.string.app_name) + "1.1.3");
        rlChangeLog.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/mine/updateLogs").navigation();
        });
        // The row is hidden first, so a missing resource, a null URL or an empty URL all leave it
        // gone and without a click listener.
        rlContactUs.setVisibility(View.GONE);
        HomeResourceResponse pageResource = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.aboutapp.contact");
        if (pageResource != null && pageResource.defaultJumpUrl != null && pageResource.defaultJumpUrl.length() > 0) {
            rlContactUs.setVisibility(View.VISIBLE);
            rlContactUs.setOnClickListener(click -> {
                // The lambda captures pageResource, so the click uses the URL read when initViews
                // ran, not a later lookup.
                WebActivity.goTo(this, HomeResourceResponse.convertPageUrl(pageResource.defaultJumpUrl), "", "");
            });
        }
    }

    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }
}
