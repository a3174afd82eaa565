/*
 * Exercises both push services in-process. The instance-ID service must post the current token and
 * package name to the local token backend. The messaging service must turn a promo message into a
 * notification that opens MainActivity with the link, and must drop a message whose link is empty
 * or missing, or which has no notification payload.
 */
package com.welrevan.sura_yassen_telawat.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.welrevan.sura_yassen_telawat.MainActivity;
import com.welrevan.sura_yassen_telawat.R;
import com.welrevan.sura_yassen_telawat.backend.TokenBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void refreshedTokenReachesBackend() throws Exception {
        BdMobilesAppsInstanceIdService service = Robolectric.setupService(BdMobilesAppsInstanceIdService.class);
        // The backend binds the host and port of MainActivity.TOKEN_URL, so the service's post
        // reaches it. It is stopped before the checks, leaving nothing listening for the second
        // refresh.
        HttpServer backend = TokenBackend.start();
        try {
            service.onTokenRefresh();
        } finally {
            backend.stop(0);
        }
        // Only the last entry is compared, because registrations is a static list that keeps
        // entries from earlier starts in the same JVM.
        assertEquals(Map.of("token", FirebaseInstanceId.getInstance().getToken(),
                        "package_name", "com.welrevan.sura_yassen_telawat"),
                TokenBackend.registrations.get(TokenBackend.registrations.size() - 1));
        // Passes as long as no exception escapes onTokenRefresh.
        service.onTokenRefresh(); // backend down: the failure is only printed
    }

    @Test
    public void promoMessageShowsNotificationThatOpensMainScreen() throws Exception {
        BdMobilesAppsMessagingService service = Robolectric.setupService(BdMobilesAppsMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("promo_link", "https://example.com/promo"),
                new RemoteMessage.Notification("New", "A promo")));

        Notification shown = shadowOf(notifications()).getNotification(0);
        assertEquals("New", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A promo", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.common_google_signin_btn_icon_dark, shown.getSmallIcon().getResId());
        // The content PendingIntent starts its activity from the application context, so the
        // started intent is read from the application's shadow.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/promo", opened.getStringExtra("promo_link"));
    }

    @Test
    public void otherMessagesAreDropped() {
        BdMobilesAppsMessagingService service = Robolectric.setupService(BdMobilesAppsMessagingService.class);
        RemoteMessage.Notification payload = new RemoteMessage.Notification("New", "A promo");
        // Each of these three messages (empty link, no link key, no notification payload) must
        // show nothing.
        service.onMessageReceived(new RemoteMessage(Map.of("promo_link", ""), payload));
        service.onMessageReceived(new RemoteMessage(Map.of(), payload));
        service.onMessageReceived(new RemoteMessage(Map.of("promo_link", "https://example.com/promo"), null));
        assertEquals(0, shadowOf(notifications()).size());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
