/*
 * Holds one category's id, title and TLink as Gson reads them from the keys id, Title and TLink,
 * and passes the category between components as a Parcel.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryModelClass implements Parcelable {
    /**
     * Uses a lowercase id key here, unlike the Id key used for audio tracks.
     */
    @SerializedName("id")
    int Id;

    @SerializedName("Title")
    String title;

    @SerializedName("TLink")
    String strTLink;

    public CategoryModelClass(){

    }

    public CategoryModelClass(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads an int, then two strings, in the same order writeToParcel writes them; the two methods
     * must change together.
     */
    private void readFromParcel(Parcel in) {
        Id = in.readInt();
        title = in.readString();
        strTLink = in.readString();
    }

    /**
     * Raw Creator type; its methods still return CategoryModelClass values.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public CategoryModelClass createFromParcel(Parcel in) {
            return new CategoryModelClass(in);
        }

        @Override
        public CategoryModelClass[] newArray(int size) {
            return new CategoryModelClass[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStrTLink() {
        return strTLink;
    }

    public void setStrTLink(String strTLink) {
        this.strTLink = strTLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(title);
        dest.writeString(strTLink);
    }
}
