/*
 * Bundles common UI and device helpers around one Context: toasts, a reusable progress dialog and
 * alert dialog, default SharedPreferences access, network state and external-storage checks. The
 * constructor builds one ProgressDialog and one AlertDialog up front. The show methods reconfigure
 * and reshow these same instances instead of making new ones, so a new alert replaces the message
 * and button of the previous one. Showing an alert hides the progress dialog first. Most methods
 * catch exceptions, print them and return a fallback such as false or the current dialog, so
 * callers get no error signal.
 */
package com.brabelor.musiclib.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

public class Utilities {
	/**
	 * Set by the constructor and replaced by showProgressDialog. Later calls that use it
	 * (preferences, isOnline(), showToast(String), the network toast) therefore run against the
	 * most recent context passed there.
	 */
	Context mContext;
	/**
	 * Created once in the constructor and reused by showProgressDialog and hideProgressDialog.
	 */
	ProgressDialog pgdialog;
	/**
	 * The single alert shared by the three dialog methods; each call reconfigures and reshows it.
	 */
	AlertDialog alertDialog;

	public Utilities(Context context) {
		mContext = context;
		pgdialog = new ProgressDialog(mContext);
		alertDialog = new AlertDialog.Builder(context).create();
	}

	/**
	 * Reads the app's default SharedPreferences, the same store saveInPreferences writes to. With
	 * a null context it returns an empty string rather than defaultValue.
	 */
	public String getFromPreferences(String key, String defaultValue) {
		if (mContext != null) {
			return PreferenceManager.getDefaultSharedPreferences(mContext)
					.getString(key, defaultValue);
		} else
			return "";
	}

	/**
	 * With a null context the result is false whatever defaultValue is.
	 */
	public boolean getFromPreferences(String key, boolean defaultValue) {
		if (mContext != null) {
			return PreferenceManager.getDefaultSharedPreferences(mContext)
					.getBoolean(key, defaultValue);
		} else
			return false;
	}

	/**
	 * Dismisses only when the dialog is showing; any error is printed and swallowed.
	 */
	public void hideProgressDialog() {
		try {
			if (pgdialog.isShowing())
				pgdialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Threshold is 5 MB of block size times available block count. Example: 4096-byte blocks × 1,000
	 * blocks = 4,096,000 bytes, which is 3 MB after integer division, so the result is false. Any
	 * exception also yields false.
	 */
	public boolean isFreeSpaceAvailableOnSDCard() {
		boolean success = false;
		try {
			File path = Environment.getExternalStorageDirectory();
			StatFs stats = new StatFs(path.getPath());
			// The cast to long makes the multiplication 64-bit, so block size times block count
			// cannot overflow int on large volumes.
			long memory = (long) stats.getBlockSize() * stats.getAvailableBlocks();
			if (memory / (1024 * 1024) < 5) {
				success = false;
			} else
				success = true;
		} catch (Exception e) {
		}
		return success;
	}

	/**
	 * Reports online only when an active network exists and says it is both available and
	 * connected. A null active network or any exception gives false.
	 */
	public boolean isOnline() {
		try {

			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable()
					&& netInfo.isConnected()) {
				return true;
			}
			return false;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs the same test as isOnline(), but uses the passed context instead of mContext.
	 */
	public boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable()
					&& netInfo.isConnected()) {
				return true;

			}
			return false;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Treats storage as present when an Android folder already exists, or can be created, under
	 * the external storage root. mkdirs() returns false for a folder that already exists, so the
	 * result is taken from exists() instead.
	 */
	public boolean isSDCardAvailable() {

		boolean success = false;
		try {
			File source = Environment.getExternalStorageDirectory();
			File path = new File(source.toString() + "/Android");
			path.mkdirs();
			if (path.exists()) {
				success = true;

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return success;

	}

	/**
	 * commit() writes before returning. With a null mContext the call does nothing.
	 */
	public void saveInPreferences(String key, String value) {
		if (mContext != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
					mContext).edit();
			editor.putString(key, value);
			editor.commit();
		}
	}



	public void saveInPreferences(String key, boolean value) {
		if (mContext != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
					mContext).edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	/**
	 * Hides the progress dialog, dismisses the shared alert, then sets the message, the shared
	 * title and one OK button that closes the alert, and shows it again. The passed context is
	 * used only when the alert is null; otherwise the alert keeps the context from the
	 * constructor.
	 */
	public AlertDialog showAlertDialog(String buttontext,
			final Context mContext) {
		try {
			hideProgressDialog();
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
			}

			if (alertDialog == null)
				alertDialog = new AlertDialog.Builder(mContext).create();
			alertDialog.setMessage(buttontext);
			alertDialog.setTitle(AppConstants.DialogTitle);
			// The back key can close the alert, but a touch outside it cannot.
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							dialog.cancel();
						}
					});

			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return alertDialog;
	}

	/**
	 * Follows the same steps as showAlertDialog on the same shared alert.
	 */
	public AlertDialog showDialog(String buttontext, final Context mContext2) {
		try {
			hideProgressDialog();
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
			}
			if (alertDialog == null)
				alertDialog = new AlertDialog.Builder(mContext2).create();
			alertDialog.setMessage(buttontext);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							dialog.cancel();
						}
					});

			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return alertDialog;

	}

	/**
	 * Unlike the other two dialog methods, it does not dismiss the current alert first, and its OK
	 * button also finishes the given activity. The alert stays cancelable, so closing it with the
	 * back key skips the finish() call. A null alert would be rebuilt with mContext, not the
	 * activity.
	 */
	public AlertDialog showFinishingDialog(String message,
			final Activity mContext2) {
		try {
			
			hideProgressDialog();
			if (alertDialog == null)
				alertDialog = new AlertDialog.Builder(mContext).create();
			alertDialog.setMessage(message);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							dialog.cancel();
							mContext2.finish();
						}
					});

			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;
	}

	/**
	 * The toast is built with mContext, not with the context argument.
	 */
	public void showNetworkErrotToast(Context context) {
		try {
			Toast toast = Toast.makeText(mContext,
					AppConstants.NetworkNotAvailable, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the existing progress dialog: if it is showing it is dismissed, then set to
	 * non-cancelable and shown again. The passed context then becomes mContext for later calls.
	 */
	public void showProgressDialog(Context mContex) {
		try {
			if (pgdialog != null && pgdialog.isShowing())
				pgdialog.dismiss();
			if (pgdialog == null)
				pgdialog = ProgressDialog.show(mContex, "", "Please wait...", true);
			pgdialog.setCancelable(false);
			pgdialog.setCanceledOnTouchOutside(false);
			pgdialog.setMessage("Please wait...");
			pgdialog.show();
			mContext = mContex;
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Shows a short toast centred on screen, built with the given context.
	 */
	public void showToast(Context context, String msg) {
		try {

			Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		}

		catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Same as the method above, but builds the toast with mContext.
	 */
	public void showToast(String msg) {
		try {

			Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		}

		catch (Exception e) {

			e.printStackTrace();
		}

	}

}
