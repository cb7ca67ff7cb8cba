/*
 * Forms the root object that Gson fills from one JSON document: lists of versions, categories,
 * audio tracks, more-apps entries and wallpapers, six ad placements as AdCls, a radio link, a
 * privacy URL and an android version block. Each field is matched by its @SerializedName key, so a
 * key missing from the JSON leaves its field null, and the list getters can return null rather
 * than an empty list. Getters and setters pass the same list and object references through without
 * copying.
 */
package com.brabelor.android.shabadgurbaniapp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AudioContainer {
    @SerializedName("Version")
    ArrayList<version_Entity> Version_List;
    @SerializedName("Category")
    ArrayList<CategoryModelClass> Category_List;
    @SerializedName("Audio")
    ArrayList<AudioModelClass> Audio_List;
    @SerializedName("Moreapps")
    ArrayList<MoreAppsModelClass> More_Apps;
    @SerializedName("Wallpaper")
    ArrayList<WallpaperModelClass> alWallpaper;
    /**
     * All six ad placements share the AdCls shape, and only the JSON key decides which placement a
     * field holds; for example AdMobNativeLarge feeds adMobNative, while AdMobNativeList feeds
     * adMobListNative.
     */
    @SerializedName("AdMobBanner")
    AdCls adMobBanner;
    @SerializedName("AdMobInterstitials")
    AdCls adMobInterstitials;
    @SerializedName("CampaignAdInterstitials")
    AdCls adMobCampaignAdInterstitials;
    @SerializedName("AdMobNativeList")
    AdCls adMobListNative;
    @SerializedName("AdMobNativeLarge")
    AdCls adMobNative;
    @SerializedName("AdMobAppId")
    AdCls admobApp;

    public AdCls getAdMobBanner() {
        return adMobBanner;
    }

    public void setAdMobBanner(AdCls adMobBanner) {
        this.adMobBanner = adMobBanner;
    }

    public AdCls getAdMobInterstitials() {
        return adMobInterstitials;
    }

    public void setAdMobInterstitials(AdCls adMobInterstitials) {
        this.adMobInterstitials = adMobInterstitials;
    }

    public AdCls getAdMobListNative() {
        return adMobListNative;
    }

    public void setAdMobListNative(AdCls adMobListNative) {
        this.adMobListNative = adMobListNative;
    }

    public AdCls getAdMobNative() {
        return adMobNative;
    }

    public void setAdMobNative(AdCls adMobNative) {
        this.adMobNative = adMobNative;
    }

    public AdCls getAdMobCampaignAdInterstitials() {
        return adMobCampaignAdInterstitials;
    }

    public void setAdMobCampaignAdInterstitials(AdCls adMobCampaignAdInterstitials) {
        this.adMobCampaignAdInterstitials = adMobCampaignAdInterstitials;
    }

    public AdCls getAdmobApp() {
        return admobApp;
    }

    public void setAdmobApp(AdCls admobApp) {
        this.admobApp = admobApp;
    }

    /**
     * Gson matches fields by annotation, not by their place in the class, so this field and the
     * later privacy and android fields bind the same way even though they are declared between
     * methods.
     */
    @SerializedName("Radio")
    String strRadioLink;

    public ArrayList<WallpaperModelClass> getAlWallpaper() {
        return alWallpaper;
    }

    public void setAlWallpaper(ArrayList<WallpaperModelClass> alWallpaper) {
        this.alWallpaper = alWallpaper;
    }

    public String getStrPrivacyUrl() {
        return strPrivacyUrl;
    }

    public void setStrPrivacyUrl(String strPrivacyUrl) {
        this.strPrivacyUrl = strPrivacyUrl;
    }

    @SerializedName("PrivacyUrl")
    String strPrivacyUrl;

    public ArrayList<MoreAppsModelClass> getMore_Apps() {
        return More_Apps;
    }

    public void setMore_Apps(ArrayList<MoreAppsModelClass> more_Apps) {
        More_Apps = more_Apps;
    }

    public String getStrRadioLink() {
        return strRadioLink;
    }

    public void setStrRadioLink(String strRadioLink) {
        this.strRadioLink = strRadioLink;
    }

    public ArrayList<CategoryModelClass> getCategory_List() {
        return Category_List;
    }

    public void setCategory_List(ArrayList<CategoryModelClass> category_List) {
        Category_List = category_List;
    }

    /**
     * Returns the list as Gson built it, or null when the Version key is absent, so callers must
     * check before iterating.
     */
    public ArrayList<version_Entity> getVersion_List() {
        return Version_List;
    }

    public void setVersion_List(ArrayList<version_Entity> version_List) {
        Version_List = version_List;
    }

    public ArrayList<AudioModelClass> getAudio_List() {
        return Audio_List;
    }

    public void setAudio_List(ArrayList<AudioModelClass> audio_List) {
        Audio_List = audio_List;
    }

    public AndroidVersionCls getAndroidVersionCls() {
        return androidVersionCls;
    }

    public void setAndroidVersionCls(AndroidVersionCls androidVersionCls) {
        this.androidVersionCls = androidVersionCls;
    }

    /**
     * Under the key android, holds the threshold and current version pair; it is null when the key
     * is absent.
     */
    @SerializedName("android")
    AndroidVersionCls androidVersionCls;
}
