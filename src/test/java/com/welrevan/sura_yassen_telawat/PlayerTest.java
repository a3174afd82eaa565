/*
 * Runs one scenario against both player screens. It reaches each screen's static aplayer through a
 * Supplier, so every read gets the current player even after stop replaces it. The scenario covers
 * setup (keep-screen-on flag, a banner request, the raw resource as data source, seek bar max
 * equal to the duration), play and pause with their icons, seeking, stop, and finally pausing the
 * activity.
 */
package com.welrevan.sura_yassen_telawat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Duration in milliseconds reported for every data source. The seek bar max must equal it, and
     * the seek to 30000 falls inside it.
     */
    private static final int DURATION = 60000;

    @Before
    public void registerMedia() {
        // The host's part: tell Robolectric's MediaPlayer how long each recitation is.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    @Test
    public void recitation1Plays() throws Exception {
        playsRecitation(telawath1.class, R.raw.yassen, () -> telawath1.aplayer);
    }

    @Test
    public void recitation2Plays() throws Exception {
        playsRecitation(telawath2.class, R.raw.yaseen_bangla, () -> telawath2.aplayer);
    }

    private void playsRecitation(Class<? extends Activity> screen, int raw, Supplier<MediaPlayer> player)
            throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(((AdView) activity.findViewById(R.id.adViewBan)).isLoading());
        MediaPlayer first = player.get();
        // The player must be loaded by the android.resource URI built from the package name and
        // the raw resource id, compared as a DataSource.
        assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + raw),
                shadowOf(first).getDataSource());
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Polled rather than asserted at once, since the max may only be set some time after setup
        // returns.
        waitFor(() -> seekBar.getMax() == DURATION);

        View play = activity.findViewById(R.id.play);
        play.performClick();
        assertTrue(first.isPlaying());
        assertEquals(R.drawable.pause_icon, shadowOf(play.getBackground()).getCreatedFromResId());

        // the seek bar follows playback, and seeks only when the user drags it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of simulated main-looper time, the progress must have caught up with
        // playback to at least 2000 ms.
        waitFor(() -> seekBar.getProgress() >= 2000);
        // Calling the listener with fromUser true stands in for a user drag to 30 s, and the
        // player must seek there.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, first.getCurrentPosition());
        // setProgress from code reports fromUser false, so the player must stay at 30000 rather
        // than jump to 100 ms.
        seekBar.setProgress(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, first.getCurrentPosition());

        play.performClick();
        assertFalse(first.isPlaying());
        assertEquals(R.drawable.play_icon, shadowOf(play.getBackground()).getCreatedFromResId());

        // stop makes a fresh player, so the next play starts from the beginning
        activity.findViewById(R.id.stop).performClick();
        MediaPlayer fresh = player.get();
        assertNotSame(first, fresh);
        // The old player must be released (END state), not just stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        play.performClick();
        assertTrue(fresh.isPlaying());
        assertEquals(0, fresh.getCurrentPosition());

        // Pausing the activity must stop the current, fresh player.
        controller.pause();
        assertFalse(fresh.isPlaying());
    }

    /**
     * Polls up to 50 times at 100 ms (about five seconds), then asserts once more. A condition
     * that never holds therefore fails as an assertion instead of hanging.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
