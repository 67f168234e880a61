/*
 * Robolectric tests of signing up, logging in by email or through Facebook, and logging out, run
 * against a stub server. Each test checks the user record on the server and the local UserSession,
 * and often the push alias too. The alias is read reflectively from the "alias" field of
 * JPushInterface, and it is polled because it is set later. Facebook sign-in is driven by static
 * state on UMShareAPI: an installed flag and a user map. Each test that sets that state resets it
 * in a finally block, so later tests start with Facebook uninstalled.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrevel.win.flash.ui.activity.EmailLoginActivity;
import com.valrevel.win.flash.ui.activity.GetConisActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.PersonalInfoActivity;
import com.valrevel.win.flash.ui.activity.RegisterChangeActivity;
import com.valrevel.win.flash.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import stubserver.ServerState;
import unnamed.JPushAliasHelper;
import unnamed.Md5Utils;
import unnamed.UserSession;

/**
 * Signing up by email, logging in by email and password or through a social platform, and logging out.
 */
public class LoginTest extends AppTest {

    private static String pushAlias() throws Exception {
        // Reads the static field named "alias" on JPushInterface; callers poll it with waitUntil.
        return field(JPushInterface.class, "alias");
    }

    /**
     * Overwrites all four registration fields on each call, so each check in a sequence differs
     * from valid input only where the test changes it.
     */
    private static void fillRegister(Activity a, String name, String email, String pwd, String confirm) {
        type(a, R.id.mUserName, name);
        type(a, R.id.mEmailValue, email);
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_confirm_pwd, confirm);
    }

    @Test
    public void promoLeadsToRegisterWhichLogsInAndOpensRecharge() throws Exception {
        GetConisActivity promo = open(GetConisActivity.class, intent(GetConisActivity.class));
        promo.findViewById(R.id.coinsForYouGetNow).performClick();
        Intent next = nextStarted(promo);
        assertEquals(RegisterChangeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(promo.isFinishing());

        RegisterChangeActivity register = open(RegisterChangeActivity.class, next);
        fillRegister(register, "newbie1", "newbie@example.com", "abc123", "abc123");
        register.findViewById(R.id.mRegisterAction).performClick();
        waitUntil(() -> register.isFinishing());

        ServerState.User u = server.state().user("newbie@example.com");
        assertEquals("newbie1", u.username);
        assertEquals(Md5Utils.md5("abc123"), u.password);
        assertEquals(u.id, UserSession.getUser().id);
        assertEquals(Md5Utils.md5("abc123"), UserSession.getString("password"));
        assertTrue(UserSession.getBoolean("is_register_success"));
        Intent main = nextStarted(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("RechargeFragment", main.getStringExtra("main_type"));
        waitUntil(() -> u.id.equals(pushAlias()));
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        login.findViewById(R.id.mRightAction).performClick();
        RegisterChangeActivity a = open(RegisterChangeActivity.class, nextStarted(login));

        fillRegister(a, "short", "x@example.com", "abc123", "abc123");
        assertEquals(str(R.string.pwd_username), toastOf(a, R.id.mRegisterAction));
        fillRegister(a, "newbie1", "not-an-email", "abc123", "abc123");
        assertEquals("Please enter a valid email", toastOf(a, R.id.mRegisterAction));
        fillRegister(a, "newbie1", "x@example.com", "abc", "abc");
        assertEquals(str(R.string.pwd_valid), toastOf(a, R.id.mRegisterAction));
        fillRegister(a, "newbie1", "x@example.com", "abc123", "");
        assertEquals(str(R.string.confirm_pwd), toastOf(a, R.id.mRegisterAction));
        fillRegister(a, "newbie1", "x@example.com", "abc123", "abc124");
        assertEquals(str(R.string.pwd_checkout), toastOf(a, R.id.mRegisterAction));
        fillRegister(a, "newbie1", DEMO_EMAIL, "abc123", "abc123");
        assertEquals("This email is already registered", toastOf(a, R.id.mRegisterAction));
        assertFalse(UserSession.isLoggedIn());
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginChecksInputThenLogsIn() throws Exception {
        LoginActivity a = open(LoginActivity.class, intent(LoginActivity.class));
        assertEquals(str(R.string.hint_email), ((EditText) a.findViewById(R.id.mAccountValue)).getHint().toString());
        type(a, R.id.mAccountValue, "");
        type(a, R.id.mPasswordValue, DEMO_PASSWORD);
        assertEquals(" Please enter your eamil", toastOf(a, R.id.mLoginAction));
        type(a, R.id.mAccountValue, DEMO_EMAIL);
        type(a, R.id.mPasswordValue, "");
        assertEquals(" Please enter your password", toastOf(a, R.id.mLoginAction));
        type(a, R.id.mPasswordValue, "12345");
        assertEquals("Please enter 6-20 bites password with letters and numbers", toastOf(a, R.id.mLoginAction));
        type(a, R.id.mPasswordValue, "654321");
        assertEquals(" Please enter the correct verification code", toastOf(a, R.id.mLoginAction));
        // Fills the verification code, so the next failure comes from the password, not the
        // captcha check.
        typeCaptcha(a);
        assertEquals("Wrong account or password", toastOf(a, R.id.mLoginAction));
        assertFalse(UserSession.isLoggedIn());

        type(a, R.id.mPasswordValue, DEMO_PASSWORD);
        a.findViewById(R.id.mLoginAction).performClick();
        waitUntil(() -> a.isFinishing());
        assertEquals("1", UserSession.getUser().id);
        assertFalse(UserSession.getToken().isEmpty());
        assertEquals(Md5Utils.md5(DEMO_PASSWORD), UserSession.getString("password"));
        assertNull(shadowOf(a).getNextStartedActivity());
        waitUntil(() -> "1".equals(pushAlias()));
    }

    @Test
    public void thirdPartyLoginIsRefusedOrCancelledUntilThePlatformSignsIn() throws Exception {
        LoginActivity a = open(LoginActivity.class, intent(LoginActivity.class));
        a.findViewById(R.id.mEmail).performClick();
        assertEquals(EmailLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        idle();
        try {
            assertEquals("Please login Facebook first.", toastOf(a, R.id.mFacebook));
            UMShareAPI.setInstalled(SHARE_MEDIA.FACEBOOK, true);
            assertEquals("Cancel", toastOf(a, R.id.mFacebook));
            assertFalse(UserSession.isLoggedIn());

            Map<String, String> fb = new HashMap<>();
            fb.put("uid", "fb-42");
            fb.put("name", "Face Person");
            fb.put("iconurl", "http://127.0.0.1/fb-42.png");
            UMShareAPI.setUser(SHARE_MEDIA.FACEBOOK, fb);
            a.findViewById(R.id.mFacebook).performClick();
            waitUntil(() -> a.isFinishing());
        } finally {
            UMShareAPI.setInstalled(SHARE_MEDIA.FACEBOOK, false);
            UMShareAPI.setUser(SHARE_MEDIA.FACEBOOK, null);
        }
        ServerState.User u = server.state().user("6-fb-42@third.local");
        assertNotNull(u);
        assertEquals("fb-42", u.openId);
        assertEquals("Face Person", u.nickname);
        assertEquals(u.id, UserSession.getUser().id);
        assertEquals("6", UserSession.getString("login_type"));
        Intent main = nextStarted(a);
        assertEquals("RechargeFragment", main.getStringExtra("main_type"));
    }

    @Test
    public void profileCancelledAfterSignInSaysCancelAndEndsTheLoading() throws Exception {
        LoginActivity a = open(LoginActivity.class, intent(LoginActivity.class));
        Map<String, String> fb = new HashMap<>();
        fb.put("uid", "fb-43");
        fb.put("name", "Shy Person");
        fb.put("iconurl", "http://127.0.0.1/fb-43.png");
        UMShareAPI.setInstalled(SHARE_MEDIA.FACEBOOK, true);
        UMShareAPI.setUser(SHARE_MEDIA.FACEBOOK, fb);
        try {
            a.findViewById(R.id.mFacebook).performClick();
            UMShareAPI.setUser(SHARE_MEDIA.FACEBOOK, null);
            idle();
        } finally {
            UMShareAPI.setInstalled(SHARE_MEDIA.FACEBOOK, false);
            UMShareAPI.setUser(SHARE_MEDIA.FACEBOOK, null);
        }
        assertEquals("Cancel", lastToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading.findViewById(R.id.iv_loading));
        assertFalse(loading.isShowing());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(a.isFinishing());
    }

    @Test
    public void profileWithoutAnAvatarSaysSoAndEndsTheLoading() throws Exception {
        LoginActivity a = open(LoginActivity.class, intent(LoginActivity.class));
        Map<String, String> fb = new HashMap<>();
        fb.put("uid", "fb-44");
        fb.put("name", "Plain Person");
        UMShareAPI.setInstalled(SHARE_MEDIA.FACEBOOK, true);
        UMShareAPI.setUser(SHARE_MEDIA.FACEBOOK, fb);
        try {
            a.findViewById(R.id.mFacebook).performClick();
            idle();
        } finally {
            UMShareAPI.setInstalled(SHARE_MEDIA.FACEBOOK, false);
            UMShareAPI.setUser(SHARE_MEDIA.FACEBOOK, null);
        }
        assertEquals("Authorization failure", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitFromSettingsOrProfileLogsOutAndGoesHome() throws Exception {
        // Checks the exit button on both screens. Each pass logs in again and sets the alias to
        // "1" first, so clearing the alias to "" is visible.
        for (Class<? extends Activity> screen : new Class[] {SettingActivity.class, PersonalInfoActivity.class}) {
            login();
            new JPushAliasHelper(RuntimeEnvironment.getApplication()).setAlias("1");
            waitUntil(() -> "1".equals(pushAlias()));
            Activity a = open(screen, intent(screen));
            a.findViewById(R.id.mExitAction).performClick();
            waitUntil(() -> "".equals(pushAlias()));
            assertFalse(UserSession.isLoggedIn());
            assertTrue(UserSession.getToken().isEmpty());
            Intent home = nextStarted(a);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("HomeFragment", home.getStringExtra("main_type"));
        }
    }
}
