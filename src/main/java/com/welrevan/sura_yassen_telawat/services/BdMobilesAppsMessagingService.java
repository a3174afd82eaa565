/*
 * Turns incoming Firebase messages into a system notification that opens MainActivity with the
 * message's link. onMessageReceived acts only when the data holds a non-empty promo_link and the
 * message has a notification part. It then hands the body, title and link to showNotification, and
 * ignores any other message.
 */
package com.welrevan.sura_yassen_telawat.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welrevan.sura_yassen_telawat.MainActivity;
import com.welrevan.sura_yassen_telawat.R;

public class BdMobilesAppsMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {

        String promoLink = message.getData().get("promo_link");
        if (promoLink != null && promoLink.length() > 0 && message.getNotification() != null) {
            showNotification(
                    message.getNotification().getBody(),
                    message.getNotification().getTitle(),
                    message.getData().get("promo_link")
            );
        }
    }

    public void showNotification(String messageBody, String title, String url) {
        Intent intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP reuses an open MainActivity and removes the activities above it, and the link
        // goes along as the promo_link extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("promo_link", url);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent whose extras are
        // replaced, so a tap opens the newest link.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setSmallIcon(R.drawable.common_google_signin_btn_icon_dark)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the one before it instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
