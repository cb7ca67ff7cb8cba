/*
 * Carries a threshold version and a current version, each as a number and a name, read by Gson
 * from the keys threshold, thresholdname, current and currentname. Instances can move as a Parcel
 * through CREATOR and writeToParcel, and also through Java serialization. The only constructor
 * reads from a Parcel.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AndroidVersionCls implements Parcelable, Serializable {

    /**
     * Fixed, so deserialization does not depend on a computed UID that would shift with any edit
     * to the class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("threshold")
    private int iThreshold;
    @SerializedName("thresholdname")
    private String strThresholdName;
    @SerializedName("current")
    private int iCurrent;
    @SerializedName("currentname")
    private String strCurrentName;


    /**
     * Reads the two int and String pairs in the exact order writeToParcel writes them; reordering
     * either side puts values into the wrong fields.
     */
    protected AndroidVersionCls(Parcel in) {
        iThreshold = in.readInt();
        strThresholdName = in.readString();
        iCurrent = in.readInt();
        strCurrentName = in.readString();
    }

    public static final Creator<AndroidVersionCls> CREATOR = new Creator<AndroidVersionCls>() {
        @Override
        public AndroidVersionCls createFromParcel(Parcel in) {
            return new AndroidVersionCls(in);
        }

        @Override
        public AndroidVersionCls[] newArray(int size) {
            return new AndroidVersionCls[size];
        }
    };

    public String getStrCurrentName() {
        return strCurrentName;
    }

    public String getStrThresholdName() {
        return strThresholdName;
    }

    public int getiCurrent() {
        return iCurrent;
    }

    public int getiThreshold() {
        return iThreshold;
    }

    public void setStrCurrentName(String strCurrentName) {
        this.strCurrentName = strCurrentName;
    }

    public void setStrThresholdName(String strThresholdName) {
        this.strThresholdName = strThresholdName;
    }

    public void setiCurrent(int iCurrent) {
        this.iCurrent = iCurrent;
    }

    public void setiThreshold(int iThreshold) {
        this.iThreshold = iThreshold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iThreshold);
        dest.writeString(strThresholdName);
        dest.writeInt(iCurrent);
        dest.writeString(strCurrentName);
    }
}
