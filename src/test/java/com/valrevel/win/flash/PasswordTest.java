/*
 * Robolectric tests that walk the password-recovery, SMS sign-up, SMS password-reset and
 * mobile-rebinding screens against the stub server. Each test drives views through the inherited
 * helpers and checks toasts, the next started screen, which screens finish, and the user record
 * the stub server holds. Several tests first change the demo user's record, such as its mobile or
 * its security questions, so that the screens find the account they expect. Password checks
 * compare MD5 hashes, because that is the form the server keeps and the session stores.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valrevel.win.flash.ui.activity.BindMobileActivity;
import com.valrevel.win.flash.ui.activity.ForgetPasswordActivity;
import com.valrevel.win.flash.ui.activity.GetBackPasswordActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.ResetPasswordActivity;
import com.valrevel.win.flash.ui.activity.ResettingPasswordActivity;
import com.valrevel.win.flash.ui.activity.SetPasswordActivity;
import com.valrevel.win.flash.ui.activity.UpdateCaptchaMobileActivity;
import com.valrevel.win.flash.ui.activity.VerifyCaptchaActivity;

import org.junit.Test;

import java.time.Duration;

import stubserver.ServerState;
import unnamed.Md5Utils;
import unnamed.SpanUtils;
import unnamed.UserSession;

/**
 * Forgotten passwords (security questions, SMS code), signing up by SMS code, and changing the bound mobile number.
 */
public class PasswordTest extends AppTest {

    /**
     * The number codes are sent to; the reset and rebind tests copy it onto the demo user so the
     * server finds that account by this number.
     */
    private static final String MOBILE = "0812345678";
    /**
     * A second number that is distinct from MOBILE, so the rebind test can tell from demo().mobile
     * that the binding moved.
     */
    private static final String NEW_MOBILE = "0898765432";

