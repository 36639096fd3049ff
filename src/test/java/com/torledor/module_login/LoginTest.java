/*
 * Drives the login module's screens from start to finish with the helpers inherited from
 * AppTestCase, and checks each outcome in three places: on screen, in the server's Store, and in
 * the session state kept by HawkUtils and Http.user_session. Each test makes its own user with
 * newUser and then walks one flow: password login, SMS-code login, account creation, password
 * reset, first WeChat login, cold start, logout, or loss of the session. Three private helpers
 * hold the steps several tests share: openLogin reaches the login screen, passwordLogin ticks the
 * agreement and submits, and requestCode asks for a code and waits until the server has sent it.
 * Input checks made on the device are asserted right after the click, while outcomes that need a
 * server reply are polled with waitFor.
 */
package com.torledor.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.http.Http;
import com.torledor.SocialApp.AppTestCase;
import com.torledor.SocialApp.ui.SplashActivity;
import com.torledor.SocialApp.wxapi.WXEntryActivity;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_login.ui.CreateAccountActivity;
import com.torledor.module_login.ui.ForgotPwdFirstActivity;
import com.torledor.module_login.ui.ForgotPwdSecondActivity;
import com.torledor.module_login.ui.LoginNewActivity;
import com.torledor.module_login.ui.WechatBindPhoneActivity;
import com.torledor.module_main.ui.MainActivity;
import com.torledor.module_mine.ui.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import stubserver.Store;

/** The login screens against the stand-in server. */
public class LoginTest extends AppTestCase {

    /**
     * Routes by the ARouter path and returns the screen that next reports as started, typed as
     * LoginNewActivity.
     */
    private LoginNewActivity openLogin() {
        ARouter.getInstance().build("/module_login/main").navigation();
        return next(LoginNewActivity.class);
    }

    /**
     * The agreement box is ticked first, otherwise the login button stops at the agreement toast
     * (see passwordLoginRefusesMissingInputAndWrongPassword) before it looks at the account or
     * password.
     */
    private void passwordLogin(LoginNewActivity login, String account, String password) {
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
    }

    /**
     * Waiting for the success toast (the code is valid for ten minutes) ensures the server has
     * stored the code before callers read it back with lastSmsCode.
     */
    private void requestCode(android.app.Activity screen) {
        click(screen, R.id.btn_code);
        waitFor("the code to be sent", () -> "验证码发送成功，十分钟内有效！".equals(toast()));
    }

    @Test
    public void passwordLoginOpensMainAndKeepsTheSession() {
        Store.User user = newUser("abc123");
        passwordLogin(openLogin(), user.account, "abc123");
        next(MainActivity.class);
        assertTrue(HawkUtils.isLogin());
        // The token HawkUtils saved must be the one the HTTP layer now sends, so both hold the
        // same session.
        assertEquals(HawkUtils.getToken(), Http.user_session);
        assertEquals(user.id, HawkUtils.getLoginDto().getId());
    }

    @Test
    public void passwordLoginRefusesMissingInputAndWrongPassword() {
        Store.User user = newUser("abc123");
        LoginNewActivity login = openLogin();
        // A fresh screen with the box unticked: the agreement check comes before any other check.
        click(login, R.id.btn_login);
        assertEquals("请仔细阅读并勾选用户协议", toast());
        passwordLogin(login, "", "");
        assertEquals("请输入账号", toast());
        passwordLogin(login, user.account, "");
        assertEquals("请输入密码", toast());
        // The phone number is typed into the account field, so it is accepted as an account
        // identifier; only the password is wrong here.
        passwordLogin(login, user.phone, "wrong1");
        waitFor("the refusal", () -> "账号或密码错误".equals(toast()));
        assertFalse(HawkUtils.isLogin());
    }

    @Test
    public void bannedAndUnknownAccountsGetTheirDialogs() {
        Store.User user = newUser("abc123");
        // The ban is set in the store before login, so the server refuses the correct password
        // with the banned dialog.
        server.store().ban(user.id);
        LoginNewActivity login = openLogin();
        passwordLogin(login, user.account, "abc123");
        waitFor("the banned dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号已被封禁"));
        // Kept so the next wait can tell a new dialog from this one, since getLatestDialog still
        // returns the banned dialog until another is shown.
        Dialog banned = ShadowDialog.getLatestDialog();

