/*
 * Drives the Me screen, the PersonalActivity profile, the ChoosePicActivity avatar picker and the
 * music switch under Robolectric. It checks what the screens show, what reached the server's copy
 * of the user, and what sits in the "user" and "music" preferences. Tests seed server data by
 * writing straight into the GameServer.User from setUp, and read it back after a request. Answers
 * that arrive later are awaited with StandIns.idleUntil. The camera test delivers each activity
 * result by hand: profile to picker, camera and crop back to the picker, then the picker's result
 * back to the profile.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.server.Placeholders;
import com.pridavio.wawaji.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Me, the profile and the avatar picker against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The signed-in user as the server holds it; tests write phone and headurl into it before a
     * screen opens, and read name and headurl to see what a request changed.
     */
    private GameServer.User user;

    /**
     * Runs before each test, so the user field is reassigned from StandIns.signedIn() every time.
     */
    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, but what the screen
     * loads from the server comes later, which is why callers wait with idleUntil.
     */
    private static PersonalActivity openProfile() {
        return Robolectric.buildActivity(PersonalActivity.class).setup().get();
    }

    @Test
    public void meShowsTheSavedUserAndEachRowOpensItsScreen() {
        // The Me screen is given its name and avatar through the "user" preferences, so they are
        // written before the activity is built; "title" holds the avatar address, the same key the
        // avatar test compares with headurl.
        SpUtils.saveStringSP(RuntimeEnvironment.getApplication(), "user", "name", "小红");
        SpUtils.saveStringSP(RuntimeEnvironment.getApplication(), "user", "title", HomeJobsTest.avatar("me-" + user.uid, 0x0000FF));
        // isShowHome false is expected to hide placeHome, checked below as View.GONE.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), MeActivity.class).putExtra("isShowHome", false);
        MeActivity me = Robolectric.buildActivity(MeActivity.class, fromHome).setup().get();
        assertEquals("小红", me.meName.getText().toString());
        assertEquals(View.GONE, me.placeHome.getVisibility());
        StandIns.idleUntil(() -> HomeJobsTest.showsPicture(me.mePic));
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i]; for
        // example, index 4, meCurrency, must open RechargeActivity.
        View[] rows = {me.mePic, me.meOrder, me.meAddress, me.meDolls, me.meCurrency, me.meService, me.meAbout};
        Class<?>[] screens = {PersonalActivity.class, MyOrderActivity.class, AddressActivity.class, MyDollsActivity.class,
                RechargeActivity.class, ServerActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileShowsNamePhoneAndAvatar() {
        // Set on the server's user, not in preferences, so the screen can show them only once its
        // request is answered; hence the two waits below.
        user.phone = "13812345678";
        user.headurl = HomeJobsTest.avatar("profile-" + user.uid, 0x00FFFF);
        PersonalActivity profile = openProfile();
        StandIns.idleUntil(() -> profile.personalPhone.getText().toString().equals("13812345678"));
        StandIns.idleUntil(() -> HomeJobsTest.showsPicture(profile.personalTitle));
        assertEquals(user.name, profile.personalName.getText().toString());
    }

    /** Opens the nickname dialog, types the text and taps save. */
    private static Dialog saveNickname(PersonalActivity profile, String typed) {
        // The dialog is fetched right after the click, so the click must show it synchronously.
        profile.personalName.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_input)).setText(typed);
        dialog.findViewById(R.id.name_positive).performClick();
        // Returned so callers can check whether save closed it.
        return dialog;
    }

    @Test
    public void aNewNicknameIsSaved() {
        PersonalActivity profile = openProfile();
        // the profile's own answer first: arriving after the rename's, it would show the old name again
        StandIns.idleUntil(() -> user.name.equals(profile.personalName.getText().toString()));
        // The typed text has a space at the start, in the middle and at the end; the expected 抓抓王
        // shows that every space is removed, not only the outer ones.
        Dialog dialog = saveNickname(profile, " 抓抓 王 ");
        StandIns.idleUntil(() -> profile.personalName.getText().toString().equals("抓抓王"));
        // The rename is checked in three places: the screen, the server's user and the "user" name
        // preference.
        assertEquals("抓抓王", user.name);
        assertEquals("抓抓王", SpUtils.getStringSP(profile, "user", "name"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInvalidNicknameIsRefusedAndNotSent() {
        PersonalActivity profile = openProfile();
        // Hits on setPersonalName are counted before and after, so the last assert proves the
        // refusal happens in the app and no request goes out.
        int sent = StandIns.hits("/App/Personal/setPersonalName");
        Dialog dialog = saveNickname(profile, "abc!");
        assertEquals("昵称格式错误！", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the dialog open.
        assertTrue(dialog.isShowing());
        assertEquals(sent, StandIns.hits("/App/Personal/setPersonalName"));
    }

    /** The device's media store, which scans a file handed to the camera (the file keeps its address). */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The other operations do nothing: query, getType and insert return null, and delete and
         * update report 0 rows, so the provider answers only through call.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aCroppedCameraPictureIsUploadedAsTheAvatar() throws Exception {
        // Both picker tests mark external storage mounted before the picker starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaStoreProvider under MediaStore.AUTHORITY, so media store calls the app
        // makes reach the provider above.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        PersonalActivity profile = openProfile();
        profile.personalTitle.performClick();
        // The profile starts the picker for a result; this intent is kept so the picker's result
        // can be delivered back against it at the end.
        Intent toPicker = shadowOf(profile).getNextStartedActivityForResult().intent;
        ChoosePicActivity picker = Robolectric.buildActivity(ChoosePicActivity.class, toPicker).setup().get();
        picker.findViewById(R.id.btn_take_photo).performClick();
        Intent camera = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's result carries no data, so the picker has to go on from the file it handed
        // out.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Stands for the cropper's work: a 40 by 40 PNG is written to the EXTRA_OUTPUT file, and
        // these bytes are compared later with what the server serves.
        byte[] picture = Placeholders.png(40, 40, 0x00FF00);
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), picture);
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, null);
        ShadowActivity picked = shadowOf(picker);
        // 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, which is -1.
        assertEquals(1, picked.getResultCode());
        shadowOf(profile).receiveResult(toPicker, picked.getResultCode(), picked.getResultIntent());
        // Both values must match and be non-empty, since two blank values would pass the match
        // alone.
        StandIns.idleUntil(() -> user.headurl.equals(SpUtils.getStringSP(profile, "user", "title")) && !user.headurl.isEmpty());
        // Downloading headurl with a plain OkHttp client and comparing byte for byte shows the
        // uploaded picture is the one the crop wrote.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(user.headurl).build()).execute().body().bytes();
        assertArrayEquals(picture, served);
    }

    @Test
    public void aGalleryPictureGoesToTheCrop() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChoosePicActivity picker = Robolectric.buildActivity(ChoosePicActivity.class).setup().get();
        picker.findViewById(R.id.btn_pick_photo).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(chosen));
        // The chosen Uri must reach the next started activity, the crop, unchanged as its data.
        assertEquals(chosen, shadowOf(picker).getNextStartedActivity().getData());
    }

    @Test
    public void theMusicSwitchTurnsMusicOffAndOnAndIsRemembered() throws Exception {
        // Music is started first, so the switch opens checked.
        HomeJobsTest.startMusic();
        Application app = Application.getInstance();
        PersonalActivity profile = openProfile();
        assertTrue(profile.switchButton.isChecked());
        profile.switchButton.performClick();
        assertFalse(app.isPlaying());
        // The default is true, so a false here can only come from a stored false; the check at 213
        // uses the opposite default for the same reason.
        assertFalse(SpUtils.getBooleanSP(profile, "music", "switch", true));
        // A second profile screen opens unchecked, so the switch state is read back from the
        // preference.
        PersonalActivity again = openProfile();
        assertFalse(again.switchButton.isChecked());
        assertFalse(app.isPlaying());
        again.switchButton.performClick();
        assertTrue(again.switchButton.isChecked());
        assertTrue(app.isPlaying());
        assertTrue(SpUtils.getBooleanSP(profile, "music", "switch", false));
        app.setStop(); // switched on, but no music plays (its download failed): a tap turns it off
        again.switchButton.performClick();
        assertFalse(SpUtils.getBooleanSP(profile, "music", "switch", true));
        assertFalse(app.isPlaying());
    }
}
