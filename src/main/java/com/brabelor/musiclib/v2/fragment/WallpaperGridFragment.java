/*
 * Shows the section's wallpapers from the fragment's arguments in a two-column grid, loading each
 * thumbnail through PicassoHelper. Layouts and view ids all come from the static WallpaperGridEnt
 * that initFragment sets; it must be set before the view is created and is shared by every
 * instance. Each cell's holder listens to its thumbnail and its download icon. A thumbnail tap
 * starts PhotoViewerAct with the whole list and the tapped position. A download tap runs a
 * FileDownloadTask on the full-size link and shows a toast with the outcome.
 */
package com.brabelor.musiclib.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.helper.FileDownloadTask;
import com.brabelor.musiclib.helper.PicassoHelper;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;

import java.util.ArrayList;

/**
 * A grid of the section's quote thumbnails: a tap opens PhotoViewerAct at that quote, the download
 * icon saves the full image.
 */
public class WallpaperGridFragment extends Fragment {
    static WallpaperGridEnt wallpaperGridEnt;

    ArrayList<WallpapersCls> alWallpapers;
    PicassoHelper picassoHelper;
    Utilities utilities;

    public static void initFragment(WallpaperGridEnt ent) {
        wallpaperGridEnt = ent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(wallpaperGridEnt.res_layout_wallpaper_screen, container, false);
        // A missing list under BaseAct.WALLPAPERS becomes an empty grid rather than a null that
        // getItemCount would fail on.
        alWallpapers = getArguments().getParcelableArrayList(BaseAct.WALLPAPERS);
        if (alWallpapers == null) {
            alWallpapers = new ArrayList<WallpapersCls>();
        }
        // Both helpers are built from the current activity on each view creation. Binding uses
        // picassoHelper and the download callback uses utilities, so both must exist before the
        // adapter is attached.
        picassoHelper = new PicassoHelper(getActivity());
        utilities = new Utilities(getActivity());
        RecyclerView rclvwWallpapers = (RecyclerView) view.findViewById(wallpaperGridEnt.res_id_rclvwWallpapers);
        rclvwWallpapers.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rclvwWallpapers.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(wallpaperGridEnt.res_layout_wallpaper_grid_item, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // Binding shows only the thumbnail link (getStrTLink); the full-size link
                // (getStrWLink) is used only when downloading.
                picassoHelper.loadImage(alWallpapers.get(position).getStrTLink(), holder.imgvwThumb);
            }

            @Override
            public int getItemCount() {
                return alWallpapers.size();
            }
        });
        return view;
    }

    /**
     * An inner, non-static class, so each holder can reach the fragment's list, helpers and
     * startActivity.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgvwThumb;
        ImageView imgvwDownload;
        ProgressBar progBar;

        ViewHolder(View itemView) {
            super(itemView);
            imgvwThumb = (ImageView) itemView.findViewById(wallpaperGridEnt.res_id_imgvwWallpaperThumb);
            imgvwDownload = (ImageView) itemView.findViewById(wallpaperGridEnt.res_id_imgvwWallpaperDownload);
            progBar = (ProgressBar) itemView.findViewById(wallpaperGridEnt.res_id_progBarDownload);
            imgvwThumb.setOnClickListener(this);
            imgvwDownload.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the thumbnail and the download icon get this listener, so any click that is not
            // the thumbnail is the download icon.
            if (v == imgvwThumb) {
                // getAdapterPosition is read at click time, so the viewer opens at the row's
                // current index within the full list it receives.
                startActivity(new Intent(getActivity(), PhotoViewerAct.class)
                        .putParcelableArrayListExtra(BaseAct.WALLPAPERS, alWallpapers)
                        .putExtra(PhotoViewerAct.POSITION, getAdapterPosition()));
            } else {
                // This row's progress bar is handed to the task. After the base onPostExecute has
                // run, a true result shows the saved message and a false result shows the server
                // error text.
                new FileDownloadTask(getActivity(), progBar) {
                    @Override
                    protected void onPostExecute(Boolean bDone) {
                        super.onPostExecute(bDone);
                        utilities.showToast(bDone ? "Quote saved" : AppConstants.ServerErrorMessage);
                    }
                }.execute(alWallpapers.get(getAdapterPosition()).getStrWLink());
            }
        }
    }
}
