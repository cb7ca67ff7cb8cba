package com.brabelor.musiclib.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a link into DownloadHelper's folder under its name without extension, where
 * DownloadHelper.isFileExists finds it, showing the progress in a progress bar if one is given.
 * The file appears only when complete; a cancelled or failed download leaves nothing behind.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {
    DownloadHelper downloadHelper;
    ProgressBar progressBar;
    File partFile;

    public FileDownloadTask(Context context, ProgressBar progressBar) {
        downloadHelper = new DownloadHelper(context);
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Boolean doInBackground(String... links) {
        File file = new File(downloadHelper.getStrDefaultFolder(), downloadHelper.getFileNameWithoutExtension(links[0]));
        // A part file of this task's own: a cancelled task that ends late deletes only its own.
        partFile = new File(file.getPath() + "." + System.identityHashCode(this) + ".part");
        file.getParentFile().mkdirs();
        try {
            URLConnection connection = new URL(links[0]).openConnection();
            int iTotal = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partFile);
            byte[] buffer = new byte[4096];
            int iDone = 0;
            int read;
            while (!isCancelled() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                iDone += read;
                if (iTotal > 0) {
                    publishProgress(iDone * 100 / iTotal);
                }
            }
            in.close();
            out.close();
            return !isCancelled() && partFile.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            partFile.delete();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressBar != null) {
            progressBar.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean bDone) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCancelled(Boolean bDone) {
        if (partFile != null) {
            partFile.delete();
        }
        onPostExecute(false);
    }
}
