/*
 * Describes one entry for another app: an id, a name and two links. Gson fills it from JSON
 * through the SerializedName keys Id, AppName, AppLink and TLink, and screens pass it to each
 * other as a Parcelable. writeToParcel and readFromParcel must handle the four fields in the same
 * order, id, name, app link, T link, or values end up in the wrong fields.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MoreAppsModelClass implements Parcelable
{
    @SerializedName("Id")
    int id;

    @SerializedName("AppName")
    String strAppName;

    @SerializedName("AppLink")
    String strAppLink;

    @SerializedName("TLink")
    String strTLink;

    public MoreAppsModelClass()
    {
    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel.
     */
    public MoreAppsModelClass(Parcel source)
    {
        readFromParcel(source);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reading a field out of step would shift
     * every value after it.
     */
    private void readFromParcel(Parcel source)
    {
        id = source.readInt();
        strAppName = source.readString();
        strAppLink = source.readString();
        strTLink = source.readString();
    }

    public int getId()
    {
        return id;
    }

    public String getStrAppLink()
    {
        return strAppLink;
    }

    public String getStrAppName()
    {
        return strAppName;
    }

    public String getStrTLink()
    {
        return strTLink;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setStrAppLink(String strAppLink)
    {
        this.strAppLink = strAppLink;
    }

    public void setStrAppName(String strAppName)
    {
        this.strAppName = strAppName;
    }

    public void setStrTLink(String strTLink)
    {
        this.strTLink = strTLink;
    }

    /**
     * Zero, as the object holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(strAppName);
        dest.writeString(strAppLink);
        dest.writeString(strTLink);
    }

    /**
     * Android finds this static field by its name to unparcel the class; each instance is rebuilt
     * through the parcel constructor.
     */
    public static final Creator CREATOR = new Creator()
    {
        public MoreAppsModelClass createFromParcel(Parcel source)
        {
            return new MoreAppsModelClass(source);
        }


        public MoreAppsModelClass[] newArray(int size)
        {
            return new MoreAppsModelClass[size];
        }
    };

}