        // A number with no account behind it brings up the no-account dialog, and confirming it
        // leads to account creation.
        passwordLogin(login, newPhone(), "abc123");
        waitFor("the no-account dialog", () -> ShadowDialog.getLatestDialog() != banned
                && dialogText().contains("您还没有账号，请创建属于您的账号"));
        submitDialog();
        next(CreateAccountActivity.class);
    }

    @Test
    public void smsLoginNeedsTheCodeTheServerSent() {
        Store.User user = newUser("abc123");
        LoginNewActivity login = openLogin();
        // Switches the login screen to phone-and-code mode before the phone field is filled.
        click(login, R.id.txt_phone_code);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.et_phone, user.phone);
        requestCode(login);
        String code = server.store().lastSmsCode(user.phone);

        // Picks a code that cannot match: if the server sent 000000 it types 111111, otherwise
        // 000000 (e.g. sent 482913, typed 000000).
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        // Only checks that some reply replaced the send confirmation; the wording of the refusal
        // is not asserted.
        waitFor("the wrong code to be refused", () -> !toast().startsWith("验证码发送成功"));
        assertFalse(HawkUtils.isLogin());

        type(login, R.id.et_code, code);
        click(login, R.id.btn_login);
        next(MainActivity.class);
    }

    @Test
    public void createAccountChecksBothPasswordsThenLogsIn() {
        ARouter.getInstance().build("/module_login/main").navigation();
        LoginNewActivity login = next(LoginNewActivity.class);
        // An unknown number is used only to reach the creation screen through the no-account
        // dialog.
        passwordLogin(login, newPhone(), "abc123");
        waitFor("the no-account dialog", () -> dialogText().contains("您还没有账号"));
        submitDialog();
        CreateAccountActivity create = next(CreateAccountActivity.class);

        // A second fresh number is registered, not the one typed on the login screen.
        String phone = newPhone();
        type(create, R.id.et_phone, phone);
        requestCode(create);
        type(create, R.id.et_code, server.store().lastSmsCode(phone));
        type(create, R.id.et_pwd, "abc123");
        // Mismatched repeat password: refused on the device with the mismatch toast, before any
        // request.
        type(create, R.id.et_pwd_again, "abc124");
        click(create, R.id.btn_ok);
        assertEquals("两次密码输入不一致", toast());

        type(create, R.id.et_pwd_again, "abc123");
        click(create, R.id.btn_ok);
        next(MainActivity.class);
        // The store now has a user under the new number.
        assertEquals(phone, server.store().userByPhone(phone).phone);
    }

    @Test
    public void forgottenPasswordIsResetAndWorks() {
        Store.User user = newUser("abc123");
        LoginNewActivity login = openLogin();
        click(login, R.id.txt_forgot);
        ForgotPwdFirstActivity first = next(ForgotPwdFirstActivity.class);
        type(first, R.id.et_phone, user.phone);
        requestCode(first);
        type(first, R.id.et_code, server.store().lastSmsCode(user.phone));
        click(first, R.id.btn_next);
        ForgotPwdSecondActivity second = next(ForgotPwdSecondActivity.class);

        // Digits only: refused with the 6-18 digits-and-letters toast, while new123 below passes.
        type(second, R.id.et_pwd, "123456");
        type(second, R.id.et_pwd_again, "123456");
        click(second, R.id.btn_ok);
        assertEquals("请输入6-18位数字和字母组合的密码", toast());
        type(second, R.id.et_pwd, "new123");
        type(second, R.id.et_pwd_again, "new123");
        click(second, R.id.btn_ok);
        waitFor("the reset", () -> "重置密码成功".equals(toast()));

        // The login screen opened at the start is reused once the reset succeeds, and the new
        // password logs in.
        passwordLogin(login, user.account, "new123");
        next(MainActivity.class);
    }

    @Test
    public void firstWechatLoginBindsAPhone() {
        LoginNewActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // The agreement is ticked above, so the WeChat icon goes on to the WeChat request.
        click(login, R.id.img_wechat);
        // The WeChat app answers through WXEntryActivity.
        wechatAnswers();

        WechatBindPhoneActivity bind = next(WechatBindPhoneActivity.class);
        String phone = newPhone();
        type(bind, R.id.et_phone, phone);
        requestCode(bind);
        type(bind, R.id.et_code, server.store().lastSmsCode(phone));
        click(bind, R.id.btn_ok);
        next(MainActivity.class);
        // The store marks the WeChat-made user as having a bound phone ("1").
        assertEquals("1", server.store().userByPhone(phone).isBindPhone());
    }

    @Test
    public void launchWhileLoggedInRestoresTheSessionAndOpensMain() {
        Store.User user = newUser("abc123");
        loginAs(user);
        // A cold start: no session in memory, no IM connection.
        Http.user_session = "";
        RongIMClient.getInstance().logout();
        app.onCreate();

        launch(SplashActivity.class);
        next(MainActivity.class);
        // The restored session also reconnects the IM client.
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());

        // A session the server no longer knows sends the user to login.
        server.store().login(user);
        RongIMClient.getInstance().logout();
        launch(SplashActivity.class);
        next(LoginNewActivity.class);
    }

    @Test
    public void logoutFromSettingsClearsTheSession() {
        Store.User user = newUser("abc123");
        MainActivity main = loginAs(user);
        click(main, com.torledor.module_main.R.id.txt_tab_mine);
        click(main, com.torledor.module_mine.R.id.ll_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, com.torledor.module_mine.R.id.btn_logout);
        assertTrue(dialogText().contains("确定退出登录吗？"));
        submitDialog();
        next(LoginNewActivity.class);
        assertFalse(HawkUtils.isLogin());
        // Logout clears the login but keeps the not-first-launch flag.
        assertTrue(HawkUtils.isNotFirst());
        assertEquals("", Http.user_session);
        // Both the settings screen and the main screen are closed on logout.
        assertTrue(setting.isFinishing() && main.isFinishing());
    }

    @Test
    public void serverTokenErrorLogsOut() {
        Store.User user = newUser("abc123");
        MainActivity main = loginAs(user);
        // The server now holds a newer session, so the mine tab's request with the old token fails
        // and logs the app out.
        server.store().login(user);
        click(main, com.torledor.module_main.R.id.txt_tab_mine);
        next(LoginNewActivity.class);
        assertFalse(HawkUtils.isLogin());
        assertEquals("", Http.user_session);
    }

    @Test
    public void returningAfterALoginElsewhereShowsOneLoginWithTheNotice() {
        Store.User user = newUser("abc123");
        MainActivity main = loginAs(user);
        // Lets pending work finish before the server state changes under the app.
        settle();
        // While the app is away on the chats tab, the same account logs in on another phone.
        server.store().login(user);
        // Besides the new login, the IM connection from the other phone is opened too, which the
        // app learns of while it is away.
        server.store().imConnect(user);
        backTo(main);
        next(LoginNewActivity.class);
        assertTrue(dialogText().contains("您的账号已在其他终端登录,请重新登录"));
        settle();
        // No second login screen is queued behind the first, so the user sees a single login
        // screen with the notice.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(HawkUtils.isLogin());
    }

    @Test
    public void mainScreenOpensEachTab() {
        Store.User user = newUser("abc123");
        MainActivity main = loginAs(user);
        click(main, com.torledor.module_main.R.id.txt_tab_contact);
        // The contact tab shows its new-friends entry.
        assertTrue(screen(main).contains("新的朋友"));
        click(main, com.torledor.module_main.R.id.txt_tab_mine);
        waitFor("the profile", () -> screen(main).contains(user.nickname));
        // Loading the profile also saves the user's phone in HawkUtils.
        assertEquals(user.phone, HawkUtils.getPhone());
    }
}
