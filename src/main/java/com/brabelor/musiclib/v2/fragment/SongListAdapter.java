/*
 * Binds AudioCls songs to rows and handles the taps on each row. At bind time a row reads the
 * database for the Favourites mark, DownloadHelper for a file on disk, the downloads map for a
 * running task, and BaseAct for the current song. The favourite, download, cancel and play actions
 * change one of those sources and then call notifyDataSetChanged, so all rows rebind instead of
 * views being patched by hand. The entity decides which icons exist, and a FavouriteListEnt can
 * also switch in album names and removes rows when a song is unfavourited.
 */
package com.brabelor.musiclib.v2.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.musiclib.helper.DatabaseHelper_Playlist;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.helper.FileDownloadTask;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.SongListEnt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The song rows of SongListFragment and FavouriteListFragment: a tap plays the list from the row,
 * the playing row is highlighted; the icons add to or remove from Favourites, download the song
 * (with progress and cancel), play it, and set a downloaded song as the ringtone.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.ViewHolder> {
    /**
     * Playlist name used for every Favourites lookup, creation and change, and by
     * FavouriteListFragment to load the list.
     */
    public static final String FAVOURITES = "Favourites";

    Context context;
    SongListEnt ent;
    int iItemLayout;
    ArrayList<AudioCls> alSongs;
    DatabaseHelper_Playlist databaseHelper;
    DownloadHelper downloadHelper;
    Utilities utilities;
    /**
     * Running downloads keyed by song link. A key is present from the download tap until the task
     * finishes or is cancelled, and while it is present the row shows cancel and progress.
     */
    HashMap<String, FileDownloadTask> downloads = new HashMap<String, FileDownloadTask>();

    public SongListAdapter(Context context, SongListEnt ent, int iItemLayout, ArrayList<AudioCls> alSongs) {
        this.context = context;
        this.ent = ent;
        this.iItemLayout = iItemLayout;
        // The list is held by reference, not copied, so toggleFavourite removes from the same list
        // object the caller passed in.
        this.alSongs = alSongs;
        databaseHelper = new DatabaseHelper_Playlist(context);
        downloadHelper = new DownloadHelper(context);
        utilities = new Utilities(context);
    }

    @Override
    public int getItemCount() {
        return alSongs.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(iItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AudioCls song = alSongs.get(position);
        boolean bShowAlbumName = ent instanceof FavouriteListEnt && ((FavouriteListEnt) ent).bShowAlbumName;
        AudioCls playing = BaseAct.getCurrentSong();
        boolean bDownloaded = downloadHelper.isFileExists(song.getStrSLink());
        boolean bDownloading = downloads.containsKey(song.getStrSLink());
        holder.txtvwTitle.setText(song.getStrTitle());
        // Rows are highlighted by link equality with BaseAct's current song. With nothing playing
        // (null), every row gets the normal colour.
        holder.txtvwTitle.setTextColor(playing != null && song.getStrSLink().equals(playing.getStrSLink())
                ? ent.res_color_item_highlight : ent.res_color_item_normal);
        holder.txtvwArtist.setText(bShowAlbumName ? song.getStrAlbum() : song.getStrArtist());
        holder.imgvwFavourite.setVisibility(ent.Item_Favourite_Required ? View.VISIBLE : View.GONE);
        holder.imgvwFavourite.setImageResource(isFavourite(song)
                ? ent.res_drawable_favourite_selected : ent.res_drawable_favourite_normal);
        // The download icon shows only when it is enabled, the file is absent and no task is
        // running. For example, enabled and downloading gives GONE here, while cancel and the bar
        // are VISIBLE.
        holder.imgvwDownload.setVisibility(ent.Item_Download_Required && !bDownloaded && !bDownloading
                ? View.VISIBLE : View.GONE);
        holder.imgvwCancel.setVisibility(bDownloading ? View.VISIBLE : View.GONE);
        holder.progBar.setVisibility(bDownloading ? View.VISIBLE : View.GONE);
        holder.imgvwPlay.setImageResource(ent.res_drawable_list_play);
        holder.imgvwPlay.setVisibility(ent.Item_Play_Pause_Required || (ent.Show_Play_After_Download && bDownloaded)
                ? View.VISIBLE : View.GONE);
        holder.imgvwRingtone.setVisibility(ent.Item_Ringtone_Required ? View.VISIBLE : View.GONE);
    }

    boolean isFavourite(AudioCls song) {
        // Looks up the playlist id on each call and treats a non-null song row under that id as a
        // favourite.
        return databaseHelper.getSong(song.getStrSLink(), databaseHelper.getPlaylistID(FAVOURITES)) != null;
    }

    void toggleFavourite(int iPosition) {
        AudioCls song = alSongs.get(iPosition);
        // -1 means there is no Favourites playlist yet, so it is created before the song lookup
        // and add.
        if (databaseHelper.getPlaylistID(FAVOURITES) == -1) {
            databaseHelper.addPlaylist(FAVOURITES);
        }
        if (isFavourite(song)) {
            databaseHelper.deleteSong(song, FAVOURITES);
            // On the favourites screen the row disappears from the list; elsewhere it stays, with
            // the normal icon.
            if (ent instanceof FavouriteListEnt) {
                alSongs.remove(iPosition);
            }
        } else if (databaseHelper.getAllSongs(FAVOURITES).size() >= AppConstants.iFavSongsLimit) {
            utilities.showToast("Favourites can hold at most " + AppConstants.iFavSongsLimit + " songs");
        } else {
            databaseHelper.addSong(song, FAVOURITES);
        }
        notifyDataSetChanged();
    }

    void download(ViewHolder holder, final AudioCls song) {
        // The task is built with this holder's progress bar, captured when the download starts.
        FileDownloadTask task = new FileDownloadTask(context, holder.progBar) {
            @Override
            protected void onPostExecute(Boolean bDone) {
                if (downloads.get(song.getStrSLink()) != this) {
                    return; // cancelled: the row's bar and map entry may be a new download's by now
                }
                super.onPostExecute(bDone);
                downloads.remove(song.getStrSLink());
                // The toast shows only for a failure that was not a cancel.
                if (!bDone && !isCancelled()) {
                    utilities.showToast(AppConstants.ServerErrorMessage);
                }
                notifyDataSetChanged();
            }
        };
        // The task is stored before execute, so the rebind just below already shows cancel and
        // progress for this row.
        downloads.put(song.getStrSLink(), task);
        task.execute(song.getStrSLink());
        notifyDataSetChanged();
    }

    void setRingtone(AudioCls song) {
        if (!downloadHelper.isFileExists(song.getStrSLink())) {
            utilities.showToast("Please download the song first to set it as ringtone");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            // Android 6 and later: the user first allows this app to modify system settings.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())));
            return;
        }
        // The path is built from DownloadHelper's folder and the file name it derives from the
        // link, the same link isFileExists checked above.
        File file = new File(downloadHelper.getStrDefaultFolder(),
                downloadHelper.getFileNameWithoutExtension(song.getStrSLink()));
        // Writes the file URI string into the system RINGTONE setting.
        Settings.System.putString(context.getContentResolver(), Settings.System.RINGTONE, Uri.fromFile(file).toString());
        utilities.showToast(song.getStrTitle() + " is set as ringtone");
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtvwTitle;
        TextView txtvwArtist;
        ImageView imgvwFavourite;
        ImageView imgvwDownload;
        ImageView imgvwCancel;
        ImageView imgvwPlay;
        ImageView imgvwRingtone;
        ProgressBar progBar;

        public ViewHolder(View itemView) {
            super(itemView);
            txtvwTitle = (TextView) itemView.findViewById(ent.res_id_txtvwSongTitle);
            txtvwArtist = (TextView) itemView.findViewById(ent.res_id_txtvwSongArtist);
            imgvwFavourite = (ImageView) itemView.findViewById(ent.res_id_imgvwSongFavourite);
            imgvwDownload = (ImageView) itemView.findViewById(ent.res_id_imgvwSongDownload);
            imgvwCancel = (ImageView) itemView.findViewById(ent.res_id_imgvwDownloadCancel);
            imgvwPlay = (ImageView) itemView.findViewById(ent.res_id_imgvwSongPlayPause);
            imgvwRingtone = (ImageView) itemView.findViewById(ent.res_id_imgvwRingtone);
            progBar = (ProgressBar) itemView.findViewById(ent.res_id_progBarDownload);
            // The row and five icons share one listener. Each icon consumes its own click, so only
            // taps outside the icons reach the row.
            View[] views = {itemView, imgvwFavourite, imgvwDownload, imgvwCancel, imgvwPlay, imgvwRingtone};
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it matches the list after earlier removals.
            int iPosition = getAdapterPosition();
            AudioCls song = alSongs.get(iPosition);
            if (v == imgvwFavourite) {
                toggleFavourite(iPosition);
            } else if (v == imgvwDownload) {
                download(this, song);
            } else if (v == imgvwCancel) {
                // After the cancel the entry is removed, so download's onPostExecute finds a
                // different entry or none and returns early. The rebind brings back the download
                // icon.
                downloads.get(song.getStrSLink()).cancel(true);
                downloads.remove(song.getStrSLink());
                notifyDataSetChanged();
            } else if (v == imgvwRingtone) {
                setRingtone(song);
            } else {
                // Every other view, the row or its play icon, plays the whole list starting at
                // this row. It then rebinds so the highlight follows BaseAct's current song.
                BaseAct.playSongs(context, alSongs, iPosition);
                notifyDataSetChanged();
            }
        }
    }
}
