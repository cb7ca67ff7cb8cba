/*
 * Stores a few flags, a date string and a counter in a private SharedPreferences file named after
 * the class, so the values survive restarts. Each getter reads straight from that file and falls
 * back to a fixed default. Each setter opens a fresh editor and commits it, which writes before
 * returning, so a read right after a set sees the new value. The editor field is overwritten by
 * every setter and holds only the latest one.
 */
package com.brabelor.musiclib.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferenceManager {

	private SharedPreferences sharedPref;
	private SharedPreferences.Editor editor;
	private static final String SHARED = "AppPreferenceManager";
	private static final String userType="user";
	private static final String iuserType="type";
	private static final String IS_LOGIN_FIRST_TIME ="isFirstTime";
	private static final String strlastdate="lastdate";
	private static final String iSongCounter="iCount";
	/**
	 * The key name here is the literal text "true"; it is used only as a key, not as a stored
	 * value.
	 */
	private static final String appShortCutCreated="true";
	public AppPreferenceManager(Context context) {
		sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
	}
	/**
	 * Returns an empty string until setLastDate has stored something.
	 */
	public String getLastDate() {
		return sharedPref.getString(strlastdate, "");
	}
	/**
	 * Defaults to 1, not 0, so a fresh install reads a count of 1 before anything is stored.
	 */
	public int getSongPlayCount() {
		return sharedPref.getInt(iSongCounter, 1);
	}
	public boolean getappShortCutCreated() {
		return sharedPref.getBoolean(appShortCutCreated, false);
	}
	/**
	 * Returns false until setFirstLoginStatus has stored a value.
	 */
	public boolean isloginFirsttime() {
		return sharedPref.getBoolean(IS_LOGIN_FIRST_TIME, false);
	}
	/**
	 * The boolean result of commit() is not checked, and any thrown exception is printed and
	 * swallowed, so the caller sees no failure.
	 */
	public void setDeviceType(String deviceType)
	{
		try {
			editor = sharedPref.edit();
			editor.putString(userType,deviceType );
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setFirstLoginStatus(boolean login) {
		try {
			editor = sharedPref.edit();
			editor.putBoolean(IS_LOGIN_FIRST_TIME, login);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setLastDate(String lastDate) {
		try {
			editor = sharedPref.edit();
			editor.putString(strlastdate, lastDate);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setSongPlayCount(int iPlayCount) {
		try {
			editor = sharedPref.edit();
			editor.putInt(iSongCounter,iPlayCount );
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike the other setters, this one has no try/catch, so an exception from the editor reaches
	 * the caller.
	 */
	public void setappShortCutCreated(boolean appcreated) {
		editor = sharedPref.edit();
		editor.putBoolean(appShortCutCreated, appcreated);
		editor.commit();
	}

	
}
