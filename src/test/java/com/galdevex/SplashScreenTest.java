/*
 * Clicks every link on the splash screen and checks the intent each one starts. Store links are
 * built from the view's tag. Once Robolectric is told to check activities, no store app resolves,
 * so the two store links fail and SplashScreen shows a toast for each. Back must finish the
 * screen.
 */
package com.galdevex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldooinc.motherdayframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void eachLinkOpensItsPageAndBackFinishes() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        for (int id : new int[]{R.id.imgApp1, R.id.imgApp2, R.id.imgApp3, R.id.imgApp4}) {
            splash.findViewById(id).performClick();
            // Each app link opens the store details page for the package name held in that view's
            // tag.
            assertEquals("market://details?id=" + splash.findViewById(id).getTag(), next(splash).getDataString());
        }
        splash.findViewById(R.id.btnSetAsWallpaperForSlapSceen).performClick();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        splash.findViewById(R.id.btnList).performClick();
        assertEquals(ImageList.class.getName(), next(splash).getComponent().getClassName());
        splash.findViewById(R.id.btnMoreWallpaperForSlapScreen).performClick();
        assertEquals("market://search?q=pub:Example Apps Ltd", next(splash).getDataString());
        splash.findViewById(R.id.tvPolicy).performClick();
        assertEquals(Utility.Privacy_policy, next(splash).getDataString());
        // From here, a start with no matching activity fails instead of being recorded.
        shadowOf(splash.getApplication()).checkActivities(true);
        splash.findViewById(R.id.imgApp1).performClick();
        splash.findViewById(R.id.btnMoreWallpaperForSlapScreen).performClick();
        // Two toasts, one for each failed store link; the earlier clicks showed none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No store app found", ShadowToast.getTextOfLatestToast());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    /**
     * Removes and returns the oldest started intent, or null when nothing was started;
     * MainActivityTest uses it too.
     */
    static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
