/*
 * Keeps one process-wide wallpaper list in a static field. The list starts empty, so the getter
 * returns null only after a setter passes null.
 */
package com.brabelor.android.shabadgurbaniapp;

import com.brabelor.musiclib.template.WallpapersCls;

import java.util.ArrayList;

public class DataManager {
    public static ArrayList<WallpapersCls> alWallpapers = new ArrayList<>();

    public static ArrayList<WallpapersCls> getAlWallpapers() {
        return alWallpapers;
    }

    public static void setAlWallpapers(ArrayList<WallpapersCls> alWallpapers) {
        DataManager.alWallpapers = alWallpapers;
    }
}
