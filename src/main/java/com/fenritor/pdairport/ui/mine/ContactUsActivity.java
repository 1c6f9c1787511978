/*
 * Shows a screen with the contact title over the account and security layout. It has no bound
 * views, listeners or data, and initViews only sets the title.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.viewmodel.HomeViewModel;

@Route(path = "/ui/mine/contactUs")
public class ContactUsActivity extends BaseActivity {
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
        setTv_title("联系我们");
    }

    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }
}
