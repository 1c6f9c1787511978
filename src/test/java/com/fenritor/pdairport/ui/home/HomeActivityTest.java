/*
 * Robolectric tests of the home screen against the fake backend. Each test logs in with loginAs
 * and opens HomeActivity after an ARouter navigation, often after first changing backend.state()
 * so the activity reads the changed data. The tests then check the bottom tab bar and the
 * ViewPager it drives, logout when resources or the token fail, location posting, and push
 * intents. openHome is the shared entry point: it waits until the tab bar has children, because
 * the tabs are filled in asynchronously.
 */
package com.fenritor.pdairport.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.adapter.MyPageAdapter;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.ui.login.LoginActivity;
import com.fenritor.pdairport.ui.mine.FlightListFragment;
import com.fenritor.pdairport.ui.mine.MineFragment;
import com.fenritor.pdairport.ui.web.WebActivity;
import com.fenritor.pdairport.ui.workbench.WorkBenchFragment;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.viewmodel.LocationViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.State;
import cn.jpush.android.api.JPushInterface;

public class HomeActivityTest extends AppTest {

    /**
     * Navigates by route first, then opens the started HomeActivity. The await keeps callers from
     * inspecting an empty bar before the tabs exist.
     */
    private HomeActivity openHome() {
        ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
        HomeActivity home = open(HomeActivity.class);
        await(() -> tabBar(home).getChildCount() > 0);
        return home;
    }

    private static LinearLayout tabBar(HomeActivity home) {
        return home.findViewById(R.id.bottom_menu_parent);
    }

