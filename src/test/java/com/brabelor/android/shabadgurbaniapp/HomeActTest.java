/*
 * Checks HomeAct end to end through AppTestBase's helpers. It covers what the home list shows and
 * which thumbnails it requests from StubServer, and which screen or dialog its rows and Back lead
 * to. It also checks how its ad timer is armed, rearmed and removed.
 */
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
        // The two feed categories come first, then four fixed rows; the trailing space in the last
        // title is part of the expected text.
        assertEquals(Arrays.asList("Japji Sahib", "Sukhmani Sahib", "All Shabad", "Non Stop Radio", "Live Kirtan",
                "Gurunanak Ji Quotes "), Host.texts(home.findViewById(R.id.rcv_home_cat)));
        Host.waitFor("the thumbnail", () -> StubServer.requests.contains("server.example/images/cat1.png"));
        // The wait ensures the first category's thumbnail was requested. A count of exactly one
        // under /images/cat means no other category image was fetched.
        assertEquals(1, StubServer.requests.stream().filter(r -> r.contains("/images/cat")).count());
    }

    @Test
    public void rowsWithoutALinkShowThePlaceholderAfterScrolling() {
        // Twelve categories all point to one image; with the four fixed rows the list has 16 rows,
        // so indices 12 to 15 are the fixed ones.
        StringBuilder categories = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            categories.append(i > 1 ? "," : "").append("{\"Title\":\"Category ").append(i)
                    .append("\",\"TLink\":\"http://server.example/images/cat1.png\"}");
        }
        // The override is stored before startSplash, so the splash screen loads this feed instead
        // of the bundled one.
        StubServer.overrides.put("/content.json", "{\"Category\":[" + categories + "],\"Audio\":[]}");
        startSplash();
        HomeAct home = reachHome();
        android.support.v7.widget.RecyclerView list = home.findViewById(R.id.rcv_home_cat);
        Host.waitFor("the thumbnails", () -> Host.imagesShown(list, R.id.iv_cat_thumb));
        // Scrolls 50 pixels at a time until the list cannot move further down, so the last rows
        // get bound. The thumbnails are then waited for again.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 50);
        }
        Host.waitFor("the thumbnails", () -> Host.imagesShown(list, R.id.iv_cat_thumb));
        for (int i = 12; i < 16; i++) {
            android.widget.ImageView thumb = (android.widget.ImageView) rowView(home, R.id.rcv_home_cat, i, R.id.iv_cat_thumb);
            // Each fixed row must show the music_note drawable, not an image left over from a
            // category row it was recycled from.
            assertEquals(R.drawable.music_note, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void noFeedShowsDataNotAvailable() {
        // HomeAct started directly, without SplashAct, has no feed, and must show the
        // data_not_available message in a dialog.
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        assertEquals(home.getString(R.string.data_not_available),
                shadowOf((AlertDialog) Host.latestDialog()).getMessage().toString());
    }

    @Test
    public void liveKirtanOpensItsPage() {
        // Row 4 is Live Kirtan in the list checked above. Its URL is read from the WebView that
        // BrowserActivity places first in its content view.
        clickRow(startHome(), R.id.rcv_home_cat, 4);
        BrowserActivity browser = Host.startNext(BrowserActivity.class);
        android.view.ViewGroup content = browser.findViewById(android.R.id.content);
        assertEquals("http://www.sgpc.net/live-kirtan", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void interstitialWithNoFillRearmsItsTimer() {
        HomeAct home = startHome();
        // Clearing bShowAds and waiting until it turns true again walks the no-fill path; after
        // that, adsRunnable must be scheduled again.
        BaseAct.bShowAds = false;
        Host.waitFor("the interstitial's no fill", () -> BaseAct.bShowAds);
        assertTrue(home.handler.hasCallbacks(home.adsRunnable));
    }

    @Test
    public void destroyedHomeLeavesNoAdTimer() {
        org.robolectric.android.controller.ActivityController<HomeAct> controller = Robolectric.buildActivity(HomeAct.class).setup();
        HomeAct home = controller.get();
        assertTrue(home.handler.hasCallbacks(home.adsRunnable));
        // setup schedules adsRunnable, and destroying the activity must remove it from the
        // handler.
        controller.destroy();
        assertFalse(home.handler.hasCallbacks(home.adsRunnable));
    }

    @Test
    public void backAsksToExitAndExitReleasesPlayer() {
        HomeAct home = startHome();
        // A player and a notification are put in place so the test can show that confirming the
        // exit releases the player and cancels the notification.
        BaseAct.mediaPlayer = new MediaPlayer();
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(BaseActivity.iNotificationID, new Notification());
        home.onBackPressed();
        assertTexts("Shabad Gurbani|Are you sure you want to exit?|No. Continue|Yes. Exit", Host.latestDialog());
        // The negative button keeps HomeAct running; only the positive button finishes it, nulls
        // BaseAct.mediaPlayer and removes the notification.
        click(Host.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        click(Host.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertNull(BaseAct.mediaPlayer);
        assertNull(shadowOf(manager).getNotification(BaseActivity.iNotificationID));
    }
}
