package com.brabelor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabelor.android.shabadgurbaniapp.HomeAct;
import com.brabelor.android.shabadgurbaniapp.R;
import com.brabelor.android.shabadgurbaniapp.SplashAct;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.PlayerAct;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * Starts the app: SplashAct under Robolectric, with the stand-in server as the JVM's HTTP proxy. It
 * answers each dialog as a first-time user would (an audio quality, then the first choice offered),
 * goes home, opens the first category, plays its first song and opens the player, printing each
 * dialog and screen and saving a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Pre-incremented in save, so files are numbered 01, 02 and on in the order taken.
     */
    int iShot;
    /**
     * The getLatestDialog result stays the same while that dialog shows, so newDialog compares
     * with this to spot a different one.
     */
    Dialog lastDialog;

    public static void main(String[] args) {
        // Every http:// request of the app goes to the stand-in server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // A port given on the command line is kept, otherwise 18089, the same default
        // StubServer.start uses, so proxy and server agree.
        System.setProperty("http.proxyPort", System.getProperty("http.proxyPort", "18089"));
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves a thread running: end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws IOException {
        Host.setUp();
        show("SplashAct", Robolectric.buildActivity(SplashAct.class).setup().get());
        // Peeking does not take the start request off the queue, so Host.startNext still finds it
        // afterwards.
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            Host.waitFor("a dialog or the home screen", () -> newDialog() != null
                    || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // Asked again because the wait may have ended on a queued start, in which case this is
            // null and the loop ends.
            Dialog dialog = newDialog();
            if (dialog != null) {
                answer(dialog);
            }
        }
        HomeAct home = Host.startNext(HomeAct.class);
        // Waits until every row of the category list shows a thumbnail, so the screenshot has
        // them.
        Host.waitFor("the category thumbnails", () -> Host.imagesShown(home.findViewById(R.id.rcv_home_cat), R.id.iv_cat_thumb));
        show("HomeAct", home);

        firstRow(home.findViewById(R.id.rcv_home_cat)).performClick();
        BaseAct base = Host.startNext(BaseAct.class);
        show("BaseAct", base);
        firstRow(base.findViewById(R.id.xrclvwSongs)).performClick();
        // The null check is needed because mediaPlayer is static and may not be set until a song
        // is chosen.
        Host.waitFor("the song to play", () -> BaseAct.mediaPlayer != null && BaseAct.mediaPlayer.isPlaying());
        show("BaseAct playing", base);
        base.findViewById(R.id.xtxtvwBaseTitle).performClick();
        show("PlayerAct", Host.startNext(PlayerAct.class));
    }

    private Dialog newDialog() {
        Dialog dialog = Host.latestDialog();
        // Gives null for the dialog already answered and for any ProgressDialog, so the loop keeps
        // waiting instead of answering them.
        return dialog == lastDialog || dialog instanceof ProgressDialog ? null : dialog;
    }

    private void answer(Dialog dialog) throws IOException {
        lastDialog = dialog;
        save("dialog", dialog.getWindow().getDecorView());
        // A dialog with a list gets the item at index 1 clicked; other dialogs get their positive
        // button pressed.
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            System.out.println("   -> choosing " + shadowOf((AlertDialog) dialog).getItems()[1]);
            shadowOf((AlertDialog) dialog).clickOnItem(1);
        } else {
            // A dialog that is neither kind of AlertDialog would fail this cast.
            View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                    : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            System.out.println("   -> pressing " + ((android.widget.TextView) button).getText());
            button.performClick();
        }
        // The condition already holds, so waitFor skips its loop and only runs the main looper
        // idle once, handling what the answer posted.
        Host.waitFor("the answer", () -> true);
    }

    private static View firstRow(View list) {
        Host.waitFor("the list's rows", () -> ((RecyclerView) list).getChildCount() > 0);
        // The first laid-out child of the list, the row a user would tap first.
        return ((RecyclerView) list).getChildAt(0);
    }

    private void show(String name, Activity activity) throws IOException {
        // One second of main-looper time lets posted work due within that second run before the
        // screen is captured.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        save("screen " + name, activity.getWindow().getDecorView());
    }

    private void save(String what, View view) throws IOException {
        System.out.println("== " + what + ":");
        for (String text : Host.texts(view)) {
            System.out.println("   " + text);
        }
        // For example, the third save of "screen HomeAct" gives
        // target/screens/03-screen-HomeAct.png, spaces turned into hyphens.
        System.out.println("   (saved " + Host.screenshot(view, String.format("%02d-%s", ++iShot,
                what.replace(' ', '-'))) + ")");
    }
}
