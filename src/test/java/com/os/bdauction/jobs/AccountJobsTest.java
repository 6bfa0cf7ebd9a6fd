/*
 * Drives the account screens end to end against the server from AppTestBase: registration, login,
 * password recovery and change, pay password, nickname, real-name verification, settings, the Mine
 * tab's login gate, and forced logout. Tests move between screens by clicking view ids, typing
 * text and taking the activity that next returns. Messages expected at once are read with toast()
 * right after a click; those that depend on the server are awaited with waitFor. ME logs in with
 * abc123 and is verified; the other account also uses abc123 but is not verified.
 */
package com.os.bdauction.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.os.bdauction.R;
import com.os.bdauction.activity.LoginActivity;
import com.os.bdauction.activity.MyWalletActivity;
import com.os.bdauction.activity.PersonalActivity;
import com.os.bdauction.activity.TabActivity;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.Tab;

import org.junit.Test;

public class AccountJobsTest extends AppTestBase {

    /**
     * The account the server already has: registering its number is refused as taken, it logs in
     * with abc123, and its nickname is 拍友小王.
     */
    private static final String ME = "13800000000";

    /**
     * Opens login through the fg_mine_my_order entry, which starts LoginActivity while logged out,
     * as the gate test shows.
     */
    private Activity openLogin(TabActivity tab) {
        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_my_order);
        return next(tab);
    }

    /**
     * Every caller logs in first, so the edit entry opens the profile screen.
     */
    private PersonalActivity openProfile(TabActivity tab) {
        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_edit);
        return next(tab);
    }

    @Test
    public void registerWithAnSmsCode() {
        TabActivity tab = startApp();
        Activity login = openLogin(tab);
        click(login, R.id.at_login_register_btn);
        Activity register = next(login);

        // Phone checks run in order: empty, then malformed ("1370000" has seven digits), both
        // answered at once; a number that is already registered is refused only after the wait.
        click(register, R.id.at_register_send_verify_code_btn);
        assertEquals("请填写手机号码", toast());
        type(register, R.id.at_register_phone_et, "1370000");
        click(register, R.id.at_register_send_verify_code_btn);
        assertEquals("您输入的手机号码有误", toast());
        type(register, R.id.at_register_phone_et, ME);
        click(register, R.id.at_register_send_verify_code_btn);
        waitFor("registered phone", () -> toasted("该手机已被注册"));

        type(register, R.id.at_register_phone_et, "13700000000");
        click(register, R.id.at_register_send_verify_code_btn);
        // The code counts as sent once the server records one for the number; the button's text
        // then stops containing 发送验证码 while its countdown runs.
        waitFor("code sent", () -> server.smsCode("13700000000") != null);
        waitFor("countdown", () -> !text(register.getWindow().getDecorView(), R.id.at_register_send_verify_code_btn).contains("发送验证码"));

        click(register, R.id.at_register_agree_btn);
        assertEquals("请填写验证码", toast());
        // Types a code that cannot match: 111111 if the server's code is 000000, else 000000. The
        // rejection therefore shows only once the password rules below are met.
        type(register, R.id.at_register_verification_code_et, "000000".equals(server.smsCode("13700000000")) ? "111111" : "000000");
        click(register, R.id.at_register_agree_btn);
        assertEquals("请填写密码", toast());
        type(register, R.id.at_register_password_et, "abc");
        click(register, R.id.at_register_agree_btn);
        assertEquals("密码不能小于6位", toast());
        // "abc_123" is long enough, but the underscore breaks the letters-and-digits rule.
        type(register, R.id.at_register_password_et, "abc_123");
        click(register, R.id.at_register_agree_btn);
        assertEquals("密码只能使用字母、数字", toast());
        type(register, R.id.at_register_password_et, "abc123");
        click(register, R.id.at_register_agree_btn);
        waitFor("wrong code", () -> toasted("您输入的验证码有误"));

        type(register, R.id.at_register_verification_code_et, server.smsCode("13700000000"));
        click(register, R.id.at_register_agree_btn);
        // Success logs the new user in, closes the screen, and turns on the Mine tab's coupon red
        // point.
        waitFor("registered", () -> toasted("注册成功"));
        assertTrue(UserInfoBo.isLogin());
        assertTrue(register.isFinishing());
        waitFor("the new user's coupon dot", () -> tab.findViewById(R.id.fg_mine_my_coupon_red_point).getVisibility() == View.VISIBLE);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        TabActivity tab = startApp();
        Activity login = openLogin(tab);
        // Login checks run in order: missing phone, a three-digit phone, missing password, each
        // answered at once.
        click(login, R.id.at_login_btn);
        assertEquals("请输入手机号码", toast());
        type(login, R.id.at_login_phone_number_et, "138");
        click(login, R.id.at_login_btn);
        assertEquals("您输入的手机号码有误", toast());
        type(login, R.id.at_login_phone_number_et, ME);
        click(login, R.id.at_login_btn);
        assertEquals("请输入密码", toast());
        type(login, R.id.at_login_pw_et, "wrong1");
        click(login, R.id.at_login_btn);
        // A wrong password leaves the login screen open.
        waitFor("refused", () -> toasted("账号或密码错误"));
        assertFalse(login.isFinishing());

        type(login, R.id.at_login_pw_et, "abc123");
        click(login, R.id.at_login_btn);
        waitFor("logged in", login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("拍友小王", text(tab.getWindow().getDecorView(), R.id.fg_mine_nick_name));
        // Holds until the server's recorded handshakes include ME's token.
        waitFor("handshake", () -> server.store.handshakes().contains(server.store.token(ME)));
    }

    @Test
    public void findBackTheLoginPassword() {
        TabActivity tab = startApp();
        Activity login = openLogin(tab);
        click(login, R.id.at_login_forget_pw_tv);
        Activity find = next(login);
        type(find, R.id.at_pw_relate_phone_number_et, "13711111111");
        click(find, R.id.at_pw_relate_send_verify_code_btn);
        // Recovery is refused for a number the server does not know.
        waitFor("unknown phone", () -> toasted("该手机号不存在"));

        type(find, R.id.at_pw_relate_phone_number_et, ME);
        click(find, R.id.at_pw_relate_send_verify_code_btn);
        waitFor("code", () -> server.smsCode(ME) != null);
        type(find, R.id.at_pw_relate_verify_code_et, server.smsCode(ME));
        type(find, R.id.at_pw_relate_password_et, "Reg2024ab");
        click(find, R.id.at_pw_relate_finish_btn);
        waitFor("reset", find::isFinishing);
        assertEquals("成功设置密码", toast());

        // After UserInfoBo.deleteUserInfo, the login screen still open beneath recovery is reused
        // to show that abc123 is now refused and the new password is accepted.
        UserInfoBo.deleteUserInfo();
        type(login, R.id.at_login_phone_number_et, ME);
        type(login, R.id.at_login_pw_et, "abc123");
        click(login, R.id.at_login_btn);
        waitFor("old refused", () -> toasted("账号或密码错误"));
        type(login, R.id.at_login_pw_et, "Reg2024ab");
        click(login, R.id.at_login_btn);
        waitFor("new accepted", () -> toasted("登录成功"));
    }

    @Test
    public void changeTheLoginPasswordFromTheProfile() {
        TabActivity tab = login(ME, "abc123");
        PersonalActivity profile = openProfile(tab);
        click(profile, R.id.personal_modify_login_password);
        Activity reset = next(profile);
        TextView phone = (TextView) reset.findViewById(R.id.at_pw_relate_phone_number_et);
        // When logged in, the phone field comes prefilled and masked (first three and last three
        // digits around five asterisks) and is disabled, so the code goes to the account's own
        // number.
        assertEquals("138*****000", phone.getText().toString());
        assertFalse(phone.isEnabled());
        click(reset, R.id.at_pw_relate_send_verify_code_btn);
        waitFor("code", () -> server.smsCode(ME) != null);
        type(reset, R.id.at_pw_relate_verify_code_et, server.smsCode(ME));
        type(reset, R.id.at_pw_relate_password_et, "Pass88");
        click(reset, R.id.at_pw_relate_finish_btn);
        waitFor("changed", reset::isFinishing);
        // The new password is checked in the server's store, not through a fresh login.
        assertTrue(server.store.passwordIs(ME, "Pass88"));
    }

    @Test
    public void setThePayPassword() {
        TabActivity tab = login("13900000000", "abc123");
        PersonalActivity profile = openProfile(tab);
        click(profile, R.id.personal_modify_pay_password);
        Activity reset = next(profile);
        click(reset, R.id.at_pw_relate_send_verify_code_btn);
        waitFor("code", () -> server.smsCode("13900000000") != null);
        type(reset, R.id.at_pw_relate_verify_code_et, server.smsCode("13900000000"));
        type(reset, R.id.at_pw_relate_password_et, "12ab56");
        click(reset, R.id.at_pw_relate_finish_btn);
        // "12ab56" has six characters but includes letters, so it is refused at once.
        assertEquals("支付密码只能使用6位数字", toast());
        type(reset, R.id.at_pw_relate_password_et, "654321");
        click(reset, R.id.at_pw_relate_finish_btn);
        waitFor("set", reset::isFinishing);
        assertEquals("成功设置密码", toast());
        assertTrue(UserInfoBo.hasSetPayPwd());
    }

    @Test
    public void profileShowsTheUserAndTheNicknameChanges() {
        TabActivity tab = login(ME, "abc123");
        PersonalActivity profile = openProfile(tab);
        View root = profile.getWindow().getDecorView();
        assertEquals("拍友小王", text(root, R.id.personal_nick_name));
        assertTrue(text(root, R.id.personal_phone_number).endsWith("138*****000"));
        assertEquals("已认证", text(root, R.id.personal_real_name_authentication_indicator));

        click(profile, R.id.personal_modify_nick_name);
        Activity nick = next(profile);
        // Each row pairs an input with the toast it must give: empty, 2 characters against the
        // minimum of 3, 17 against the maximum of 16, and a space plus "!". The input doubles as
        // the assertion message.
        String[][] checks = {{"", "请填写昵称"}, {"ab", "不能少于3个字符"}, {"abcdefghijklmnopq", "不能超过16个字符"}, {"ab c!", "只能使用数字、英文和汉字"}};
        for (String[] check : checks) {
            type(nick, R.id.at_edit_nick_name_et, check[0]);
            click(nick, R.id.at_edit_nick_name_save_btn);
            assertEquals(check[0], check[1], toast());
        }
        type(nick, R.id.at_edit_nick_name_et, "拍友小李");
        click(nick, R.id.at_edit_nick_name_save_btn);
        // Passes the local rules, but the server rejects it as already in use.
        waitFor("taken", () -> toasted("昵称已被使用"));
        type(nick, R.id.at_edit_nick_name_et, "新昵称abc");
        click(nick, R.id.at_edit_nick_name_save_btn);
        waitFor("saved", nick::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("新昵称abc", UserInfoBo.getUserNicky());
    }

    @Test
    public void verifyTheRealName() {
        TabActivity tab = login("13900000000", "abc123");
        PersonalActivity profile = openProfile(tab);
        // The other account is unverified, so the profile offers 立即认证.
        assertEquals("立即认证", text(profile.getWindow().getDecorView(), R.id.personal_real_name_authentication_indicator));
        click(profile, R.id.personal_real_name_authentication_container);
        Activity auth = next(profile);
        click(auth, R.id.real_name_auth_agree_btn);
        assertEquals("请输入姓名", toast());
        type(auth, R.id.real_name_auth_name_et, "李四");
        click(auth, R.id.real_name_auth_agree_btn);
        assertEquals("请输入身份证号", toast());
        // "123" passes the presence check, so only the server rejects it.
        type(auth, R.id.real_name_auth_id_et, "123");
        click(auth, R.id.real_name_auth_agree_btn);
        waitFor("refused", () -> toasted("输入信息有误"));
        type(auth, R.id.real_name_auth_id_et, "11010119900101123X");
        click(auth, R.id.real_name_auth_agree_btn);
        waitFor("verified", () -> toasted("认证成功"));
        assertTrue(UserInfoBo.isIdentified());
        PersonalActivity again = openProfile(tab);
        assertEquals("已认证", text(again.getWindow().getDecorView(), R.id.personal_real_name_authentication_indicator));
    }

    @Test
    public void settingsClearTheCacheOpenPagesAndLogOut() {
        TabActivity tab = login(ME, "abc123");
        click(tab, R.id.fg_mine_setting);
        Activity settings = next(tab);
        // The cache size ends in MB; clearing it reports success and shows exactly 0.00MB.
        assertTrue(text(settings.getWindow().getDecorView(), R.id.at_setting_clear_cache_count_tv).endsWith("MB"));
        click(settings, R.id.at_setting_clear_cache_container);
        assertEquals("缓存清理成功", toast());
        assertEquals("0.00MB", text(settings.getWindow().getDecorView(), R.id.at_setting_clear_cache_count_tv));
        click(settings, R.id.at_setting_contact_us);
        Activity contact = next(settings);
        // The contact and about pages use the web content screen; only the ending of the last
        // loaded URL is compared.
        assertTrue(shadowOf((WebView) contact.findViewById(R.id.at_web_content_webview)).getLastLoadedUrl().endsWith("/html/contact.html"));
        click(settings, R.id.at_setting_about_us_container);
        Activity about = next(settings);
        assertTrue(shadowOf((WebView) about.findViewById(R.id.at_web_content_webview)).getLastLoadedUrl().endsWith("/html/aboutus.html"));

        // Logging out asks for confirmation in a dialog. After the positive button and idle(), the
        // user is logged out and the Mine tab's nickname slot reads 注册/登录.
        click(settings, R.id.at_setting_log_out);
        assertTrue(dialogText().contains("确定退出?"));
        clickInDialog(R.id.dialog_configurable_positive_btn);
        idle();
        assertFalse(UserInfoBo.isLogin());
        assertEquals("注册/登录", text(tab.getWindow().getDecorView(), R.id.fg_mine_nick_name));
    }

    @Test
    public void mineEntriesAskForLoginThenOpenAndShowNewCouponDots() {
        TabActivity tab = startApp();
        click(tab, R.id.view_tab_mine);
        // Each of these eight entries, tapped while logged out, must start LoginActivity.
        // getNextStartedActivity takes each intent off the queue, so every check sees only its own
        // click.
        int[] entries = {R.id.fg_mine_my_rebate, R.id.fg_mine_my_guess, R.id.fg_mine_my_treasure, R.id.fg_mine_my_order,
                R.id.fg_mine_my_remind_container, R.id.fg_mine_my_wallet, R.id.fg_mine_my_coupon_container, R.id.fg_mine_setting};
        for (int entry : entries) {
            click(tab, entry);
            assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        }
        // After logging in on the same tab, the wallet entry starts MyWalletActivity instead. A
        // coupon then granted on the server turns on the coupon red point with no further clicks.
        TabActivity loggedIn = login(tab, ME, "abc123");
        click(loggedIn, R.id.fg_mine_my_wallet);
        assertEquals(MyWalletActivity.class.getName(), shadowOf(loggedIn).getNextStartedActivity().getComponent().getClassName());
        server.store.grantCoupon(ME, 2, 10);
        waitFor("coupon dot", () -> loggedIn.findViewById(R.id.fg_mine_my_coupon_red_point).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() {
        TabActivity tab = login(ME, "abc123");
        // After the session expires on the server, opening the wallet brings a dialog asking to
        // log in again. The local login is already cleared at that point, and confirming starts
        // LoginActivity from the wallet screen.
        server.store.expireSession(ME);
        click(tab, R.id.fg_mine_my_wallet);
        Activity wallet = next(tab);
        waitFor("relogin dialog", () -> dialog() != null && dialog().isShowing() && dialogText().contains("您的登录已失效，请重新登录"));
        assertFalse(UserInfoBo.isLogin());
        clickInDialog(R.id.dialog_notify_confirm_btn);
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFrozenAccountIsLoggedOut() {
        TabActivity tab = login(ME, "abc123");
        // The freeze comes only after the server has seen the handshake with ME's token.
        waitFor("handshake", () -> server.store.handshakes().contains(server.store.token(ME)));
        server.store.freeze(ME);
        // The frozen-account dialog appears without any click and logs the user out; dismissing it
        // starts the tab screen with Tab.HOME as its Tab extra.
        waitFor("frozen dialog", () -> dialog() != null && dialogText().contains("你的账户已被冻结"));
        assertFalse(UserInfoBo.isLogin());
        dialog().dismiss();
        idle();
        assertEquals(Tab.HOME, shadowOf(tab).getNextStartedActivity().getSerializableExtra(Tab.class.getName()));
    }
}
