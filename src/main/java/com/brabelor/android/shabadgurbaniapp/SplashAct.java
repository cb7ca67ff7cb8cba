/*
 * Runs the app's splash screen. It fills the shared music library's static entities with this
 * app's layouts and ids, registers the push token at most once a day, and then loads the song data
 * before opening the home screen. Control passes from onCreate, through the storage permission, to
 * processToken and startParsing. A quality dialog may come first, then Parse_Version,
 * checkAppVersion, parseMainJsonData and ParserData, and after a two second pause checkIfPolicy
 * and LaunchHomeScreen. The async tasks share state through instance fields, so Parse_Version must
 * run first because it creates the parserHelper that ParserData reuses. Ad settings from the
 * version feed go into static AppConstants, and a Handler timer opens campaign ads from there.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gcm.GCMRegistrar;
import com.brabelor.android.shabadgurbaniapp.privacypolicy.OnAcceptClick;
import com.brabelor.android.shabadgurbaniapp.privacypolicy.PrivacyPolicyDialog;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.WallPaperAct;
import com.brabelor.musiclib.entity.PhotoViewerEntity;
import com.brabelor.musiclib.entity.UserRegistrationEntity;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.PlayerAct;
import com.brabelor.musiclib.v2.entity.AboutUsEnt;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.entity.EntityNativeAdvanceList;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.NotificationEnt;
import com.brabelor.musiclib.v2.entity.PlayerEnt;
import com.brabelor.musiclib.v2.entity.SongListEnt;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperGridFragment;
import com.brabelor.musiclib.v2.view.NativeAdvanceAdView;
import com.brabelor.musiclib.v2.view.NativeAdvanceSingleList;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.brabelor.pushnotification.android.GCMReceiver;
import com.brabelor.pushnotification.android.ServerUtilities;
import com.brabelor.pushnotification.android.UserRegistration;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Splash activity, and listener for the privacy policy dialog's accept button through
 * OnAcceptClick.
 */
public class SplashAct extends Activity implements OnAcceptClick {
    /**
     * Set from the application context in onCreate before GetKeyHash and the entity setup methods
     * run, because those methods build names and lookups from it.
     */
    public static String PACKAGE_NAME;
    /**
     * Created only in Parse_Version.onPreExecute and then reused by ParserData and
     * Parse_OffLineJSON, so those must run after Parse_Version has started.
     */
    ParserHelper parserHelper;
    /**
     * Asset file name of the main JSON. onCreate fills it and passes it to every parse call as the
     * cache name.
     */
    String strURLname = "";
    private Utilities mUtilities;
    /**
     * Shared loading dialog. Each async task replaces it in onPreExecute and dismisses it in
     * onPostExecute if it is still showing.
     */
    ProgressDialog mProgressDialog;
    /**
     * Result of the main content parse. It stays null if every parse path fails, and
     * ParserData.onPostExecute then skips building the home items.
     */
    AudioContainer mAudioContainer;
    String json_Content_URL = "";
    String json_Version_URL = "";
    String strVerXMLURL;
    /**
     * Raw lists parsed from the content JSON. addBaseItemsData converts them into the library
     * types held in the fields that follow.
     */
    ArrayList<AudioModelClass> alAudio = new ArrayList<AudioModelClass>();
    ArrayList<MoreAppsModelClass> alMoreApps = new ArrayList<MoreAppsModelClass>();
    ArrayList<CategoryModelClass> alCategories = new ArrayList<CategoryModelClass>();
    ArrayList<WallpaperModelClass> alWallpaper = new ArrayList<WallpaperModelClass>();

    /**
     * Library-typed lists that LaunchHomeScreen sends to the home screen as parcelable extras.
     * They are appended to, never cleared.
     */
    ArrayList<WallpapersCls> alWallpaperLib = new ArrayList<WallpapersCls>();
    ArrayList<HomeItemCls> alBaseItems = new ArrayList<HomeItemCls>();
    ArrayList<AudioCls> alAudioLib = new ArrayList<AudioCls>();
    ArrayList<MoreAppsCls> alLibMoreApps = new ArrayList<MoreAppsCls>();

    Context context;

    GCMReceiver mConnReceiver;
    ServerUtilities serverutility;
    /**
     * Cached "UserRegistration" flag from preferences. It stops the push details from being sent a
     * second time.
     */
    boolean buserInfo;

    UserRegistration userinfo;
    /**
     * Base64 SHA digest of the app's signing certificate, written by GetKeyHash.
     */
    public static String key_hash;
    Utilities utils;
    /**
     * Read from the "IsRadio" intent extra in onCreate and passed on to the home screen only when
     * true.
     */
    public boolean NonStopRadio = false;
    /**
     * Read from the "SHOW_ADS" intent extra in onCreate and passed on to the home screen.
     */
    public boolean showAds = false;
    /**
     * True when the launching intent carries the artist-id extra. LaunchHomeScreen passes it on
     * under the same key.
     */
    boolean bFromNotification = false;
    PrivacyPolicyDialog privacyPolicyDialog;

    private DownloadHelper downloadHelper;

    /**
     * Stream quality tiers that getParserType maps from the saved quality option string.
     */
    public enum ParserType {
        LOW, MEDIUM, HIGH
    }

    private ParserType parserType;

    /**
     * Computes a SHA digest of each signing certificate, Base64-encodes it and logs it. With
     * several signatures the last one overwrites key_hash. A lookup or digest failure is only
     * printed, and key_hash keeps its old value.
     */
    private void GetKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    PACKAGE_NAME, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key_hash = new String(Base64.encode(md.digest(), 0));
                System.out.println(key_hash);

