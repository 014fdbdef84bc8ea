/*
 * Exercises the tip details screen and the more-apps screen it links to. Each test first calls
 * TestSupport.serveContent, whose setup supplies the content the assertions expect, and then
 * starts the details activity with a tip's title, text and image extras. Helpers drive the toolbar
 * menu, the settings list dialog and alert dialog buttons, idling the main looper after each
 * action. Started activities are read from Robolectric's shadow, which returns null when none is
 * left.
 */
package com.solsalor.hgtriks;

import static com.solsalor.hgtriks.TestSupport.idleUntil;
import static com.solsalor.hgtriks.TestSupport.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalor.hgtriks.Activities.DetailsAandroidtipsmainctivityTemp;
import com.solsalor.hgtriks.Activities.MorandroidtipsmaineApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private static final String STORE = "play.google.com/store/apps/details?id=";
    private DetailsAandroidtipsmainctivityTemp details;

    @Before
    public void openATip() {
        TestSupport.serveContent();
        Intent tip = new Intent().putExtra("title", "Save battery").putExtra("text", "Turn on battery saver.")
                .putExtra("image", "http://content.example/tip.png");
        details = Robolectric.buildActivity(DetailsAandroidtipsmainctivityTemp.class, tip).setup().get();
    }

    /**
     * Fires a toolbar menu item as if it were tapped, runs whatever the item posted, and returns
     * the next activity started, or null if there is none.
     */
    private Intent menu(int itemId) {
        ((Toolbar) details.findViewById(R.id.toolbar_id_detail_temp)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(details).getNextStartedActivity();
    }

    private static String sharedText(Intent chooser) {
        // Chooser intents wrap the real share intent under EXTRA_INTENT, so the text is read from
        // the wrapped intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Opens the settings dialog and taps its list entry at index which; the tests use 0 for font
     * size, 1 for keeping the screen on and 2 for feedback.
     */
    private void setting(int which) {
        menu(R.id.action_setting);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuRatesSharesAndOpensMoreApps() {
        assertTrue(menu(R.id.rate_app_details_options).getDataString().endsWith(STORE + "com.solsalor.hgtriks"));
        String app = sharedText(menu(R.id.share_app_details_options));
        // The shared app text is expected to start with the app name and end with the store link
        // for this package.
        assertTrue(app.startsWith("Android Tips and Tricks\n\nTips and tricks") && app.endsWith(STORE + "com.solsalor.hgtriks"));
        String tip = sharedText(menu(R.id.share_single_item));
        assertTrue(tip.startsWith("Save battery:\n\nTurn on battery saver."));
        assertEquals(MorandroidtipsmaineApp.class.getName(), menu(R.id.more_app_details_options).getComponent().getClassName());
    }

    @Test
    public void moreAppsListsTheServedAppsAndOpensTheirStorePage() throws Exception {
        MorandroidtipsmaineApp moreApp = Robolectric.buildActivity(MorandroidtipsmaineApp.class).setup().get();
        // MorandroidtipsmaineApp sets a bare RecyclerView as its content view, so that view is the
        // only child of android.R.id.content.
        RecyclerView list = (RecyclerView) ((ViewGroup) moreApp.findViewById(android.R.id.content)).getChildAt(0);
        // The adapter is set only in the Volley response callback, so its presence marks the fetch
        // as done.
        idleUntil(() -> list.getAdapter() != null);
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Camera Tricks", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_title_item)).getText().toString());
        assertEquals("5K", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_number_k)).getText().toString());
        // The tap is expected to open the store page for the second app's package, as built by
        // MoreAppAdapter.
        list.getChildAt(1).performClick();
        assertTrue(shadowOf(moreApp).getNextStartedActivity().getDataString().endsWith(STORE + "com.example.cameratricks"));
    }

    @Test
    public void fontSizeDialogSetsTheTipTextSize() {
        setting(0);
        androidx.appcompat.app.AlertDialog fontSize = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose a font size", ((TextView) fontSize.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        TextView text = details.findViewById(R.id.text_view_text_detail);
        // Tapping size index 2 is expected to apply 30 sp at once, before any button is pressed;
        // the negative button then restores 20 sp.
        fontSize.getListView().performItemClick(null, 2, 2);
        assertEquals(sp(30), text.getTextSize(), 0.01);
        fontSize.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sp(20), text.getTextSize(), 0.01);
    }

    private float sp(int size) {
        // getTextSize reports pixels, so expected sizes are converted from sp with the display
        // metrics before comparing.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, details.getResources().getDisplayMetrics());
    }

    @Test
    public void keepScreenOnIsSetByOkAndClearedByDefault() {
        setting(1);
        press(AlertDialog.BUTTON_POSITIVE);
        // The flag is tested as one bit of the window flags, which also hold unrelated bits.
        assertTrue((details.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        setting(1);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, details.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void feedbackAsksForTextThenOpensAnEmailChooser() {
        setting(2);
        // Confirming the feedback choice opens a further dialog with a text field and a submit
        // button.
        press(AlertDialog.BUTTON_POSITIVE);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.button_submit_dialog).performClick();
        // An empty submission must only show the toast and start nothing.
        assertEquals("Please write something!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        ((EditText) popup.findViewById(R.id.edit_text_dialog)).setText("More tips on cameras");
        popup.findViewById(R.id.button_submit_dialog).performClick();
        // The email intent again arrives wrapped in a chooser.
        Intent email = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Android Tips and Tricks", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More tips on cameras", email.getStringExtra(Intent.EXTRA_TEXT));
    }
}
