/*
 * Exercises the library's helpers directly rather than through the screens. Each test drives one
 * helper against the Robolectric application, StubServer, the SQLite database or the shadowed file
 * system. It then checks what the helper stores, sends, posts or shows, including its result on
 * empty, duplicate or failing input.
 */
package com.brabelor.android.shabadgurbaniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import com.brabelor.musiclib.helper.DatabaseHelper_Playlist;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppPreferenceManager;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.brabelor.pushnotification.android.ServerUtilities;
import com.brabelor.pushnotification.android.UserRegistration;
import com.brabelor.stubs.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LibraryTest extends AppTestBase {
    /**
     * Set at construction of each test instance, which comes before AppTestBase's setup runs.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessagePostsANotificationThatOpensSplash() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A receive broadcast without a message must post nothing. The second broadcast carries
        // text under NOTIFICATION_MESSAGE and must post one notification whose ticker is that text
        // and whose tap intent starts SplashAct. The looper is idled after each broadcast so the
        // receiver has run.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra(GCMIntentService.NOTIFICATION_MESSAGE, "Gurpurab greetings"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Gurpurab greetings", notification.tickerText);
        assertEquals(SplashAct.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushRegistrationKeepsItsIdAndSendsIt() {
        new UserRegistration().doPushNotifiacationProcess(app);
        String strRegId = UserRegistration.regId;
        assertFalse(strRegId.isEmpty());
        // The second run finds a non-empty id and skips registering, so the id stays the same.
        new UserRegistration().doPushNotifiacationProcess(app);
        assertEquals(strRegId, UserRegistration.regId);

        ServerUtilities serverUtilities = new ServerUtilities(app);
        serverUtilities.settingProductCode("CODE-7");
        assertTrue(serverUtilities.SendDataToServer(strRegId));
        // The request log holds host, path and query without the scheme. The empty user details
        // and Notify=false come from the one-argument SendDataToServer.
        assertTrue(StubServer.requests.contains("push.example:82/api/Wine/RegisterUser?Platform=Android&ProductCode=CODE-7"
                + "&tokenCode=" + strRegId + "&UserName=&city=&email=&Notify=false"));
        String strPort = System.getProperty("http.proxyPort");
        // A proxy port of 1 makes the connection fail, so the call must return false instead of
        // throwing; the finally puts the old port back for later tests.
        System.setProperty("http.proxyPort", "1");
        try {
            assertFalse(serverUtilities.SendDataToServer(strRegId));
        } finally {
            System.setProperty("http.proxyPort", strPort);
        }
    }

    @Test
    public void encryptedStringDecryptsToItself() throws Exception {
        EncryptionHelper helper = EncryptionHelper.getInstance(app);
        // Only a round trip is checked: the encrypted text differs from the input and decrypts
        // back to it.
        String strSecret = helper.encryptString("Waheguru Ji Ka Khalsa");
        assertNotEquals("Waheguru Ji Ka Khalsa", strSecret);
        assertEquals("Waheguru Ji Ka Khalsa", helper.decryptString(strSecret));
    }

    @Test
    public void feedSongKeepsItsVideoLinkThroughAParcel() {
        AudioModelClass audio = new AudioModelClass();
        audio.setStrTitle("Japji Sahib Path");
        audio.setStrVLink("http://server.example/videos/japji.mp4");
        android.os.Parcel parcel = android.os.Parcel.obtain();
        audio.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 after writing, or CREATOR would read from its end.
        parcel.setDataPosition(0);
        AudioModelClass copy = (AudioModelClass) AudioModelClass.CREATOR.createFromParcel(parcel);
        assertEquals("Japji Sahib Path", copy.getStrTitle());
        assertEquals("http://server.example/videos/japji.mp4", copy.getStrVLink());
    }

    /**
     * Builds a song with a fixed id of 7 and the given link and title; the playlist checks below
     * tell songs apart by their link.
     */
    static AudioCls song(String strLink, String strTitle) {
        AudioCls song = new AudioCls();
        song.setiId(7);
        song.setStrSLink(strLink);
        song.setStrTitle(strTitle);
        return song;
    }

    @Test
    public void playlistsAndTheirSongsAreKept() {
        DatabaseHelper_Playlist db = new DatabaseHelper_Playlist(app);
        assertTrue(db.addPlaylist("Favourites"));
        assertTrue(db.addPlaylist("Morning"));
        assertEquals(Arrays.asList("Favourites", "Morning"), db.getAllPlaylists());
        // Playlist IDs start at 0, so the second playlist added gets 1.
        assertEquals(1, db.getPlaylistID("Morning"));
        assertTrue(db.addSong(song("http://a/1.mp3", "One"), "Morning"));
        // Adding a link that the playlist already holds replaces the row instead of adding one.
        // Three adds leave two songs, and the first link's title becomes "One again".
        assertTrue(db.addSong(song("http://a/1.mp3", "One again"), "Morning"));
        assertTrue(db.addSong(song("http://a/2.mp3", "Two"), "Morning"));
        assertEquals(2, db.getAllSongs("Morning").size());
        // getSong takes a link and a playlist ID; here 1 is Morning.
        assertEquals("One again", db.getSong("http://a/1.mp3", 1).getStrTitle());
        assertEquals(Collections.emptyList(), db.getAllSongs("Favourites"));
        assertTrue(db.deleteSong(song("http://a/2.mp3", "Two"), "Morning"));
        assertNull(db.getSong("http://a/2.mp3", 1));
        assertTrue(db.clearPlaylist("Morning"));
        assertEquals(0, db.getAllSongs("Morning").size());
        // Clearing a playlist that is already empty returns false.
        assertFalse(db.clearPlaylist("Morning"));
        assertTrue(db.deletePlaylist("Morning"));
        assertEquals(Collections.singletonList("Favourites"), db.getAllPlaylists());
        // A deleted or unknown playlist name gives -1.
        assertEquals(-1, db.getPlaylistID("Morning"));
        // A playlist made after the first is deleted gets an ID of its own.
        assertTrue(db.addPlaylist("Evening"));
        assertTrue(db.deletePlaylist("Favourites"));
        assertTrue(db.addPlaylist("Night"));
        assertNotEquals(db.getPlaylistID("Evening"), db.getPlaylistID("Night"));
    }

    @Test
    public void playlistLookupClosesItsCursor() {
        new DatabaseHelper_Playlist(app).addPlaylist("Favourites");
        List<Cursor> cursors = new ArrayList<>();
        // Opens the same database file with a cursor factory that records every cursor it creates,
        // and hands it to the helper through getReadableDatabase. One found lookup and one missing
        // lookup must leave two cursors, both closed.
        SQLiteDatabase tracked = SQLiteDatabase.openDatabase(app.getDatabasePath("Playlist").getPath(),
                (database, driver, table, query) -> {
                    Cursor cursor = new SQLiteCursor(driver, table, query);
                    cursors.add(cursor);
                    return cursor;
                }, SQLiteDatabase.OPEN_READWRITE);
        DatabaseHelper_Playlist db = new DatabaseHelper_Playlist(app) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return tracked;
            }
        };
        assertEquals(0, db.getPlaylistID("Favourites"));
        assertEquals(-1, db.getPlaylistID("Morning"));
        assertEquals(2, cursors.size());
        assertTrue(cursors.get(0).isClosed() && cursors.get(1).isClosed());
        tracked.close();
    }

    @Test
    public void downloadHelperSavesUnderTheNameWithoutExtensionAndMovesTheCache() throws Exception {
        DownloadHelper helper = new DownloadHelper(app);
        assertFalse(helper.isFileExists("http://server.example/images/cat1.png"));
        // The copy saves the file in the default folder under the last path segment with its
        // extension dropped, here cat1, and isFileExists then finds it.
        assertTrue(helper.CopyXmlFileFromServer("http://server.example/images/cat1.png"));
        assertTrue(new File(helper.getStrDefaultFolder(), "cat1").isFile());
        assertTrue(helper.isFileExists("http://server.example/images/cat1.png"));

        // The external data folder is built by hand. files and its saved file are removed so only
        // cache/song remains, and renameCacheToFiles must then turn cache into files with the
        // subfolder inside.
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName());
        File files = new File(data, "files");
        new File(files, "cat1").delete();
        files.delete();
        File cache = new File(data, "cache");
        assertTrue(new File(cache, "song").mkdirs());
        helper.renameCacheToFiles();
        assertFalse(cache.exists());
        assertTrue(new File(files, "song").isDirectory());
    }

    @Test
    public void utilitiesShowTheProgressDialogAndCountOnlyAvailableSpace() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Utilities utilities = new Utilities(activity);
        utilities.showProgressDialog(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        // registerStats takes total, free and available block counts. With free and available
        // blocks at 0 the check fails, and with 2000 of each it passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
        assertFalse(utilities.isFreeSpaceAvailableOnSDCard());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 2000, 2000);
        assertTrue(utilities.isFreeSpaceAvailableOnSDCard());
    }

    @Test
    public void preferencesOutliveTheirManager() {
        // Before anything is stored, a new manager reports a play count of 1.
        assertEquals(1, new AppPreferenceManager(app).getSongPlayCount());
        AppPreferenceManager manager = new AppPreferenceManager(app);
        manager.setSongPlayCount(4);
        manager.setLastDate("2026-12-17");
        manager.setFirstLoginStatus(true);
        manager.setappShortCutCreated(true);
        // A second manager on the same application reads back every value the first one set, so
        // the values live in the stored preferences and not in the manager object.
        AppPreferenceManager other = new AppPreferenceManager(app);
        assertEquals(4, other.getSongPlayCount());
        assertEquals("2026-12-17", other.getLastDate());
        assertTrue(other.isloginFirsttime());
        assertTrue(other.getappShortCutCreated());
    }
}
