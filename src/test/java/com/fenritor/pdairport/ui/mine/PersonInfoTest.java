/*
 * Covers two paths out of the personal info screen. Picking a photo uploads it to the backend,
 * which stores the file for the user and sets it as the user's photo. Both the info screen and the
 * Mine card then show it. Logging out after the confirm dialog clears the saved login, the push
 * alias and the IM connection, and restarts the login screen as a new task.
 */
package com.fenritor.pdairport.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.ui.login.LoginActivity;
import com.fenritor.pdairport.utils.SPUtil;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import backend.State;
import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;

public class PersonInfoTest extends MineTest {

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheCardPhoto() throws Exception {
        // A temporary folder stands in as external storage so the photo picker finds a real
        // picture in the public Pictures folder.
        Path storage = Files.createDirectories(Files.createTempDirectory("mine").resolve("storage/emulated/0"));
        ShadowEnvironment.setExternalStorageDirectory(storage);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A blank 40 by 30 PNG is the only picture available to pick.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));

        State.User user = loginAs("lina");
        ActivityController<HomeActivity> home = openHome();
        MineFragment mine = tapMineTab(home.get());
        mine.getView().findViewById(R.id.person_info_parent).performClick();
        PersonInfoActivity info = launch(PersonInfoActivity.class, nextStarted());

        info.findViewById(R.id.rl_icon).performClick();
        Intent pick = nextStarted();
        // The picker is built from the intent the row started; its result code and intent are
        // handed back to the info screen as if the picker had returned.
        ActivityController<PictureSelectorActivity> picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup();
        shadowOf(info).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        awaitToast("更新成功");
        // The upload is found among the backend's stored files by the user's id; if there is none,
        // the test fails with an AssertionError.
        State.StoredFile upload = backend.state().files.values().stream()
                .filter(f -> user.id.equals(f.userId)).findFirst().orElseThrow(AssertionError::new);
        // The backend sets the user's photo to the uploaded file's path.
        assertEquals(upload.filePath, user.photo);
        await(() -> info.userInfoResponse != null && info.userInfoResponse.getPhoto().endsWith("/file/" + upload.filePath));

        info.finish();
        // Closing the info screen and pausing and resuming Home makes the Mine card fetch the user
        // info again and show the new photo.
        home.pause().resume();
        await(() -> mine.userInfoResponse.getPhoto().endsWith("/file/" + upload.filePath));
    }

    @Test
    public void logoutAfterTheConfirmClearsTheLoginAndOpensTheLoginScreen() {
        State.User user = loginAs("zhangwei");
        // Connecting first lets the test see logout bring the IM connection to UNCONNECTED.
        RongIMClient.getInstance().connect("im-token", user.id, null);
        PersonInfoActivity info = route("/ui/mine/personInfo", PersonInfoActivity.class);

        info.findViewById(R.id.logout).performClick();
        confirm("是否退出登录");

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen start in a new task, so back cannot
        // return to the logged-in screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(info.isFinishing());
        // Each key must read "" rather than the default "unset", so logout writes the keys as
        // empty instead of removing them.
        for (String key : new String[]{"USER_TOKEN", "USER_ID", "USER_NAME", "ORG_ID"})
            assertEquals("", SPUtil.getString(key, "unset"));
        assertEquals("", JPushInterface.alias);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
    }
}