    /**
     * Reaches the screen through the login screen's link, as a user would, and follow returns the
     * activity that link started.
     */
    private ForgetPasswordActivity openForgetPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        login.findViewById(R.id.mForgetPasswordAction).performClick();
        return follow(login, ForgetPasswordActivity.class);
    }

    /**
     * The question block appears only after the server answers the email lookup, so this waits for
     * it to become visible before any answers are typed.
     */
    private static void loadQuestions(ForgetPasswordActivity a, String email) throws Exception {
        type(a, R.id.et_email_address, email);
        a.findViewById(R.id.mNextStepAction).performClick();
        waitUntil(() -> a.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
    }

    /**
     * Writes all four fields on every call, so each validation case starts from a fully known form
     * and not from leftovers of the previous case.
     */
    private static void answer(ForgetPasswordActivity a, String one, String two, String password, String confirm) {
        type(a, R.id.et_forgot_Password_one, one);
        type(a, R.id.et_forgot_Password_two, two);
        type(a, R.id.et_new_pwd, password);
        type(a, R.id.et_confirm_pwd, confirm);
    }

    /** Opens the code screen the way the sign-up and forgotten-password flows do, and has a code sent after the countdown. */
    private VerifyCaptchaActivity verifyScreen(String captchaType) throws Exception {
        // The captcha_type extra picks the flow: in these tests "1" leads on to
        // SetPasswordActivity and "2" to ResetPasswordActivity.
        Intent intent = intent(VerifyCaptchaActivity.class).putExtra("mobile_num", MOBILE).putExtra("captcha_type", captchaType);
        VerifyCaptchaActivity a = open(VerifyCaptchaActivity.class, intent);
        // The send button starts disabled, so idling the main looper past 61 seconds is what lets
        // the countdown end and the button come back.
        assertFalse(a.findViewById(R.id.mCaptchaAction).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.findViewById(R.id.mCaptchaAction).isEnabled());
        assertEquals(str(R.string.have_send_captcha, MOBILE), toastOf(a, R.id.mCaptchaAction));
        return a;
    }

    @Test
    public void securityQuestionsResetAForgottenPassword() throws Exception {
        ForgetPasswordActivity a = openForgetPassword();
        // The questions stay hidden until a known email has been looked up.
        assertEquals(View.GONE, a.findViewById(R.id.ll_address).getVisibility());
        loadQuestions(a, DEMO_EMAIL);
        assertEquals("Name of your first pet?", text(a.getWindow().getDecorView(), R.id.tv_forgot_Password_one));
        assertEquals("City you were born in?", text(a.getWindow().getDecorView(), R.id.tv_forgot_Password_two));

        // These answers are the ones stored for the demo user; both passwords match and pass the
        // format check, so the server accepts the reset.
        answer(a, "rex", "Bay City", "abc123", "abc123");
        assertEquals("Successfully Reset", toastOf(a, R.id.mNextStepAction));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(Md5Utils.md5("abc123"), demo().password);
    }

    @Test
    public void forgetPasswordChecksItsInputAndShowsServerErrors() throws Exception {
        // Kept so the end of the test can prove that none of the rejected attempts changed the
        // stored hash.
        String oldPassword = demo().password;
        ForgetPasswordActivity a = openForgetPassword();
        // An empty email is refused before any lookup, and an unknown one gets the server's
        // message while the questions stay hidden.
        assertEquals(str(R.string.please_input_email), toastOf(a, R.id.mNextStepAction));
        type(a, R.id.et_email_address, "nobody@example.com");
        assertEquals("No user with this email", toastOf(a, R.id.mNextStepAction));
        assertEquals(View.GONE, a.findViewById(R.id.ll_address).getVisibility());

        loadQuestions(a, DEMO_EMAIL);
        // Each case breaks exactly one rule, in the order the screen checks them: second answer,
        // password present, password format ("ab!" fails), confirmation present, confirmation
        // match, and last the server's comparison of the answers ("paris").
        answer(a, "rex", "", "abc123", "abc123");
        assertEquals("Please enter the answer", toastOf(a, R.id.mNextStepAction));
        answer(a, "rex", "bay city", "", "");
        assertEquals("Please enter your password", toastOf(a, R.id.mNextStepAction));
        answer(a, "rex", "bay city", "ab!", "ab!");
        assertEquals(str(R.string.pwd_valid), toastOf(a, R.id.mNextStepAction));
        answer(a, "rex", "bay city", "abc123", "");
        assertEquals("Confirm Password Again", toastOf(a, R.id.mNextStepAction));
        answer(a, "rex", "bay city", "abc123", "abc124");
        assertEquals(str(R.string.pwd_checkout), toastOf(a, R.id.mNextStepAction));
        answer(a, "rex", "paris", "abc123", "abc123");
        assertEquals("The answers don't match", toastOf(a, R.id.mNextStepAction));
        // After every failure the screen stays open for another try.
        assertFalse(a.isFinishing());
        assertEquals(oldPassword, demo().password);
    }

    @Test
    public void oneSecurityQuestionIsEnoughToReset() throws Exception {
        // Leaves the demo user with only the pet question, to show the reset still works with a
        // single question.
        demo().questions.remove("q_city");
        ForgetPasswordActivity a = openForgetPassword();
        loadQuestions(a, DEMO_EMAIL);
        assertEquals("Name of your first pet?", text(a.getWindow().getDecorView(), R.id.tv_forgot_Password_one));

        // The second answer box is still filled here, with the first answer, so its empty-field
        // check does not block the submission.
        answer(a, "rex", "rex", "abc123", "abc123");
        assertEquals("Successfully Reset", toastOf(a, R.id.mNextStepAction));
        assertEquals(Md5Utils.md5("abc123"), demo().password);
    }

    @Test
    public void smsCodeSignUpSetsAPasswordAndLogsIn() throws Exception {
        VerifyCaptchaActivity v = verifyScreen("1");
        // An empty code is refused on the device, while "000000" reaches the server and is refused
        // there.
        assertEquals(str(R.string.please_enter_valid_captcha), toastOf(v, R.id.mNextStepAction));
        type(v, R.id.mCaptchaValue, "000000");
        assertEquals("Wrong verification code", toastOf(v, R.id.mNextStepAction));
        // Reads the code the stub server actually issued for MOBILE, so the check passes.
        type(v, R.id.mCaptchaValue, server.state().smsCode(MOBILE));
        v.findViewById(R.id.mNextStepAction).performClick();
        SetPasswordActivity s = follow(v, SetPasswordActivity.class);
        // On the sign-up path the code screen closes once the next screen opens; compare the reset
        // test below, where it stays open.
        assertTrue(v.isFinishing());

        assertEquals(str(R.string.please_enter_pwd), toastOf(s, R.id.mFinishRegisterAction));
        // "abc" is refused by the password rule, and "abc123" is accepted.
        type(s, R.id.mPasswordValue, "abc");
        assertEquals(str(R.string.invalid_password), toastOf(s, R.id.mFinishRegisterAction));
        type(s, R.id.mPasswordValue, "abc123");
        s.findViewById(R.id.mFinishRegisterAction).performClick();
        assertEquals(MainActivity.class.getName(), started(s).getComponent().getClassName());
        // The new account is keyed by mobile and keeps the MD5 of the password; the session holds
        // the same id and the same hash.
        ServerState.User u = server.state().user(MOBILE);
        assertEquals(MOBILE, u.mobile);
        assertEquals(Md5Utils.md5("abc123"), u.password);
        assertEquals(u.id, UserSession.getUser().id);
        assertEquals(u.password, UserSession.getString("password"));
    }

    @Test
    public void smsCodeResetsAForgottenPasswordAndLogsIn() throws Exception {
        // Gives the demo user this number, so an SMS reset by number reaches that account.
        demo().mobile = MOBILE;
        // Opened first only so the test can check that a successful reset also finishes it.
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        VerifyCaptchaActivity v = verifyScreen("2");
        type(v, R.id.mCaptchaValue, server.state().smsCode(MOBILE));
        v.findViewById(R.id.mNextStepAction).performClick();
        ResetPasswordActivity r = follow(v, ResetPasswordActivity.class);
        // Unlike sign-up, the code screen is left open after it hands over to the reset screen.
        assertFalse(v.isFinishing());

        type(r, R.id.mPasswordValue, "abc123");
        assertEquals(str(R.string.reset_password_success), toastOf(r, R.id.mSubmitAction));
        assertEquals(MainActivity.class.getName(), started(r).getComponent().getClassName());
        assertTrue(r.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(Md5Utils.md5("abc123"), demo().password);
        // Id "1" is the demo user's, so the reset also logged that account in.
        assertEquals("1", UserSession.getUser().id);
        assertEquals(demo().password, UserSession.getString("password"));
    }

    @Test
    public void resettingPasswordNeedsAVerifiedNumberAndClosesTheGetBackScreen() throws Exception {
        demo().mobile = MOBILE;
        String oldPassword = demo().password;
        // Opened only so the test can show that a successful reset closes it too.
        GetBackPasswordActivity back = open(GetBackPasswordActivity.class, intent(GetBackPasswordActivity.class));
        // Opened directly with a number but without any code check, so the server refuses the
        // change until a code for that number has been verified.
        ResettingPasswordActivity r = open(ResettingPasswordActivity.class,
                intent(ResettingPasswordActivity.class).putExtra("mobile_num", MOBILE));
        assertEquals(str(R.string.please_enter_pwd), toastOf(r, R.id.mSubmitAction));
        type(r, R.id.mPasswordValue, "abc");
        assertEquals(str(R.string.invalid_password), toastOf(r, R.id.mSubmitAction));
        type(r, R.id.mPasswordValue, "abc123");
        // Both local checks pass by now, so this message comes from the server, and the hash stays
        // unchanged.
        assertEquals("Please verify your mobile number first", toastOf(r, R.id.mSubmitAction));
        assertEquals(oldPassword, demo().password);

        VerifyCaptchaActivity v = verifyScreen("2");
        type(v, R.id.mCaptchaValue, server.state().smsCode(MOBILE));
        v.findViewById(R.id.mNextStepAction).performClick();
        // Verification has finished once the code screen starts its next screen, so the test waits
        // for that before resubmitting on the first reset screen.
        waitUntil(() -> shadowOf(v).peekNextStartedActivity() != null);

        assertEquals(str(R.string.reset_password_success), toastOf(r, R.id.mSubmitAction));
        assertTrue(r.isFinishing());
        assertTrue(back.isFinishing());
        assertEquals(Md5Utils.md5("abc123"), demo().password);
    }

    @Test
    public void changingTheMobileVerifiesTheOldNumberThenBindsTheNewOne() throws Exception {
        demo().mobile = MOBILE;
        // Logs in as the demo user, whose current number is MOBILE.
        login();
        UpdateCaptchaMobileActivity u = open(UpdateCaptchaMobileActivity.class, intent(UpdateCaptchaMobileActivity.class));
        // The label shows the masked form of the old number, not the whole number.
        assertTrue(text(u.getWindow().getDecorView(), R.id.mMobileNumLabel).contains(SpanUtils.maskMobile(MOBILE)));
        assertEquals(str(R.string.have_send_captcha, MOBILE), toastOf(u, R.id.mCaptchaAction));
        // After a code is sent, the button stays disabled for the countdown.
        assertFalse(u.findViewById(R.id.mCaptchaAction).isEnabled());
        assertEquals(str(R.string.please_enter_valid_captcha), toastOf(u, R.id.mNextStepAction));
        type(u, R.id.mCaptchaValue, server.state().smsCode(MOBILE));
        u.findViewById(R.id.mNextStepAction).performClick();
        BindMobileActivity b = follow(u, BindMobileActivity.class);
        // Verifying the old number closes this screen and opens the binding screen.
        assertTrue(u.isFinishing());

        // "12" is refused as a number before any code is sent.
        type(b, R.id.mPhoneNumValue, "12");
        assertEquals(str(R.string.please_enter_valid_mobile), toastOf(b, R.id.mCaptchaAction));
        type(b, R.id.mPhoneNumValue, NEW_MOBILE);
        assertEquals(str(R.string.have_send_captcha, NEW_MOBILE), toastOf(b, R.id.mCaptchaAction));
        assertEquals(str(R.string.please_enter_valid_captcha), toastOf(b, R.id.mBindAction));
        type(b, R.id.mCaptchaValue, "000000");
        // A wrong code for the new number is refused by the server, and the real code then binds
        // NEW_MOBILE to the demo user.
        assertEquals("Wrong verification code", toastOf(b, R.id.mBindAction));
        type(b, R.id.mCaptchaValue, server.state().smsCode(NEW_MOBILE));
        assertEquals(str(R.string.bind_mobile_successfully), toastOf(b, R.id.mBindAction));
        assertTrue(b.isFinishing());
        assertEquals(NEW_MOBILE, demo().mobile);
    }
}
