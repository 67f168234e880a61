/*
 * Tests the profile screen and the settings pages against the server state. The profile tests open
 * PersonalInfoActivity, follow each row to the screen it starts, and check the values the server
 * stores: nickname, bound mobile and avatar. The avatar tests use the source dialog, and in the
 * gallery case the picker's result is delivered by hand. The settings tests write a cache file,
 * change the server's version config and toggle the lock-screen switch. They then check the row
 * values, the toasts, the web pages each row opens, and the switch state a new screen reads back.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevel.win.flash.ui.activity.BindMobileActivity;
import com.valrevel.win.flash.ui.activity.LockNotificationActivity;
import com.valrevel.win.flash.ui.activity.PersonalInfoActivity;
import com.valrevel.win.flash.ui.activity.SettingActivity;
import com.valrevel.win.flash.ui.activity.UpdateCaptchaMobileActivity;
import com.valrevel.win.flash.ui.activity.UpdateNicknameActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;
import com.valrevel.win.flash.widget.custom.RowIconView;
import com.valrevel.win.flash.widget.multiimageselect.activities.ImageSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.UserSession;

/**
 * The profile screen (nickname, avatar) and the settings pages.
 */
public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheUserAndChangesTheNickname() throws Exception {
        login();
        PersonalInfoActivity p = open(PersonalInfoActivity.class, intent(PersonalInfoActivity.class));
        RowIconView nickname = p.findViewById(R.id.mNicknameView);
        TextView mobile = p.findViewById(R.id.mMobileView).findViewById(R.id.mRowValue);
        // The mobile row has no value yet, so it shows the not_bind hint instead.
        assertEquals("Demo", nickname.getValue());
        assertEquals(str(R.string.not_bind), mobile.getHint().toString());
        assertEquals(str(R.string.nickname), text(nickname, R.id.mRowLabel));

        nickname.performClick();
        UpdateNicknameActivity u = follow(p, UpdateNicknameActivity.class);
        EditText value = u.findViewById(R.id.mNicknameValue);
        assertEquals("Demo", value.getText().toString());
        // Input made only of spaces counts as empty, and 16 characters is over the length limit. "
        // Neo " is trimmed before saving, which gives "Neo".
        value.setText("  ");
        assertEquals(str(R.string.nickname_hint), toastOf(u, R.id.mUpdateNicknameAction));
        value.setText("abcdefghijklmnop");
        assertEquals(str(R.string.exceed_nickname), toastOf(u, R.id.mUpdateNicknameAction));
        value.setText(" Neo ");
        assertEquals(str(R.string.update_nickname_successfully), toastOf(u, R.id.mUpdateNicknameAction));
        assertTrue(u.isFinishing());
        assertEquals("Neo", demo().nickname);
        // The row on the profile screen updates only after the change comes back, so the test
        // waits for it.
        waitUntil(() -> "Neo".equals(nickname.getValue()));
    }

    @Test
    public void mobileRowBindsANumberThenOffersToChangeIt() throws Exception {
        login();
        PersonalInfoActivity p = open(PersonalInfoActivity.class, intent(PersonalInfoActivity.class));
        RowIconView mobile = p.findViewById(R.id.mMobileView);
        mobile.performClick();
        BindMobileActivity b = follow(p, BindMobileActivity.class);
        ((EditText) b.findViewById(R.id.mPhoneNumValue)).setText("0812345678");
        b.findViewById(R.id.mCaptchaAction).performClick();
        // The captcha request makes the server state hold a code for the number. That code is read
        // from there and typed back in.
        waitUntil(() -> server.state().smsCode("0812345678") != null);
        ((EditText) b.findViewById(R.id.mCaptchaValue)).setText(server.state().smsCode("0812345678"));
        b.findViewById(R.id.mBindAction).performClick();
        waitUntil(() -> "0812345678".equals(mobile.getValue()));
        assertEquals("0812345678", demo().mobile);

        // Once a number is bound, the same row opens the change-number screen instead of the bind
        // screen.
        mobile.performClick();
        assertEquals(UpdateCaptchaMobileActivity.class.getName(), nextStarted(p).getComponent().getClassName());
    }

    @Test
    public void avatarFromAMissingCameraSaysSo() throws Exception {
        login();
        PersonalInfoActivity p = open(PersonalInfoActivity.class, intent(PersonalInfoActivity.class));
        p.findViewById(R.id.mAvatarAction).performClick();
        ListView sources = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ShadowToast.reset();
        // Item 0 of the source dialog is the camera choice, and here it answers with the
        // take_photo_no_camera toast.
        sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);
        assertEquals(str(R.string.take_photo_no_camera), lastToast());
    }

    @Test
    public void newAvatarIsUploadedAndSentToTheServer() throws Exception {
        login();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        // A 40 by 30 PNG is written to the app's files directory to serve as the picked image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PersonalInfoActivity p = open(PersonalInfoActivity.class, intent(PersonalInfoActivity.class));
        p.findViewById(R.id.mAvatarAction).performClick();
        ListView sources = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is the gallery choice, which starts ImageSelectActivity for a result.
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), gallery.intent.getComponent().getClassName());

        ShadowToast.reset();
        // The result carries the picked file's path in EXTRA_PATHS, in the same form the selector
        // returns it.
        shadowOf(p).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(ImageSelectActivity.EXTRA_PATHS, new ArrayList<>(Arrays.asList(picture.getPath()))));
        waitUntil(() -> lastToast() != null);
        assertEquals(str(R.string.upload_avatar_success), lastToast());
        String avatar = demo().avatar;
        String prefix = "https://s3.amazonaws.com/example-bucket/";
        // The avatar URL points under images/avatar/1/. The uploaded file is expected under the s3
        // folder of the files directory, at the path that follows the prefix.
        assertTrue(avatar, avatar.startsWith(prefix + "images/avatar/1/"));
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "s3/example-bucket/" + avatar.substring(prefix.length()));
        assertTrue(stored.isFile());
    }

    @Test
    public void settingsOpenTheirPagesAndClearTheCache() throws Exception {
        // Writing 4096 bytes to the cache directory makes the cache size nonzero before the screen
        // opens.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity s = open(SettingActivity.class, intent(SettingActivity.class));
        RowIconView cache = s.findViewById(R.id.mClearCacheView);
        assertNotEquals("0B", cache.getValue());
        assertEquals(str(R.string.clear_cache_label), text(cache, R.id.mRowLabel));
        // The clear succeeds only if it deletes the file and the row then reads "0B".
        assertEquals(str(R.string.clear_cache_success), toastOf(s, R.id.mClearCacheView));
        assertEquals("0B", cache.getValue());
        assertFalse(junk.exists());

        // Rows and titles are paired by index. Each row must open WebViewActivity with its title
        // and a web_url starting with "http".
        int[] rows = {R.id.mFreshHelperView, R.id.mCommonProblemView, R.id.mServiceAgreementView, R.id.mAboutUsView};
        int[] titles = {R.string.new_help, R.string.common_problem, R.string.service_agreement, R.string.about_us};
        for (int i = 0; i < rows.length; i++) {
            tap(s.findViewById(rows[i]));
            Intent page = nextStarted(s);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(str(titles[i]), page.getStringExtra("web_title"));
            assertTrue(page.getStringExtra("web_url").startsWith("http"));
        }
    }

    @Test
    public void versionRowOffersANewerVersionOrSaysItIsTheNewest() throws Exception {
        // A server version with code 1 is not newer, so the row shows "1.0" and a tap answers
        // newest_version.
        server.state().setConfig("version", "{\"code\": 1, \"name\": \"1.0\", \"describe\": \"\", \"status\": \"1\", \"is_must_upgrade\": \"0\"}");
        SettingActivity s = open(SettingActivity.class, intent(SettingActivity.class));
        assertEquals("1.0", ((RowIconView) s.findViewById(R.id.mCurrentVersionView)).getValue());
        assertEquals(str(R.string.newest_version), toastOf(s, R.id.mCurrentVersionView));

        // Code 2 with is_must_upgrade "1" makes a tap show the update dialog with the new name and
        // description, and with mUpdateNextTime hidden.
        server.state().setConfig("version", "{\"code\": 2, \"name\": \"2.0\", \"describe\": \"Faster bids\", \"status\": \"1\", \"is_must_upgrade\": \"1\"}");
        s.findViewById(R.id.mCurrentVersionView).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.mVersionName)).getText().toString());
        assertEquals("Faster bids", ((TextView) dialog.findViewById(R.id.mDescribe)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.mUpdateNextTime).getVisibility());
    }

    @Test
    public void lockScreenNoticeSwitchIsKept() throws Exception {
        SettingActivity s = open(SettingActivity.class, intent(SettingActivity.class));
        s.findViewById(R.id.mNotificationView).performClick();
        LockNotificationActivity l = follow(s, LockNotificationActivity.class);
        View toggle = l.findViewById(R.id.mNotificationAction);
        // The switch starts selected. One tap deselects it and sets the UserSession lock flag, so
        // selected means notifications are not locked.
        assertTrue(toggle.isSelected());
        toggle.performClick();
        assertFalse(toggle.isSelected());
        assertTrue(UserSession.isNotificationLocked());

        // A newly opened screen reads the kept state and shows the switch unselected. Tapping it
        // again clears the flag.
        LockNotificationActivity again = open(LockNotificationActivity.class, intent(LockNotificationActivity.class));
        assertFalse(again.findViewById(R.id.mNotificationAction).isSelected());
        again.findViewById(R.id.mNotificationAction).performClick();
        assertFalse(UserSession.isNotificationLocked());
    }
}
