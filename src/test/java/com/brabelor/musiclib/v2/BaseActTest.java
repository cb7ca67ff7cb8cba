/*
 * Robolectric tests of BaseAct, the section screen, and of PlayerAct, which acts on the same
 * static BaseAct.mediaPlayer. They cover song lists, the bottom bar controls, repeat modes, the
 * playing notification, the non-stop radio, settings and share, more apps, the ad banner, recovery
 * when static entities are lost, and a new intent brought to a running BaseAct. Each test opens a
 * section of the app's categories, drives views by id and reads back the player's data source,
 * icon resource ids and texts. The helpers at the top open and play the first song, read the
 * header, compare data sources, advance the clock and tap views.
 */
package com.brabelor.musiclib.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.android.shabadgurbaniapp.AppTestBase;
import com.brabelor.android.shabadgurbaniapp.HomeAct;
import com.brabelor.android.shabadgurbaniapp.R;
import com.brabelor.android.shabadgurbaniapp.SplashAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.start.Host;
import com.brabelor.stubs.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

public class BaseActTest extends AppTestBase {

    /**
     * Opens section 0, taps its first row, and waits until the shared static player exists and is
     * playing, so later steps never see a null player.
     */
    BaseAct openAndPlayFirstSong() {
        BaseAct base = openSection(0);
        clickRow(base, R.id.xrclvwSongs, 0);
        Host.waitFor("the song to play", () -> BaseAct.mediaPlayer != null && BaseAct.mediaPlayer.isPlaying());
        return base;
    }

    static String header(BaseAct base) {
        return ((TextView) base.findViewById(R.id.xtxtvwHeaderTitle)).getText().toString();
    }

    static void assertPlaying(String strLink) {
        assertEquals(DataSource.toDataSource(strLink.contains("/") ? strLink : "http://server.example/songs/" + strLink),
                shadowOf(BaseAct.mediaPlayer).getDataSource());
    }

    /** Lets the playing song (three minutes long) come to its end. */
    static void endSong() {
        // One second past the three minutes, so the completion callback is sure to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
    }

    static int icon(BaseAct base, int iView) {
        // Icons are compared by the R.drawable id that the ImageView's drawable was created from.
        return shadowOf(((ImageView) base.findViewById(iView)).getDrawable()).getCreatedFromResId();
    }

    static void tap(BaseAct base, int iView) {
        base.findViewById(iView).performClick();
        // The 100 ms idle lets work posted by the click run before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void categoryRowOpensItsSongsAndMenuMovesBetweenSections() {
        BaseAct base = openSection(0);
        assertEquals("Japji Sahib", header(base));
        // Row texts alternate between title and artist, so section 0 holds two songs, japji and
        // mool.
        assertEquals(Arrays.asList("Japji Sahib Path", "Bhai Harjinder Singh", "Mool Mantar", "Bhai Gurmeet Singh"),
                Host.texts(base.findViewById(R.id.xrclvwSongs)));
        pickFromMenu(base, "All Shabad");
        assertEquals("All Shabad", header(base));
        assertEquals(3, ((android.support.v7.widget.RecyclerView) base.findViewById(R.id.xrclvwSongs)).getAdapter().getItemCount());
    }

