/*
 * Sets its layout directly in onCreate, while the base-class hooks return a content id of zero, no
 * view model class, and do no view setup.
 */
package com.fenritor.pdairport.ui.Repair;

import android.os.Bundle;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;

public class RepairCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_check);
    }

    @Override
    protected int setContentId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }
}
