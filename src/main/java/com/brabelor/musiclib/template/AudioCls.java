/*
 * A song as a Parcelable, so lists of songs can travel in intents and fragment arguments. strSLink
 * is the main link: BaseAct uses it to find a downloaded copy, to name a download, and to
 * recognize the radio. playSong uses strSLinkLow or strSLinkMid for streaming when the chosen
 * quality link is not null, and strSLink otherwise. The Parcel constructor and writeToParcel must
 * handle the fields in the same order.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song: its texts, the link it plays from (strSLink), its low and mid quality links, thumbnail and
 * duration.
 */
public class AudioCls implements Parcelable {
    int iId;
    String strTitle;
    String strAlbum;
    String strArtist;
    String strComposer;
    /**
     * Also identifies the radio: BaseAct treats a song whose strSLink equals
     * AppConstants.strNonStopRadio as the radio.
     */
    String strSLink;
    /**
     * Used when the saved quality is the first option; when null, playback falls back to strSLink.
     */
    String strSLinkLow;
    /**
     * Used for any other saved quality, including none saved; when null, playback falls back to
     * strSLink.
     */
    String strSLinkMid;
    String strTlink;
    String strDura;

    public AudioCls() {
    }

    /**
     * Reads fields in exactly writeToParcel's order; adding a field means adding it at the same
     * place in both.
     */
    protected AudioCls(Parcel in) {
        iId = in.readInt();
        strTitle = in.readString();
        strAlbum = in.readString();
        strArtist = in.readString();
        strComposer = in.readString();
        strSLink = in.readString();
        strSLinkLow = in.readString();
        strSLinkMid = in.readString();
        strTlink = in.readString();
        strDura = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(strTitle);
        dest.writeString(strAlbum);
        dest.writeString(strArtist);
        dest.writeString(strComposer);
        dest.writeString(strSLink);
        dest.writeString(strSLinkLow);
        dest.writeString(strSLinkMid);
        dest.writeString(strTlink);
        dest.writeString(strDura);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcels through this static CREATOR, for example in createTypedArrayList and
     * getParcelableArrayListExtra.
     */
    public static final Creator<AudioCls> CREATOR = new Creator<AudioCls>() {
        @Override
        public AudioCls createFromParcel(Parcel in) {
            return new AudioCls(in);
        }

        @Override
        public AudioCls[] newArray(int size) {
            return new AudioCls[size];
        }
    };

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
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

    public String getStrSLink() {
        return strSLink;
    }

    public void setStrSLink(String strSLink) {
        this.strSLink = strSLink;
    }

    public String getStrSLinkLow() {
        return strSLinkLow;
    }

    public void setStrSLinkLow(String strSLinkLow) {
        this.strSLinkLow = strSLinkLow;
    }

    public String getStrSLinkMid() {
        return strSLinkMid;
    }

    public void setStrSLinkMid(String strSLinkMid) {
        this.strSLinkMid = strSLinkMid;
    }

    public String getStrTlink() {
        return strTlink;
    }

    public void setStrTlink(String strTlink) {
        this.strTlink = strTlink;
    }

    public String getStrDura() {
        return strDura;
    }

    public void setStrDura(String strDura) {
        this.strDura = strDura;
    }
}
