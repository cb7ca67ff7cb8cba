/*
 * Turns JSON feeds into AudioContainer objects with Gson, from three sources: a server link, a
 * file in DownloadHelper's folder, or a file in the app's internal storage. Every parse method
 * opens its own stream and passes it to parse, which decodes it as UTF-8 and closes it. The copy
 * methods fill those local sources: downloadMainJSONFile and copyFileFromAssets go through
 * DownloadHelper.CopyXmlFileFromServer, and copyFileFromAssetsToInternalStorage writes into
 * getFilesDir(), where parseAOffline_Internalmemory reads. A copy must run before the matching
 * offline parse can find its file.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.content.Context;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.utilities.MyLog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;

/**
 * Reads the version and content feeds into AudioContainer: from the server, from the copy saved in
 * DownloadHelper's folder, or from the copy of the bundled feed in internal storage.
 */
public class ParserHelper {
    final String TAG = "ParserHelper";

    Context context;
    DownloadHelper downloadHelper;

    public ParserHelper(Context context, String strName) {
        this.context = context;
        downloadHelper = new DownloadHelper(context);
    }

    /**
     * Closing the reader also closes the stream under it, and the finally block does this even
     * when Gson throws on malformed JSON.
     */
    private AudioContainer parse(InputStream in) throws IOException {
        Reader reader = new InputStreamReader(in, "UTF-8");
        try {
            return new Gson().fromJson(reader, AudioContainer.class);
        } finally {
            reader.close();
        }
    }

    public AudioContainer parseVersion(String strUrl, String strName) throws IOException {
        // Reads the version feed exactly as a content feed: same network fetch, same
        // AudioContainer type.
        return parseArticles(strUrl, strName);
    }

    public AudioContainer parseArticles(String strUrl, String strName) throws IOException {
        MyLog.d(TAG, "parsing " + strName + " from " + strUrl);
        return parse(new URL(strUrl).openStream());
    }

    public AudioContainer parseArticlesOffline(String strUrl, String strName) throws IOException {
        // The name is appended to the folder string with no separator added, and strUrl is not
        // used here.
        return parse(new FileInputStream(downloadHelper.getStrDefaultFolder() + strName));
    }

    public AudioContainer parseAOffline_Internalmemory(String strUrl, String strName) throws IOException {
        // Reads the file that copyFileFromAssetsToInternalStorage wrote under the same name.
        return parse(new FileInputStream(new File(context.getFilesDir(), strName)));
    }

    /**
     * Saves the content feed from the server in DownloadHelper's folder, under the bundled feed's name.
     */
    public boolean downloadMainJSONFile() {
        try {
            // The saved file takes the bundled feed's name, so parseArticlesOffline with that name
            // reads this download.
            return downloadHelper.CopyXmlFileFromServer(context.getString(R.string.Json_name_in_assets),
                    new URL(context.getString(R.string.str_json_url)).openStream());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean copyFileFromAssets(String strName) {
        try {
            // The asset stream goes through the same helper as a server download, so the asset
            // lands in DownloadHelper's folder under its own name.
            return downloadHelper.CopyXmlFileFromServer(strName, context.getAssets().open(strName));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean copyFileFromAssetsToInternalStorage(String strName) {
        try {
            InputStream in = context.getAssets().open(strName);
            // FileOutputStream replaces any earlier file of that name; any IOException in opening
            // or copying yields false.
            OutputStream out = new FileOutputStream(new File(context.getFilesDir(), strName));
            downloadHelper.copyFile(in, out);
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
