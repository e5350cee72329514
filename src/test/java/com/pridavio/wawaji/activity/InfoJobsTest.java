/*
 * Robolectric tests for the about, customer-service, feedback and fans-group screens. Each screen
 * is built with setup() after setUp has prepared the host and a signed-in user. The tests idle
 * with StandIns.idleUntil until server answers or pictures arrive, then check view texts, toasts,
 * started intents and how many requests reached the server.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.widget.TextView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** About, customer service, feedback and the fans group. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    /**
     * Runs before each test, so every screen opens against the host and as a signed-in user, with
     * host() called first.
     */
    @Before
    public void setUp() {
        StandIns.host();
        StandIns.signedIn();
    }

    @Test
    public void aboutShowsTheServersTextsAndLogo() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The texts arrive asynchronously, so the test idles until the company line shows the
        // server's value before reading the other two lines directly.
        StandIns.idleUntil(() -> about.aboutCompany.getText().toString().equals("抓娃娃网络科技有限公司"));
        // Reuses HomeJobsTest.showsPicture to wait until the logo's image has loaded, not just
        // until the view exists.
        StandIns.idleUntil(() -> HomeJobsTest.showsPicture(about.aboutLogo));
        assertEquals("抓娃娃App", about.aboutWechat.getText().toString());
        assertEquals("@抓娃娃App", about.aboutSina.getText().toString());
    }

    @Test
    public void serviceRowsOpenQqTheDialerAndFeedback() {
        ServerActivity service = Robolectric.buildActivity(ServerActivity.class).setup().get();
        // The test waits for the number to load because the serverQq row builds its chat link from
        // it, as the later assertion shows.
        StandIns.idleUntil(() -> service.serverQqTxt.getText().toString().equals("800012345"));
        // With no package of that name installed, the click only toasts server_qq_err and starts
        // no activity.
        service.serverQq.performClick();
        assertEquals(service.getString(R.string.server_qq_err), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(service).getNextStartedActivity());

        // Installing a package of that name through the shadow package manager makes the same
        // click open the chat link built from the number loaded above.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(service.getPackageManager()).installPackage(qq);
        service.serverQq.performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(service).getNextStartedActivity().getDataString());

        // The phone row uses ACTION_DIAL with a tel: URI, which opens the dialer rather than
        // placing the call.
        service.serverPhone.performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());

        service.serverOpinion.performClick();
        assertEquals(OpinionActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() {
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        // Leading and trailing spaces around real text do not count as empty, so this submit goes
        // through.
        opinion.opinionContent.setText("  希望多上新娃娃 ");
        opinion.opinionSub.performClick();
        // The screen finishes only after the asynchronous send completes, so the test idles until
        // isFinishing before reading the toast.
        StandIns.idleUntil(opinion::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        // The feedback request count is taken before the click, so an equal count afterwards
        // proves no request was sent.
        int sent = StandIns.hits("/App/Service/addFeedback");
        // Text of only spaces counts as empty and gets the opinion_toast1 toast.
        opinion.opinionContent.setText("   ");
        opinion.opinionSub.performClick();
        assertEquals(opinion.getString(R.string.opinion_toast1), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StandIns.hits("/App/Service/addFeedback"));
    }

    @Test
    public void theFansGroupPictureShowsAndALongPressSavesIt() {
        FansGroupActivity fans = Robolectric.buildActivity(FansGroupActivity.class).setup().get();
        StandIns.idleUntil(() -> HomeJobsTest.showsPicture(fans.bg));
        // The media store takes the picture, as a device's does (the host has none)
        shadowOf(fans.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(fans.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new ByteArrayOutputStream());
        // The long press opens a dialog, and its alert_negative button is the choice that leads to
        // the save.
        fans.bg.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_negative).performClick();
        StandIns.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // At least one recorded insert shows the picture went through the content resolver to the
        // media store.
        assertTrue(shadowOf(fans.getContentResolver()).getInsertStatements().size() > 0);
    }
}
