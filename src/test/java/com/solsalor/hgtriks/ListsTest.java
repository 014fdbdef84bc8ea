package com.solsalor.hgtriks;

import static com.solsalor.hgtriks.TestSupport.idleUntil;
import static com.solsalor.hgtriks.TestSupport.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsalor.hgtriks.Activities.MainActandroidtipsmainivity;
import com.solsalor.hgtriks.Fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private MainActandroidtipsmainivity main;

    @Before
    public void start() {
        TestSupport.serveContent();
        main = Robolectric.buildActivity(MainActandroidtipsmainivity.class).setup().get();
    }

    @Test
    public void startOpensHomeWithTheServedTips() throws Exception {
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        RecyclerView list = main.findViewById(R.id.recycle_view_id);
        idleUntil(() -> list.getAdapter() != null);
        laidOut(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Save battery", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_title_item)).getText().toString());
    }
}
