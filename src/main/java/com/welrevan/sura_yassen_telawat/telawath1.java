/*
 * Plays one bundled recitation with play/pause and stop buttons and a seek bar that tracks the
 * position. onCreate releases any player left in the static aplayer and creates a new one for
 * R.raw.yassen. It then starts a thread whose run method copies the position into the seek bar
 * every 300 ms. The play button toggles playback and restarts that thread once it has ended, the
 * stop button swaps in a fresh player, and dragging the seek bar seeks. Every handler reads
 * aplayer when it runs, so it follows whichever player is current.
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

public class telawath1 extends AppCompatActivity implements Runnable {
    InterstitialAd interstitialAd = null;

    private SeekBar soundseeker;
    private Thread soundthread;
    private ImageButton play, stop;
    boolean continueBGmusic;
    boolean isPlay = false;
    /**
     * Static so that a new instance of this activity can stop and release the player of an earlier
     * one.
     */
    static MediaPlayer aplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telawath1);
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
        // The player is prepared but not started, so playback begins only when the play button is
        // pressed.
        aplayer = MediaPlayer.create(getBaseContext(), R.raw.yassen);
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
                            soundthread = new Thread(telawath1.this);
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
                // Stopping and recreating resets the track to the start. The polling thread reads
                // aplayer on each pass, so it goes on with the new player from position 0.
                aplayer.release();
                // isPlay starts false and flips on each press, so the stop image is set on the
                // second, fourth and later even presses.
                if (isPlay) {
                    v.setBackgroundResource(R.drawable.stop);
                }
                isPlay = !isPlay;
                aplayer = MediaPlayer.create(getBaseContext(), R.raw.yassen);
            }
        });

        soundseeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by the polling thread arrives with fromUser false, so it never
                // loops back into seekTo.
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
        // The interrupt wakes the sleep in run, which then returns.
        soundthread.interrupt();
    }

    public void run() {
        int currentPosition = 0;
        // compute duration in millis
        int total = aplayer.getDuration();
        // set max value
        soundseeker.setMax(total);

        // With a 180000 ms track the bar's max is 180000, and the loop ends once a read reaches
        // 180000. While the track is paused the position stays below that, so polling goes on.
        while (aplayer != null && currentPosition < total) {
            try {
                Thread.sleep(300);
                currentPosition = aplayer.getCurrentPosition();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // Any other exception also ends the thread, such as an IllegalStateException from
                // a released player.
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
        // Only the about item opens a screen, and every item is still passed on to the superclass.
        if(item.getItemId()==R.id.about_app){
            Intent intent= new Intent(getApplicationContext(),About.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
