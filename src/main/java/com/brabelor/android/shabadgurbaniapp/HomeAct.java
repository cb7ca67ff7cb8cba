/*
 * Builds the home screen: a vertical list of categories handed in by the launching intent, plus
 * four fixed entries, and a matching list of HomeItemCls screens that BaseAct opens by index.
 * onCreate reads the categories, songs and other-app entries from intent extras. It then calls
 * addBaseItemsData to group the songs per category before the fixed titles are appended, and binds
 * CategoryAdapter, whose clicks come back to onItemClick. onItemClick maps the clicked title
 * either to BrowserActivity or to a BaseAct launch that carries the whole item list and a start
 * index. Alongside this, a Handler loop shows AdMob interstitials at a fixed interval while the
 * app is in the foreground, and Back asks for confirmation before stopping playback and killing
 * the process.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.WallPaperAct;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperGridFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeAct extends AppCompatActivity implements CategoryAdapter.OnItemClickListener
{
    private static final String TAG = "HomeAct";
    Context context;
    Intent intent;
    Utilities utility;
    RecyclerView rcvHomeCategories;
    GridLayoutManager gridLayoutManager;
    /**
     * Categories shown in the list, replaced by the Cat_LIST extra in onCreate and then extended
     * with four fixed titles; its positions are what onItemClick receives from the adapter.
     */
    ArrayList<CategoryModelClass> alCat = new ArrayList<CategoryModelClass>();
    /**
     * Screens handed to BaseAct. Every FIRST_FRAGMENT_INDEX sent from onItemClick is a position in
     * this list, so the order built in addBaseItemsData must stay in step with those indexes.
     */
    ArrayList<HomeItemCls> alHomeItems = new ArrayList<HomeItemCls>();
    ArrayList<MoreAppsCls> alMoreApps = new ArrayList<MoreAppsCls>();
    /**
     * All songs from the SONG_LIST extra; when that extra is missing this is null and
     * addBaseItemsData adds no items at all.
     */
    ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
    CategoryAdapter adapter;
    /**
     * Forwarded to BaseAct as SHOW_ADS with each launch.
     */
    public boolean showAds = false;
    /**
     * Set from the IsRadio extra in onCreate and forwarded under the same key when true.
     */
    public boolean NonStopRadio = false;
    /**
     * When the launching intent carries true under that key, onCreate does not start the ad timer
     * for this instance.
     */
    public boolean bFromNotification = false;
    /**
     * Created during construction on the main thread, so the ad runnable and its rescheduling run
     * on that thread.
     */
    Handler handler = new Handler();
    /**
     * Each tick shows an interstitial only while this app's process is in the foreground;
     * otherwise it just waits another full interval, so no ad is requested while the app is in the
     * background.
     */
    Runnable adsRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (isAppInForeground())
            {
                showAdMobInterstitials();
            }
            else
            {
                startAdsTimer();
            }
        }
    };

    @Override
    public void onBackPressed()
    {
        // Back never finishes the screen directly; the exit dialog decides whether to quit.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        utility = new Utilities(this);
        rcvHomeCategories = (RecyclerView) findViewById(R.id.rcv_home_cat);

        rcvHomeCategories.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        context = this;
        intent = getIntent();
        if (getIntent() != null)
        {
            // IsRadio defaults to false when the extra is absent.
            if (getIntent().hasExtra("IsRadio"))
            {
                NonStopRadio = getIntent().getExtras().getBoolean("IsRadio");
            }
            else
            {
                NonStopRadio = false;
            }
        }

        if (intent.hasExtra("com.brabelor.musiclib.v2.ARTIST_ID"))
        {
            bFromNotification = intent.getBooleanExtra("com.brabelor.musiclib.v2.ARTIST_ID", false);
        }
        // A launch from a notification skips the interstitial loop entirely for this instance.
        if (bFromNotification == false)
        {
            startAdsTimer();
        }

        // Without Cat_LIST only a no-data alert is shown. A present but empty list shows nothing
        // and sets no adapter.
        if (intent.hasExtra("Cat_LIST"))
        {
            // getParcelableArrayListExtra gives null when the extra is not a parcelable list; that
            // case falls to the no-data alert below.
            alCat = intent.getParcelableArrayListExtra("Cat_LIST");
            if (alCat != null)
            {
                if (alCat.size() > 0)
                {
                    alAudio = intent.getParcelableArrayListExtra("SONG_LIST");

                    // Must run before the four fixed titles are appended, because it makes one
                    // song-list item per entry in alCat. With 5 intent categories it builds items
                    // 0 to 4, then All Shabad at 5, the quotes at 6 and the radio at 7.
                    addBaseItemsData();

                    // These four titles are plain list entries that onItemClick recognises by
                    // their text, so the spelling must match its comparisons.
                    CategoryModelClass entity = new CategoryModelClass();
                    entity.setTitle("All Shabad");
                    alCat.add(entity);

                    entity = new CategoryModelClass();
                    entity.setTitle("Non Stop Radio");
                    alCat.add(entity);

                    entity = new CategoryModelClass();
                    entity.setTitle("Live Kirtan");
                    alCat.add(entity);

                    entity = new CategoryModelClass();
                    // The trailing space is removed by the trim in onItemClick, so this title
                    // still reaches the quotes branch.
                    entity.setTitle("Gurunanak Ji Quotes ");
                    alCat.add(entity);

                    adapter = new CategoryAdapter(context, alCat);
                    adapter.setOnItemClickListener(this);
                    rcvHomeCategories.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    // The adapter's item count does not change after this setup, which fixed size
                    // relies on to skip relayouts.
                    rcvHomeCategories.setHasFixedSize(true);
                    rcvHomeCategories.setAdapter(adapter);
                }
            }
            else
            {
                utility.showAlertDialog(getResources().getString(R.string.data_not_available), context);
            }

            // Read whenever Cat_LIST is present, even if it was null, and passed on to BaseAct
            // with each launch.
            if (intent.hasExtra("MORE_APPS"))
            {
                alMoreApps = intent.getParcelableArrayListExtra("MORE_APPS");
            }

        }
        else
        {
            utility.showAlertDialog(getResources().getString(R.string.data_not_available), context);
        }
    }

    /**
     * Fills alHomeItems in the order BaseAct indexes: one song list per category, then All Shabad,
     * the quotes wallpapers, the one-stream radio, Settings, Favourites, Share App and About Us.
     * Items that open a screen name both an activity and a fragment class; action items carry a
     * flag instead. It always returns true, and with no songs it adds nothing.
     */
    private boolean addBaseItemsData()
    {
        if (alAudio != null)
        {
            for (int i = 0; i < alCat.size(); i++)
            {
                // Categories that match no album still get an item, with an empty song list.
                ArrayList<AudioCls> audio = getCategoryAudio(alCat.get(i).getTitle().trim());

                HomeItemCls item = new HomeItemCls();
                item.setStrTitleText(alCat.get(i).getTitle());
                item.setItemActivity(SongListAct.class);
                item.setItemFragment(SongListFragment.class);
                item.setAlAudio(audio);
                alHomeItems.add(item);
            }
            HomeItemCls item = new HomeItemCls();
            item.setStrTitleText("All Shabad");
            item.setItemActivity(SongListAct.class);
            item.setItemFragment(SongListFragment.class);

            // All Shabad carries every song, unfiltered.
            item.setAlAudio(alAudio);
            alHomeItems.add(item);


            //gurunanakji quotes
            item = new HomeItemCls();
            item.setStrTitleText("Gurunanak Ji Quotes");
            item.setItemActivity(WallPaperAct.class);
            item.setItemFragment(WallpaperGridFragment.class);
            // The quotes item shows wallpapers from DataManager instead of audio.
            item.setAlWallpaper(DataManager.getAlWallpapers());
            alHomeItems.add(item);

            // The radio is a one-entry playlist whose link is the stream constant, so the
            // song-list screen can play it like any track.
            ArrayList<AudioCls> radio = new ArrayList<AudioCls>();
            AudioCls audioCls = new AudioCls();
            audioCls.setStrSLink(AppConstants.strNonStopRadio);
            audioCls.setStrAlbum("Divine Shabad");
            audioCls.setStrTitle("Radio");
            audioCls.setStrArtist("Divine Shabad");
            radio.add(audioCls);

            item = new HomeItemCls();
            item.setStrTitleText("Non Stop Radio");
            item.setItemActivity(SongListAct.class);
            item.setItemFragment(SongListFragment.class);
            item.setAlAudio(radio);
            alHomeItems.add(item);

            item = new HomeItemCls();
            item.setStrTitleText("Settings");
            // Settings and Share App carry a flag instead of screen classes.
            item.setSettingRequired(true);
            alHomeItems.add(item);
            item = new HomeItemCls();
            item.setStrTitleText("Favourites");
            item.setItemActivity(FavouriteListActivity.class);
            item.setItemFragment(FavouriteListFragment.class);
            alHomeItems.add(item);
            item = new HomeItemCls();
            item.setStrTitleText("Share App");
            item.setShareAppRequired(true);
            alHomeItems.add(item);
            item = new HomeItemCls();
            item.setStrTitleText("About Us");
            item.setItemActivity(AboutUsAct.class);
            item.setItemFragment(AboutUsFragment.class);
            alHomeItems.add(item);

            if (alMoreApps != null)
            {
                for (int j = 0; j < alMoreApps.size(); j++)
                {
                    MoreAppsCls MoreApps = new MoreAppsCls();
                    MoreApps.setStrAppName(alMoreApps.get(j).getStrAppName());
                    MoreApps.setStrAppLink(alMoreApps.get(j).getStrAppLink());
                    MoreApps.setStrTLink(alMoreApps.get(j).getStrTLink());
                    alMoreApps.add(MoreApps);
                }
            }

        }
        return true;
    }

    /**
     * Collects the songs whose album equals the category, ignoring case, keeping the order of
     * alAudio. A category "abc" picks songs with album "ABC" or "Abc". No match gives an empty
     * list, never null.
     */
    private ArrayList<AudioCls> getCategoryAudio(String category)
    {
        ArrayList<AudioCls> audio = new ArrayList<AudioCls>();

        for (int i = 0; i < alAudio.size(); i++)
        {
            if (alAudio.get(i).getStrAlbum().equalsIgnoreCase(category))
            {
                audio.add(alAudio.get(i));
            }
        }
        return audio;
    }

    /**
     * Position indexes alCat, the adapter's data. The radio and quotes titles open BaseAct at
     * their fixed items, Live Kirtan opens a browser, and the remaining titles, All Shabad among
     * them, open BaseAct at the same position.
     */
    @Override
    public void onItemClick(int position)
    {
        ArrayList<AudioCls> audio = new ArrayList<AudioCls>();
        String category = alCat.get(position).getTitle().trim();
        if (category.equalsIgnoreCase("All Songs"))
        {
            Intent intent = new Intent(context, BaseAct.class);
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST", alHomeItems);
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", alMoreApps);

            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", alCat.size() - 1);
            intent.putExtra("LIST_ARTIST_ID", position);
            intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);
            intent.putExtra("NUM_OF_ARTIST", alCat.size());
            intent.putExtra("SHOW_ADS", showAds);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (NonStopRadio == true)
            {
                intent.putExtra("IsRadio", NonStopRadio);
            }
            if (showAds == true)
            {
                intent.putExtra("IsRadio", showAds);
            }

            startActivity(intent);
            AnalyticsHelper.getInstance(this).TrackEvent("Category Selected", "Category Selected " + category, "Category Selected " + category, null);
        }
        else if (category.equalsIgnoreCase("Gurunanak Ji Quotes") || category.equalsIgnoreCase("Live Kirtan") || category.equalsIgnoreCase("Non Stop Radio"))
        {
            {
                if (category.equalsIgnoreCase("Non Stop Radio"))
                {
                    // The radio needs a connection, so when offline this only shows a toast and
                    // launches nothing.
                    if (utility.isOnline() == false)
                    {
                        utility.showNetworkErrotToast(this);
                        return;
                    }
                    Intent intent = new Intent(context, BaseAct.class);
                    intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST", alHomeItems);
                    intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", alMoreApps);

                    intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", position);
                    intent.putExtra("LIST_ARTIST_ID", position);
                    intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);
                    // The later put of the same key wins, so BaseAct receives the radio item, which
                    // follows the categories (alCat.size() - 4 of them), All Shabad and the quotes.
                    intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", alCat.size() - 2);
                    intent.putExtra("NUM_OF_ARTIST", alCat.size());
                    intent.putExtra("SHOW_ADS", showAds);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    if (NonStopRadio == true)
                    {
                        intent.putExtra("IsRadio", NonStopRadio);
                    }
                    if (showAds == true)
                    {
                        intent.putExtra("IsRadio", showAds);
                    }

                    startActivity(intent);
                    AnalyticsHelper.getInstance(this).TrackEvent("Category Selected", "Category Selected " + category, "Category Selected " + category, null);
                    AnalyticsHelper.getInstance(this).TrackEvent("Non Stop Radio Selected", "Non Stop Radio Selected", "Non Stop Radio Selected", null);

                }
                else if (category.equalsIgnoreCase("Gurunanak Ji Quotes"))
                {
                    Intent intent = new Intent(context, BaseAct.class);
                    intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST", alHomeItems);
                    intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", alMoreApps);

                    intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", position);
                    intent.putExtra("LIST_ARTIST_ID", position);
                    intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);
                    // Replaces the index put above. The quotes item follows the categories
                    // (alCat.size() - 4 of them) and All Shabad.
                    intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", alCat.size() - 3);
                    intent.putExtra("NUM_OF_ARTIST", alCat.size());
                    intent.putExtra("SHOW_ADS", showAds);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    if (NonStopRadio == true)
                    {
                        intent.putExtra("IsRadio", NonStopRadio);
                    }
                    if (showAds == true)
                    {
                        intent.putExtra("IsRadio", showAds);
                    }

                    startActivity(intent);
                    AnalyticsHelper.getInstance(this).TrackEvent("Category Selected", "Category Selected " + category, "Category Selected " + category, null);
                    AnalyticsHelper.getInstance(this).TrackEvent("Gurunanak Ji Quotes Selected", "Gurunanak Ji Quotes Selected", "Gurunanak Ji Quotes Selected", null);

                }
                else if (category.equalsIgnoreCase("Live Kirtan"))
                {
                    // Live Kirtan is a web page rather than a home item, so it goes to
                    // BrowserActivity with the link as an extra.
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra(AppConstants.BROWSER_LINK, "http://www.sgpc.net/live-kirtan");
                    startActivity(intent);
                    AnalyticsHelper.getInstance(this).TrackEvent("Category Selected", "Category Selected " + category, "Category Selected " + category, null);
                    AnalyticsHelper.getInstance(this).TrackEvent("Live Kirtan Selected", "Live Kirtan Selected", "Live Kirtan Selected", null);
                }
            }
        }
        else
        {
            // This works because alHomeItems begins with the same categories in the same order,
            // followed by All Shabad. With 5 intent categories, All Shabad is position 5 in both
            // lists.
            Intent intent = new Intent(context, BaseAct.class);
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST", alHomeItems);
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", alMoreApps);

            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", position);
            intent.putExtra("LIST_ARTIST_ID", position);
            intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);
            intent.putExtra("NUM_OF_ARTIST", alCat.size());
            intent.putExtra("SHOW_ADS", showAds);
            // REORDER_TO_FRONT brings an already running BaseAct forward instead of stacking a
            // second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (NonStopRadio == true)
            {
                intent.putExtra("IsRadio", NonStopRadio);
            }
            if (showAds == true)
            {
                intent.putExtra("IsRadio", showAds);
            }

            startActivity(intent);
            AnalyticsHelper.getInstance(this).TrackEvent("Category Selected", "Category Selected " + category, "Category Selected " + category, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only delegates to the superclass; no request is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * True only when a running process with foreground importance has this package's name as its
     * process name. A null process list counts as background, so the ad timer simply waits another
     * interval.
     */
    private boolean isAppInForeground()
    {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null)
        {
            return false;
        }
        String packageName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes)
        {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                if (info.processName.equals(packageName))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private void showAdMobInterstitials()
    {
        try
        {
            // When isCampgionAd is true, nothing is loaded and no timer is restarted, so the ad
            // loop ends at this tick.
            if (AppConstants.isCampgionAd == false)
            {
                // The interstitial is created and its listener attached on the UI thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A fresh interstitial is built on each tick; it is displayed only from
                        // the loaded callback below.
                        final InterstitialAd interstitial = new InterstitialAd(HomeAct.this);
                        interstitial.setAdUnitId(AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);

                        interstitial.setAdListener(new AdListener()
                        {
                            @Override
                            public void onAdClosed()
                            {
                                // Closing re-arms bShowAds and restarts the timer, so the next ad
                                // comes one full interval after this one was closed.
                                BaseAct.bShowAds = true;
                                startAdsTimer();
                                super.onAdClosed();
                                AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("AdMob Interstitials closed", "AdMob Interstitials closed", "AdMob Interstitials closed", null);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode)
                            {
                                // A failed load also re-arms the flag and restarts the timer, so a
                                // failure only delays the next attempt by one interval.
                                BaseAct.bShowAds = true;
                                super.onAdFailedToLoad(errorCode);
                                MyLog.e("SplashActivity", "started onAdFailedToLoad errorCode=" + errorCode);
                                startAdsTimer();
                                AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("AdMob Interstitials failed", "AdMob Interstitials failed", "AdMob Interstitials failed", null);
                            }

                            @Override
                            public void onAdLoaded()
                            {
                                // bShowAds is a static field on BaseAct, shared with its screens.
                                // The ad is shown only if the flag is set, and the flag is cleared
                                // either way. A load that arrives while it is cleared is dropped,
                                // and no new timer is started from here.
                                if (BaseAct.bShowAds)
                                {
                                    Toast.makeText(getApplicationContext(), "Loading Ad.", Toast.LENGTH_SHORT).show();
                                    Handler handler = new Handler();
                                    // The ad appears 1000 ms after the Loading Ad toast, posted
                                    // through a new Handler on this UI thread.
                                    handler.postDelayed(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            interstitial.show();
                                        }
                                    }, 1000);
                                }
                                BaseAct.bShowAds = false;
                                AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("AdMob Interstitials shown", "AdMob Interstitials shown", "AdMob Interstitials shown", null);
                            }
                        });
                    }
                });
            }
        }
        catch (Exception e)
        {
            // An exception here is only printed, and the timer is not restarted.
            e.printStackTrace();
        }
    }

    /**
     * Removing any pending tick first keeps at most one queued. The delay turns the seconds
     * constant into milliseconds, so a limit of 30 gives 30000 ms.
     */
    private void startAdsTimer()
    {
        if (handler != null && adsRunnable != null)
        {
            handler.removeCallbacks(adsRunnable);
        }
        handler.postDelayed(adsRunnable, AppConstants.iAdsAfterTimeLimit * 1000);
    }

    @Override
    protected void onDestroy()
    {
        // The ad timer would otherwise keep rescheduling itself and hold this finished screen.
        handler.removeCallbacks(adsRunnable);
        super.onDestroy();
    }

    @SuppressLint("InlinedApi")
    public void showExitDialog()
    {
        // The wrapper gives the dialog the device default theme whatever the app theme is.
        ContextThemeWrapper cw = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(cw);

        // Setting Dialog Title
        alertDialog.setTitle("" + getString(getApplicationInfo().labelRes));

        // Setting Dialog Message
        alertDialog.setMessage("Are you sure you want to exit?");

        // On pressing Exit button
        alertDialog.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    // mediaPlayer is a static field shared with BaseAct. It is reset and set to
                    // null before the process is killed, and any failure here is printed while the
                    // exit goes on.
                    if (BaseAct.mediaPlayer != null)
                    {
                        if (BaseAct.mediaPlayer.isPlaying())
                        {
                            BaseAct.mediaPlayer.stop();
                            BaseAct.mediaPlayer.reset();
                        }
                        else
                        {
                            BaseAct.mediaPlayer.reset();
                        }
                        BaseAct.mediaPlayer = null;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Killing the process does not remove a posted notification, so the player's
                // notification id is cancelled first.
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotificationManager.cancel(BaseActivity.iNotificationID);
                dialog.dismiss();
                finish();
                // Ends the whole app process rather than just this screen, so every screen and
                // service running in it stops too.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        // on pressing Cancel button
        alertDialog.setNegativeButton("No. Continue", new DialogInterface.OnClickListener()
        {
            // Cancelling only closes the dialog, and the app keeps running.
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
}