    @Test
    public void songTapPlaysTheListAndTheBarControlsIt() {
        BaseAct base = openAndPlayFirstSong();
        assertPlaying("japji.mp3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(R.drawable.pause, icon(base, R.id.ximgvwPlayPause));
        tap(base, R.id.ximgvwPlayPause);
        assertFalse(BaseAct.mediaPlayer.isPlaying());
        assertEquals(R.drawable.playbottombar, icon(base, R.id.ximgvwPlayPause));
        int iPosition = BaseAct.mediaPlayer.getCurrentPosition();
        assertTrue(iPosition >= 1500);
        // The bar shows the title, the elapsed time from formatTime and the total, where 180000 ms
        // prints as 03:00.
        assertEquals(Arrays.asList("Japji Sahib Path", BaseAct.formatTime(iPosition), "03:00"),
                Host.texts((View) base.findViewById(R.id.xtxtvwBaseTitle).getParent()));
        android.widget.SeekBar seekBar = base.findViewById(R.id.xskBar);
        // The seek bar works in milliseconds: its max is the duration and its progress is the
        // paused position.
        assertEquals(180000, seekBar.getMax());
        assertEquals(iPosition, seekBar.getProgress());
        tap(base, R.id.ximgvwNext);
        assertPlaying("mool.mp3");
        // The list has two songs, so Next from mool wraps to japji and Prev from japji wraps back
        // to mool.
        tap(base, R.id.ximgvwNext);
        assertPlaying("japji.mp3");
        tap(base, R.id.ximgvwPrev);
        assertPlaying("mool.mp3");
    }

    @Test
    public void songEndFollowsTheRepeatMode() {
        BaseAct base = openAndPlayFirstSong();
        // Listed in the order the repeat button cycles through them: off, once, all, then back to
        // off.
        int[] icons = {R.drawable.repeat_off, R.drawable.repeat_once, R.drawable.repeat_all};
        assertEquals(icons[0], icon(base, R.id.ximgvwRepeat));
        endSong();
        // With repeat off, the end of the first song starts the next one.
        assertPlaying("mool.mp3");
        assertTrue(BaseAct.mediaPlayer.isPlaying());
        endSong();
        assertPlaying("mool.mp3");
        // With repeat off, the end of the last song stops playback on that song.
        assertFalse(BaseAct.mediaPlayer.isPlaying());
        tap(base, R.id.ximgvwRepeat);
        assertEquals(icons[1], icon(base, R.id.ximgvwRepeat));
        // The play/pause tap restarts the stopped song so that its end can be observed under
        // repeat once.
        tap(base, R.id.ximgvwPlayPause);
        endSong();
        // Repeat once replays the same song.
        assertPlaying("mool.mp3");
        assertTrue(BaseAct.mediaPlayer.isPlaying());
        tap(base, R.id.ximgvwRepeat);
        assertEquals(icons[2], icon(base, R.id.ximgvwRepeat));
        endSong();
        // Repeat all wraps from the last song back to the first.
        assertPlaying("japji.mp3");
        tap(base, R.id.ximgvwRepeat);
        assertEquals(icons[0], icon(base, R.id.ximgvwRepeat));
    }

    @Test
    public void playerActActsOnTheSharedPlayerAndReports() {
        BaseAct base = openAndPlayFirstSong();
        // Tapping the bar title starts PlayerAct with an intent that is taken and used to build
        // it.
        tap(base, R.id.xtxtvwBaseTitle);
        PlayerAct player = Robolectric.buildActivity(PlayerAct.class, Host.nextStarted(PlayerAct.class.getName()))
                .setup().get();
        assertEquals("Japji Sahib Path", ((TextView) player.findViewById(R.id.xtxtvwBaseTitle)).getText().toString());
        player.findViewById(R.id.ximgvwNext).performClick();
        assertPlaying("mool.mp3");
        // Each PlayerAct control acts on the shared player and sets a matching result code for
        // BaseAct.
        assertEquals(AppConstants.RESULT_NEXT_CLICKED, shadowOf(player).getResultCode());
        player.findViewById(R.id.ximgvwPrev).performClick();
        assertEquals(AppConstants.RESULT_PREVIOUS_CLICKED, shadowOf(player).getResultCode());
        Host.waitFor("the song to play", () -> BaseAct.mediaPlayer.isPlaying());
        player.findViewById(R.id.ximgvwPlayPause).performClick();
        assertFalse(BaseAct.mediaPlayer.isPlaying());
        assertEquals(AppConstants.RESULT_PLAY_PAUSE_CLICKED, shadowOf(player).getResultCode());
        player.findViewById(R.id.ximgvwRepeat).performClick();
        assertEquals(BaseAct.REPEAT_ONE, BaseAct.iRepeatMode);
        assertEquals(AppConstants.RESULT_REPEAT, shadowOf(player).getResultCode());
        player.findViewById(R.id.ximgvwDownload).performClick();
        assertTrue(player.isFinishing());
        // The result is delivered by hand; after Next and then Prev the current song is japji
        // again, so its file is the one awaited.
        shadowOf(base).receiveResult(new Intent(base, PlayerAct.class), shadowOf(player).getResultCode(), null);
        Host.waitFor("the song's file", () -> new com.brabelor.musiclib.helper.DownloadHelper(base)
                .isFileExists("http://server.example/songs/japji.mp3"));
    }

    @Test
    public void playingSongNotificationOpensSplash() {
        BaseAct base = openAndPlayFirstSong();
        NotificationManager manager = (NotificationManager) base.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(BaseActivity.iNotificationID);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashAct.class.getName(), intent.getComponent().getClassName());
        // The playing notification reopens SplashAct with the ARTIST_ID extra set to true.
        assertTrue(intent.getBooleanExtra("com.brabelor.musiclib.v2.ARTIST_ID", false));
    }

    @Test
    public void nonStopRadioPlaysAndItsButtonStopsAndStartsIt() {
        // Section 3 plays the live stream by itself without any row tap.
        BaseAct base = openSection(3);
        assertEquals("Non Stop Radio", header(base));
        Host.waitFor("the radio to play", () -> BaseAct.mediaPlayer.isPlaying());
        assertPlaying("http://server.example/radio/live.mp3");
        tap(base, R.id.imgvRadio);
        assertFalse(BaseAct.mediaPlayer.isPlaying());
        assertEquals(R.drawable.radio_off, icon(base, R.id.imgvRadio));
        tap(base, R.id.imgvRadio);
        Host.waitFor("the radio to play", () -> BaseAct.mediaPlayer.isPlaying());
        // Off and on again in quick succession must leave the icon at radio_on.
        tap(base, R.id.imgvRadio);
        tap(base, R.id.imgvRadio);
        assertEquals(R.drawable.radio_on, icon(base, R.id.imgvRadio));
    }

