/*
 * Starts the app's Android screens under Robolectric and checks the flappy row they show and
 * write. Main_Activity is the entry point; it seeds a zero row, re-reads the row on resume and
 * opens the game or the extra-lives screen. On ExtraLives_Activity, a closed ad adds two lives.
 * The posted ad load keeps the button off until the main looper runs.
 */
package com.seldatec.kingbirdflap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final DbHelper dbHelper = new DbHelper(RuntimeEnvironment.getApplication());

    /**
     * Casts to TextView, so id must name a text view in the current layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Starts the app as the phone's launcher does, from the manifest's MAIN/LAUNCHER activity
    @Test
    public void appStartsAtTheMainScreenThatSeedsTheRowAndRequestsABanner() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.seldatec.kingbirdflap");
        // Taking the class from the launch intent puts the manifest's entry point under test
        // instead of a class named here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof Main_Activity);

        // The database starts empty, so these zeros show that the main screen inserted the row
        // itself.
        assertEquals(Arrays.asList("0", "0", "0"), dbHelper.getFlappyData());
        assertEquals("0", text(activity, R.id.highScore));
        assertEquals("0", text(activity, R.id.extraLives));
        // A banner only gets a background once loadAd has been called on it, so a background means
        // a banner was requested.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void mainScreenShowsTheStoredRowAgainOnReturn() {
        dbHelper.insertFlappy(1, 12, 3, 0);
        ActivityController<Main_Activity> controller = Robolectric.buildActivity(Main_Activity.class).setup();
        assertEquals("12", text(controller.get(), R.id.highScore));
        assertEquals("3", text(controller.get(), R.id.extraLives));

        // Changed behind the open screen, so only re-reading on resume can bring 20 and 5 into
        // view.
        dbHelper.updateFlappy(1, 20, 5, 0);
        controller.pause().resume();
        assertEquals("20", text(controller.get(), R.id.highScore));
        assertEquals("5", text(controller.get(), R.id.extraLives));
    }

    @Test
    public void mainScreenButtonsOpenTheGameAndTheExtraLivesScreen() {
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();

        activity.findViewById(R.id.playButton).performClick();
        // getNextStartedActivity removes each intent as it returns it, so each click is checked
        // against its own intent.
        assertEquals(AndroidLauncher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.extra_lives_button).performClick();
        assertEquals(ExtraLives_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingAnAdGrantsTwoLivesAndAnAdNotReadyGrantsNone() {
        dbHelper.insertFlappy(1, 7, 3, 4);
        ExtraLives_Activity activity = Robolectric.buildActivity(ExtraLives_Activity.class).setup().get();
        Button earn = activity.findViewById(R.id.earn_extra_lives_button);
        assertEquals("3", text(activity, R.id.extra_activity_extraLives));
        assertNotNull(activity.findViewById(R.id.extra_lives_adView).getBackground());
        // setup has already let the posted ad load run, so the button starts on.
        assertTrue(earn.isEnabled());

        // Showing the ad closes it at once, so the lives go from 3 to 5 and the button turns off
        // while the next ad loads.
        earn.performClick();
        assertEquals(Arrays.asList("7", "5", "4"), dbHelper.getFlappyData());
        assertEquals("5", text(activity, R.id.extra_activity_extraLives));
        assertFalse(earn.isEnabled());

        // The next load is still queued, so this click finds no ad, shows a toast and leaves the
        // row as it was.
        earn.performClick();
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("7", "5", "4"), dbHelper.getFlappyData());
        // Running the queued load turns the button back on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(earn.isEnabled());
    }
}
