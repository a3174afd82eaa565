/*
 * For each player screen, this fills a RoboMenu by calling onCreateOptionsMenu directly and checks
 * that the About item has the title "About". It then checks that selecting the item starts About.
 * Finally it builds About from that same intent and looks for the app name and the about text
 * anywhere in its window.
 */
package com.welrevan.sura_yassen_telawat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void playersMenuOpensAbout() {
        // Robolectric's MediaPlayer needs media info for any data source, because the players set
        // one up during setup. A 1000 ms duration with no preparation delay is enough here.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        for (Class<? extends Activity> player : List.of(telawath1.class, telawath2.class)) {
            Activity screen = Robolectric.buildActivity(player).setup().get();
            RoboMenu menu = new RoboMenu(screen);
            screen.onCreateOptionsMenu(menu);
            assertEquals("About", menu.findItem(R.id.about_app).getTitle());
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.about_app));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(About.class.getName(), next.getComponent().getClassName());

            Activity about = Robolectric.buildActivity(About.class, next).setup().get();
            for (int text : new int[] {R.string.app_name, R.string.about_text}) {
                ArrayList<View> shown = new ArrayList<>();
                // findViewsWithText searches the whole decor view for the resolved string, so the
                // check passes whichever view of the layout shows it.
                about.getWindow().getDecorView().findViewsWithText(shown, about.getString(text), View.FIND_VIEWS_WITH_TEXT);
                assertFalse(shown.isEmpty());
            }
        }
    }
}
