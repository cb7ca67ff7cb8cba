/*
 * One entry of BaseAct's section menu, carried in intents as a Parcelable. BaseAct.showSection
 * checks bSettingRequired first and bShareAppRequired second; only when both are false does it
 * create itemFragment and pass it alAudio and alWallpaper. The Parcel constructor must read fields
 * in the same order as writeToParcel writes them.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A section of BaseAct: its title, the screen and fragment classes that show it, its songs or
 * wallpapers, and whether it stands for Settings or Share App instead.
 */
public class HomeItemCls implements Parcelable {
    String strTitleText;
    /**
     * Parcelled with the rest, though showSection only uses the fragment class.
     */
    Class<?> itemActivity;
    Class<?> itemFragment;
    ArrayList<AudioCls> alAudio;
    ArrayList<WallpapersCls> alWallpaper;
    /**
     * Checked before itemFragment, so a Settings entry needs no fragment class or lists.
     */
    boolean bSettingRequired;
    boolean bShareAppRequired;

    public HomeItemCls() {
    }

    protected HomeItemCls(Parcel in) {
        strTitleText = in.readString();
        // Class objects implement Serializable, so the two classes go through the Parcel as
        // serialized values.
        itemActivity = (Class<?>) in.readSerializable();
        itemFragment = (Class<?>) in.readSerializable();
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so a section without songs or images keeps a null list.
        alAudio = in.createTypedArrayList(AudioCls.CREATOR);
        alWallpaper = in.createTypedArrayList(WallpapersCls.CREATOR);
        // Parcel stores these booleans as single bytes: 1 for true, 0 for false.
        bSettingRequired = in.readByte() != 0;
        bShareAppRequired = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strTitleText);
        dest.writeSerializable(itemActivity);
        dest.writeSerializable(itemFragment);
        dest.writeTypedList(alAudio);
        dest.writeTypedList(alWallpaper);
        dest.writeByte((byte) (bSettingRequired ? 1 : 0));
        dest.writeByte((byte) (bShareAppRequired ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeItemCls> CREATOR = new Creator<HomeItemCls>() {
        @Override
        public HomeItemCls createFromParcel(Parcel in) {
            return new HomeItemCls(in);
        }

        @Override
        public HomeItemCls[] newArray(int size) {
            return new HomeItemCls[size];
        }
    };

    public String getStrTitleText() {
        return strTitleText;
    }

    public void setStrTitleText(String strTitleText) {
        this.strTitleText = strTitleText;
    }

    public void setItemActivity(Class<?> itemActivity) {
        this.itemActivity = itemActivity;
    }

    public Class<?> getItemFragment() {
        return itemFragment;
    }

    public void setItemFragment(Class<?> itemFragment) {
        this.itemFragment = itemFragment;
    }

    public ArrayList<AudioCls> getAlAudio() {
        return alAudio;
    }

    public void setAlAudio(ArrayList<AudioCls> alAudio) {
        this.alAudio = alAudio;
    }

    public ArrayList<WallpapersCls> getAlWallpaper() {
        return alWallpaper;
    }

    public void setAlWallpaper(ArrayList<WallpapersCls> alWallpaper) {
        this.alWallpaper = alWallpaper;
    }

    public boolean isSettingRequired() {
        return bSettingRequired;
    }

    public void setSettingRequired(boolean bSettingRequired) {
        this.bSettingRequired = bSettingRequired;
    }

    public boolean isShareAppRequired() {
        return bShareAppRequired;
    }

    public void setShareAppRequired(boolean bShareAppRequired) {
        this.bShareAppRequired = bShareAppRequired;
    }
}
