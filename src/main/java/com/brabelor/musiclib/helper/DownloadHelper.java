/*
 * Copies files into the app's folder on external storage, taking them from bundled assets, from a
 * URL, or from a stream the caller has opened. The constructor computes that folder once, and each
 * copy method creates it if it is missing and streams the bytes through copyFile. Files downloaded
 * by URL are saved under the last path segment with its extension removed, and isFileExists
 * applies the same rule, so it checks exactly the file a download of that URL would write. Success
 * or failure is returned as a boolean, and a FileNotFoundException also shows a centred Toast.
 */
package com.brabelor.musiclib.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadHelper {
	final String TAG = "DownloadHelper";

	/**
	 * Used for the assets, the package name and the Toasts.
	 */
	Context context;
	String strDefaultFolder = "";

	public DownloadHelper(Context context) {
		this.context = context;

		// The path ends in "/", and the copy methods then add a further "/" before the file name.
		strDefaultFolder = Environment.getExternalStorageDirectory()
				+ "/Android/data/"
				+ context.getApplicationContext().getPackageName() + "/files/";
	}

	/**
	 * Copies a xml file using the AssetManager
	 */
	private boolean copyXmlFromAssets() {
		// Unlike the URL copy, the asset keeps its full name with the extension. A
		// FileNotFoundException is reported to the user as the SD card being unavailable, while
		// other failures are only logged.
		AssetManager assetManager = context.getAssets();
		String filename = "header.xml";
		try {
			InputStream in = assetManager.open(filename);

			File dest = new File(strDefaultFolder);
			if (!dest.exists())
				dest.mkdirs();

			dest = new File(dest + "/" + filename);
			if (dest.exists()) {

				dest.delete();
			}

			OutputStream out = new FileOutputStream(dest);

			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast msg = Toast.makeText(context, AppConstants.SDCardNotAvailable,
					Toast.LENGTH_SHORT);
			msg.setGravity(Gravity.CENTER, 0, 0);
			msg.show();
			return false;
		} catch (Exception e) {
			Log.e(TAG, "Failed to copy asset file: " + filename, e);
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Copies a file from one stream to another.
	 */
	public void copyFile(InputStream in, OutputStream out) throws IOException {
		// Writes chunks of up to 1024 bytes until read returns -1. Neither stream is closed here,
		// so the caller must close both.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Closes whichever of the two streams is open; closing one twice is harmless.
	 */
	private void closeStreams(InputStream in, OutputStream out) {
		try {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean CopyXmlFileFromServer(String FileName) {
		InputStream in = null;
		OutputStream out = null;

		// The name is derived before the try, so its exceptions are not caught here. For example,
		// "a/b/songs.xml" gives "songs", while a name with no "." after the last "/" throws
		// StringIndexOutOfBoundsException.
		String strFile = FileName.substring(FileName.lastIndexOf("/") + 1,
				FileName.lastIndexOf("."));
		MyLog.w(TAG, "writing file " + FileName + ":" + strFile);
		try {

			URL url = new URL(FileName);
			URLConnection urlConnection = url.openConnection();
			// This sets a JVM-wide system property, so it affects HTTP connections made anywhere
			// in the process, not only this one.
			System.setProperty("http.keepAlive", "false");
			urlConnection.connect();
			in = urlConnection.getInputStream();
			File dest = new File(strDefaultFolder);
			if (!dest.exists())
				dest.mkdirs();
			dest = new File(dest + "/" + strFile);
			MyLog.d("DOWNOAD HELPER", "to " + dest.getPath());

			// Any previous file of the same name is removed so that the download replaces it.
			if (dest.exists()) {
				dest.delete();
			}

			out = new FileOutputStream(dest);

			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Before the stream opens, this is the server's missing file; after, the SD card.
			Toast msg = Toast.makeText(context, in == null ? AppConstants.ServerErrorMessage
					: AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
			msg.setGravity(Gravity.CENTER, 0, 0);
			msg.show();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// On a failure part way, neither stream is left open.
			closeStreams(in, out);
		}
		return false;

	}

	/**
	 * Uses strFile unchanged as the target name. There is no delete step, but FileOutputStream
	 * truncates an existing file anyway, and the caller's stream is closed whether the copy
	 * succeeds or fails.
	 */
	public boolean CopyXmlFileFromServer(String strFile, InputStream in) {
		OutputStream out = null;
		MyLog.w("writing file", strFile + ":" + strFile);
		try {
			File dest = new File(strDefaultFolder);
			if (!dest.exists())
				dest.mkdirs();
			dest = new File(dest + "/" + strFile);
			MyLog.d("DOWNOAD HELPER", "to " + dest.getPath());

			out = new FileOutputStream(dest);

			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			return true;
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			// On a failure part way, neither stream is left open.
			closeStreams(in, out);
		}
		return false;

	}

	public String getStrDefaultFolder() {
		return strDefaultFolder;
	}

	/**
	 * Creates the folder as a side effect. Any exception, such as a URL with no ".", gives false.
	 */
	public boolean isFileExists(String strUrl) {
		try {
			String strFileName = strUrl.substring(strUrl.lastIndexOf("/") + 1,
					strUrl.lastIndexOf("."));

			File dest = new File(strDefaultFolder);
			if (!dest.exists())
				dest.mkdirs();
			dest = new File(dest + "/" + strFileName);

			if (dest.exists())
				return true;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Renames the whole cache folder onto the files folder. The outcome is only logged and never
	 * reported to the caller.
	 */
	public void renameCacheToFiles() {
		try {
			String cachePath = Environment.getExternalStorageDirectory()
					+ "/Android/data/"
					+ context.getApplicationContext().getPackageName()
					+ "/cache/";
			String filePath = Environment.getExternalStorageDirectory()
					+ "/Android/data/"
					+ context.getApplicationContext().getPackageName()
					+ "/files/";
			File cacheFolder = new File(cachePath);
			File filesFolder = new File(filePath);

			if (cacheFolder.exists()) {
				boolean status = cacheFolder.renameTo(filesFolder);
				if (status)
					Log.e("DownloadHelper", "Rename Success");
				else
					Log.e("DownloadHelper", "Rename Failure");
			} else {
				Log.e("DownloadHelper", "File Not Found");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getFileNameWithoutExtension(String path) {
		// For example, "x/y/track.mp3" gives "track", which matches the naming rule used by the
		// URL download.
		return path.substring(path.lastIndexOf("/") + 1,
				path.lastIndexOf("."));
	}
}
