/*
 * Each of the two buttons starts one player activity by class, through the application context.
 * The promo_link check runs on every onCreate, so if the activity is recreated with the same
 * intent, the link is opened again. TOKEN_URL is the one shared address: the push token service
 * posts to it and the local token backend binds to it.
 */
package com.welrevan.sura_yassen_telawat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen: opens either recitation, and opens the link of a promo notification that started it.
 */
public class MainActivity extends AppCompatActivity {
    /** Where BdMobilesAppsInstanceIdService posts each push token: the token backend on this machine. */
    public static final String TOKEN_URL = "http://localhost:8765/register_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.telawat1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), telawath1.class));
            }
        });
        findViewById(R.id.telawat2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), telawath2.class));
            }
        });

        // The messaging service's notification puts this extra on the intent. On a plain launch
        // getStringExtra gives null, nothing else is started and this screen stays in front.
        String promoLink = getIntent().getStringExtra("promo_link");
        if (promoLink != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promoLink)));
        }
    }
}
