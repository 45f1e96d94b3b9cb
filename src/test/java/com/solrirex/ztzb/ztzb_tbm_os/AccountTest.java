/*
 * Drives the account screens end to end under Robolectric, with StandInServer started before each
 * test. The tests cover log-in, setting the security answer on first use, a forced password and
 * answer change, a forgotten password, binding a phone by texted code, and a password change from
 * the main menu. Each test types into views, clicks, and checks the toast text or the screen the
 * click leads to, using the AppRun helpers that wait on the main looper. Which screen a log-in
 * opens depends on the account, so each test logs in with the account that reaches the screen it
 * checks.
 */
package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void serve() throws Exception {
        StandInServer.start();
    }

    @Test
    public void logInStoresTheUserAndOpensTheMainScreen() throws Exception {
        Activity main = logIn("zhangsan", "123456");
        assertTrue(main instanceof MainActivity);
        // UserConfig is the preferences file the log-in fills; mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = main.getSharedPreferences("UserConfig", 0);
        assertEquals("zhangsan", prefs.getString("username", ""));
        assertEquals(1, prefs.getInt("companyId", 0));
        assertEquals(1, prefs.getInt("CompanyLevel", 0));
        assertEquals("中铁隧道集团", prefs.getString("companyName", ""));
        // The flag is read with a default of false, so true shows that the log-in stored it.
        assertTrue(prefs.getBoolean("realAlarm", false));
    }

    @Test
    public void wrongPasswordOrEmptyFieldsStayWithAMessage() throws Exception {
        Activity login = launch();
        // Only the user name is filled, so the first click hits the empty-field check; the second
        // click adds a wrong password and gets the wrong-credentials message.
        type(login, R.id.edt_username, "zhangsan");
        assertEquals("用户名和密码不能为空！", toast(login, R.id.btn_login));
        type(login, R.id.edt_password, "654321");
        assertEquals("用户名或密码错误", toast(login, R.id.btn_login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void firstLogInSetsTheAnswerThenLogsIn() throws Exception {
        Activity setQ1 = logIn("lisi", "123456");
        assertTrue(setQ1 instanceof SetQ1Activity);
        // Submitting without an answer stays on the screen. Once the answer is saved, a second
        // log-in by the same user reaches the main screen.
        assertEquals("答案不能为空！", toast(setQ1, R.id.btn_submit));
        type(setQ1, R.id.edt_answer, "1002");
        assertTrue(leadsTo(setQ1, R.id.btn_submit) instanceof LoginActivity);
        assertTrue(logIn("lisi", "123456") instanceof MainActivity);
    }

    @Test
    public void newPasswordAndAnswerAreCheckedThenSaved() throws Exception {
        Activity modify = logIn("wangwu", "111111");
        assertTrue(modify instanceof ModifyPasswordAndAnswerActivity);
        // A password mismatch is reported before an empty answer, and the length rule is checked
        // once both pass.
        type(modify, R.id.edt_passworld, "abcdef");
        type(modify, R.id.edt_passworld_agin, "abcdeg");
        assertEquals("两次输入的密码不一致，请确认", toast(modify, R.id.btn_submit));
        type(modify, R.id.edt_passworld_agin, "abcdef");
        assertEquals("答案不能为空", toast(modify, R.id.btn_submit));
        type(modify, R.id.edt_modify_answer, "1003");
        type(modify, R.id.edt_passworld, "abcde");
        type(modify, R.id.edt_passworld_agin, "abcde");
        assertEquals("密码长度必须在6-10位的数字或者字母", toast(modify, R.id.btn_submit));
        type(modify, R.id.edt_passworld, "abcdef");
        type(modify, R.id.edt_passworld_agin, "abcdef");
        Activity login = leadsTo(modify, R.id.btn_submit);
        // The log-in screen comes back with the new password already filled in, so a click alone
        // logs in.
        assertEquals("abcdef", ((TextView) login.findViewById(R.id.edt_password)).getText().toString());
        assertTrue(leadsTo(login, R.id.btn_login) instanceof MainActivity);
    }

    @Test
    public void forgottenPasswordIsResetByTheAnswer() throws Exception {
        Activity login = launch();
        type(login, R.id.edt_username, "zhangsan");
        Activity forget = leadsTo(login, R.id.txt_forget);
        assertTrue(forget instanceof ForgetPassWordActivity);
        // Only the answer is typed here, so the user name entered on the log-in screen carries
        // over to this screen.
        type(forget, R.id.edt_answer, "9999");
        assertEquals("答案错误，请确认", toast(forget, R.id.btn_submit));
        type(forget, R.id.edt_answer, "1001");
        Activity back = leadsTo(forget, R.id.btn_submit);
        // With the user name typed again, the password field shows the reset value 111111, and
        // logging in with it leads to the forced change screen.
        type(back, R.id.edt_username, "zhangsan");
        assertEquals("111111", ((TextView) back.findViewById(R.id.edt_password)).getText().toString());
        assertTrue(leadsTo(back, R.id.btn_login) instanceof ModifyPasswordAndAnswerActivity);
    }

    @Test
    public void unknownUserIsReported() throws Exception {
        Activity login = launch();
        type(login, R.id.edt_username, "nobody");
        Activity forget = leadsTo(login, R.id.txt_forget);
        type(forget, R.id.edt_answer, "1001");
        assertEquals("该用户不存在", toast(forget, R.id.btn_submit));
    }

    @Test
    public void phoneIsBoundWithTheTextedCode() throws Exception {
        Activity sms = logIn("zhaoliu", "123456");
        assertTrue(sms instanceof SmsActivity);
        // Five digits fail the phone number check before any code is sent.
        type(sms, R.id.etPhoneNum, "12345");
        assertEquals("手机号码输入有误！", toast(sms, R.id.msmSend));
        type(sms, R.id.etPhoneNum, "13912345678");
        click(sms, R.id.msmSend);
        String[] text = new String[1];
        // Polls through until, because the text may arrive only after the click has returned.
        until(() -> (text[0] = sms("13912345678")) != null && !text[0].isEmpty());
        // Keeps only the digits of the message and uses them as the code.
        String code = text[0].replaceAll("\\D", "");
        type(sms, R.id.etCaptchaNum, "000000");
        assertEquals("验证码错误！", toast(sms, R.id.btnSubmit));
        type(sms, R.id.etCaptchaNum, code);
        assertEquals("注册成功!", toast(sms, R.id.btnSubmit));
        // After binding, the next screen is the log-in screen, where the password must be typed
        // again.
        Activity login = next(sms);
        type(login, R.id.edt_password, "123456");
        assertTrue(leadsTo(login, R.id.btn_login) instanceof MainActivity);
    }

    /**
     * Returns null on an I/O error, so until keeps polling instead of failing.
     */
    private static String sms(String mobile) {
        try {
            return StandInServer.request("http://localhost:18080/stand-in/sms?mobile=" + mobile);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Test
    public void passwordIsChangedFromTheMainMenu() throws Exception {
        Activity main = logIn("zhangsan", "123456");
        click(main, R.id.btn_main_menu);
        // Item 0 of the menu dialog opens the password screen.
        chooseItem(0);
        Activity set = next(main);
        assertTrue(set instanceof SetPassWorld);
        assertEquals("zhangsan", ((TextView) set.findViewById(R.id.txt_user)).getText().toString());
        // The checks fire in order: the new password's length, then whether the two entries match,
        // then the old password; each message shows only once the earlier checks pass.
        type(set, R.id.edt_new_password1, "abc");
        assertEquals("密码必须是6-10位", toast(set, R.id.btn_update));
        type(set, R.id.edt_new_password1, "654321");
        type(set, R.id.edt_new_password2, "654320");
        assertEquals("两次输入的密码不一致", toast(set, R.id.btn_update));
        type(set, R.id.edt_passworld, "000000");
        type(set, R.id.edt_new_password1, "654321");
        type(set, R.id.edt_new_password2, "654321");
        assertEquals("原密码不对", toast(set, R.id.btn_update));
        type(set, R.id.edt_passworld, "123456");
        // The password contains + and &, and it must reach the server unchanged for the next
        // log-in to succeed with it.
        type(set, R.id.edt_new_password1, "65+4&21");
        type(set, R.id.edt_new_password2, "65+4&21");
        assertEquals("密码修改成功", toast(set, R.id.btn_update));
        assertTrue(logIn("zhangsan", "65+4&21") instanceof MainActivity);
    }
}
