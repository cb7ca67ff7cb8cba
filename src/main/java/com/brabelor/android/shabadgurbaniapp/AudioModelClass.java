/*
 * Describes one audio track as Gson reads it from JSON: an id, a title, an album, an artist, a
 * composer, two stream links, a duration string, and two more links under TLink and VLink. Tracks
 * move between components as Parcels, so readFromParcel and writeToParcel must keep the same field
 * order.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AudioModelClass implements Parcelable {


    @SerializedName("Id")
    int iId;
    @SerializedName("Title")
    String strTitle;
    /**
     * The JSON key Category, not Album, feeds this field.
     */
    @SerializedName("Category")
    String strAlbum;
    @SerializedName("Artist")
    String strArtist;
    @SerializedName("Composer")
    String strComposer;
    @SerializedName("SLinkMid")
    String strMidLink;
    @SerializedName("SLinkLow")
    String strLowLink;
    @SerializedName("Dura")
    String strDura;
    @SerializedName("TLink")
    String strTlink;
    @SerializedName("VLink")
    String strVLink;

    public AudioModelClass(){

    }

    /**
     * Used by CREATOR to rebuild a track from a Parcel that writeToParcel wrote.
     */
    public AudioModelClass(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        iId = in.readInt();
        strTitle = in.readString();
        strAlbum = in.readString();
        strArtist = in.readString();
        strComposer = in.readString();
        strMidLink = in.readString();
        strLowLink = in.readString();
        // strTlink is read before strDura, which matches writeToParcel rather than the order the
        // fields are declared in; both sides must change together.
        strTlink = in.readString();
        strDura = in.readString();
        strVLink = in.readString();
    }

    /**
     * Raw Creator type; createFromParcel and newArray still return AudioModelClass values.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AudioModelClass createFromParcel(Parcel in) {
            return new AudioModelClass(in);
        }

        @Override
        public AudioModelClass[] newArray(int size) {
            return new AudioModelClass[size];
        }
    };

    public String getStrTlink() {
        return strTlink;
    }

    public void setStrTlink(String strTlink) {
        // Spaces become %20, so "a b.jpg" is stored as "a%20b.jpg", and a null argument throws
        // NullPointerException. Gson fills fields directly, so values parsed from JSON skip this
        // replacement.
        this.strTlink = strTlink.replace(" ","%20");
    }

    public String getStrAlbum() {
        return strAlbum;
    }

    public void setStrAlbum(String strAlbum) {
        this.strAlbum = strAlbum;
    }

    public String getStrArtist() {
        return strArtist;
    }

    public void setStrArtist(String strArtist) {
        this.strArtist = strArtist;
    }

    public String getStrComposer() {
        return strComposer;
    }

    public void setStrComposer(String strComposer) {
        this.strComposer = strComposer;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }
    public String getStrMidLink() {
        return strMidLink;
    }

    public void setStrMidLink(String strMidLink) {
        this.strMidLink = strMidLink;
    }

    public String getStrDura() {
        return strDura;
    }

    public void setStrDura(String strDura) {
        this.strDura = strDura;
    }

    public String getStrLowLink() {
        return strLowLink;
    }

    public void setStrLowLink(String strLowLink) {
        this.strLowLink = strLowLink;
    }

    public String getStrVLink() {
        return strVLink;
    }

    public void setStrVLink(String strVLink) {

        // Uses the same space encoding as setStrTlink, with the same null and Gson caveats.
        this.strVLink = strVLink.replace(" ","%20");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values, one int and nine strings, in the exact order readFromParcel reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(strTitle);
        dest.writeString(strAlbum);
        dest.writeString(strArtist);
        dest.writeString(strComposer);
        dest.writeString(strMidLink);
        dest.writeString(strLowLink);
        dest.writeString(strTlink);
        dest.writeString(strDura);
        dest.writeString(strVLink);
    }
}
