/*
 * Shows whether the storage write permission is granted as a switch, and sends the user to this
 * app's system settings page to change it. updateOnOff sets the switch from the real permission
 * state in initViews and again in every onResume, so returning from settings shows the new state.
 * The change listener acts only when the switch disagrees with the permission, which separates a
 * user toggle from updateOnOff's own setChecked calls.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.viewmodel.HomeViewModel;

@Route(path = "/ui/mine/photoPermission")
public class PhotoPermissionActivity extends BaseActivity {
    @BindView(R.id.switch_on)
    Switch switchOnOff;
    /**
     * Lists both read and write storage permissions, but this class only checks
     * WRITE_EXTERNAL_STORAGE.
     */
    public static String[] permissionsREAD = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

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
        return R.layout.activity_photo_permission;
    }

    @Override
    protected void initViews() {
        setTv_title("相册权限");
        updateOnOff();
        switchOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // updateOnOff setting the real state on resume is no toggle.
                if (b == (ContextCompat.checkSelfPermission(PhotoPermissionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) return;
                // Neither direction requests or revokes the permission directly; both open the
                // application details screen for this package, where the user changes it by hand.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

                Uri uri = Uri.fromParts("package", PdApplication.getInstance().getPackageName(), null);
                intent.setData(uri);
                // The switch keeps the user's position until onResume calls updateOnOff with the
                // real state once the settings screen is left.
                startActivity(intent);
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        updateOnOff();

    }

    private void updateOnOff() {
        // A granted permission maps to checked; any other result from checkSelfPermission maps to
        // unchecked.
        boolean isOpened = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? true : false;
        switchOnOff.setChecked(isOpened);
    }
}
