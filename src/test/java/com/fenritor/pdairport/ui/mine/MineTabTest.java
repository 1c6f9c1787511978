/*
 * Checks the Mine tab of Home and the screens it opens for a logged-in user. It covers the user
 * card's labels and the menu rows built from the backend's MY_PAGE resources, with the screens
 * those rows start. It also shows that a resource can override which address the user info is
 * fetched from, and that tapping the card hands the user info to PersonInfoActivity.
 */
package com.fenritor.pdairport.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.ui.web.WebActivity;

import org.junit.Test;

import backend.State;

public class MineTabTest extends MineTest {

    @Test
    public void mineTabShowsTheUserCardAndTheConfiguredMenuBySort() {
        State.User user = loginAs("zhangwei");
        HomeActivity home = openHome().get();
        MineFragment mine = tapMineTab(home);
        View card = mine.getView();
        // The card is filled only after the fragment's user info request returns, so labels are
        // read after waiting for userInfoResponse.
        await(() -> mine.userInfoResponse != null);
        assertEquals("张伟", ((TextView) card.findViewById(R.id.tv_person_name)).getText().toString());
        // The phone label carries the "手机号码: " prefix in front of the number.
        assertEquals("手机号码: 13800000001", ((TextView) card.findViewById(R.id.tv_person_phone)).getText().toString());
        assertEquals("示例机场集团", ((TextView) card.findViewById(R.id.tv_person_airport)).getText().toString());
        assertEquals("值班员", ((TextView) card.findViewById(R.id.tv_person_role)).getText().toString());
        // Only the suffix is compared, so the check holds whatever base address the photo URL
        // uses.
        assertTrue(mine.userInfoResponse.getPhoto().endsWith("/file/" + user.photo));

        ViewGroup menu = card.findViewById(R.id.ll_menu_parent);
        // The test expects exactly three rows, named in this order.
        assertEquals(3, menu.getChildCount());
        String[] names = {"设置", "关于", "帮助中心"};
        for (int i = 0; i < 3; i++)
            assertEquals(names[i], ((TextView) menu.getChildAt(i).findViewById(R.id.menu_name)).getText().toString());

        // Each nextStarted call takes the intent just started, so every tap's target is checked on
        // its own.
        menu.getChildAt(0).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.getChildAt(2).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The help row opens WebActivity with the backend base, a fixed help path and the
        // USER_TOKEN saved in SPUtil; an unsaved token becomes an empty query value.
        assertEquals(backend.base() + "standin/page/help?token=" + com.fenritor.pdairport.utils.SPUtil.getString("USER_TOKEN", ""),
                web.getStringExtra("url"));
    }

    @Test
    public void aConfiguredUserInfoAddressIsTheOneAsked() {
        // The resource must be added before login and opening Home so the fragment sees it when it
        // loads the page configuration.
        State.Resource myInfo = new State.Resource();
        myInfo.pagePosition = "MY_PAGE";
        myInfo.resourceCode = "app_resource.mypage.myinfo";
        myInfo.sort = 3;
        // an address naming the other user shows which address was asked
        myInfo.apiRequestUrl = backend.base() + "app-center/api/v1/app/ucUser/getUser/10002";
        backend.state().resources.add(myInfo);
        loginAs("zhangwei");
        MineFragment mine = tapMineTab(openHome().get());
        await(() -> mine.userInfoResponse != null);
        // Logged in as zhangwei yet showing 李娜, the card proves the fragment fetched from the
        // configured address.
        assertEquals("李娜", ((TextView) mine.getView().findViewById(R.id.tv_person_name)).getText().toString());
    }

    @Test
    public void theCardOpensPersonalInfoWithTheUserAndItsRows() {
        loginAs("lina");
        HomeActivity home = openHome().get();
        MineFragment mine = tapMineTab(home);
        await(() -> mine.userInfoResponse != null);
        // Tapping the card starts PersonInfoActivity; the intent carries the user info as a string
        // extra that contains the name.
        mine.getView().findViewById(R.id.person_info_parent).performClick();
        Intent intent = nextStarted();
        assertTrue(intent.getStringExtra("userInfoResponse").contains("李娜"));
        PersonInfoActivity info = launch(PersonInfoActivity.class, intent);
        // The department row is filled after a further load, so it is awaited before all rows are
        // compared.
        await(() -> text(info, R.id.tv_department_value).length() > 0);
        assertEquals("李娜", text(info, R.id.tv_name_value));
        assertEquals("13800000002", text(info, R.id.tv_phone_value));
        assertEquals("示例机场集团", text(info, R.id.tv_company_value));
        assertEquals("机务维修部", text(info, R.id.tv_department_value));
        // Several posts are shown joined by a comma.
        assertEquals("维修工程师,审核员", text(info, R.id.tv_post_value));

        info.findViewById(R.id.rl_phone).performClick();
        // Each row of the personal info screen starts its own screen, checked in turn through the
        // next started intent.
        assertEquals(ChangePhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        info.findViewById(R.id.rl_change_pwd).performClick();
        assertEquals(ChangePwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        info.findViewById(R.id.rl_delete_account).performClick();
        assertEquals(DeleteAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