    /**
     * The index i is a child index of the bar, so it follows the order in which the tabs were
     * added.
     */
    private static String tabTitle(HomeActivity home, int i) {
        return ((TextView) tabBar(home).getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void tabsFollowTheBottomMenuAndSwitchPages() {
        loginAs("zhangwei");
        HomeActivity home = openHome();
        // Three tabs are expected for this user, and the adapter holds the matching fragments in
        // the same index order, so a tab's index equals its page index.
        assertEquals(3, tabBar(home).getChildCount());
        assertEquals("工作台", tabTitle(home, 0));
        ViewPager pages = home.findViewById(R.id.vp_home);
        MyPageAdapter adapter = (MyPageAdapter) pages.getAdapter();
        assertTrue(adapter.getItem(0) instanceof WorkBenchFragment);
        assertTrue(adapter.getItem(1) instanceof FlightListFragment);
        assertTrue(adapter.getItem(2) instanceof MineFragment);
        assertTrue(tabBar(home).getChildAt(0).findViewById(R.id.iv_icon).isSelected());

        // Clicking tab 2 must move the pager to page 2 and move the selected state off tab 0,
        // leaving one selected icon.
        tabBar(home).getChildAt(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        assertTrue(tabBar(home).getChildAt(2).findViewById(R.id.iv_icon).isSelected());
        assertFalse(tabBar(home).getChildAt(0).findViewById(R.id.iv_icon).isSelected());
    }

    @Test
    public void reloadedResourcesKeepTheTabTheUserIsOn() {
        loginAs("zhangwei");
        HomeActivity home = openHome();
        ViewPager pages = home.findViewById(R.id.vp_home);
        tabBar(home).getChildAt(2).performClick();
        PagerAdapter before = pages.getAdapter();
        // reloadData swaps in a new adapter. The test waits for a different adapter instance
        // rather than a delay, then checks that the pager went back to page 2 instead of resetting
        // to 0.
        home.reloadData();
        await(() -> pages.getAdapter() != before);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(tabBar(home).getChildAt(2).findViewById(R.id.iv_icon).isSelected());
        assertFalse(tabBar(home).getChildAt(0).findViewById(R.id.iv_icon).isSelected());
    }

    @Test
    public void tabsAreOrderedBySort() {
        loginAs("zhangwei");
        for (State.Resource r : backend.state().resources) {
            // Giving the "my" resource sort 0 puts it ahead of the others, so its title and its
            // MineFragment both move to index 0; tab order comes from sort, not from list order.
            if ("app_resource.bottommenu.my".equals(r.resourceCode)) r.sort = 0;
        }
        HomeActivity home = openHome();
        assertEquals("我的", tabTitle(home, 0));
        assertTrue(((MyPageAdapter) ((ViewPager) home.findViewById(R.id.vp_home)).getAdapter()).getItem(0) instanceof MineFragment);
    }

    @Test
    public void resourcesThatCannotBeHadLogOut() {
        loginAs("zhangwei");
        // With the backend stopped, the resource request fails: the failure toast shows, the token
        // and org id are cleared, and the app lands on LoginActivity.
        backend.stop();
        ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
        open(HomeActivity.class);
        open(LoginActivity.class);
        assertEquals("获取功能资源失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.getString("USER_TOKEN", ""));
        assertEquals("", SPUtil.getString("ORG_ID", ""));
    }

    @Test
    public void anyRefusedTokenLogsOutToLogin() {
        loginAs("zhangwei");
        // The backend never issued this token value, so the first call that uses it is refused.
        SPUtil.putString("USER_TOKEN", "revoked");
        ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
        open(HomeActivity.class);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK keeps Back from returning to home. The token, user id and push
        // alias are cleared, but the account is kept so the login screen fills it in.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SPUtil.getString("USER_TOKEN", ""));
        assertEquals("", SPUtil.getString("USER_ID", ""));
        assertEquals("", JPushInterface.alias);
        LoginActivity screen = launch(LoginActivity.class, login);
        assertEquals("zhangwei", ((EditText) screen.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void withLocationPermissionThePositionIsPosted() {
        loginAs("zhangwei");
        // Location and the other runtime permissions are granted up front, so the activity can
        // read the location without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.143);
        fix.setLongitude(121.805);
        fix.setAccuracy(5);
        // The simulated GPS fix is the position the activity reads and posts.
        shadowOf(locations).simulateLocation(fix);
        openHome();
        await(() -> !backend.state().positions().isEmpty());
        State.Position posted = backend.state().positions().get(0);
        assertEquals("10001", posted.userId);
        // Each coordinate is posted with six decimals, so 121.805 becomes "121.805000"; the
        // latitude goes into the field named dimension.
        assertEquals("121.805000", posted.longitude);
        assertEquals("31.143000", posted.dimension);
    }

    @Test
    public void pushOpensItsWebPageOrVideoRoom() {
        loginAs("zhangwei");
        String token = SPUtil.getString("USER_TOKEN", "");
        // Push data arrives as Type and Value extras. For openWeb, the {token} placeholder in
        // Value is replaced by the stored token before WebActivity gets it as the url extra.
        launch(HomeActivity.class, new Intent().putExtra("Type", "openWeb").putExtra("Value", "http://127.0.0.1/notice?token={token}"));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice?token=" + token, web.getStringExtra("url"));

        // For Video, Value is a room id, appended to the backend's webrtc page and opened with
        // ACTION_VIEW.
        launch(HomeActivity.class, new Intent().putExtra("Type", "Video").putExtra("Value", "room7"));
        Intent video = nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(backend.base() + "video/pages/bigscreen/webrtc.html?roomid=room7", video.getDataString());
    }

    @Test
    public void aVideoRoomAssignedToTheUserOpensOnce() {
        loginAs("zhangwei");
        HomeActivity home = openHome();
        // The view model is read by reflection. An empty room id means a poll has come back with
        // no room assigned.
        LocationViewModel poll = ReflectionHelpers.getField(home, "locationViewModel");
        await(() -> "".equals(poll.mRoomId.getValue()));
        // Drains every activity started so far and requires each to be a permission request, so
        // the next started intent must be the call.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());

        // Assigning a room to user 10001 makes a later poll start HomeActivity with Type Video.
        backend.state().videoRooms.put("10001", "room9");
        Intent call = nextStarted();
        assertEquals("Video", call.getStringExtra("Type"));
        launch(HomeActivity.class, call);
        Intent video = nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(backend.base() + "video/pages/bigscreen/webrtc.html?roomid=room9", video.getDataString());
        // After the room opens, the backend's room map is empty.
        assertTrue(backend.state().videoRooms.isEmpty());
    }
}
