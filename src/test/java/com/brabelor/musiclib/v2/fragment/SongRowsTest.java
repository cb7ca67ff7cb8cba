/*
 * Tests the song rows of the section screen: the favourite heart, the favourites limit and list,
 * download with progress and cancel, and setting a downloaded song as ringtone. Each test sets
 * base from openSection, and the helpers below find a view inside a row of that screen's song
 * list. Clicks are followed by running the main looper so the work they post has run before the
 * assertions. Downloads are watched with Host.waitFor, which advances the looper while the server
 * sends song files in 4096-byte chunks 40 ms apart. That pacing is what lets a test catch a
 * download partway and cancel it.
 */
package com.brabelor.musiclib.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.android.shabadgurbaniapp.AppTestBase;
import com.brabelor.android.shabadgurbaniapp.R;
import com.brabelor.musiclib.helper.DatabaseHelper_Playlist;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.start.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

public class SongRowsTest extends AppTestBase {
    /**
     * Row 0 of section 0 is this song: the tests expect its URL as the player's source when
     * streamed, and derive its downloaded file from it through songFile.
     */
    static final String JAPJI = "http://server.example/songs/japji.mp3";

    /**
     * Set at the start of every test; every helper reads it, so no helper may run before
     * openSection.
     */
    BaseAct base;

    View row(int position, int iView) {
        return rowView(base, R.id.xrclvwSongs, position, iView);
    }

