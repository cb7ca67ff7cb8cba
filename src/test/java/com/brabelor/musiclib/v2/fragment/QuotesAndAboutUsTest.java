/*
 * Robolectric tests of the quotes grid in section 5 and its PhotoViewerAct, quote downloads, the
 * About Us page's links, and the UserRegistration form that About Us opens. Network use is checked
 * through StubServer's request log, and toasts, view visibility and started intents show each
 * result. This requested() matches on the start of each recorded request, so a full URL with its
 * query must match in order, parameters included, up to the text given.
 */
package com.brabelor.musiclib.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelor.android.shabadgurbaniapp.AppTestBase;
import com.brabelor.android.shabadgurbaniapp.R;
import com.brabelor.android.shabadgurbaniapp.SplashAct;
import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.pushnotification.android.UserRegistration;
import com.brabelor.start.Host;
import com.brabelor.stubs.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class QuotesAndAboutUsTest extends AppTestBase {

    static boolean requested(String strRequest) {
        return StubServer.requests.stream().anyMatch(r -> r.startsWith(strRequest));
    }

    @Test
    public void quotesGridOpensTheViewerAtTheTappedQuote() {
        BaseAct base = openSection(5);
        // The grid requests quote1_t.png and quote2.png before any tile is tapped.
        Host.waitFor("the thumbnails", () -> requested("server.example/images/quote1_t.png")
                && requested("server.example/images/quote2.png"));
        // Tapping the second tile opens the viewer at index 1.
        rowView(base, R.id.rv_wallpaper_grid, 1, R.id.iv_wallpaper_thumb).performClick();
        PhotoViewerAct viewer = Host.startNext(PhotoViewerAct.class);
        ViewPager pager = viewer.findViewById(R.id.vp_photo_viewer);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Paging back to index 0 makes the viewer fetch the full quote1.png.
        Host.waitFor("the full quote", () -> requested("server.example/images/quote1.png"));
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void quoteDownloadSavesTheFullImage() {
        BaseAct base = openSection(5);
        rowView(base, R.id.rv_wallpaper_grid, 0, R.id.iv_wallpaper_download).performClick();
        // The row's progress view shows while the download runs and is GONE once the "Quote saved"
        // toast appears.
        assertEquals(View.VISIBLE, rowView(base, R.id.rv_wallpaper_grid, 0, R.id.pw_wallpaper_progress).getVisibility());
        Host.waitFor("the download", () -> "Quote saved".equals(ShadowToast.getTextOfLatestToast()));
        // The file is kept under the full image's URL, not the thumbnail's.
        assertTrue(new DownloadHelper(base).isFileExists("http://server.example/images/quote1.png"));
        assertEquals(View.GONE, rowView(base, R.id.rv_wallpaper_grid, 0, R.id.pw_wallpaper_progress).getVisibility());
    }

    @Test
    public void aboutUsShowsItsTextAndOpensItsLinks() {
        BaseAct base = openSection(0);
        pickFromMenu(base, "About Us");
        TextView about = base.findViewById(R.id.xtxtAboutText);
        assertEquals(base.getString(R.string.about_us_content), about.getText().toString());
        assertEquals(Color.BLACK, about.getCurrentTextColor());
        base.findViewById(R.id.ximgvwBrandLogo).performClick();
        assertEquals("http://www.brand.example", Host.nextStarted(Intent.ACTION_VIEW).getDataString());
        base.findViewById(R.id.ximgvwClientLogo).performClick();
        assertEquals(base.getString(R.string.client_Url), Host.nextStarted(Intent.ACTION_VIEW).getDataString());
        base.findViewById(R.id.xtxtvwRateus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + base.getPackageName(),
                Host.nextStarted(Intent.ACTION_VIEW).getDataString());
    }

    UserRegistration openRegistration() {
        BaseAct base = openSection(0);
        pickFromMenu(base, "About Us");
        base.findViewById(R.id.ximgvwRegister).performClick();
        return Host.startNext(UserRegistration.class);
    }

    @Test
    public void registrationFormChecksAndSendsTheFields() {
        UserRegistration form = openRegistration();
        // The GCM registration id must be non-empty because it is sent as tokenCode.
        String strRegId = com.google.android.gcm.GCMRegistrar.getRegistrationId(form);
        assertFalse(strRegId.isEmpty());
        assertEquals("Register with Shabad Gurbani", ((TextView) form.findViewById(R.id.xtxtvwFacebookDetails)).getText().toString());
        ((EditText) form.findViewById(R.id.xpushedtName)).setText("Simran Kaur");
        // A name without an e-mail is refused with a toast and sends nothing.
        form.findViewById(R.id.xpushbtnRegister).performClick();
        assertEquals("Please enter your name and e-mail", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.xpushedtlocation)).setText("Amritsar");
        ((EditText) form.findViewById(R.id.xpushedtEmaiId)).setText("simran@mail.example");
        form.findViewById(R.id.xpushbtnRegister).performClick();
        Host.waitFor("the next screen", form::isFinishing);
        // Values are URL-encoded, so the space becomes + and @ becomes %40; Notify=true is sent
        // with them.
        assertTrue(requested("push.example:82/api/Wine/RegisterUser?Platform=Android&ProductCode=SHABADGURBANI"
                + "&tokenCode=" + strRegId + "&UserName=Simran+Kaur&city=Amritsar&email=simran%40mail.example&Notify=true"));
        Host.nextStarted(SplashAct.class.getName());
    }

    @Test
    public void registrationSkipGoesOnWithoutSending() {
        UserRegistration form = openRegistration();
        // Skip finishes the form and starts SplashAct without sending RegisterUser.
        form.findViewById(R.id.xpushbtnSkip).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(form.isFinishing());
        Host.nextStarted(SplashAct.class.getName());
        assertFalse(requested("push.example:82/api/Wine/RegisterUser"));
    }
}