    @Test
    public void nonStopRadioOfflineOpensNothing() {
        HomeAct home = startHome();
        // Going offline before the tap makes the radio row show a toast and start nothing.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickRow(home, R.id.rcv_home_cat, 3);
        assertEquals(AppConstants.NetworkNotAvailable, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void quotesRowOpensTheQuotesSection() {
        BaseAct base = openSection(5);
        assertEquals("Gurunanak Ji Quotes", header(base));
        assertEquals(2, ((ViewGroup) base.findViewById(R.id.rv_wallpaper_grid)).getChildCount());
    }

    @Test
    public void settingsAudioQualityAppliesToTheNextSongAndShareOpensAChooser() {
        BaseAct base = openSection(0);
        // Settings shows the same quality dialog as first start, and the low choice makes the next
        // song stream japji_low.mp3.
        pickFromMenu(base, "Settings");
        assertTexts("Select Default Audio Quality|2G/EDGE|3G/Wi-Fi|HIGH", Host.latestDialog());
        shadowOf((AlertDialog) Host.latestDialog()).clickOnItem(0);
        assertEquals("2G/EDGE", prefs.getString(BaseActivity.STREAMING_QUALITY, ""));
        clickRow(base, R.id.xrclvwSongs, 0);
        assertPlaying("japji_low.mp3");
        pickFromMenu(base, "Share App");
        tap(base, R.id.ximgvwShare);
        // The Share App menu entry and the share icon each started a chooser, so two chooser
        // intents are checked in the order they were started.
        for (int i = 0; i < 2; i++) {
            Intent share = Host.nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Shabad Gurbani", share.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("Shabad Gurbani", share.getStringExtra(Intent.EXTRA_TITLE));
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out Free 'Shabad Gurbani' app by Brabelor"));
        }
    }

    @Test
    public void moreAppsRowShowsTheAppsAndOpensTheLink() {
        BaseAct base = openSection(0);
        ViewGroup moreApps = base.findViewById(R.id.xrclvwMoreApps);
        assertEquals(1, moreApps.getChildCount());
        // The more-apps row fetches its icon from the server before the tap opens the app's link.
        Host.waitFor("the app's icon", () -> StubServer.requests.contains("server.example/images/app1.png"));
        moreApps.getChildAt(0).performClick();
        assertEquals("http://server.example/apps/radio.html", Host.nextStarted(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void bannerTurnedOnStaysHiddenWithoutAnAd() {
        // The flag is set before the screen opens; with no ad loaded after a second the container
        // stays GONE.
        AppConstants.bAdMobBannerActive = true;
        BaseAct base = openSection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, base.findViewById(R.id.base_ll_ads_container).getVisibility());
    }

    @Test
    public void withoutEntitiesItAndPlayerActRestartSplashThroughEntityMonitor() throws Exception {
        startHome();
        for (Class<? extends BaseActivity> type : Arrays.asList(BaseAct.class, PlayerAct.class)) {
            // The entities are cleared on each pass because the SplashAct restart of the previous
            // pass fills baseEnt again.
            setStatic(BaseAct.class, "baseEnt", null);
            setStatic(PlayerAct.class, "playerEnt", null);
            // With no entities, each activity finishes in onCreate and SplashAct is started.
            assertTrue(Robolectric.buildActivity(type).create().get().isFinishing());
            Host.waitFor("SplashAct", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(SplashAct.class.getName(), Host.nextStarted(SplashAct.class.getName()).getComponent().getClassName());
            // After the restart, baseEnt again holds the base_screen layout.
            assertEquals(R.layout.base_screen, BaseAct.baseEnt.res_layout_base_screen);
        }
    }

    @Test
    public void broughtForwardItShowsTheSectionOfTheNewIntent() {
        HomeAct home = startHome();
        clickRow(home, R.id.rcv_home_cat, 0);
        org.robolectric.android.controller.ActivityController<BaseAct> controller =
                Robolectric.buildActivity(BaseAct.class, Host.nextStarted(BaseAct.class.getName())).setup();
        clickRow(home, R.id.rcv_home_cat, 3);
        // The second intent, for row 3, goes to the running instance, which must switch to the
        // radio section and start playing.
        controller.newIntent(Host.nextStarted(BaseAct.class.getName()));
        assertEquals("Non Stop Radio", header(controller.get()));
        Host.waitFor("the radio to play", () -> BaseAct.mediaPlayer.isPlaying());
    }
}
