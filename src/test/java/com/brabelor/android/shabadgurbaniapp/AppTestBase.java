package com.brabelor.android.shabadgurbaniapp;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.brabelor.android.shabadgurbaniapp.privacypolicy.PrivacyPolicyDialog;
import com.brabelor.musiclib.utilities.AppConstants;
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
    SharedPreferences prefs;

    @Before
    public void setUpHost() throws Exception {
        Host.setUp();
        // A process starts with none of these singletons; the test JVM keeps the last test's.
        clearStatic(android.support.v4.content.LocalBroadcastManager.class, "mInstance");
        clearStatic(com.squareup.picasso.Picasso.class, "singleton");
        StubServer.overrides.clear();
        StubServer.requests.clear();
        PrivacyPolicyDialog.PRIVACY_URL = "";
        AppConstants.isCampgionAd = false;
        AppConstants.bAdMobBannerActive = false;
        AppConstants.iAdsAfterTimeLimit = 60;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts SplashAct with the audio quality chosen and the privacy policy accepted. */
    SplashAct startSplash() {
        prefs.edit().putString("com.brabelor.musiclib.STREAMING_QUALITY", "3G/Wi-Fi")
                .putBoolean("PRIVACY_POLICY", true).commit();
        return Robolectric.buildActivity(SplashAct.class).setup().get();
    }

    /** From a started SplashAct to HomeAct, with No for a new song list. */
    HomeAct reachHome() {
        Host.waitFor("a dialog or HomeAct", () -> dialogShowing() || splashDone());
        if (dialogShowing()) {
            click(Host.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
            Host.waitFor("HomeAct", this::splashDone);
        }
        return Host.startNext(HomeAct.class);
    }

    boolean dialogShowing() {
        return Host.latestDialog() != null && !(Host.latestDialog() instanceof android.app.ProgressDialog);
    }

    boolean splashDone() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    static void click(Dialog dialog, int which) {
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void assertTexts(String expected, Dialog dialog) {
        assertEquals(expected, String.join("|", Host.texts(dialog.getWindow().getDecorView())));
    }
}
