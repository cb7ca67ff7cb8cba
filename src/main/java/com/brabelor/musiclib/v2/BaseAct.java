/*
 * Runs the section screen and the one MediaPlayer that every screen shares. onCreate stops at once
 * if baseEnt is missing; otherwise it sets up the toolbar, the player bar, the more-apps row and
 * the banner from baseEnt's resource ids, then shows the section the intent names; onNewIntent
 * repeats that last step. The player's state sits in static fields, so any screen that calls
 * playSongs, playPause, playNext or playPrevious drives the same player this bar displays.
 * playSong resets the player, picks a file, quality or plain link, and prepares asynchronously;
 * onPrepared starts playback and posts the notification, and onCompletion follows the repeat mode.
 */
package com.brabelor.musiclib.v2;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.helper.FileDownloadTask;
import com.brabelor.musiclib.helper.PicassoHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.entity.NotificationEnt;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows one section of the home items at a time, with a menu to move between them, and the bar of
 * the one MediaPlayer that the app shares (also driven by PlayerAct and the song lists).
 */
public class BaseAct extends BaseActivity implements View.OnClickListener {
    public static boolean bShowAds = true;
    /**
     * Created on the first playSong and null until then; code that touches it before that checks
     * for null or for bPrepared.
     */
    public static MediaPlayer mediaPlayer;
    public static int BASE_ARTIST_ID = 0;
    /**
     * Broadcast by startOverIfNotSet when a screen finds its static entity gone.
     */
    public static final String ENTITY_NOT_SET = "com.brabelor.musiclib.v2.ENTITY_NOT_SET";
    /**
     * SONGS and WALLPAPERS are the fragment argument keys from showSection; PhotoViewerAct reads
     * WALLPAPERS from its intent.
     */
    public static final String SONGS = "com.brabelor.musiclib.v2.SONGS";
    public static final String WALLPAPERS = "com.brabelor.musiclib.v2.WALLPAPERS";
    /**
     * The three values index repeatIcons in showPlayerState, and a tap on repeat cycles them 0, 1,
     * 2, 0.
     */
    static final int REPEAT_OFF = 0;
    static final int REPEAT_ONE = 1;
    static final int REPEAT_ALL = 2;

    /**
     * Set by initBaseEnt before this screen starts; null again in a restored process, which
     * startOverIfNotSet handles.
     */
    static BaseEnt baseEnt;
    /**
     * playSongs replaces this with a copy each time; iCurrentSong indexes into it.
     */
    static ArrayList<AudioCls> alPlayList = new ArrayList<AudioCls>();
    static int iCurrentSong;
    static int iRepeatMode = REPEAT_OFF;
    /**
     * bPreparing spans prepareAsync to onPrepared, so the radio shows as on while buffering;
     * bPrepared guards position, duration and seeking, which the player allows only once prepared.
     */
    static boolean bPreparing;
    static boolean bPrepared;

    ArrayList<HomeItemCls> alHomeItems;
    ArrayList<MoreAppsCls> alMoreApps;
    TextView txtvwHeaderTitle;
    TextView txtvwSongTitle;
    TextView txtvwCurrTime;
    TextView txtvwTotalTime;
    ImageView imgvwPlayPause;
    ImageView imgvwRepeat;
    ImageView imgvwRadio;
    SeekBar seekBar;
    Utilities utilities;

