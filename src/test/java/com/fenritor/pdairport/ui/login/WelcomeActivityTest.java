/*
 * Robolectric tests of the launcher screen. launchApp starts WelcomeActivity with a MAIN/LAUNCHER
 * intent after the test has set up the release info, a stored login or a stopped backend, and the
 * test then checks which screen follows. A release with flag 1 shows an update dialog that cannot
 * be cancelled, and flag 0 shows one that can. Otherwise startup goes to login, or, with a stored
 * login, refreshes the token and opens home.
 */
package com.fenritor.pdairport.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.ui.damagedair.DamagedAirListActivity;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WelcomeActivityTest extends AppTest {

    private static void launchApp() {
        launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The version check answers asynchronously, so this waits until a dialog is actually showing.
     */
    private static Dialog updateDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sameVersionWithoutLoginOpensLogin() {
        launchApp();
        open(LoginActivity.class);
    }

    @Test
    public void forcedUpdateShowsRemarkAndDecliningGoesOnToLogin() {
        // Flag 1 makes the update forced: the dialog shows the release remark and cannot be
        // cancelled, yet its cancel button still leads on to login.
        backend.state().setRelease("1.2.0", 1, "http://127.0.0.1/pdairport-1.2.0.apk", "修复登录问题");
        launchApp();
        Dialog dialog = updateDialog();
        assertEquals("修复登录问题", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_cancel).performClick();
        open(LoginActivity.class);
    }

    @Test
    public void acceptingTheUpdateOpensTheDownload() {
        // With flag 0 the dialog can be cancelled, and confirming opens the release's download URL
        // through ACTION_VIEW.
        backend.state().setRelease("1.2.0", 0, "http://127.0.0.1/pdairport-1.2.0.apk", "新版本");
        launchApp();
        Dialog dialog = updateDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/pdairport-1.2.0.apk", view.getDataString());
    }

    @Test
    public void storedLoginRefreshesTheTokenAndOpensHome() {
        loginAs("zhangwei");
        String stored = SPUtil.getString("USER_TOKEN", "");
        launchApp();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String fresh = SPUtil.getString("USER_TOKEN", "");
        // The refresh must replace the stored token with a different one that the backend maps to
        // the same user.
        assertNotEquals(stored, fresh);
        assertEquals("10001", backend.state().tokens.get(fresh));
    }

    @Test
    public void pdappLinkOpensTheDamagedAircraftList() {
        loginAs("zhangwei");
        launch(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("pdapp://open")));
        Intent next = nextStarted();
        assertEquals(DamagedAirListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtil.getBoolean("APP_RUNFROM", false));
    }

    @Test
    public void refusedRefreshLogsOutToLogin() {
        loginAs("zhangwei");
        // The backend refuses to refresh this token, so the token and org id are cleared and
        // startup goes to login.
        SPUtil.putString("USER_TOKEN", "expired");
        launchApp();
        open(LoginActivity.class);
        assertEquals("", SPUtil.getString("USER_TOKEN", ""));
        assertEquals("", SPUtil.getString("ORG_ID", ""));
    }

    @Test
    public void backendDownGoesOnToLogin() {
        // With no backend, the version check fails and startup still reaches login.
        backend.stop();
        launchApp();
        open(LoginActivity.class);
    }
}
