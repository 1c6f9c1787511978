/*
 * Robolectric tests of the about, update log and used devices screens, built on MineTest's helpers
 * for opening home, routing, waiting and reading text. openAboutFromTheMineMenu taps the mine tab,
 * clicks the menu row whose name matches the expected title and takes the started AboutActivity.
 * Other screens are reached by route, with backend state prepared first.
 */
package com.fenritor.pdairport.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.ui.web.WebActivity;

import org.junit.Test;

public class AboutTest extends MineTest {

    private AboutActivity openAboutFromTheMineMenu() {
        MineFragment mine = tapMineTab(openHome().get());
        ViewGroup menu = mine.getView().findViewById(R.id.ll_menu_parent);
        // Every row with a matching title is clicked; open then picks up the activity that was
        // started.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (((TextView) menu.getChildAt(i).findViewById(R.id.menu_name)).getText().toString().equals("关于"))
                menu.getChildAt(i).performClick();
        return open(AboutActivity.class);
    }

    /**
     * Reads a row through the string form of the adapter item, not through its views.
     */
    private static String row(ListView list, int position) {
        return String.valueOf(list.getAdapter().getItem(position));
    }

    @Test
    public void aboutShowsTheVersionTheReleasesAndTheConfiguredContactPage() {
        loginAs("zhangwei");
        AboutActivity about = openAboutFromTheMineMenu();
        // The version line is the app name followed directly by the version string.
        assertEquals(about.getString(R.string.app_name) + "1.1.3", text(about, R.id.version_info));

        about.findViewById(R.id.rl_contact_us).performClick();
        Intent contact = nextStarted();
        assertEquals(WebActivity.class.getName(), contact.getComponent().getClassName());
        // The contact row opens WebActivity with a URL made of the backend base and the contact
        // page path.
        assertEquals(backend.base() + "standin/page/contact", contact.getStringExtra("url"));

        // The release is added before the log screen opens, so it shows as the first of three
        // entries.
        backend.state().setRelease("1.2.0", 0, "", "新增扫码登录");
        about.findViewById(R.id.rl_change_log).performClick();
        UpdateLogsActivity logs = open(UpdateLogsActivity.class);
        ListView list = logs.findViewById(R.id.lv_update_logs);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("版本 1.2.0", row(list, 0).substring(0, 8));
        // Each entry has the version and release time on one line and the notes on the next.
        assertEquals("版本 1.1.3    2023-11-15 10:00:00\n修复已知问题", row(list, 1));
    }

    @Test
    public void withoutAContactPageTheContactRowIsHidden() {
        // Removing the contact resource before login hides the contact row.
        backend.state().resources.removeIf(r -> r.resourceCode.equals("app_resource.mypage.aboutapp.contact"));
        loginAs("zhangwei");
        AboutActivity about = openAboutFromTheMineMenu();
        assertEquals(View.GONE, about.findViewById(R.id.rl_contact_us).getVisibility());
    }

    @Test
    public void usedDevicesListsTheUsersOwnLoginsNewestFirst() throws Exception {
        // Three logins record devices; the other user's device is left out, leaving two entries,
        // newest first.
        logIn("zhangwei", "Pd@2024a", "Pixel 7");
        logIn("lina", "Pd@2024b", "Mate 60");
        logIn("zhangwei", "Pd@2024a", "iPad Air");
        loginAs("zhangwei");
        UsedDevicesActivity devices = route("/ui/mine/usedDevices", UsedDevicesActivity.class);
        ListView list = devices.findViewById(R.id.lv_used_devices);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("iPad Air", row(list, 0).split("\n")[0]);
        assertEquals("Pixel 7", row(list, 1).split("\n")[0]);
    }
}
