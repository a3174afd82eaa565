/*
 * Plays the R.raw.yaseen_bangla recitation with play/pause and stop buttons and a seek bar kept in
 * step with playback. onCreate releases any player still held in the static aplayer, builds a new
 * one and starts a thread whose run method writes the position into the seek bar every 300 ms. The
 * play button toggles between pause and start and restarts the finished thread. The stop button
 * replaces the player with a fresh one at the start, and a user drag on the seek bar seeks. The
 * handlers read aplayer each time, so they act on the current player.
 */
package com.welrevan.sura_yassen_telawat;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class telawath2 extends AppCompatActivity implements Runnable {
    InterstitialAd interstitialAd = null;

    private SeekBar soundseeker;
    private Thread soundthread;
    private ImageButton play, stop;
    boolean continueBGmusic;
    boolean isPlay = false;
    /**
     * Static so that each new instance can stop and release the player a previous instance left
     * behind.
     */
    static MediaPlayer aplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telawath2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        /******************* Banner Ads SDK ***************/
        AdView mAdView = findViewById(R.id.adViewBan);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // release any player left over from a previous instance
        if (aplayer != null) {
            aplayer.stop();
            aplayer.release();
        }
        play = findViewById(R.id.play);
        stop = findViewById(R.id.stop);
        soundseeker = findViewById(R.id.seekBar);
        // The player is created ready but silent, so nothing plays until the user presses play.
        aplayer = MediaPlayer.create(getBaseContext(), R.raw.yaseen_bangla);
        setupListeners();
        soundthread = new Thread(this);
        soundthread.start();
    }

    private void setupListeners() {
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation fadeIn = new AlphaAnimation(0.3f, 1f);
                fadeIn.setDuration(1000);
                v.startAnimation(fadeIn);
                if (v.getId() == R.id.play) {
                    if (aplayer.isPlaying()) {
                        //show the play icon while paused
                        play.setBackgroundResource(R.drawable.play_icon);
                        aplayer.pause();
                    } else {
                        //show the pause icon while playing
                        play.setBackgroundResource(R.drawable.pause_icon);
                        aplayer.start();
                        // the polling thread ends with the track, so a later play starts it again
                        if (!soundthread.isAlive()) {
                            soundthread = new Thread(telawath2.this);
                            soundthread.start();
                        }
                    }
                }

            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation fadeIn = new AlphaAnimation(0.3f, 1f);
                fadeIn.setDuration(4000);
                v.startAnimation(fadeIn);
                aplayer.stop();
                // The old player is stopped and released before a new one replaces it, so the next
                // play starts from the beginning. The polling thread picks up the new player on
                // its next pass.
                aplayer.release();
                // isPlay is false at first and toggles on every press, so the stop image is
                // applied only on even-numbered presses.
                if (isPlay) {
                    v.setBackgroundResource(R.drawable.stop);
                }
                isPlay = !isPlay;
                aplayer = MediaPlayer.create(getBaseContext(), R.raw.yaseen_bangla);
            }
        });

        soundseeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. Updates from the polling thread have fromUser
                // false, so they do not feed back into seekTo.
                if (fromUser) aplayer.seekTo(progress);
            }
        });
    }

    protected void onPause() {
        super.onPause();
        aplayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting breaks the thread out of its sleep, and run returns on the
        // InterruptedException.
        soundthread.interrupt();
    }

    public void run() {
        int currentPosition = 0;
        // compute duration in millis
        int total = aplayer.getDuration();
        // set max value
        soundseeker.setMax(total);

        // The loop stops when a read reaches the duration taken at start; for a 240000 ms track
        // that is the pass that reads 240000. A paused player keeps the position below that, so
        // polling continues.
        while (aplayer != null && currentPosition < total) {
            try {
                Thread.sleep(300);
                currentPosition = aplayer.getCurrentPosition();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // Other exceptions, such as an IllegalStateException from a released player, end
                // the thread as well.
                return;
            }
            soundseeker.setProgress(currentPosition);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only about_app opens a screen, and every selection still reaches the superclass.
        if(item.getItemId()==R.id.about_app){
            Intent intent= new Intent(getApplicationContext(),About.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
