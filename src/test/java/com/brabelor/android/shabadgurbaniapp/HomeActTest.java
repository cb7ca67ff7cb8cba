package com.brabelor.android.shabadgurbaniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.webkit.WebView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.start.Host;
import com.brabelor.stubs.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class HomeActTest extends AppTestBase {

    @Test
    public void listsFeedCategoriesThenFixedRowsWithThumbnails() {
        HomeAct home = startHome();
        assertEquals(Arrays.asList("Japji Sahib", "Sukhmani Sahib", "All Shabad", "Non Stop Radio", "Live Kirtan",
                "Gurunanak Ji Quotes "), Host.texts(home.findViewById(R.id.rcv_home_cat)));
        Host.waitFor("the thumbnail", () -> StubServer.requests.contains("server.example/images/cat1.png"));
        assertEquals(1, StubServer.requests.stream().filter(r -> r.contains("/images/cat")).count());
    }

    @Test
    public void noFeedShowsDataNotAvailable() {
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        assertEquals(home.getString(R.string.data_not_available),
                shadowOf((AlertDialog) Host.latestDialog()).getMessage().toString());
    }

    @Test
    public void liveKirtanOpensItsPage() {
        clickRow(startHome(), R.id.rcv_home_cat, 4);
        BrowserActivity browser = Host.startNext(BrowserActivity.class);
        android.view.ViewGroup content = browser.findViewById(android.R.id.content);
        assertEquals("http://www.sgpc.net/live-kirtan", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void interstitialWithNoFillRearmsItsTimer() {
        HomeAct home = startHome();
        BaseAct.bShowAds = false;
        Host.waitFor("the interstitial's no fill", () -> BaseAct.bShowAds);
        assertTrue(home.handler.hasCallbacks(home.adsRunnable));
    }

    @Test
    public void backAsksToExitAndExitReleasesPlayer() {
        HomeAct home = startHome();
        BaseAct.mediaPlayer = new MediaPlayer();
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(BaseActivity.iNotificationID, new Notification());
        home.onBackPressed();
        assertTexts("Shabad Gurbani|Are you sure you want to exit?|No. Continue|Yes. Exit", Host.latestDialog());
        click(Host.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        click(Host.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertNull(BaseAct.mediaPlayer);
        assertNull(shadowOf(manager).getNotification(BaseActivity.iNotificationID));
    }
}
