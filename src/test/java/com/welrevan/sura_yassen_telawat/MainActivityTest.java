/*
 * Drives MainActivity under Robolectric and reads each started intent from the activity's shadow.
 * Both buttons are clicked in turn, then the activity is launched once with a promo_link extra and
 * once without.
 */
package com.welrevan.sura_yassen_telawat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonsOpenEachRecitation() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.telawat1).performClick();
        // getNextStartedActivity also removes the intent it returns, so the check after the second
        // click sees only the telawath2 start.
        assertEquals(telawath1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.telawat2).performClick();
        assertEquals(telawath2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promoLinkIsOpenedOnlyWhenGiven() {
        Intent promo = new Intent().putExtra("promo_link", "https://example.com/promo");
        Activity main = Robolectric.buildActivity(MainActivity.class, promo).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/promo"), opened.getData());

        Activity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Null means setup of a plain launch started no activity at all.
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
