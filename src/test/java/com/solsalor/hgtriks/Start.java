/*
 * Drives the app's first screen end to end under Robolectric with native graphics, so drawing
 * yields real pixels. Content must be served first, and the order of steps matters. The list gets
 * its adapter only after posted main-looper work runs. The screen is laid out, given about five
 * more seconds of looper time, and laid out again. Only then is it printed and drawn, so late
 * changes appear in both outputs.
 */
package com.solsalor.hgtriks;

import static com.solsalor.hgtriks.TestSupport.idleUntil;
import static com.solsalor.hgtriks.TestSupport.laidOut;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsalor.hgtriks.Activities.MainActandroidtipsmainivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start (mvn -q test -Dtest=Start): opens the launcher activity, prints its texts, writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        TestSupport.serveContent();
        MainActandroidtipsmainivity main = Robolectric.buildActivity(MainActandroidtipsmainivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycle_view_id);
        // Gives up after 200 rounds without failing, so a list that never gets an adapter still
        // goes on to be drawn.
        idleUntil(() -> list.getAdapter() != null);
        View screen = laidOut(main.getWindow().getDecorView());
        // The condition never holds, so this always runs all 200 rounds of idle plus 25 ms sleep,
        // at least five seconds, letting delayed posts such as ad callbacks finish.
        idleUntil(() -> false);
        // Views added or resized while idling are not yet measured, so the screen is laid out
        // again before it is printed and drawn.
        laidOut(screen);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }

    /**
     * Visits depth-first in child order; an invisible or gone view is skipped together with all
     * its children, so hidden texts are never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
