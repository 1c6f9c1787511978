/*
 * Shows whether the system allows this app's notifications as a switch, and sends the user to the
 * app's system details page to change that. The switch is set from NotificationManagerCompat in
 * initViews and again in every onResume, so coming back from settings shows the current state. The
 * listener compares each change with the system state, so these calls from code never reopen
 * settings.
 */
package com.fenritor.pdairport.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.viewmodel.HomeViewModel;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/ui/mine/messageSettings")
public class MessageSettingActivity extends BaseActivity {

    @BindView(R.id.switch_on)
    Switch switchOnOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_message_settings;
    }

    @Override
    protected void initViews() {
        setTv_title("新消息提醒");

        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        switchOnOff.setChecked(isOpened);

        switchOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The switch changes nothing itself. Any toggle opens this app's system details
                // screen, where the user changes notifications. onResume setting the real state
                // is no toggle.
                if (b == NotificationManagerCompat.from(MessageSettingActivity.this).areNotificationsEnabled()) return;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Built from the application's package name, so the details page opened belongs to
                // this app.
                Uri uri = Uri.fromParts("package", PdApplication.getInstance().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // The state is read again after returning from the settings page; this programmatic
        // setChecked is filtered out by the listener.
        boolean isOpened = manager.areNotificationsEnabled();
        switchOnOff.setChecked(isOpened);
    }

    @Override
    protected Class getViewModelClass() {
        // HomeViewModel is supplied as the view model class, though this screen makes no calls on
        // it.
        return HomeViewModel.class;
    }
}
