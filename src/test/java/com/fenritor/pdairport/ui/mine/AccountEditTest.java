/*
 * Robolectric tests of the change-password, change-phone and delete-account screens, reached by
 * route after loginAs. A test fills fields with type, clicks save, answers the confirmation dialog
 * through confirm, then checks the toast and the backend's user record. logIn returns the HTTP
 * status of a direct login and shows which password still works.
 */
package com.fenritor.pdairport.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.ui.login.LoginActivity;
import com.fenritor.pdairport.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

public class AccountEditTest extends MineTest {

    /**
     * Fills the old password, the new one and its repeat, in that order.
     */
    private static void fillPasswords(ChangePwdActivity screen, String old, String newOne, String newTwo) {
        type(screen, R.id.tv_old, old);
        type(screen, R.id.tv_new_one, newOne);
        type(screen, R.id.tv_new_two, newTwo);
    }

    @Test
    public void aChangedPasswordIsTheOnlyOneThatLogsIn() throws Exception {
        State.User user = loginAs("zhangwei");
        ChangePwdActivity screen = route("/ui/mine/changePwd", ChangePwdActivity.class);
        // Save starts disabled while the fields are empty.
        assertFalse(screen.findViewById(R.id.save).isEnabled());
        fillPasswords(screen, "Pd@2024a", "Nw#2025b", "Nw#2025b");
        screen.findViewById(R.id.save).performClick();
        confirm("确定修改密码吗？");

        awaitToast("密码已修改!");
        assertTrue(screen.isFinishing());
        assertEquals("Nw#2025b", user.password);
        // After the change, the old password gets 400 and the new one 200.
        assertEquals(400, logIn("zhangwei", "Pd@2024a", "test"));
        assertEquals(200, logIn("zhangwei", "Nw#2025b", "test"));
    }

    @Test
    public void passwordRulesAndAWrongOldPasswordAreRefused() {
        State.User user = loginAs("zhangwei");
        ChangePwdActivity screen = route("/ui/mine/changePwd", ChangePwdActivity.class);
        // Each row holds a new password, its repeat and the expected toast. The cases are a
        // mismatch, too short, missing character classes, and too long at 12 characters.
        String[][] refused = {
                {"Nw#2025b", "Nw#2025c", "两次输入的新密码不一致!"},
                {"abc", "abc", "密码需为6-10位字符，包含大写字母，小写字母，数字，特殊字符。"},
                {"abcdefgh", "abcdefgh", "密码需包含大写字母，小写字母，数字，特殊字符"},
                {"Nw#2025bcdef", "Nw#2025bcdef", "密码需为6-10位字符"},
        };
        for (String[] c : refused) {
            fillPasswords(screen, "Pd@2024a", c[0], c[1]);
            screen.findViewById(R.id.save).performClick();
            awaitToast(c[2]);
            // No dialog appears, so these rules are checked before any confirmation.
            assertNull(ShadowDialog.getLatestDialog());
        }

        // A wrong old password passes the local rules, so the backend refuses it only after
        // confirmation and the stored password stays unchanged.
        fillPasswords(screen, "Wrong@11", "Nw#2025b", "Nw#2025b");
        screen.findViewById(R.id.save).performClick();
        confirm("确定修改密码吗？");
        awaitToast("更新密码失败:原密码错误");
        assertFalse(screen.isFinishing());
        assertEquals("Pd@2024a", user.password);
    }

    @Test
    public void aNewPhoneNumberIsSavedAndShownOnTheInfoScreens() {
        State.User user = loginAs("zhangwei");
        ChangePhoneActivity screen = route("/ui/mine/changePhone", ChangePhoneActivity.class);
        // Ten digits fail the local number check, so no confirmation dialog appears.
        type(screen, R.id.tv_phone, "1390000000");
        screen.findViewById(R.id.save).performClick();
        awaitToast("请输入正确的手机号码");
        assertNull(ShadowDialog.getLatestDialog());

        type(screen, R.id.tv_phone, "13800000002"); // lina's
        // The backend refuses a number already held by another user, and the user's old number
        // stays.
        screen.findViewById(R.id.save).performClick();
        confirm("确定修改手机号码吗？");
        awaitToast("更新手机号失败:该手机号已被使用");
        assertEquals("13800000001", user.mobile);

        type(screen, R.id.tv_phone, "13900000009");
        screen.findViewById(R.id.save).performClick();
        confirm("确定修改手机号码吗？");
        awaitToast("手机号已修改!");
        assertTrue(screen.isFinishing());
        assertEquals("13900000009", user.mobile);

        // Both info screens must show the new number.
        PersonInfoActivity info = route("/ui/mine/personInfo", PersonInfoActivity.class);
        await(() -> "13900000009".equals(text(info, R.id.tv_phone_value)));
        AccountSafeActivity safe = route("/ui/mine/accountSafe", AccountSafeActivity.class);
        await(() -> "13900000009".equals(text(safe, R.id.tv_phone_value)));
    }

    @Test
    public void aDeletedAccountIsLoggedOutAndCanNoLongerLogIn() throws Exception {
        State.User user = loginAs("lina");
        AccountSafeActivity safe = route("/ui/mine/accountSafe", AccountSafeActivity.class);
        // Waiting for the name ensures the account data has loaded before delete is tapped.
        await(() -> text(safe, R.id.tv_name_value).length() > 0);
        safe.findViewById(R.id.rl_delete_account).performClick();
        DeleteAccountActivity screen = open(DeleteAccountActivity.class);
        assertEquals("李娜", text(screen, R.id.tv_post_value));

        // An empty password is refused locally, before any confirmation.
        screen.findViewById(R.id.save).performClick();
        awaitToast("请输入密码");
        type(screen, R.id.tv_password, "Pd@2024b");
        screen.findViewById(R.id.save).performClick();
        confirm("注销后账号将无法登录，确定注销吗？");

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        awaitToast("账号已注销");
        assertTrue(screen.isFinishing());
        assertNull(backend.state().user(user.id));
        // The default "unset" would show the key was never written; an empty string means the
        // token was cleared.
        assertEquals("", SPUtil.getString("USER_TOKEN", "unset"));
        assertEquals(400, logIn("lina", "Pd@2024b", "test"));
    }
}
