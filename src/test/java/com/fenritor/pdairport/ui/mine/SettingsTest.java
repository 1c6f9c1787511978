/*
 * Checks the settings screens reached through ARouter paths. It covers the cache-size label before
 * and after clearing, the rows of settings and of account and safety, and the two switches. The
 * notification and storage-permission switches mirror system state when the screen resumes, and
 * tapping them opens the app's details page in system settings instead of toggling anything.
 */
package com.fenritor.pdairport.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;

import com.fenritor.pdairport.R;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends MineTest {

    @Test
    public void settingsRowsOpenTheirScreensAndClearingTheCacheShowsTheNewSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 2048-byte file in the cache folder makes the label read 2.0KB (2048 / 1024).
        Files.write(new File(app.getCacheDir(), "img.cache").toPath(), new byte[2048]);
        loginAs("zhangwei");
        SettingActivity setting = route("/ui/mine/setting", SettingActivity.class);
        assertEquals("清除缓存（2.0KB）", text(setting, R.id.tv_clear_memory));

        setting.findViewById(R.id.tv_clear_memory).performClick();
        confirm("确定清除缓存吗？");
        // After the confirm the label shows 0.0Byte, and the cache folder must hold no entries at
        // all.
        assertEquals("清除缓存（0.0Byte）", text(setting, R.id.tv_clear_memory));
        assertEquals(0, app.getCacheDir().list().length);

        setting.findViewById(R.id.rl_account).performClick();
        // Each settings row starts its own screen, checked through the next started intent.
        assertEquals(AccountSafeActivity.class.getName(), nextStarted().getComponent().getClassName());
        setting.findViewById(R.id.rl_newMessages).performClick();
        assertEquals(MessageSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        setting.findViewById(R.id.rl_image_permission).performClick();
        assertEquals(PhotoPermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountAndSafetyShowsTheUserAndLeadsToItsScreens() {
        loginAs("lina");
        AccountSafeActivity safe = route("/ui/mine/accountSafe", AccountSafeActivity.class);
        // The account rows are filled after a load, so the name is awaited first.
        await(() -> text(safe, R.id.tv_name_value).length() > 0);
        assertEquals("李娜", text(safe, R.id.tv_name_value));
        assertEquals("13800000002", text(safe, R.id.tv_phone_value));
        assertEquals("示例机场集团", text(safe, R.id.tv_company_value));
        assertEquals("机务维修部", text(safe, R.id.tv_department_value));
        assertEquals("维修工程师,审核员", text(safe, R.id.tv_post_value));

        safe.findViewById(R.id.rl_phone).performClick();
        assertEquals(ChangePhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        safe.findViewById(R.id.rl_change_pwd).performClick();
        assertEquals(ChangePwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        safe.findViewById(R.id.rl_devices).performClick();
        assertEquals(UsedDevicesActivity.class.getName(), nextStarted().getComponent().getClassName());
        safe.findViewById(R.id.rl_delete_account).performClick();
        Intent delete = nextStarted();
        assertEquals(DeleteAccountActivity.class.getName(), delete.getComponent().getClassName());
        // The delete-account screen receives the user's name as the userName extra.
        assertEquals("李娜", delete.getStringExtra("userName"));
    }

    @Test
    public void messageSwitchShowsWhetherNotificationsAreOnAndOpensTheAppSettings() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notifications are turned off before the screen is created, so the switch starts
        // unchecked.
        shadowOf(notifications).setNotificationsEnabled(false);
        loginAs("zhangwei");
        ARouter.getInstance().build("/ui/mine/messageSettings").navigation();
        ActivityController<MessageSettingActivity> screen = Robolectric.buildActivity(MessageSettingActivity.class, nextStarted()).setup();
        Switch onOff = screen.get().findViewById(R.id.switch_on);
        assertFalse(onOff.isChecked());

        // The tap does not flip the setting itself; it opens the app's details in system settings.
        onOff.performClick();
        assertOpensAppSettings(nextStarted());

        // the user turns notifications on there and comes back
        shadowOf(notifications).setNotificationsEnabled(true);
        // Resuming reads the notification state again, so the switch follows the change made
        // outside the app.
        screen.pause().resume();
        assertTrue(onOff.isChecked());
        // Resuming only refreshes the switch and starts no further screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void photoSwitchShowsTheStoragePermissionAndOpensTheAppSettings() {
        // The storage permission is granted before the screen is built, so the switch starts
        // checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs("zhangwei");
        ARouter.getInstance().build("/ui/mine/photoPermission").navigation();
        ActivityController<PhotoPermissionActivity> screen = Robolectric.buildActivity(PhotoPermissionActivity.class, nextStarted()).setup();
        Switch onOff = screen.get().findViewById(R.id.switch_on);
        assertTrue(onOff.isChecked());

        onOff.performClick();
        assertOpensAppSettings(nextStarted());

        // the user leaves it as it was and comes back: the switch shows the permission again
        screen.pause().resume();
        // The switch reflects the permission, not the tap, so it is still checked.
        assertTrue(onOff.isChecked());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertOpensAppSettings(Intent intent) {
        // The intent must be the app-details action aimed at this app's package URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.fenritor.pdairport", intent.getDataString());
    }
}
