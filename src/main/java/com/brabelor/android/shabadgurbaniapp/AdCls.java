/*
 * Holds one ad placement's settings as Gson reads them from the JSON keys weight, Time, id and
 * isActive. Each field has a plain getter and setter pair.
 */
package com.brabelor.android.shabadgurbaniapp;

import com.google.gson.annotations.SerializedName;

public class AdCls {

    @SerializedName("weight")
    String weight;

    @SerializedName("Time")
    int iTime;

    @SerializedName("id")
    private String id;

    @SerializedName("isActive")
    private String isActive;


    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getIsActive ()
    {
        return isActive;
    }

    public void setIsActive (String isActive)
    {
        this.isActive = isActive;
    }
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getiTime() {
        return iTime;
    }

    public void setiTime(int iTime) {
        this.iTime = iTime;
    }


    /**
     * Only isActive and id appear in the text; weight and iTime are left out.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [isActive = "+isActive+", id = "+id+"]";
    }
}
