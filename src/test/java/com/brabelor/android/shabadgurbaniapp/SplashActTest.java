/*
 * Robolectric tests run SplashAct through its startup paths: the first-start audio quality prompt,
 * the version feed check, the new-song-list prompt, offline fallback, forced update, privacy
 * policy, push token registration and ad settings. StubServer serves the feeds, returns any body
 * put in its overrides map for a path, and records each request string, which requested()
 * searches. Host waits on background work and takes the activities and dialogs that appear.
 * Category counts come from HomeAct.alCat and show which content feed was parsed: one category
 * from the server, three from the saved feed, two from the bundled one.
 */
package com.brabelor.android.shabadgurbaniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.start.Host;
import com.brabelor.stubs.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActTest extends AppTestBase {
    /**
     * The %d fills android.threshold and %s adds extra top-level members after the android object,
     * so format(VERSION_FEED, 22, "") yields threshold 22 with no extras; Version[0].version is
     * fixed at 3.
     */
    static final String VERSION_FEED = "{\"Version\":[{\"version\":3}],\"android\":{\"threshold\":%d,\"current\":30,\"currentname\":\"3.0\"}%s}";

    /**
     * Substring match over every recorded request, so "/content.json" matches on any host and
     * ".json" matches any feed at all.
     */
    boolean requested(String path) {
        return StubServer.requests.stream().anyMatch(r -> r.contains(path));
    }

    @Test
    public void firstStartAsksAudioQualityThenChecksVersion() {
        Robolectric.buildActivity(SplashAct.class).setup();
        Dialog dialog = Host.latestDialog();
        assertTexts("Select Default Audio Quality|2G/EDGE|3G/Wi-Fi|HIGH", dialog);
        // Item 0 is the lowest quality, and its label is stored as the preference value itself.
        shadowOf((AlertDialog) dialog).clickOnItem(0);
        assertEquals("2G/EDGE", prefs.getString("com.brabelor.musiclib.STREAMING_QUALITY", ""));
        // The version feed is only awaited after the choice, which shows the check still runs once
        // the dialog is answered.
        Host.waitFor("the version feed", () -> requested("server.example/version.json"));
    }

    @Test
    public void cancelledPermissionRequestStillAsksAudioQuality() {
        // Denying storage and then feeding empty result arrays for request code 101 checks that an
        // interrupted request does not block the quality prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // The system answers an interrupted request with empty arrays.
        splash.onRequestPermissionsResult(101, new String[0], new int[0]);
        // Idling the main looper runs the posted work that shows the dialog before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTexts("Select Default Audio Quality|2G/EDGE|3G/Wi-Fi|HIGH", Host.latestDialog());
    }

    @Test
    public void newerVersionAsksAndYesParsesServerFeed() {
        startSplash();
        Host.waitFor("New Song List", this::dialogShowing);
        assertTexts("New Song List|New Songs Available!! Would you like to view the New Songs?|No. Continue|Yes. View",
                Host.latestDialog());
        // The feed's version 3 is saved before the user answers, so the next start compares
        // against it.
        assertEquals(3f, prefs.getFloat("VERSION", 0), 0);
        // The saved feed has three categories; the server's feed has one by now.
        StubServer.overrides.put("/content.json", "{\"Category\":[{\"Title\":\"Japji Sahib\"}],\"Audio\":[]}");
        click(Host.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        Host.waitFor("HomeAct", this::splashDone);
        // One server category plus the 4 rows every path adds to alCat; the saved feed would have
        // given 3 + 4.
        assertEquals(1 + 4, Host.startNext(HomeAct.class).alCat.size());
    }

    @Test
    public void newerVersionAndNoParsesSavedFeed() {
        startSplash();
        Host.waitFor("New Song List", this::dialogShowing);
        // Emptying the server's feed proves that the No branch reads the saved feed, since 3
        // categories can come from nowhere else.
        StubServer.overrides.put("/content.json", "{\"Category\":[],\"Audio\":[]}");
        assertEquals(3 + 4, reachHome().alCat.size());
    }

    @Test
    public void versionNotNewerParsesBundledFeed() {
        // A stored VERSION equal to the feed's 3 is not newer, so the bundled feed with 2
        // categories is used and content.json is never fetched.
        prefs.edit().putFloat("VERSION", 3).commit();
        startSplash();
        assertEquals(2 + 4, reachHome().alCat.size());
        assertFalse(requested("/content.json"));
    }

    @Test
    public void offlineParsesBundledFeed() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case: no feed of any kind is requested and a toast
        // reports it.
        shadowOf(manager).setActiveNetworkInfo(null);
        startSplash();
        assertEquals(2 + 4, reachHome().alCat.size());
        assertFalse(requested(".json"));
        assertEquals(AppConstants.NetworkNotAvailable, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thresholdAbove21AsksForUpdateAndOpensStore() {
        // Threshold 22 triggers the forced update dialog, whose only button opens the Play store
        // page for this package and finishes the splash.
        StubServer.overrides.put("/version.json", String.format(VERSION_FEED, 22, ""));
        SplashAct splash = startSplash();
        Host.waitFor("the update dialog", this::dialogShowing);
        assertTexts("Update available|Version 3.0 is available. Please update to continue.|Update now", Host.latestDialog());
        click(Host.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent store = Host.nextStarted(Intent.ACTION_VIEW);
        assertEquals("https://play.google.com/store/apps/details?id=" + splash.getPackageName(), store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyPolicyIsAskedOnceOnFirstOnlineStart() {
        startSplash();
        // The flag is cleared after start so the policy prompt follows the New Song List answer on
        // this run.
        prefs.edit().putBoolean("PRIVACY_POLICY", false).commit();
        Host.waitFor("New Song List", this::dialogShowing);
        click(Host.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        Host.waitFor("the privacy policy", () -> Host.latestDialog() != null
                && Host.texts(Host.latestDialog().getWindow().getDecorView()).contains("Accept"));
        assertTexts("Privacy Policy|Accept", Host.latestDialog());
        // HomeAct must not start while the policy dialog is open.
        assertFalse(splashDone());
        click(Host.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("PRIVACY_POLICY", false));
        Host.startNext(HomeAct.class);

        // A second launch, with the flag now true, goes straight to HomeAct with no dialog.
        Robolectric.buildActivity(SplashAct.class).setup();
        Host.waitFor("HomeAct without a dialog", this::splashDone);
    }

    @Test
    public void pushTokenIsRegisteredAtMostOnceADay() {
        startSplash();
        Host.waitFor("the token's registration", () -> prefs.getLong(AppConstants.TOKEN_REGISTRATION_TIME, 0) > 0);
        assertTrue(requested("push.example:82/api/Wine/SetTokenUserData?Platform=Android&ProductCode=SHABADGURBANI&tokenCode="));
        reachHome();
        // Clearing the log leaves only the second start's requests, so a missing SetTokenUserData
        // shows the same-day start skipped registration.
        StubServer.requests.clear();
        startSplash();
        reachHome();
        assertFalse(requested("SetTokenUserData"));
    }

    @Test
    public void adSettingsLandAndCampaignAdOpensAfterItsTime() {
        // The banner id carries spaces that must be trimmed to "banner-1", and Time 5 becomes
        // iAdsAfterTimeLimit.
        StubServer.overrides.put("/version.json", String.format(VERSION_FEED, 1,
                ",\"AdMobBanner\":{\"id\":\" banner-1 \",\"isActive\":\"true\"},"
                        + "\"CampaignAdInterstitials\":{\"id\":\"http://server.example/campaign.html\",\"isActive\":\"true\",\"Time\":5}"));
        SplashAct splash = startSplash();
        reachHome();
        assertTrue(AppConstants.bAdMobBannerActive);
        assertEquals("banner-1", prefs.getString("ADMOB_BANNER_ID", ""));
        assertEquals(5, AppConstants.iAdsAfterTimeLimit);
        Host.waitFor("the campaign ad", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CampaignAds ad = Host.startNext(CampaignAds.class);
        assertEquals("http://server.example/campaign.html",
                shadowOf((android.webkit.WebView) ad.findViewById(R.id.webView1)).getLastLoadedUrl());
        // Ads stay off while the campaign ad is showing and are switched back on when its close
        // button is pressed.
        assertFalse(BaseAct.bShowAds);
        ad.findViewById(R.id.ivcosedbtn).performClick();
        assertTrue(ad.isFinishing());
        assertTrue(BaseAct.bShowAds);
        // After closing, the campaign ad opens again once its time passes.
        Host.waitFor("the campaign ad again", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Host.startNext(CampaignAds.class);
    }
}