    public static void initBaseEnt(BaseEnt ent) {
        baseEnt = ent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish keeps the rest of onCreate from reading the null baseEnt.
        if (startOverIfNotSet(baseEnt)) {
            return;
        }
        setContentView(baseEnt.res_layout_base_screen);
        utilities = new Utilities(this);
        // The list must contain at least FIRST_FRAGMENT_INDEX + 1 entries, since showIntentSection
        // indexes it directly.
        alHomeItems = getIntent().getParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST");
        alMoreApps = getIntent().getParcelableArrayListExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST");

        Toolbar toolbar = (Toolbar) findViewById(baseEnt.res_id_toolbar);
        toolbar.setBackgroundColor(baseEnt.action_bar_color);
        toolbar.setTitle(baseEnt.strBaseTitle);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setLogo(baseEnt.res_drawable_base_logo);
        toolbar.setNavigationIcon(baseEnt.res_drawable_menu_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionsDialog();
            }
        });
        txtvwHeaderTitle = (TextView) findViewById(baseEnt.res_id_txtvwHeaderTitle);
        txtvwSongTitle = (TextView) findViewById(baseEnt.res_id_txtvwSongTitle);
        txtvwCurrTime = (TextView) findViewById(baseEnt.res_id_txtvwCurrTime);
        txtvwTotalTime = (TextView) findViewById(baseEnt.res_id_txtvwTotalTime);
        imgvwPlayPause = (ImageView) findViewById(baseEnt.res_id_imgvwPlayPause);
        imgvwRepeat = (ImageView) findViewById(baseEnt.res_id_imgvwRepeat);
        imgvwRadio = (ImageView) findViewById(baseEnt.res_id_tvNonStop);
        seekBar = (SeekBar) findViewById(baseEnt.res_id_seekbar);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        // All eight views share this activity as listener; onClick tells them apart by id.
        int[] ids = {baseEnt.res_id_txtvwSongTitle, baseEnt.res_id_imgvwPlayPause, baseEnt.res_id_imgvwPrev,
                baseEnt.res_id_imgvwNext, baseEnt.res_id_imgvwRepeat, baseEnt.res_id_imgvwDownload,
                baseEnt.res_id_imgvwShare, baseEnt.res_id_tvNonStop};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(baseEnt.res_id_imgvwShare).setVisibility(baseEnt.Share_Required ? View.VISIBLE : View.GONE);
        imgvwRepeat.setVisibility(baseEnt.Song_Repeat_Required ? View.VISIBLE : View.GONE);
        initMoreApps();
        initBanner();
        // Runs last because updatePlayer inside it needs every view found above.
        showIntentSection();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // HomeAct brings a running BaseAct forward: show the section that the new intent names.
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first launch's extras and show the
        // old section.
        setIntent(intent);
        showIntentSection();
    }

    /**
     * Shows the section that the intent names, and plays the radio if it asks for it.
     */
    private void showIntentSection() {
        // Defaults to the first section when the extra is absent.
        int iFirst = getIntent().getIntExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 0);
        showSection(iFirst);
        ArrayList<AudioCls> alFirst = alHomeItems.get(iFirst).getAlAudio();
        // Radio starts either on request or when the section's only song is the radio link; a
        // section holding just that entry starts the radio as it opens.
        if (getIntent().getBooleanExtra("IsRadio", false) || (alFirst != null && alFirst.size() == 1
                && AppConstants.strNonStopRadio.equals(alFirst.get(0).getStrSLink()))) {
            playRadio(this);
        }
        // Refreshes the bar now rather than on the next one-second tick.
        updatePlayer();
    }

    private void initMoreApps() {
        View moreApps = findViewById(baseEnt.res_id_relativelayoutMoreappsbtn);
        // The row stays hidden when the flag is off or there is nothing to show, as with a null or
        // empty list.
        if (!baseEnt.More_Apps_Corousel_Required || alMoreApps == null || alMoreApps.isEmpty()) {
            moreApps.setVisibility(View.GONE);
            return;
        }
        final PicassoHelper picassoHelper = new PicassoHelper(this);
        RecyclerView rclvwMoreApps = (RecyclerView) findViewById(baseEnt.res_id_rclvwMoreApps);
        rclvwMoreApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclvwMoreApps.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass around the inflated
                // item.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(baseEnt.res_layout_more_apps_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final MoreAppsCls app = alMoreApps.get(position);
                ImageView icon = (ImageView) holder.itemView.findViewById(baseEnt.res_id_imgvwMoreAppsIcon);
                icon.setContentDescription(app.getStrAppName());
                picassoHelper.loadImage(app.getStrTLink(), icon);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getStrAppLink())));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return alMoreApps.size();
            }
        });
    }

    private void initBanner() {
        final View container = findViewById(baseEnt.res_id_adview_container);
        // Hidden first so no blank space shows; it appears only in onAdLoaded and stays hidden if
        // loading fails.
        container.setVisibility(View.GONE);
        // Both baseEnt's flag and the global AppConstants switch must be on for an ad request to
        // go out.
        if (baseEnt.Admob_Banner_Required && AppConstants.bAdMobBannerActive) {
            AdView adView = (AdView) findViewById(baseEnt.res_id_adview);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    container.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the home item at iIndex: its fragment with its songs or wallpapers, or the audio quality
     * choice for Settings, or the share chooser for Share App.
     */
    void showSection(int iIndex) {
        // Settings and Share App leave the current fragment and header as they are.
        HomeItemCls item = alHomeItems.get(iIndex);
        if (item.isSettingRequired()) {
            showStreamingQualityOptionsDialog();
        } else if (item.isShareAppRequired()) {
            shareApp();
        } else {
            try {
                // Needs a public no-argument constructor; any failure, including a null class, is
                // caught and printed and the current section stays.
                Fragment fragment = (Fragment) item.getItemFragment().newInstance();
                Bundle args = new Bundle();
                // Both lists go in even when null; the fragment reads whichever it needs.
                args.putParcelableArrayList(SONGS, item.getAlAudio());
                args.putParcelableArrayList(WALLPAPERS, item.getAlWallpaper());
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .replace(baseEnt.res_id_frmlayMainLayout, fragment).commit();
                txtvwHeaderTitle.setText(item.getStrTitleText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void showSectionsDialog() {
        // Titles keep alHomeItems' order, so the tapped index from the dialog maps straight to
        // showSection.
        String[] titles = new String[alHomeItems.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = alHomeItems.get(i).getStrTitleText();
        }
        new AlertDialog.Builder(this).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSection(which);
            }
        }).show();
    }

    void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(baseEnt.SHARE_TYPE);
        intent.putExtra(Intent.EXTRA_SUBJECT, baseEnt.EXTRA_SUBJECT);
        intent.putExtra(Intent.EXTRA_TEXT, baseEnt.EXTRA_TEXT);
        intent.putExtra(Intent.EXTRA_TITLE, baseEnt.EXTRA_TITLE);
        startActivity(Intent.createChooser(intent, baseEnt.CHOOSER_TITLE));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == baseEnt.res_id_txtvwSongTitle) {
            // Request code 1; PlayerAct's result comes back in onActivityResult.
            startActivityForResult(new Intent(this, PlayerAct.class), 1);
        } else if (id == baseEnt.res_id_imgvwPlayPause) {
            playPause(this);
        } else if (id == baseEnt.res_id_imgvwPrev) {
            playPrevious(this);
        } else if (id == baseEnt.res_id_imgvwNext) {
            playNext(this);
        } else if (id == baseEnt.res_id_imgvwRepeat) {
            // Example: REPEAT_ALL (2) becomes (2 + 1) % 3 = 0, REPEAT_OFF.
            iRepeatMode = (iRepeatMode + 1) % 3;
        } else if (id == baseEnt.res_id_imgvwDownload) {
            downloadCurrentSong();
        } else if (id == baseEnt.res_id_imgvwShare) {
            shareApp();
        } else if (id == baseEnt.res_id_tvNonStop) {
            if (isRadioOn()) {
                // reset stops the radio and returns the player to idle; clearing both flags makes
                // the bar show 00:00 and the radio icon off.
                mediaPlayer.reset();
                bPreparing = bPrepared = false;
            } else {
                playRadio(this);
            }
        }
        // One refresh after any click, so icons reflect the new state without waiting for the
        // tick.
        updatePlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code from PlayerAct asking to download the song now playing.
        if (resultCode == AppConstants.RESULT_DOWNLOAD_CLICKED) {
            downloadCurrentSong();
        }
        updatePlayer();
    }

    void downloadCurrentSong() {
        AudioCls song = getCurrentSong();
        if (song == null) {
            utilities.showToast(AppConstants.SongsNotAvailable);
        } else if (new DownloadHelper(this).isFileExists(song.getStrSLink())) {
            utilities.showToast("Already downloaded");
        } else {
            utilities.showToast("Downloading " + song.getStrTitle());
            // A null progress bar means the download runs with no visible progress, only the
            // toasts.
            new FileDownloadTask(this, null).execute(song.getStrSLink());
        }
    }

    @Override
    protected void updatePlayer() {
        showPlayerState(txtvwSongTitle, imgvwPlayPause, baseEnt.res_drawable_playIcon, baseEnt.res_drawable_pauseIcon,
                imgvwRepeat, new int[]{baseEnt.res_drawable_repeatOff, baseEnt.res_drawable_repeatOne,
                        baseEnt.res_drawable_repeatAll}, seekBar, txtvwCurrTime, txtvwTotalTime);
        imgvwRadio.setImageResource(isRadioOn() ? baseEnt.res_id_radio_on : baseEnt.res_id_radio_off);
    }

    /**
     * Shows the shared player's song, play state, repeat mode and position in the given views.
     */
    static void showPlayerState(TextView title, ImageView playPause, int iPlayIcon, int iPauseIcon, ImageView repeat,
                                int[] repeatIcons, SeekBar seek, TextView currTime, TextView totalTime) {
        AudioCls song = getCurrentSong();
        title.setText(song == null ? "" : song.getStrTitle());
        playPause.setImageResource(mediaPlayer != null && mediaPlayer.isPlaying() ? iPauseIcon : iPlayIcon);
        repeat.setImageResource(repeatIcons[iRepeatMode]);
        // Both stay 0 until the player is prepared, since asking earlier is not allowed.
        int iPosition = bPrepared ? mediaPlayer.getCurrentPosition() : 0;
        int iDuration = bPrepared ? mediaPlayer.getDuration() : 0;
        // Max is set before progress, because SeekBar clamps progress to the current max.
        seek.setMax(iDuration);
        seek.setProgress(iPosition);
        currTime.setText(formatTime(iPosition));
        totalTime.setText(formatTime(iDuration));
    }

    /**
     * Example: 125000 ms gives 125 s, shown as "02:05"; minutes do not roll into hours, so 3725000
     * ms shows "62:05".
     */
    static String formatTime(int iMillis) {
        int iSeconds = iMillis / 1000;
        return String.format(Locale.US, "%02d:%02d", iSeconds / 60, iSeconds % 60);
    }

    static final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser filters out the setProgress calls from showPlayerState, so the
            // once-a-second refresh does not seek the player.
            if (fromUser && bPrepared) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    public static AudioCls getCurrentSong() {
        // Null only when no playlist was ever set; playSong is what moves iCurrentSong.
        return alPlayList.isEmpty() ? null : alPlayList.get(iCurrentSong);
    }

    static boolean isRadioOn() {
        AudioCls song = getCurrentSong();
        // The radio counts as on while buffering or playing, and only when the current song's link
        // is the radio link.
        return song != null && AppConstants.strNonStopRadio.equals(song.getStrSLink())
                && (bPreparing || (mediaPlayer != null && mediaPlayer.isPlaying()));
    }

    static void playRadio(Context context) {
        // A one-entry playlist made on the spot, with only title and link set.
        AudioCls radio = new AudioCls();
        radio.setStrTitle("Non Stop Radio");
        radio.setStrSLink(AppConstants.strNonStopRadio);
        ArrayList<AudioCls> alRadio = new ArrayList<AudioCls>();
        alRadio.add(radio);
        playSongs(context, alRadio, 0);
    }

    /**
     * Plays a copy of alSongs from iIndex on the shared player; a song that was downloaded plays from its file.
     */
    public static void playSongs(Context context, ArrayList<AudioCls> alSongs, int iIndex) {
        // The copy keeps later changes to the caller's list from altering the playlist; the
        // application context keeps the static player's listeners from holding an activity.
        alPlayList = new ArrayList<AudioCls>(alSongs);
        playSong(context.getApplicationContext(), iIndex);
    }

    static void playSong(final Context context, int iIndex) {
        // Set first so getCurrentSong shows the new title while it buffers.
        iCurrentSong = iIndex;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // The player may be playing or prepared, and setDataSource needs it back in the idle
        // state.
        mediaPlayer.reset();
        bPrepared = false;
        AudioCls song = alPlayList.get(iIndex);
        String strLink = song.getStrSLink();
        DownloadHelper downloadHelper = new DownloadHelper(context);
        // A downloaded file wins over streaming; its path follows the folder plus extension-less
        // name that FileDownloadTask writes.
        if (downloadHelper.isFileExists(strLink)) {
            strLink = downloadHelper.getStrDefaultFolder() + downloadHelper.getFileNameWithoutExtension(strLink);
        } else {
            // The link of the audio quality saved now: low for 2G/EDGE, mid otherwise.
            String strQualityLink = BaseActivity.StreamingQualityOptionsItems[0].equals(PreferenceManager
                    .getDefaultSharedPreferences(context).getString(STREAMING_QUALITY, ""))
                    ? song.getStrSLinkLow() : song.getStrSLinkMid();
            // Example: quality saved as "2G/EDGE" but strSLinkLow null, so the song streams from
            // strSLink; the radio entry always does, having no quality links.
            if (strQualityLink != null) {
                strLink = strQualityLink;
            }
        }
        try {
            mediaPlayer.setDataSource(strLink);
            // New listeners each call, so they capture this call's context.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    bPreparing = false;
                    bPrepared = true;
                    mp.start();
                    showNotification(context);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // REPEAT_ONE replays the same index; otherwise playback advances, and it stops
                    // after the last song only when repeat is off. With 3 songs at index 2 and
                    // REPEAT_ALL, playNext wraps to 0.
                    if (iRepeatMode == REPEAT_ONE) {
                        playSong(context, iCurrentSong);
                    } else if (iCurrentSong + 1 < alPlayList.size() || iRepeatMode == REPEAT_ALL) {
                        playNext(context);
                    }
                }
            });
            // Set before prepareAsync so isRadioOn already reports the radio as on.
            bPreparing = true;
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // bPrepared is already false from above, so after a failed source the bar shows
            // nothing playing and playPause retries the song.
            bPreparing = false;
            e.printStackTrace();
        }
    }

    static void playPause(Context context) {
        if (getCurrentSong() == null) {
            new Utilities(context).showToast(AppConstants.SongsNotAvailable);
        } else if (!bPrepared) {
            // Not prepared, as after the radio was switched off or preparing failed, so the
            // current song starts over.
            playSong(context.getApplicationContext(), iCurrentSong);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    static void playNext(Context context) {
        if (!alPlayList.isEmpty()) {
            // Wraps around: with 3 songs, index 2 goes to 0.
            playSong(context.getApplicationContext(), (iCurrentSong + 1) % alPlayList.size());
        }
    }

    static void playPrevious(Context context) {
        if (!alPlayList.isEmpty()) {
            // Adding the size keeps the remainder non-negative: with 3 songs, index 0 goes to (0 -
            // 1 + 3) % 3 = 2.
            playSong(context.getApplicationContext(), (iCurrentSong - 1 + alPlayList.size()) % alPlayList.size());
        }
    }

    static void showNotification(Context context) {
        if (!baseEnt.Song_Notification_Required) {
            return;
        }
        NotificationEnt ent = baseEnt.notificationEnt;
        // HomeActClass is a flattened component name; NEW_TASK lets the notification start it from
        // outside an activity, and SINGLE_TOP reuses an instance already on top.
        Intent intent = new Intent().setComponent(ComponentName.unflattenFromString(ent.HomeActClass))
                .putExtra("com.brabelor.musiclib.v2.ARTIST_ID", true)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setOngoing keeps the notification from being swiped away while music plays.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(ent.Small_Icon_Res_ID)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ent.res_drawable_large_icon))
                .setContentTitle(ent.Content_Title)
                .setContentText(ent.Content_Text)
                .setTicker(ent.Content_Ticker)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(BaseActivity.iNotificationID, builder.build());
    }
}
