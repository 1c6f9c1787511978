package com.fenritor.pdairport.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of the Mine area's tests: Home's Mine tab, ARouter entries, dialogs and toasts. */
abstract class MineTest extends AppTest {

    /** Opens Home by its ARouter path, as the login does, and waits for its bottom tabs. */
    protected ActivityController<HomeActivity> openHome() {
        ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
        ViewGroup tabs = home.get().findViewById(R.id.bottom_menu_parent);
        await(() -> tabs.getChildCount() > 0);
        // Home's permission request: not part of these jobs
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return home;
    }

    /** Taps the bottom tab named after the resource app_resource.bottommenu.my and returns its fragment. */
    protected MineFragment tapMineTab(HomeActivity home) {
        String name = null;
        for (backend.State.Resource r : backend.state().resources)
            if (r.resourceCode.equals("app_resource.bottommenu.my")) name = r.resourceName;
        ViewGroup tabs = home.findViewById(R.id.bottom_menu_parent);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (((TextView) tab.findViewById(R.id.tv_title)).getText().toString().equals(name)) tab.performClick();
        }
        MineFragment[] mine = new MineFragment[1];
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof MineFragment && f.isResumed() && f.getView() != null) mine[0] = (MineFragment) f;
            return mine[0] != null;
        });
        return mine[0];
    }

    /** Navigates to an ARouter path as the app does and opens the screen it starts. */
    protected static <T extends Activity> T route(String path, Class<T> cls) {
        ARouter.getInstance().build(path).navigation();
        return open(cls);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps 确定 on the confirm dialog now showing, which must ask {@code message}. */
    protected static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** Waits for a toast with that text. */
    protected static void awaitToast(String text) {
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Logs in at the backend as the login screen does (POST airport/auth) and returns the HTTP status. */
    protected int logIn(String account, String password, String device) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + "airport/auth").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("User-Agent", device);
        String body = "{\"username\":\"" + account + "\",\"password\":\"" + password + "\",\"captchaId\":\"\"}";
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        int status = c.getResponseCode();
        c.disconnect();
        return status;
    }
}
