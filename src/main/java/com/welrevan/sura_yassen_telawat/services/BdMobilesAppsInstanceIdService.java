/*
 * Sends this device's push token to the app's own server. When Firebase issues a new instance
 * token, onTokenRefresh reads it and sendRegistrationToServer posts it as a form to
 * MainActivity.TOKEN_URL, together with the app's package name.
 */
package com.welrevan.sura_yassen_telawat.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.welrevan.sura_yassen_telawat.MainActivity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BdMobilesAppsInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("PUSH", "Refreshed token received");
        // A null or empty token is dropped, so nothing is posted until a usable token arrives.
        if (refreshedToken != null && refreshedToken.length() > 0) {
            sendRegistrationToServer(refreshedToken);
        }
    }

    public void sendRegistrationToServer(String token) {
        // A new client is built on every call, and the request runs on whatever thread calls this
        // method.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("package_name", getApplicationContext().getPackageName())
                .build();
        Request request = new Request.Builder()
                .url(MainActivity.TOKEN_URL)
                .post(body)
                .build();
        try {
            // Blocking call. The response is closed unread, and a network failure is only printed,
            // so a failed send is not retried here.
            client.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
