/*
 * Checks the about content in two places, under the main screen's About tab and in its own
 * activity, using one shared set of assertions. Robolectric runs the activities on a paused main
 * looper, so each step idles the looper to let posted work run. The shared checks expect the
 * content hidden at first and shown, with its loading indicator gone, once 2600 ms of looper time
 * pass. They also expect a version text of 1.0 and an email intent when the developer row is
 * tapped.
 */
package com.solsalor.hgtriks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solsalor.hgtriks.Activities.AboutAandroidtipsmainctivity;
import com.solsalor.hgtriks.Activities.MainActandroidtipsmainivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static void assertAboutScreen(Activity activity) {
        View content = activity.findViewById(R.id.relativeLayout_id_about);
        assertEquals(View.INVISIBLE, content.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_indicator_about).getVisibility());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.text_id_update_version)).getText().toString());
        activity.findViewById(R.id.linearLayout_id_developer).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@example.com", email.getDataString());
    }

    @Test
    public void aboutTabShowsVersionAndDeveloperAndBackOpensMain() {
        MainActandroidtipsmainivity main = Robolectric.buildActivity(MainActandroidtipsmainivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_about);
        // Selecting the tab only queues the fragment commit; idling the looper runs it so the
        // about views exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertAboutScreen(main);
        // Back from the About tab is expected to start the main activity.
        main.onBackPressed();
        assertEquals(MainActandroidtipsmainivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutActivityShowsTheSameUnderItsTitle() {
        AboutAandroidtipsmainctivity about = Robolectric.buildActivity(AboutAandroidtipsmainctivity.class).setup().get();
        assertEquals("about", about.getSupportActionBar().getTitle());
        assertAboutScreen(about);
    }
}
