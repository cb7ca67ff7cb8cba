/*
 * Receives a broadcast that carries a push message and posts it as a notification with a custom
 * layout, which opens SplashAct when tapped. onReceive takes the text from the GCMIntentService
 * message extra and passes it to generateNotification. Any failure along the way is printed, and
 * then nothing is shown.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RemoteViews;

import com.brabelor.pushnotification.android.GCMIntentService;

import java.util.Date;

public class NotificationMonitor extends BroadcastReceiver
{

    ConnectivityManager conMgr;
    NetworkInfo netInfo;

    private static void generateNotification(Context context, String message)
    {
        // The current time in milliseconds, cut to an int, is both the notification id and the
        // PendingIntent request code, so each message gets its own notification and pending intent
        // rather than replacing the previous one.
        int iNId=(int) new Date().getTime();
        long when = System.currentTimeMillis();
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.music_note,
                message, when);

        CharSequence contentTitle = context.getString(R.string.app_name);
        Intent notificationIntent = new Intent(context,SplashAct.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running SplashAct and closes any screens above it.
        notificationIntent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pintent = PendingIntent.getActivity(context, iNId,
                notificationIntent, 0);

        RemoteViews contentView = new RemoteViews(context
                .getApplicationContext().getPackageName(),
                R.layout.custom_notification);
        contentView.setImageViewResource(R.id.notification_image,
                R.drawable.ic_launcher);
        contentView.setTextViewText(R.id.notification_text, message);
        notification.contentView = contentView;

        notification.contentIntent = pintent;
        // Tapping the notification also removes it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(iNId, notification);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            // A missing extras bundle throws here and is caught below, so no notification is
            // posted.
            String message = intent.getExtras().getString(
                    GCMIntentService.NOTIFICATION_MESSAGE);
            generateNotification(context, message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
