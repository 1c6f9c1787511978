/*
 * Drives the forgot-password flow end to end against the test backend. It starts from the login
 * screen's link and passes through the SMS captcha screen to the new-password screen, then proves
 * through a direct login request that the backend now takes the new password. Each screen is
 * opened from the intent the previous one started, so the test follows the same hand-offs the app
 * makes.
 */
package com.fenritor.pdairport.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.ui.login.LoginActivity;

import org.junit.Test;

import backend.State;

public class ForgotPasswordTest extends MineTest {

    /**
     * True only when Robolectric recorded the ImageView's drawable as created from the success
     * check icon; any other resource counts as unmarked.
     */
    private static boolean marked(ResetPasswordActivity screen, int id) {
        int res = shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
        return res == R.drawable.ic_set_password_check_success;
    }

    @Test
    public void anSmsCodeLeadsToANewPasswordThatLogsIn() throws Exception {
        State.User user = backend.state().userByAccount("zhangwei");
        LoginActivity login = route("/ui/login/loginActivity", LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        ResetPasswordCaptchaActivity captcha = open(ResetPasswordCaptchaActivity.class);

        View getCode = captcha.findViewById(R.id.tv_get_code);
        // A ten-digit number leaves the get-code button disabled; only the user's stored mobile
        // enables it.
        type(captcha, R.id.et_input_phone, "1380000000");
        assertFalse(getCode.isEnabled());
        type(captcha, R.id.et_input_phone, user.mobile);
        getCode.performClick();
        // After the tap the button label counts down from "60 s" and stays disabled meanwhile.
        await(() -> "60 s".equals(text(captcha, R.id.tv_get_code)));
        assertFalse(getCode.isEnabled());
        // The backend keeps the code it sent, so the test types the real one instead of guessing.
        String sms = backend.state().lastSmsCode(user.mobile);
        assertNotNull(sms);

        // Picks a code that can never match: 111111 if the real code is 000000, otherwise 000000.
        type(captcha, R.id.et_input_captcha, sms.equals("000000") ? "111111" : "000000");
        captcha.findViewById(R.id.tv_confirm).performClick();
        awaitToast("验证码错误");
        assertFalse(captcha.isFinishing());

        type(captcha, R.id.et_input_captcha, sms);
        captcha.findViewById(R.id.tv_confirm).performClick();
        // Only the correct code starts the next screen and finishes this one; the started intent
        // is launched as-is so its extras reach ResetPasswordActivity.
        Intent next = nextStarted();
        assertTrue(captcha.isFinishing());
        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, next);

        View confirm = reset.findViewById(R.id.tv_confirm);
        // "abc" is too short and has no capital, so the length hint row shows and neither check is
        // marked.
        type(reset, R.id.et_password, "abc");
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_check_passwd_length).getVisibility());
        assertFalse(marked(reset, R.id.iv_check_passwd_length));
        assertFalse(marked(reset, R.id.iv_check_passwd_caps));
        type(reset, R.id.et_password, "Nw#2025b");
        assertTrue(marked(reset, R.id.iv_check_passwd_length));
        assertTrue(marked(reset, R.id.iv_check_passwd_caps));
        // The confirmation differs only in its last character, which shows the mismatch row and
        // keeps confirm disabled.
        type(reset, R.id.et_password_confirm, "Nw#2025c");
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_check_equals).getVisibility());
        assertFalse(confirm.isEnabled());
        type(reset, R.id.et_password_confirm, "Nw#2025b");
        assertEquals(View.GONE, reset.findViewById(R.id.ll_check_equals).getVisibility());
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        awaitToast("密码重置成功");
        assertTrue(reset.isFinishing());
        // The backend answers 200 for the new password and 400 for Pd@2024a.
        assertEquals(200, logIn("zhangwei", "Nw#2025b", "test"));
        assertEquals(400, logIn("zhangwei", "Pd@2024a", "test"));
    }
}
