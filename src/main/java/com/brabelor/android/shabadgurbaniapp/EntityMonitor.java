/*
 * Starts SplashAct on each received broadcast, with FLAG_ACTIVITY_NEW_TASK because the receiver's
 * context may not be an Activity. It then passes that context to six setters on a separately
 * constructed SplashAct object, in the order shown.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EntityMonitor extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, SplashAct.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        SplashAct base = new SplashAct();
        base.setBaseAct(context);
        base.setSongListFragment(context);
        base.setFavouriteListFragment(context);
        base.setAboutUsFragment(context);
        base.setAppConstants(context);
        base.setUserRegEntity(context);
    }
}
