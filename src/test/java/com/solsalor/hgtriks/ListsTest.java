/*
 * Checks the tip lists on the main screen's Home and Tricks tabs and the details screen they open.
 * Every test starts from TestSupport.serveContent, and the counts and titles asserted come from
 * what it supplies. One test raises TestSupport.failing and expects a server failure. open builds
 * the main activity and selects a tab. loaded waits until the list has an adapter, then lays the
 * list out so its rows can be read as children.
 */
package com.solsalor.hgtriks;

import static com.solsalor.hgtriks.TestSupport.idleUntil;
import static com.solsalor.hgtriks.TestSupport.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solsalor.hgtriks.Activities.DetailsAandroidtipsmainctivityTemp;
import com.solsalor.hgtriks.Activities.MainActandroidtipsmainivity;
import com.solsalor.hgtriks.Fragment.HomeFragment;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private MainActandroidtipsmainivity main;

    @Before
    public void serve() {
        TestSupport.serveContent();
    }

    private RecyclerView open(int tab, int listId) throws Exception {
        main = Robolectric.buildActivity(MainActandroidtipsmainivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(listId);
    }

    private static RecyclerView loaded(RecyclerView list) throws Exception {
        idleUntil(() -> list.getAdapter() != null);
        return laidOut(list);
    }

    private static String title(RecyclerView list, int position) {
        // position counts the rows laid out on screen, which matches the adapter position only
        // while the list is unscrolled.
        return ((TextView) list.getChildAt(position).findViewById(R.id.text_view_title_item)).getText().toString();
    }

    @Test
    public void startOpensHomeWithTheServedTips() throws Exception {
        main = Robolectric.buildActivity(MainActandroidtipsmainivity.class).setup().get();
        // A first start with no saved state puts HomeFragment in the container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        View loader = main.findViewById(R.id.container_id);
        // While loading, the container holds the dots loader as its first child, and the container
        // is expected to be hidden once the tips arrive.
        assertTrue(((android.view.ViewGroup) loader).getChildAt(0) instanceof AllianceLoader);
        RecyclerView list = loaded(main.findViewById(R.id.recycle_view_id));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Save battery", title(list, 0));
        assertEquals(View.INVISIBLE, loader.getVisibility());
    }

    @Test
    public void swipeToRefreshLoadsEachTipOnce() throws Exception {
        RecyclerView list = loaded(open(R.id.nav_home, R.id.recycle_view_id));
        // SwipeRefreshLayout keeps its refresh listener in a private field, which is read by
        // reflection so onRefresh can be called as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        RecyclerView.Adapter<?> before = list.getAdapter();
        // A refresh is expected to set a new adapter. Waiting for one that differs from the old
        // adapter shows the reload has ended, and a count of 3 rather than 6 shows the tips were
        // not appended twice.
        idleUntil(() -> list.getAdapter() != before);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void tricksShowsTheTipsInItsHorizontalList() throws Exception {
        RecyclerView list = loaded(open(R.id.nav_tricks, R.id.recycle_view_cate_horizontal));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Find your phone", title(list, 1));
    }

    @Test
    public void withoutConnectionHomeAndTricksOfferRetryThatLoadsOnceBack() throws Exception {
        // Each row holds a tab, its list, its message view and its retry button, so one loop
        // checks both tabs.
        int[][] screens = {{R.id.nav_home, R.id.recycle_view_id, R.id.empty_view, R.id.button_retry},
                {R.id.nav_tricks, R.id.recycle_view_cate_horizontal, R.id.empty_view_category, R.id.button_retry_category}};
        for (int[] screen : screens) {
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // Clearing the active network makes the app see no connection, and the saved
            // NetworkInfo is put back before retry is tapped.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            RecyclerView list = open(screen[0], screen[1]);
            assertEquals("No internet connection", ((TextView) main.findViewById(screen[2])).getText().toString());
            View retry = main.findViewById(screen[3]);
            assertEquals(View.VISIBLE, retry.getVisibility());

            shadowOf(connectivity).setActiveNetworkInfo(network);
            retry.performClick();
            // Retry is expected to hide itself as soon as it is tapped, before the load finishes.
            assertEquals(View.GONE, retry.getVisibility());
            assertEquals(3, loaded(list).getAdapter().getItemCount());
        }
    }

    @Test
    public void tricksOffersRetryWhenTheServerFails() throws Exception {
        // failing is static, so it is reset once the error shows; this lets the retry load succeed
        // and leaves later tests unaffected.
        TestSupport.failing = true;
        RecyclerView list = open(R.id.nav_tricks, R.id.recycle_view_cate_horizontal);
        View retry = main.findViewById(R.id.button_retry_category);
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        TestSupport.failing = false;
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Could not load the tips", ((TextView) main.findViewById(R.id.empty_view_category)).getText().toString());
        retry.performClick();
        assertEquals(3, loaded(list).getAdapter().getItemCount());
    }

    @Test
    public void tappingATipInEitherListOpensItsDetails() throws Exception {
        int[][] lists = {{R.id.nav_home, R.id.recycle_view_id}, {R.id.nav_tricks, R.id.recycle_view_cate_horizontal}};
        Intent intent = null;
        for (int[] tab : lists) {
            // The third row of each list is expected to be the same tip, so both taps must carry
            // the same title.
            loaded(open(tab[0], tab[1])).getChildAt(2).performClick();
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailsAandroidtipsmainctivityTemp.class.getName(), intent.getComponent().getClassName());
            assertEquals("Split screen", intent.getStringExtra("title"));
        }
        // The intent from the last tap, on Tricks, is replayed to start the details screen
        // directly.
        DetailsAandroidtipsmainctivityTemp details = Robolectric.buildActivity(DetailsAandroidtipsmainctivityTemp.class, intent).setup().get();
        assertEquals("Split screen", ((TextView) details.findViewById(R.id.text_view_title_detail)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.text_view_text_detail)).getText().toString().startsWith("Open recent apps"));
        // The details content is expected to be hidden at first and shown, with the loading text
        // gone, after 2600 ms of looper time.
        assertEquals(View.INVISIBLE, details.relativeLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(View.VISIBLE, details.relativeLayout.getVisibility());
        assertEquals(View.GONE, details.textViewLoading.getVisibility());
        ImageView image = details.findViewById(R.id.image_toolbar_temp);
        // The toolbar image loads asynchronously, so the test waits until a drawable is set.
        idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }
}
