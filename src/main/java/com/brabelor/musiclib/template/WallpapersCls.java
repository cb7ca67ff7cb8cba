/*
 * A quote image as a Parcelable with an id, a thumbnail link and a full image link. PhotoViewerAct
 * pages through a list of these and loads each strWLink; the Parcel constructor reads fields in
 * writeToParcel's order.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quote image: thumbnail link and full image link.
 */
public class WallpapersCls implements Parcelable {
    int iId;
    String strTLink;
    String strWLink;

    public WallpapersCls() {
    }

    /**
     * Order must match writeToParcel: int id first, then the thumbnail and full links.
     */
    protected WallpapersCls(Parcel in) {
        iId = in.readInt();
        strTLink = in.readString();
        strWLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(strTLink);
        dest.writeString(strWLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WallpapersCls> CREATOR = new Creator<WallpapersCls>() {
        @Override
        public WallpapersCls createFromParcel(Parcel in) {
            return new WallpapersCls(in);
        }

        @Override
        public WallpapersCls[] newArray(int size) {
            return new WallpapersCls[size];
        }
    };

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getStrTLink() {
        return strTLink;
    }

    public void setStrTLink(String strTLink) {
        this.strTLink = strTLink;
    }

    public String getStrWLink() {
        return strWLink;
    }

    public void setStrWLink(String strWLink) {
        this.strWLink = strWLink;
    }
}