    /**
     * The 50 ms of main-looper time runs what the click posts, such as an icon change or a toast,
     * before the caller asserts.
     */
    void tapRow(int position, int iView) {
        row(position, iView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Gives the resource id that Robolectric recorded when the heart's drawable was made, so it
     * can be compared with R.drawable.favorite or favorite_sel.
     */
    int favouriteIcon(int position) {
        return shadowOf(((ImageView) row(position, R.id.ximgvwFavouriteIcon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts what the playlist database holds under "Favourites", so a test checks the stored
     * state and not only the icon.
     */
    int favourites() {
        return new DatabaseHelper_Playlist(base).getAllSongs("Favourites").size();
    }

    /**
     * The path where a finished download of strLink is expected: the helper's default folder plus
     * its file name without extension.
     */
    File songFile(String strLink) {
        DownloadHelper downloadHelper = new DownloadHelper(base);
        return new File(downloadHelper.getStrDefaultFolder(), downloadHelper.getFileNameWithoutExtension(strLink));
    }

    /**
     * Right after the tap, the progress bar and the cancel button must both show; the download
     * counts as finished once the progress bar is GONE.
     */
    void download(int position) {
        tapRow(position, R.id.ximgvwListItemDownload);
        assertEquals(View.VISIBLE, row(position, R.id.xprogBarDownload).getVisibility());
        assertEquals(View.VISIBLE, row(position, R.id.ximgvwDownloadCancel).getVisibility());
        Host.waitFor("the download", () -> row(position, R.id.xprogBarDownload).getVisibility() == View.GONE);
    }

    @Test
    public void heartAddsAndRemovesAFavourite() {
        base = openSection(0);
        assertEquals(R.drawable.favorite, favouriteIcon(0));
        tapRow(0, R.id.ximgvwFavouriteIcon);
        assertEquals(R.drawable.favorite_sel, favouriteIcon(0));
        assertEquals(1, favourites());
        tapRow(0, R.id.ximgvwFavouriteIcon);
        assertEquals(R.drawable.favorite, favouriteIcon(0));
        assertEquals(0, favourites());
    }

    @Test
    public void favouritesPastTheLimitAreRefused() {
        // The limit is a static shared by all tests; the finally block sets it back to 50 even
        // when an assertion fails.
        AppConstants.iFavSongsLimit = 1;
        try {
            base = openSection(0);
            tapRow(0, R.id.ximgvwFavouriteIcon);
            tapRow(1, R.id.ximgvwFavouriteIcon);
            // With a limit of 1, the second heart is refused: a toast, an unchanged icon and still
            // one stored favourite.
            assertEquals("Favourites can hold at most 1 songs", ShadowToast.getTextOfLatestToast());
            assertEquals(R.drawable.favorite, favouriteIcon(1));
            assertEquals(1, favourites());
        } finally {
            AppConstants.iFavSongsLimit = 50;
        }
    }

    @Test
    public void favouritesSectionListsAndPlaysTheSavedSongs() {
        base = openSection(0);
        // Row 1 is made a favourite before row 0, and the favourites list, which shows each title
        // then its singer, is expected in that order of adding.
        tapRow(1, R.id.ximgvwFavouriteIcon);
        tapRow(0, R.id.ximgvwFavouriteIcon);
        pickFromMenu(base, "Favourites");
        assertEquals(Arrays.asList("Mool Mantar", "Bhai Gurmeet Singh", "Japji Sahib Path", "Bhai Harjinder Singh"),
                Host.texts(base.findViewById(R.id.xrclvwFavouriteSongs)));
        assertEquals(View.VISIBLE, rowView(base, R.id.xrclvwFavouriteSongs, 1, R.id.ximgvwListPlayPause).getVisibility());
        rowView(base, R.id.xrclvwFavouriteSongs, 0, R.id.ximgvwListPlayPause).performClick();
        // Playing the first favourite and pressing Next must stream the second one from its URL,
        // since nothing was downloaded.
        Host.waitFor("the song to play", () -> BaseAct.mediaPlayer.isPlaying());
        base.findViewById(R.id.ximgvwNext).performClick();
        assertEquals(DataSource.toDataSource(JAPJI), shadowOf(BaseAct.mediaPlayer).getDataSource());
        // Removing the favourite above the playing row leaves the play list as it was.
        rowView(base, R.id.xrclvwFavouriteSongs, 0, R.id.ximgvwFavouriteIcon).performClick();
        // A second of looper time lets the removal and the list's refresh run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Japji Sahib Path", "Bhai Harjinder Singh"),
                Host.texts(base.findViewById(R.id.xrclvwFavouriteSongs)));
        assertEquals("Japji Sahib Path", BaseAct.getCurrentSong().getStrTitle());
    }

    @Test
    public void emptyFavouritesSaySo() {
        base = openSection(0);
        pickFromMenu(base, "Favourites");
        assertEquals(AppConstants.FavouritesNotAvailable, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesTheSongThenShowsPlayAndPlaysTheFile() {
        base = openSection(0);
        // Before a download, the row offers no play button.
        assertEquals(View.GONE, row(0, R.id.ximgvwListPlayPause).getVisibility());
        download(0);
        assertTrue(songFile(JAPJI).isFile());
        assertEquals(View.GONE, row(0, R.id.ximgvwListItemDownload).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.ximgvwListPlayPause).getVisibility());
        tapRow(0, R.id.ximgvwListPlayPause);
        // A downloaded song plays from its file path, not from the URL.
        assertEquals(DataSource.toDataSource(songFile(JAPJI).getPath()), shadowOf(BaseAct.mediaPlayer).getDataSource());
    }

    @Test
    public void cancelStopsTheDownloadAndRemovesThePartialFile() {
        base = openSection(0);
        // Waiting only for progress above zero catches the download while the server is still
        // sending chunks.
        tapRow(0, R.id.ximgvwListItemDownload);
        Host.waitFor("some progress", () -> ((ProgressBar) row(0, R.id.xprogBarDownload)).getProgress() > 0);
        tapRow(0, R.id.ximgvwDownloadCancel);
        assertEquals(View.VISIBLE, row(0, R.id.ximgvwListItemDownload).getVisibility());
        File folder = songFile(JAPJI).getParentFile();
        // After the file is gone, another second of looper time and a second check make sure
        // nothing writes it back.
        Host.waitFor("the partial file to go", () -> folder.list().length == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, folder.list().length);
    }

    @Test
    public void downloadStartedAgainAfterCancelEndsWithItsFile() throws InterruptedException {
        base = openSection(0);
        tapRow(0, R.id.ximgvwListItemDownload);
        Host.waitFor("some progress", () -> ((ProgressBar) row(0, R.id.xprogBarDownload)).getProgress() > 0);
        // Clicked without tapRow, so the looper does not run yet and the cancelled task's end
        // stays queued through the relayout and the new click.
        row(0, R.id.ximgvwDownloadCancel).performClick();
        // The next frame lays the rows out before the cancelled task's end is handled, and the
        // download starts again; by the time that end is handled, the new download is writing.
        View list = base.findViewById(R.id.xrclvwSongs);
        // Measuring and laying out the list at its current size by hand lays the rows out without
        // running the main looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        row(0, R.id.ximgvwListItemDownload).performClick();
        // 150 ms of real time lets the new download's background work start writing before idle()
        // handles the queued end of the cancelled one.
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
        Host.waitFor("the download", () -> row(0, R.id.xprogBarDownload).getVisibility() == View.GONE);
        assertTrue(songFile(JAPJI).isFile());
        // The restarted download must finish with its file and with no toast shown at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringtoneNeedsTheDownloadThenSetsTheFile() {
        base = openSection(0);
        // A song not yet downloaded only gives a toast when tapped for ringtone.
        tapRow(0, R.id.ximgvwSongRingtone);
        assertEquals("Please download the song first to set it as ringtone", ShadowToast.getTextOfLatestToast());
        download(0);
        // Without the user's allowance to modify system settings, it opens that page for this app.
        AppOpsManager appOps = (AppOpsManager) base.getSystemService(Context.APP_OPS_SERVICE);
        // Denies this app the write-settings app op for its own uid and package.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), base.getPackageName(), AppOpsManager.MODE_ERRORED);
        tapRow(0, R.id.ximgvwSongRingtone);
        // The intent has no component, so nextStarted matches it by its action; its data must be
        // this app's package URI.
        assertEquals("package:" + base.getPackageName(), Host.nextStarted(Settings.ACTION_MANAGE_WRITE_SETTINGS).getDataString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(base, RingtoneManager.TYPE_RINGTONE));
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), base.getPackageName(), AppOpsManager.MODE_ALLOWED);
        tapRow(0, R.id.ximgvwSongRingtone);
        // Once allowed, the default ringtone becomes the file URI of the downloaded song.
        assertEquals(Uri.fromFile(songFile(JAPJI)), RingtoneManager.getActualDefaultRingtoneUri(base, RingtoneManager.TYPE_RINGTONE));
    }
}
