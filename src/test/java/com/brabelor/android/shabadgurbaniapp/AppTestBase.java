/*
 * Base for the app's Robolectric tests. Before each test it sets up Host, resets static state that
 * would otherwise carry over between tests in the same JVM, empties StubServer's overrides and
 * request log, and fixes the ad and privacy settings. Its helpers drive the app from SplashAct
 * through HomeAct to a section, then click rows, dialog buttons and toolbar menu items. After each
 * click they idle the main looper, so any posted work has run before the next assertion.
 */
package com.brabelor.android.shabadgurbaniapp;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.brabelor.android.shabadgurbaniapp.privacypolicy.PrivacyPolicyDialog;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.start.Host;
import com.brabelor.stubs.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts each test from a fresh app state, with the stand-in server and the host's part in place.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The application's default shared preferences, fetched again before each test; startSplash
     * and startHome write to it before any activity starts.
     */
    protected SharedPreferences prefs;

    @Before
    public void setUpHost() throws Exception {
        Host.setUp();
        // A process starts with none of these singletons; the test JVM keeps the last test's.
        setStatic(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
        setStatic(com.squareup.picasso.Picasso.class, "singleton", null);
        // Playback state is reset to no player, an empty playlist, repeat mode 0 and not prepared,
        // so one test's player cannot affect the next.
        BaseAct.mediaPlayer = null;
        setStatic(BaseAct.class, "alPlayList", new java.util.ArrayList<>());
        setStatic(BaseAct.class, "iRepeatMode", 0);
        setStatic(BaseAct.class, "bPrepared", false);
        StubServer.overrides.clear();
        StubServer.requests.clear();
        PrivacyPolicyDialog.PRIVACY_URL = "";
        // These fixed ad and privacy settings give every test the same starting point, whatever an
        // earlier test changed.
        AppConstants.isCampgionAd = false;
        AppConstants.bAdMobBannerActive = false;
        AppConstants.iAdsAfterTimeLimit = 60;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes a static field by reflection, private ones included; a wrong name throws
     * NoSuchFieldException and fails the setup.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts SplashAct with the audio quality chosen and the privacy policy accepted. */
    protected SplashAct startSplash() {
        // commit writes synchronously, so both values are stored before SplashAct is built and set
        // up.
        prefs.edit().putString("com.brabelor.musiclib.STREAMING_QUALITY", "3G/Wi-Fi")
                .putBoolean("PRIVACY_POLICY", true).commit();
        return Robolectric.buildActivity(SplashAct.class).setup().get();
    }

    /** HomeAct on the bundled feed (two categories). */
    protected HomeAct startHome() {
        prefs.edit().putFloat("VERSION", 3).commit();
        startSplash();
        return reachHome();
    }

    protected static void clickRow(android.app.Activity activity, int iList, int position) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(iList);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // clicking an off-screen row throws here. The idle afterwards runs whatever the click
        // posted.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** BaseAct opened from the home row at that position (bundled feed: two categories). */
    protected BaseAct openSection(int iRow) {
        clickRow(startHome(), R.id.rcv_home_cat, iRow);
        return Host.startNext(BaseAct.class);
    }

    /** Picks a section from the toolbar's menu. */
    protected static void pickFromMenu(android.app.Activity activity, String strTitle) {
        android.view.ViewGroup toolbar = activity.findViewById(R.id.xtoolbar);
        // Clicks every ImageButton in the toolbar to open the menu dialog. The item is then found
        // by exact title, so a title that is not there gives index -1.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        org.robolectric.shadows.ShadowAlertDialog menu = org.robolectric.Shadows.shadowOf((AlertDialog) Host.latestDialog());
        menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).indexOf(strTitle));
        // Advancing the looper by 100 ms also runs work that the pick posts with a short delay.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** A view of the row at that position of a list. */
    protected static android.view.View rowView(android.app.Activity activity, int iList, int position, int iView) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(iList);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(iView);
    }

    /** From a started SplashAct to HomeAct, with No for a new song list. */
    protected HomeAct reachHome() {
        // SplashAct ends either in a dialog that is not a ProgressDialog or by starting the next
        // activity. When a dialog comes first, its negative button is pressed and the wait resumes
        // for the start.
        Host.waitFor("a dialog or HomeAct", () -> dialogShowing() || splashDone());
        if (dialogShowing()) {
            click(Host.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
            Host.waitFor("HomeAct", this::splashDone);
        }
        return Host.startNext(HomeAct.class);
    }

    protected boolean dialogShowing() {
        // A ProgressDialog is a loading indicator, not a question, so it does not count as a
        // dialog to answer.
        return Host.latestDialog() != null && !(Host.latestDialog() instanceof android.app.ProgressDialog);
    }

    protected boolean splashDone() {
        // Only peeks, so this check does not take the started intent out of the queue.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    protected static void click(Dialog dialog, int which) {
        // Handles both the platform AlertDialog and the support library's; any other Dialog type
        // throws ClassCastException.
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void assertTexts(String expected, Dialog dialog) {
        // Every text that Host.texts finds in the dialog's decor view is joined with '|', so a
        // single string checks the title, the message and the button labels together.
        assertEquals(expected, String.join("|", Host.texts(dialog.getWindow().getDecorView())));
    }
}
