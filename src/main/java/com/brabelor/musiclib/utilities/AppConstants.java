/*
 * Holds app-wide values as public static fields: user-facing message strings, ad switches and
 * identifiers, player result codes and key names. Most fields are not final, so any class can
 * reassign them at runtime and every later reader sees the new value. Fields declared without an
 * initializer start as null until some code assigns them.
 */
package com.brabelor.musiclib.utilities;

public class AppConstants {

    /**
     * Text of the toast shown by Utilities.showNetworkErrotToast; reassigning it changes what
     * later toasts display.
     */
    public static String NetworkNotAvailable = "Internet connection not available";
    /**
     * Used as the title of each alert that Utilities builds.
     */
    public static String DialogTitle = "Info";
    public static String SDCardNotAvailable = "SD Card is not mounted, Please try later.";
    public static String EntityNotAvailable = "Please Exit and re-open the App.";
    public static String ServerErrorMessage = "Server not responding, Please try later.";
    public static String DataNotAvailable = "Data not available, Please try later.";
    public static String FavouritesNotAvailable="Favourites List is Empty";
    public static String SongsNotAvailable="Current playlist is empty. Please select song from the list to play.";
    public static String Radio="Radio is playing, Please turn off the Radio.";

    /**
     * Each of these final strings holds its own name as its value; the unit ID fields further down
     * are separate fields that start as null.
     */
    public static final String ADMOB_BANNER_ID = "ADMOB_BANNER_ID";
    public static final String ADMOB_INTERSTITIALS_ID = "ADMOB_INTERSTITIALS_ID";
    public static final String ADMOB_NATIVE_ID = "ADMOB_NATIVE_ID";
    public static final String ADMOB_NATIVE_LIST_ID = "ADMOB_NATIVE_LIST_ID";
    public static String VMAXBannerID;
    public static String VMAXInterstitialsID;
    public static int NATIVE_LIST_AD_INTERVAL = 5;
	/**
	 * Each switch starts false and keeps that value until some code assigns true.
	 */
	public static boolean bAppIdActive = false;
    public static boolean bAdMobBannerActive = false;
    public static boolean bAdMobInterstitialsActive = false;
    public static boolean bAdMobNativeActive = false;
    public static boolean bAdMobNativeListActive = false;
    public static String bCreditVidya;

    public static boolean isCampgionAd = false;

    public static int iAdsAfterTimeLimit = 60;
    public static String strNonStopRadio = "";
    public static int iFavSongsLimit = 50;

    public static String strSeverLink = "http://server.example/";

	public static int Error_Code=0;

    public static String twitter_consumer_key = "";
    public static String twitter_secret_key = "";
    public static String Facebook_App_ID = "";
    public static String Google_Analytics_ID = "";
    public static String Flurry_Key = "";
    public static String Flurry_Key_Tablet = "";
    public static String ApplicationProductCode = "";
    public static String App_Playstore_Link_twitter = "";

    // Result codes for player actions
    public static final int RESULT_PLAY_PAUSE_CLICKED = 101;
    /**
     * Together with the play/pause code these are the distinct values 101 through 106, so one
     * switch statement can tell them all apart.
     */
    public static final int RESULT_PREVIOUS_CLICKED = 102;
    public static final int RESULT_NEXT_CLICKED = 103;
    public static final int RESULT_DOWNLOAD_CLICKED = 104;
    public static final int RESULT_SHOW_INTERSTITIAL = 105;
    public static final int RESULT_REPEAT = 106;

    /**
     * Unlike the same-named final strings above, these hold nothing until assigned at runtime.
     */
    public static String ADMOB_BANNER_AD_UNIT_ID;
    public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;
    public static String ADMOB_APP_AD_UNIT_ID;
    public static String ADMOB_NATIVE_AD_UNIT_ID;
    public static String ADMOB_NATIVE_LIST_AD_UNIT_ID;

    public static String ADMOB_CAMPGION_AD_UNIT_ID;
    /**
     * Holds its own name as its value but is not final, so it can be reassigned.
     */
    public static String ADMOB_CAMPGION_PREFERENCE_STRING="ADMOB_CAMPGION_PREFERENCE_STRING";

    public static final String ADMOB_APP_ID = "ADMOB_APP_ID";

    public static String CALLBACK_URL = "";
    /**
     * Both hold their own names as values and are mutable like the other non-final fields.
     */
    public static String TOKEN_REGISTRATION_TIME = "TOKEN_REGISTRATION_TIME";
    public static String BROWSER_LINK = "BROWSER_LINK";


}