                MyLog.d("SplashAct", "keyhash = " + key_hash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses where to read the main JSON. A copy already in the download folder is parsed
     * directly. Otherwise, with external storage mounted, the asset is copied there and parsed,
     * and the network is used if the copy fails. Without mounted storage the asset is copied to
     * internal memory and parsed there, with the same network fallback. Any exception is printed
     * and leaves mAudioContainer as it was.
     */
    private void Parse_OffLineJSON() {
        try {
            String strJsonFromAssets = getString(R.string.Json_name_in_assets);
            File file = new File(downloadHelper.getStrDefaultFolder()
                    + strJsonFromAssets);
            if (file.exists()) {
                mAudioContainer = parserHelper.parseArticlesOffline(json_Content_URL,
                        strURLname);
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (parserHelper
                            .copyFileFromAssets(context.getApplicationContext().getString(R.string.Json_name_in_assets))) {
                        mAudioContainer = parserHelper.parseArticlesOffline(json_Content_URL,
                                strURLname);
                    } else {
                        mAudioContainer = parserHelper.parseArticles(
                                json_Content_URL, strURLname);
                    }
                } else {
                    if (parserHelper.copyFileFromAssetsToInternalStorage(context
                            .getApplicationContext().getString(
                                    R.string.Json_name_in_assets))) {
                        {
                            mAudioContainer = parserHelper
                                    .parseAOffline_Internalmemory(json_Content_URL,
                                            strURLname);
                        }
                    } else {
                        mAudioContainer = parserHelper.parseArticles(
                                json_Content_URL, strURLname);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the home menu in a fixed order: songs, quotes wallpapers when that list is non-null,
     * settings, favourites, share and about. It also converts the more-apps list, which is sent on
     * separately and not added to the menu. Nothing is added when alAudio is null, and the only
     * return value is true.
     */
    private boolean addBaseItemsData() {
        if (alAudio != null) {
            for (int i = 0; i < alAudio.size(); i++) {
                // Copies each parsed song into a library AudioCls and keeps both the low and mid
                // links so the player can switch between them later.
                AudioCls mAudioData = new AudioCls();

                mAudioData.setiId(alAudio.get(i).getiId());
                mAudioData.setStrTitle(alAudio.get(i).getStrTitle());
                mAudioData.setStrAlbum(alAudio.get(i).getStrAlbum());
                mAudioData.setStrArtist(alAudio.get(i).getStrArtist());
                mAudioData.setStrComposer(alAudio.get(i).getStrComposer());
                mAudioData.setStrSLinkLow(alAudio.get(i).getStrLowLink());
                mAudioData.setStrSLinkMid(alAudio.get(i).getStrMidLink());
                // The playback link comes from the saved quality. LOW uses the low link, and
                // MEDIUM or HIGH both use the mid link.
                if (getParserType() == ParserType.LOW) {
                    mAudioData.setStrSLink(alAudio.get(i).getStrLowLink());
                } else {
                    mAudioData.setStrSLink(alAudio.get(i).getStrMidLink());
                }
                alAudioLib.add(mAudioData);
            }

            HomeItemCls mAudioBase = new HomeItemCls();
            mAudioBase.setStrTitleText(context.getResources().getString(
                    R.string.app_name));
            mAudioBase.setItemActivity(SongListAct.class);
            mAudioBase.setItemFragment(SongListFragment.class);
            mAudioBase.setAlAudio(alAudioLib);

            alBaseItems.add(mAudioBase);

            if (alWallpaper != null) {
                for (int i = 0; i < alWallpaper.size(); i++) {
                    WallpaperModelClass modelClass = alWallpaper.get(i);
                    WallpapersCls cls = new WallpapersCls();
                    cls.setiId(modelClass.getiId());
                    // A wallpaper without a thumbnail link shows its full image link as the
                    // thumbnail.
                    if (modelClass.getStrTLink() != null)
                        cls.setStrTLink(modelClass.getStrTLink());
                    else
                        cls.setStrTLink(modelClass.getStrWLink());

                    cls.setStrWLink(modelClass.getStrWLink());
                    alWallpaperLib.add(cls);
                }

                HomeItemCls mQuotesBase = new HomeItemCls();
                mQuotesBase.setStrTitleText("Gurunanak Ji Quotes");
                mQuotesBase.setItemActivity(WallPaperAct.class);
                mQuotesBase.setItemFragment(WallpaperGridFragment.class);
                mQuotesBase.setAlWallpaper(alWallpaperLib);
                alBaseItems.add(mQuotesBase);
                // Wallpapers are also stored in DataManager so other screens can reach them
                // without intent extras.
                DataManager.setAlWallpapers(alWallpaperLib);
            }

            HomeItemCls mSettingsBase = new HomeItemCls();
            mSettingsBase.setStrTitleText("Settings");
            // Settings and share entries carry flags instead of an activity, which leaves the
            // library's home screen to handle those actions itself.
            mSettingsBase.setSettingRequired(true);
            alBaseItems.add(mSettingsBase);

            HomeItemCls mFavouritesBase = new HomeItemCls();
            mFavouritesBase.setStrTitleText("Favourites");
            mFavouritesBase.setItemActivity(FavouriteListActivity.class);
            mFavouritesBase.setItemFragment(FavouriteListFragment.class);
            alBaseItems.add(mFavouritesBase);


            HomeItemCls mShareBase = new HomeItemCls();
            mShareBase.setStrTitleText("Share App");
            mShareBase.setShareAppRequired(true);
            alBaseItems.add(mShareBase);




            HomeItemCls mAboutUsBase = new HomeItemCls();
            mAboutUsBase.setStrTitleText("About Us");
            mAboutUsBase.setItemActivity(AboutUsAct.class);
            mAboutUsBase.setItemFragment(AboutUsFragment.class);
            alBaseItems.add(mAboutUsBase);


            if (alMoreApps != null) {
                for (int i = 0; i < alMoreApps.size(); i++) {
                    MoreAppsCls cls = new MoreAppsCls();

                    cls.setStrAppName(alMoreApps.get(i).getStrAppName());
                    cls.setStrAppLink(alMoreApps.get(i).getStrAppLink());
                    cls.setStrTLink(alMoreApps.get(i).getStrTLink());
                    alLibMoreApps.add(cls);
                }
            }
        }
        return true;
    }

    /**
     * Parses the main content off the UI thread, then builds the home items and hands over to the
     * privacy check. newVersion true forces a network parse; false takes the offline file path.
     */
    public class ParserData extends AsyncTask<String, Void, Void> {
        boolean newVersion = true;

        public ParserData(boolean newVersion) {
            this.newVersion = newVersion;
        }

        @Override
        protected Void doInBackground(String... params) {
            if (newVersion) {
                try {
                    mAudioContainer = parserHelper.parseArticles(
                            json_Content_URL, strURLname);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Parse_OffLineJSON();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // When parsing failed, the lists keep their empty defaults and the home screen still
            // opens, with no songs.
            if (mAudioContainer != null) {
                alAudio = mAudioContainer.getAudio_List();
                alCategories = mAudioContainer.getCategory_List();
                alMoreApps = mAudioContainer.getMore_Apps();
                alWallpaper = mAudioContainer.getAlWallpaper();
                // The radio stream link goes into a static field for the library player.
                AppConstants.strNonStopRadio = mAudioContainer.getStrRadioLink();

                addBaseItemsData();
            }

            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            // Waits two seconds before the privacy check or home launch so the splash stays on
            // screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfPolicy();
                }
            }, 2000);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show already displays the dialog, so the show call after it has no
            // further effect.
            mProgressDialog = ProgressDialog.show(SplashAct.this, "", "Please wait...", true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();

        }
    }

    /**
     * Shows the privacy policy only when the device is online, the policy has not been accepted
     * before and the version feed gave a non-empty URL. In every other case it goes straight home.
     * Accepting leads to onAcceptClicked, which opens home.
     */
    private void checkIfPolicy() {
        if (mUtilities.isOnline() && !mUtilities.getFromPreferences("PRIVACY_POLICY", false) && !PrivacyPolicyDialog.PRIVACY_URL.equalsIgnoreCase("")) {
            privacyPolicyDialog = new PrivacyPolicyDialog(this, this);
            privacyPolicyDialog.showPrivacyPolicyDialog(PrivacyPolicyDialog.PRIVACY_URL);
        } else {
            LaunchHomeScreen();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        if (getIntent().hasExtra("com.brabelor.musiclib.v2.ARTIST_ID")) {
            bFromNotification = true;

        }
        utils = new Utilities(this);
        downloadHelper = new DownloadHelper(this);
        // Moves any earlier cached downloads into the files folder before the JSON file checks in
        // Parse_OffLineJSON look there.
        downloadHelper.renameCacheToFiles();
        json_Version_URL = getString(R.string.strVerXMLURL);
        json_Content_URL = getString(R.string.str_json_url);
        strURLname = getApplicationContext().getString(R.string.Json_name_in_assets);
        PACKAGE_NAME = getApplicationContext().getPackageName();
        context = this;
        mUtilities = new Utilities(context);
        GetKeyHash();

        setAppConstants(this);
        setBaseAct(this);
        setPlayerAct(this);
        setNativeAdvanceListView(this);
        setSongListFragment(this);
        setFavouriteListFragment(this);
        setWallpaperFragment(this);
        setAboutUsFragment(this);

        setUserRegEntity(this);
        if (getIntent() != null) {
            if (getIntent().hasExtra("IsRadio")) {
                NonStopRadio = getIntent().getExtras().getBoolean("IsRadio");
            } else {
                NonStopRadio = false;
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("SHOW_ADS")) {
                showAds = getIntent().getExtras().getBoolean("SHOW_ADS");
            } else {
                showAds = false;
            }
        }
        // On Marshmallow and later, storage and phone state are requested when write storage is
        // not yet granted. onRequestPermissionsResult then carries on, and older versions carry on
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 101);
            } else {
                processToken();
            }
        } else {
            processToken();
        }
        // Local broadcast sent when the next screen starts. It restarts the campaign ad timer,
        // which adsRunnable leaves stopped after it opens an ad.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startAdsTimer();
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("activity-2-initialized"));
    }

    /**
     * Registers the push token when online and more than a day has passed since the last
     * successful registration. It then always starts parsing, whether or not registration ran or
     * failed. With no saved time the default 0 makes the elapsed time far larger than 86,400,000
     * ms, so the first online launch registers.
     */
    private void processToken() {
        if (mUtilities.isOnline()) {
            try {
                // Re-register the push token at most once a day
                if ((System.currentTimeMillis() - getFromPreferences(AppConstants.TOKEN_REGISTRATION_TIME, 0) > DateUtils.DAY_IN_MILLIS)) {
                    registerToken(SplashAct.this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startParsing();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets the push registrar release its receiver along with this activity.
        GCMRegistrar.onDestroy(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            processToken();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms ad display each time the splash returns to the foreground, which adsRunnable
        // needs before it will open a campaign ad.
        BaseAct.bShowAds = true;

    }


    @Override
    protected void onStart() {
        super.onStart();
        BaseAct.bShowAds = true;
        EasyTracker.getInstance(this).activityStart(this);
        GoogleAnalytics.getInstance(this).getTracker(
                AppConstants.Google_Analytics_ID);
        AnalyticsHelper.getInstance(this)
                .TrackScreen("Splash Screen");

    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Hands every built list to HomeAct as parcelable extras and finishes the splash so Back does
     * not return to it. The reorder flag brings an existing HomeAct instance forward instead of
     * stacking another copy.
     */
    public void LaunchHomeScreen() {
        mUtilities.hideProgressDialog();
        Intent intent = new Intent(context, HomeAct.class);
        intent.putParcelableArrayListExtra("Cat_LIST", alCategories);
        intent.putParcelableArrayListExtra(
                "com.brabelor.musiclib.v2.HOME_ITEMS_LIST", alBaseItems);

        intent.putParcelableArrayListExtra("MORE_APPS", alLibMoreApps);

        intent.putParcelableArrayListExtra("SONG_LIST", alAudioLib);
        intent.putExtra("com.brabelor.musiclib.v2.ARTIST_ID", bFromNotification);

        intent.putExtra("SHOW_ADS", showAds);

        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (NonStopRadio) {
            intent.putExtra("IsRadio", NonStopRadio);
        }
        if (showAds) {
            intent.putExtra("SHOW_ADS", showAds);
        }
        startActivity(intent);
        finish();

    }

    /**
     * Maps the saved quality option string to a tier by its text. A string that matches none of
     * the three gives null, which addBaseItemsData treats as not LOW.
     */
    private ParserType getParserType() {
        int iStreamingQuality = getStreamingQualitySaved();
        String strQuality = BaseActivity.StreamingQualityOptionsItems[iStreamingQuality];
        if (strQuality.equalsIgnoreCase("2G/EDGE")) {
            return ParserType.LOW;
        } else if (strQuality.equalsIgnoreCase("3G/Wi-Fi")) {
            return ParserType.MEDIUM;
        } else if (strQuality.equalsIgnoreCase("HIGH")) {
            return ParserType.HIGH;
        }
        return null;
    }

    /**
     * Returns the position of the saved quality string in the library's option array, compared
     * without case. It returns -1 when nothing is saved, because the empty default matches no
     * option. startParsing uses the -1 to decide whether to ask the user first.
     */
    private int getStreamingQualitySaved() {

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        String strSelected = prefs.getString(
                "com.brabelor.musiclib.STREAMING_QUALITY", "");

        int iCounter = 0;
        for (String strAudioQuality : BaseActivity.StreamingQualityOptionsItems) {
            if (strAudioQuality.equalsIgnoreCase(strSelected)) {

                return iCounter;
            }
            iCounter++;
        }

        return -1;

    }

    /**
     * Downloads the version feed. When its version is higher than the stored one, it downloads the
     * main JSON and records the new version. It then applies the ad settings and decides between a
     * forced update and loading content. Offline it only shows a network toast.
     */
    public class Parse_Version extends AsyncTask<String, Void, Void> {

        boolean isnewversion = false;
        /**
         * Starts as an empty container rather than null, so setAdsData still gets an object when
         * the device is offline.
         */
        AudioContainer audioContainer = new AudioContainer();
        VersionCls versionCls;

        @Override
        protected Void doInBackground(String... params) {
            try {
                if (utils.isOnline(context)) {

                    audioContainer = parserHelper.parseVersion(json_Version_URL,
                            "Version");

                    versionCls = new VersionCls();

                    versionCls.setAndroidVersionCls(audioContainer.getAndroidVersionCls());


                    // The stored version defaults to 2. For example, a stored 2.0 and a feed
                    // version of 2.5 trigger the download, store 2.5 and mark a new version. A
                    // feed at 2.0 or lower does nothing.
                    float extVersion = PreferenceManager.getDefaultSharedPreferences(context).getFloat("VERSION", 2);
                    float mVersion = audioContainer.getVersion_List().get(0).version;
                    if (mVersion > extVersion) {

                        // The version is stored only after the download succeeds, so a failed
                        // download is tried again on the next launch.
                        if (parserHelper.downloadMainJSONFile()) {
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                            editor.putFloat("VERSION", mVersion);
                            editor.commit();
                            isnewversion = true;

                        }

                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            utils.showNetworkErrotToast(context);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // Ad settings are applied before the version check so the static ad flags are
                // ready whichever path follows.
                setAdsData(audioContainer);
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                checkAppVersion(versionCls, isnewversion);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(SplashAct.this, "", "Please wait...", true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            // Creates the parser used by this task and later by ParserData.
            parserHelper = new ParserHelper(context, "Version");
        }
    }

    /**
     * Forces an update only when the feed gives non-zero current and threshold values and the
     * threshold is above 21. Otherwise, including when offline and versionCls is null, it goes on
     * to load content.
     */
    void checkAppVersion(VersionCls versionCls, boolean isNewVersion) {
        boolean flag = true;
        if (versionCls != null && versionCls.getAndroidVersionCls() != null && versionCls.getAndroidVersionCls().getiCurrent() != 0 && versionCls.getAndroidVersionCls().getiThreshold() != 0) {
            if (versionCls.getAndroidVersionCls().getiThreshold() > 21) {
                showForceUpdatePopup(versionCls.getAndroidVersionCls().getStrCurrentName(), isNewVersion);
                flag = false;
            }

        }
        if (flag)
            parseMainJsonData(isNewVersion);

    }

    /**
     * Shows a dialog that cannot be dismissed. Update opens the store page and closes the splash,
     * and the Back key also closes it. The key listener returns true for every key, so no key
     * reaches the dialog.
     */
    public void showForceUpdatePopup(String strUpdateVersionName, final boolean isNewVersion) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.app_update_title));
        mBuilder.setMessage(getString(R.string.app_update_message, strUpdateVersionName));
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                openAppRating(SplashAct.this);
                finish();
            }
        });

        mBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        finish();
                        break;

                }
                return true;
            }
        });
        mBuilder.show();
    }

    /**
     * After a new content file arrives, asks whether to view the new songs. Yes parses from the
     * network; No, or no new version at all, parses the offline copy. Either way ParserData later
     * opens the home screen.
     */
    private void parseMainJsonData(boolean isnewversion) {
        try {
            if (isnewversion) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("New Song List");
                builder.setMessage("New Songs Available!! Would you like to view the New Songs?");
                builder.setPositiveButton("Yes. View",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();
                                dialog.cancel();

                                try {
                                    new ParserData(true).execute();
                                } catch (Exception e) {

                                    e.printStackTrace();

                                }
                            }
                        });
                builder.setNegativeButton("No. Continue",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                new ParserData(false).execute();
                            }
                        });
                builder.show();
            } else {

                new ParserData(false).execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts app-specific keys, messages and ad unit ids into the library's static AppConstants. The
     * 60 set here is the default ad interval in seconds, and setAdsData may replace it from the
     * version feed.
     */
    public void setAppConstants(Context context) {

        AppConstants.twitter_consumer_key = "";
        AppConstants.twitter_secret_key = "";
        AppConstants.Flurry_Key = "";
        AppConstants.Flurry_Key_Tablet = "";
        AppConstants.CALLBACK_URL = "";
        AppConstants.Facebook_App_ID = context.getString(R.string.facebookId);
        AppConstants.ApplicationProductCode = context
                .getString(R.string.product_code);
        AppConstants.NetworkNotAvailable = context
                .getString(R.string.network_error_message);
        AppConstants.ServerErrorMessage = context
                .getString(R.string.server_error_message);
        AppConstants.DataNotAvailable = context
                .getString(R.string.data_not_available);
        AppConstants.DialogTitle = context.getString(R.string.app_name);
        AppConstants.Google_Analytics_ID = context
                .getString(R.string.google_analytics);


        AppConstants.iAdsAfterTimeLimit=60;

        AppConstants.VMAXBannerID = context
                .getString(R.string.vmax_banner_adspot_id);
        AppConstants.VMAXInterstitialsID = context
                .getString(R.string.vmax_interstitial_adspot_id);
        AppConstants.ADMOB_APP_AD_UNIT_ID = context
                .getString(R.string.admob_ad_unit_id);



        AppConstants.ADMOB_BANNER_AD_UNIT_ID = context.getString(R.string.admob_banner_ad_unit_id);
        AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = context.getString(R.string.admob_interstitial_ad_unit_id);
        AppConstants.ADMOB_NATIVE_AD_UNIT_ID = context.getString(R.string.admob_native_ad_unit_id);
        AppConstants.ADMOB_NATIVE_LIST_AD_UNIT_ID = context.getString(R.string.admob_native_list_ad_unit_id);


    }

    /**
     * Gives the library's base screen its layout, view ids, icons, colours and share text. BaseAct
     * reads all of these from the static entity set by initBaseEnt.
     */
    public void setBaseAct(Context context) {
        BaseEnt baseEnt = new BaseEnt();
        baseEnt.res_layout_base_screen = R.layout.base_screen;
        baseEnt.strBaseTitle = "" + context.getString(R.string.app_name);
        baseEnt.res_drawable_base_logo = R.drawable.logo_nupur;
        baseEnt.res_id_toolbar = R.id.xtoolbar;
        baseEnt.res_drawable_menu_icon = R.drawable.menu;
        baseEnt.res_id_frmlayMainLayout = R.id.xlinlayMain;
        baseEnt.res_id_adview = R.id.xadView;
        baseEnt.res_id_adview_container = R.id.base_ll_ads_container;
        baseEnt.res_id_txtvwSongTitle = R.id.xtxtvwBaseTitle;
        baseEnt.res_id_imgvwPlayPause = R.id.ximgvwPlayPause;
        baseEnt.action_bar_color = Color.rgb(110, 43, 9);
        baseEnt.res_id_seekbar = R.id.xskBar;
        baseEnt.res_id_txtvwCurrTime = R.id.xtxtvwCurrTime;
        baseEnt.res_id_txtvwTotalTime = R.id.xtxtvwTotalTime;
        baseEnt.res_drawable_playIcon = R.drawable.playbottombar;
        baseEnt.res_drawable_pauseIcon = R.drawable.pause;
        baseEnt.res_id_imgvwDownload = R.id.ximgvwDownload;
        baseEnt.res_id_imgvwNext = R.id.ximgvwNext;
        baseEnt.res_id_imgvwPrev = R.id.ximgvwPrev;
        baseEnt.Share_Required = true;
        baseEnt.res_id_imgvwShare = R.id.ximgvwShare;
        baseEnt.Admob_Banner_Required = true;
        baseEnt.Song_Notification_Required = true;
        baseEnt.res_id_txtvwHeaderTitle = R.id.xtxtvwHeaderTitle;
        baseEnt.EXTRA_SUBJECT = context.getResources().getString(
                R.string.app_name);
        baseEnt.EXTRA_TEXT = "Check out Free '"
                + context.getResources().getString(R.string.app_name)
                + "' app by "
                + context.getString(R.string.client_name)
                + " at Google Play Store\n "
                + context.getString(R.string.sharing_google_play_link);
        baseEnt.EXTRA_TITLE = context.getResources().getString(
                R.string.app_name);
        baseEnt.SHARE_TYPE = "text/plain";
        baseEnt.CHOOSER_TITLE = "Share via...";
        baseEnt.notificationEnt = new NotificationEnt();
        baseEnt.notificationEnt.Small_Icon_Res_ID = R.drawable.music_note;
        baseEnt.notificationEnt.res_drawable_large_icon = R.drawable.ic_launcher;

        baseEnt.notificationEnt.Content_Text = "App is running!";
        baseEnt.notificationEnt.Content_Title = context
                .getString(R.string.app_name);
        baseEnt.notificationEnt.Content_Ticker = context
                .getString(R.string.app_name) + " App is running!";
        // Written in package/class component form so a tap on the playback notification can
        // rebuild the intent that opens this splash.
        baseEnt.notificationEnt.HomeActClass = PACKAGE_NAME + "/"
                + PACKAGE_NAME + ".SplashAct";
        baseEnt.Song_Repeat_Required = true;
        baseEnt.res_id_imgvwRepeat = R.id.ximgvwRepeat;
        baseEnt.res_drawable_repeatOff = R.drawable.repeat_off;
        baseEnt.res_drawable_repeatOne = R.drawable.repeat_once;
        baseEnt.res_drawable_repeatAll = R.drawable.repeat_all;
        baseEnt.Exit_From_Here = false;
        baseEnt.More_Apps_Corousel_Required = true;
        baseEnt.res_id_rclvwMoreApps = R.id.xrclvwMoreApps;
        baseEnt.res_layout_more_apps_item = R.layout.more_apps_item;
        baseEnt.res_id_imgvwMoreAppsIcon = R.id.ximgvwMoreAppsIcon;
        baseEnt.res_id_relativelayoutMoreappsbtn = R.id.xrelayMoreApps;
        baseEnt.res_id_radio_on = R.drawable.radio_on;
        baseEnt.res_id_radio_off = R.drawable.radio_off;
        baseEnt.res_id_tvNonStop = R.id.imgvRadio;


        BaseAct.initBaseEnt(baseEnt);

    }

    /**
     * Gives the full-screen player its layout and control ids, and the view ids for the two native
     * ad layouts (app install and content).
     */
    public void setPlayerAct(Context context) {

        PlayerEnt playerEnt = new PlayerEnt();
        playerEnt.res_layout_player_screen = R.layout.player_screen;
        playerEnt.res_id_tv_song_title = R.id.xtxtvwBaseTitle;
        playerEnt.res_id_iv_close = R.id.ximgvwClose;
        playerEnt.res_id_iv_play_pause = R.id.ximgvwPlayPause;
        playerEnt.res_id_iv_previous = R.id.ximgvwPrev;
        playerEnt.res_id_seekbar = R.id.xskBar;
        playerEnt.res_id_iv_next = R.id.ximgvwNext;
        playerEnt.res_id_iv_download = R.id.ximgvwDownload;
        playerEnt.res_id_tv_current_time = R.id.xtxtvwCurrTime;
        playerEnt.res_id_tv_total_time = R.id.xtxtvwTotalTime;
        playerEnt.res_id_pb_loader = R.id.xprgbrLoader;
        playerEnt.res_drawable_playIcon = R.drawable.playbottombar;
        playerEnt.res_drawable_pauseIcon = R.drawable.pause;
        playerEnt.res_id_iv_repeat = R.id.ximgvwRepeat;
        playerEnt.res_drawable_repeat_All = R.drawable.repeat_all;
        playerEnt.res_drawable_repeat_off = R.drawable.repeat_off;
        playerEnt.res_drawable_repeat_one = R.drawable.repeat_once;

        playerEnt.nativeAdvanceEnt = new PlayerEnt.NativeAdvanceEnt();
        playerEnt.nativeAdvanceEnt.fl_adplaceholder = R.id.fl_adplaceholder;
        playerEnt.nativeAdvanceEnt.layout_ad_app_install = R.layout.layout_ad_app_install;
        playerEnt.nativeAdvanceEnt.appinstall_headline = R.id.appinstall_headline;
        playerEnt.nativeAdvanceEnt.appinstall_image = R.id.appinstall_image;
        playerEnt.nativeAdvanceEnt.appinstall_body = R.id.appinstall_body;
        playerEnt.nativeAdvanceEnt.appinstall_call_to_action = R.id.appinstall_call_to_action;
        playerEnt.nativeAdvanceEnt.appinstall_app_icon = R.id.appinstall_app_icon;
        playerEnt.nativeAdvanceEnt.appinstall_price = R.id.appinstall_price;
        playerEnt.nativeAdvanceEnt.appinstall_stars = R.id.appinstall_stars;
        playerEnt.nativeAdvanceEnt.appinstall_store = R.id.appinstall_store;
        playerEnt.nativeAdvanceEnt.appinstall_mediaview = R.id.appinstall_media;
        playerEnt.nativeAdvanceEnt.layout_ad_app_content = R.layout.layout_ad_app_content;
        playerEnt.nativeAdvanceEnt.appcontent_headline = R.id.contentad_headline;
        playerEnt.nativeAdvanceEnt.appcontent_image = R.id.contentad_image;
        playerEnt.nativeAdvanceEnt.appcontent_body = R.id.contentad_body;
        playerEnt.nativeAdvanceEnt.appcontent_call_to_action = R.id.contentad_call_to_action;
        playerEnt.nativeAdvanceEnt.contentad_logo = R.id.contentad_logo;
        playerEnt.nativeAdvanceEnt.contentad_advertiser = R.id.contentad_advertiser;

        PlayerAct.initBaseEnt(playerEnt);

    }

    /**
     * The same native ad list entity feeds both list views, so they share ad layouts and view ids.
     */
    private void setNativeAdvanceListView(SplashAct act) {

        EntityNativeAdvanceList nativeAdvanceList = new EntityNativeAdvanceList();
        nativeAdvanceList.fl_adplaceholder = R.id.fl_adplaceholder;
        nativeAdvanceList.layout_ad_app_install = R.layout.native_list_ad_install;
        nativeAdvanceList.appinstall_headline = R.id.appinstall_headline;
        nativeAdvanceList.appinstall_body = R.id.appinstall_body;
        nativeAdvanceList.appinstall_call_to_action = R.id.appinstall_call_to_action;
        nativeAdvanceList.appinstall_app_icon = R.id.appinstall_app_icon;
        nativeAdvanceList.appinstall_price = R.id.appinstall_price;
        nativeAdvanceList.appinstall_stars = R.id.appinstall_stars;
        nativeAdvanceList.appinstall_store = R.id.appinstall_store;
        nativeAdvanceList.layout_ad_app_content = R.layout.native_list_ad_content;
        nativeAdvanceList.appcontent_headline = R.id.contentad_headline;
        nativeAdvanceList.appcontent_image = R.id.contentad_image;
        nativeAdvanceList.appcontent_body = R.id.contentad_body;
        nativeAdvanceList.appcontent_call_to_action = R.id.contentad_call_to_action;
        nativeAdvanceList.contentad_logo = R.id.contentad_logo;
        nativeAdvanceList.contentad_advertiser = R.id.contentad_advertiser;

        NativeAdvanceAdView.initNativeListView(nativeAdvanceList);
        NativeAdvanceSingleList.initNativeListView(nativeAdvanceList);



    }

    /**
     * Sets up the song list: download, ringtone and favourite actions are shown, the per-item play
     * button is hidden, and the highlight and normal colours mark the current song.
     */
    public void setSongListFragment(Context context) {
        SongListEnt songListEnt = new SongListEnt();
        songListEnt.res_layout_song_screen = R.layout.songs_screen;
        songListEnt.res_id_rclvwSongs = R.id.xrclvwSongs;
        songListEnt.res_layout_song_list_item = R.layout.song_list_item;
        songListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        songListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
        songListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
        songListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        songListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
        songListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
        songListEnt.Item_Play_Pause_Required = false;
        songListEnt.Item_Ringtone_Required = true;
        songListEnt.res_id_imgvwRingtone = R.id.ximgvwSongRingtone;
        songListEnt.Item_Download_Required = true;
        songListEnt.Item_Favourite_Required = true;
        songListEnt.res_color_item_highlight = Color.RED;
        songListEnt.res_color_item_normal = Color.BLACK;
        songListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
        songListEnt.res_drawable_favourite_normal = R.drawable.favorite;
        songListEnt.res_drawable_favourite_selected = R.drawable.favorite_sel;
        songListEnt.res_drawable_list_play = R.drawable.play;
        songListEnt.Show_Play_After_Download = true;


        songListEnt.songs_fl_native = R.id.fl_adplaceholder;
        songListEnt.songs_rl_native_view = R.id.item_rl_native_view;
        songListEnt.songs_pb_loader = R.id.xprgbrLoader;


        SongListFragment.initFragment(songListEnt);
    }

    /**
     * Sets up both the wallpaper grid and the pager that shows a chosen wallpaper full screen.
     */
    public void setWallpaperFragment(Context context) {
        WallpaperGridEnt wallpaperGridEnt = new WallpaperGridEnt();
        wallpaperGridEnt.res_layout_wallpaper_screen = R.layout.wallpaper_screen;
        wallpaperGridEnt.res_id_rclvwWallpapers = R.id.rv_wallpaper_grid;
        wallpaperGridEnt.res_layout_wallpaper_grid_item = R.layout.wallpaper_item;
        wallpaperGridEnt.res_id_imgvwWallpaperDownload = R.id.iv_wallpaper_download;
        wallpaperGridEnt.res_id_imgvwWallpaperThumb = R.id.iv_wallpaper_thumb;
        wallpaperGridEnt.res_id_progBarDownload = R.id.pw_wallpaper_progress;
        WallpaperGridFragment.initFragment(wallpaperGridEnt);

        PhotoViewerEntity photoViewerEntity = new PhotoViewerEntity();
        photoViewerEntity.res_layout_photoviewer_item = R.layout.photoviewer_item;
        photoViewerEntity.res_layout_photoviewer_screen = R.layout.photoviewer_screen;
        photoViewerEntity.res_id_viewPager = R.id.vp_photo_viewer;
        photoViewerEntity.res_id_touchimgvwphoto = R.id.tiv_wallpaper;
        PhotoViewerAct.initEntity(photoViewerEntity);

    }

    /**
     * Favourites list settings. Unlike the song list, each item here shows its play/pause button,
     * and tapping an item shows no ad.
     */
    public void setFavouriteListFragment(Context context) {
        FavouriteListEnt favouriteListEnt = new FavouriteListEnt();
        favouriteListEnt.res_layout_favourite_list_screen = R.layout.favourites_screen;
        favouriteListEnt.headerText = "Favourites";
        favouriteListEnt.res_layout_favourite_list_item = R.layout.favourites_list_item;
        favouriteListEnt.res_color_item_highlight = Color.RED;
        favouriteListEnt.res_color_item_normal = Color.BLACK;
        favouriteListEnt.res_drawable_list_play = R.drawable.play;
        favouriteListEnt.res_id_rclvwFavouriteSongs = R.id.xrclvwFavouriteSongs;
        favouriteListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
        favouriteListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
        favouriteListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        favouriteListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
        favouriteListEnt.Item_Ringtone_Required = true;
        favouriteListEnt.res_id_imgvwRingtone = R.id.ximgvwSongRingtone;
        favouriteListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
        favouriteListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
        favouriteListEnt.Item_Download_Required = true;
        favouriteListEnt.Item_Play_Pause_Required = true;
        favouriteListEnt.Exit_From_Here = false;
        favouriteListEnt.Item_Favourite_Required = true;
        favouriteListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
        favouriteListEnt.res_drawable_favourite_normal = R.drawable.favorite;
        favouriteListEnt.res_drawable_favourite_selected = R.drawable.favorite_sel;
        favouriteListEnt.showAdOnFavListItemClicked = false;
        favouriteListEnt.bShowAlbumName = false;

        favouriteListEnt.songs_fl_native = R.id.fl_adplaceholder;
        favouriteListEnt.songs_rl_native_view = R.id.item_rl_native_view;
        favouriteListEnt.songs_pb_loader = R.id.xprgbrLoader;


        FavouriteListFragment.initFavouriteListFragment(favouriteListEnt);
    }

    /**
     * About screen settings: brand and client logos, a registration button, the rate-us link and
     * the about text from resources.
     */
    public void setAboutUsFragment(Context context) {
        AboutUsEnt aboutUsEnt = new AboutUsEnt();
        aboutUsEnt.res_layout_aboutus_screen = R.layout.aboutus_screen;
        aboutUsEnt.res_id_txtvwAboutText = R.id.xtxtAboutText;
        aboutUsEnt.Brand_Logo_Required = true;
        aboutUsEnt.Client_Logo_Required = true;
        aboutUsEnt.User_Registration_Required = true;
        aboutUsEnt.res_id_imgvwBrandLogo = R.id.ximgvwBrandLogo;
        aboutUsEnt.res_id_imgvwClientLogo = R.id.ximgvwClientLogo;
        aboutUsEnt.res_id_imgvwUserRegistration = R.id.ximgvwRegister;
        aboutUsEnt.strAboutusText = context.getString(R.string.about_us_content);

        aboutUsEnt.bRateusRequired = true;
        aboutUsEnt.txtvwRateUsID = R.id.xtxtvwRateus;


        aboutUsEnt.bRateusRequired = true;
        aboutUsEnt.txtvwRateUsID = R.id.xtxtvwRateus;
        aboutUsEnt.res_color_aboutContentTextColor = Color.BLACK;
        aboutUsEnt.strBrandLink = "http://www.brand.example";
        aboutUsEnt.strClientLink = context.getResources().getString(R.string.client_Url);
        AboutUsFragment.initAboutUsFragment(aboutUsEnt);


    }

    /**
     * Registration form settings for the push library. After registration the user is sent back to
     * this splash as NextActivityClass.
     */
    public void setUserRegEntity(Context context) {
        UserRegistrationEntity entity = new UserRegistrationEntity();
        entity.res_layout_pushnotification_loginform = R.layout.pushnotification_loginform;
        entity.res_id_xtxtvwFacebookDetails = R.id.xtxtvwFacebookDetails;
        entity.res_id_xedtxtpushedtName = R.id.xpushedtName;
        entity.res_id_xedtxtpushedtlocation = R.id.xpushedtlocation;
        entity.res_id_xedtxtpushedtEmaiId = R.id.xpushedtEmaiId;
        entity.res_id_xbtnpushRegister = R.id.xpushbtnRegister;
        entity.res_id_xchkpushCheckBox = R.id.xpushCheckBox;
        entity.res_id_xbtnpushSkip = R.id.xpushbtnSkip;
        entity.str_app_name = context.getString(R.string.app_name);
        entity.NextActivityClass = SplashAct.class;
        entity.APP_PACKAGE_NAME = context.getApplicationContext()
                .getPackageName();
        saveUserEntityinPreferences(context);
        UserRegistration.userEntity = entity;
    }

    /**
     * Stores the icon, app name and first activity that the push intent service reads from
     * preferences when it builds a notification. A failure is only printed.
     */
    private void saveUserEntityinPreferences(Context context) {

        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor_pref = prefs.edit();
            editor_pref.putInt(GCMIntentService.APP_ICON_RES_ID,
                    R.drawable.ic_launcher);
            editor_pref.putString(GCMIntentService.APP_NAME,
                    context.getString(R.string.app_name));
            editor_pref.putString(GCMIntentService.FIRST_CLASS, PACKAGE_NAME
                    + ".SplashAct");
            editor_pref.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one analytics event through EasyTracker. The value may be null.
     */
    public void TrackEvent(String category, String action, String label,
                           Long value) {

        EasyTracker easyTracker = EasyTracker.getInstance(SplashAct.this);

        // MapBuilder.createEvent().build() returns a Map of event fields and values
        easyTracker.send(MapBuilder
                .createEvent(category, // Event category
                        action, // Event action
                        label, // Event label
                        value) // Event value
                .build()
        );
    }

    /**
     * Reads each ad block from the version feed and, where it is active, sets the matching static
     * flag and stores its id in preferences. The interstitial id is saved even when inactive. The
     * list native interval falls back to 5 when the feed gives 0. An active campaign block
     * replaces the ad interval with its own time and starts the ad timer at once.
     */
    private void setAdsData(AudioContainer mAudioContainer) {
        if (mAudioContainer != null) {
            AdCls adMobBanner = mAudioContainer.getAdMobBanner();
            // getIsActive is compared without case, so only the text "true" in any letter case
            // turns an ad on.
            if (adMobBanner != null && adMobBanner.getIsActive().equalsIgnoreCase("true")) {
                try {
                    mUtilities.saveInPreferences("ADMOB_BANNER_ID", adMobBanner.getId().trim());
                    AppConstants.bAdMobBannerActive = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AdCls adMobInterstitials = mAudioContainer.getAdMobInterstitials();
            if (adMobInterstitials != null) {
                try {
                    mUtilities.saveInPreferences("ADMOB_INTERSTITIALS_ID", adMobInterstitials.getId());
                    if (adMobInterstitials.getIsActive().equalsIgnoreCase("true")) {
                        AppConstants.bAdMobInterstitialsActive = true;
                        if (adMobInterstitials.getiTime() != 0) {
                            AppConstants.iAdsAfterTimeLimit = adMobInterstitials.getiTime();
                        }
                        mUtilities.saveInPreferences("ADMOB_INTERSTITIALS_ID", adMobInterstitials.getId());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }




            AdCls adMobNative = mAudioContainer.getAdMobNative();
            if (adMobNative != null) {
                try {
                    if (adMobNative.getIsActive().equalsIgnoreCase("true")) {
                        AppConstants.bAdMobNativeActive = true;
                        mUtilities.saveInPreferences("ADMOB_NATIVE_ID", adMobNative.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AdCls adMobListNative = mAudioContainer.getAdMobListNative();
            if (adMobListNative != null && adMobListNative.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.ADMOB_NATIVE_LIST_AD_UNIT_ID = adMobListNative.getId();
                AppConstants.bAdMobNativeListActive = true;
                mUtilities.saveInPreferences("ADMOB_NATIVE_LIST_ID", adMobListNative.getId());
                AppConstants.NATIVE_LIST_AD_INTERVAL = adMobListNative.getiTime();

                if (adMobListNative.getiTime() == 0) {
                    AppConstants.NATIVE_LIST_AD_INTERVAL = 5;
                }

            }
            AdCls admobApp = mAudioContainer.getAdmobApp();
            if (admobApp != null && admobApp.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.ADMOB_APP_AD_UNIT_ID = admobApp.getId();
                mUtilities.saveInPreferences("ADMOB_APP_ID", admobApp.getId());
                AppConstants.bAppIdActive = true;
            }
            AdCls adMobCampaignAdInterstitials = mAudioContainer.getAdMobCampaignAdInterstitials();
            if (adMobCampaignAdInterstitials != null && adMobCampaignAdInterstitials.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.ADMOB_CAMPGION_AD_UNIT_ID = adMobCampaignAdInterstitials.getId();
                AppConstants.isCampgionAd = true;
                AppConstants.iAdsAfterTimeLimit = adMobCampaignAdInterstitials.getiTime();
                mUtilities.saveInPreferences(AppConstants.ADMOB_CAMPGION_PREFERENCE_STRING, adMobCampaignAdInterstitials.getId());
                startAdsTimer();
                BaseAct.bShowAds = true;
            }

            // A missing privacy URL leaves the previous value in place, and checkIfPolicy skips
            // the dialog while that value is empty.
            if (mAudioContainer.getStrPrivacyUrl() != null) {
                PrivacyPolicyDialog.PRIVACY_URL = mAudioContainer.getStrPrivacyUrl();
            }


            MyLog.d("Sony Max Campaign ", mUtilities.getFromPreferences(AppConstants.ADMOB_CAMPGION_PREFERENCE_STRING, ""));
        }
    }

    /**
     * Starts push registration with the product code, then sends the device details once, when a
     * registration id exists and the saved flag shows they were not sent before.
     */
    private void doRegistrationInBkg() {

        try {
            mConnReceiver = new GCMReceiver();
            serverutility = new ServerUtilities(context);
            userinfo = new UserRegistration();
            serverutility
                    .settingProductCode(AppConstants.ApplicationProductCode);
            userinfo.doPushNotifiacationProcess(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        try {
            buserInfo = prefs.getBoolean("UserRegistration", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!UserRegistration.regId.equals("") && !buserInfo)
            savePushNotificationDetails();

    }

    /**
     * Sends the registration id on a background thread when online. The "UserRegistration" flag is
     * set only after the server accepts it, so a failed send is repeated on a later call.
     */
    public void savePushNotificationDetails() {
        if (mUtilities.isOnline(this)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (UserRegistration.regId != null
                                && (serverutility
                                .SendDataToServer(UserRegistration.regId))) {
                            SharedPreferences prefs = PreferenceManager
                                    .getDefaultSharedPreferences(SplashAct.this);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("UserRegistration", true);
                            editor.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

    }

    Handler handler = new Handler();
    /**
     * Timer body for campaign interstitials. Online and armed, it does nothing more unless a
     * campaign is active. With a campaign it disarms, reads the ad id from preferences with the
     * static id as fallback, opens CampaignAds and stops. Offline or disarmed, it reschedules
     * itself.
     */
    Runnable adsRunnable = new Runnable() {
        @Override
        public void run() {
            if (mUtilities.isOnline() && BaseAct.bShowAds) {
                if (!AppConstants.isCampgionAd) {
                    return;
                }
                BaseAct.bShowAds = false;
                String strAdUnitId = mUtilities.getFromPreferences(AppConstants.ADMOB_CAMPGION_PREFERENCE_STRING, AppConstants.ADMOB_CAMPGION_AD_UNIT_ID);
                if (mUtilities.isOnline()) {
                    Intent intent = new Intent(SplashAct.this, CampaignAds.class);
                    intent.putExtra("CampagionID", strAdUnitId);
                    startActivity(intent);
                    return;
                }
            }
            startAdsTimer();
        }
    };


    /**
     * Removes any pending run before posting a new one, so repeated calls keep only one timer. The
     * limit is in seconds: the default 60 gives a 60,000 ms delay.
     */
    public void startAdsTimer() {
        handler.removeCallbacks(adsRunnable);
        handler.postDelayed(adsRunnable,
                AppConstants.iAdsAfterTimeLimit * 1000);
    }

    public void saveInPreferences(String key, long value) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(SplashAct.this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Opens this app's store page in the Play Store app when one can handle the market link, and
     * otherwise opens the store web page in a browser.
     */
    public static void openAppRating(Context context) {
        String appId = context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // The new-task flag allows starting from any Context, not only an activity.
                rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(webIntent);
        }
    }


    @SuppressLint({"NewApi", "SimpleDateFormat"})
    public void registerToken(Context context) {

        RequestQueue queue = Volley.newRequestQueue(SplashAct.this);
        GCMRegistrar.checkDevice(context);
        GCMRegistrar.checkManifest(context);
        String strToken = GCMRegistrar.getRegistrationId(context);
        Log.d("strtoken", strToken);
        // With no stored token a registration is requested, and the id is read again afterwards.
        if (strToken.equals(""))
            try {
                GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
            } catch (Exception e) {
                e.printStackTrace();

            }
        try {
            strToken = GCMRegistrar.getRegistrationId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String device_id = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        Display currentDisplay = getWindowManager().getDefaultDisplay();
        Point dm = new Point();
        currentDisplay.getSize(dm);
        int width = dm.x;
        int height = dm.y;

        // The Z pattern gives "+0000" in UTC. Cutting the last 8 characters and adding "000Z"
        // turns a time such as "10:15:30.123+0000" into "10:15:30.000Z", which drops the
        // milliseconds.
        DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        dateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        String Curdate = dateformat.format(date);
        String formateddate = (Curdate.substring(0, (Curdate.length() - 8)) + "000Z");

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;
        int versionNumber = info.versionCode;
        String strEmailId = null;
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(context).getAccounts();

            // When several accounts look like email addresses, the last one wins. With none, the
            // text "null" goes into the query.
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    strEmailId = account.name;
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        String strURL = "http://push.example:82/api/Wine/SetTokenUserData?Platform=Android&ProductCode="
                + getString(R.string.application_product_code)
                + "&tokenCode="
                + strToken
                + "&bIsDevelopment=false&DeviseDetails="
                + Build.VERSION.RELEASE
                + "&DeviceId="
                + device_id
                + "&OSVersion="
                + Build.VERSION.RELEASE
                + "&UserName=null&email="
                + strEmailId
                + "&city=null&LastUsedwithin="
                + formateddate
                + "&Model="
                + Build.MODEL
                + "&AppVersionCode="
                + versionNumber
                + "&Manufacturer="
                + Build.MANUFACTURER
                + "&Brand="
                + Build.BRAND
                + "&AppVersion="
                + versionName
                + "&ScreenWidth=" + width + "&ScreenHeight=" + height
                + "&Tags=" + getString(R.string.wine_tags_all);
        // Only spaces are escaped. Other characters in the values go into the URL unchanged.
        strURL = strURL.replace(" ", "%20");
        final String strFinalToken = strToken;
        StringRequest request = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (!strFinalToken.equals("")) {

                            System.out.print("Success");
                            saveInPreferences(AppConstants.TOKEN_REGISTRATION_TIME, System.currentTimeMillis());
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.print("Failed");

            }
        }

        );
        queue.add(request);
    }

    /**
     * Long read from default preferences. processToken uses it for the last token registration
     * time.
     */
    public long getFromPreferences(String key, long defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public void onAcceptClicked() {
        privacyPolicyDialog.hidePrivayPolicyDialog();
        mUtilities.saveInPreferences("PRIVACY_POLICY", true);
        LaunchHomeScreen();
        AnalyticsHelper.getInstance(this).TrackEvent("Privacy Policy", "Privacy Policy Permissions Accepted", "Privacy Policy Permissions Accepted", null);

    }

    /**
     * Maps the positions 0 to 2 of the dialog to the matching option string and saves it. Any
     * other position is ignored.
     */
    protected void onStreamingQualityOptionClicked(int iItem) {
        String strQuality;
        switch (iItem) {
            case 0:
                strQuality = BaseActivity.StreamingQualityOptionsItems[0];
                break;
            case 1:
                strQuality = BaseActivity.StreamingQualityOptionsItems[1];
                break;
            case 2:
                strQuality = BaseActivity.StreamingQualityOptionsItems[2];
                break;
            default:
                return;
        }
        saveStreamingQuality(strQuality);
    }

    /**
     * Asks for the streaming quality with the saved option checked. It cannot be dismissed without
     * a choice, because startParsing waits for that choice before loading anything.
     */
    protected void showStreamingQualityOptionsDialog() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Select Default Audio Quality");
        builder.setSingleChoiceItems(
                BaseActivity.StreamingQualityOptionsItems,
                getStreamingQualitySaved(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        onStreamingQualityOptionClicked(item);
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * Loading waits until a quality is saved. The first time, the dialog runs,
     * saveStreamingQuality calls this again, and that second call starts Parse_Version.
     */
    public void startParsing() {
        if (getStreamingQualitySaved() == -1) {
            showStreamingQualityOptionsDialog();
        } else {
            new Parse_Version().execute();
        }
    }

    /**
     * Saves the chosen quality, confirms it with a centred toast and resumes startParsing. An
     * exception stops the flow at this point, leaving the splash waiting.
     */
    private void saveStreamingQuality(String strQuality) {
        try {

            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(SplashAct.this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("com.brabelor.musiclib.STREAMING_QUALITY",
                    strQuality);
            editor.commit();
            Toast toast = Toast.makeText(SplashAct.this,
                    "Default audio quality set successfully", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            startParsing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
