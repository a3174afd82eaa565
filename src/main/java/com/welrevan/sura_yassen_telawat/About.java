/*
 * Started from the players' options menu, it only inflates activity_about, whose layout and
 * strings hold everything it shows.
 */
package com.welrevan.sura_yassen_telawat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the app's name and what it does.
 */
public class About extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
