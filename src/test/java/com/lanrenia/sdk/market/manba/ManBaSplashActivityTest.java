/*
 * Checks that the splash screen reads the next activity's class name from the application
 * meta-data under NextActivityName, starts that activity and finishes itself. A second case checks
 * that with no such entry the splash fails with a NullPointerException once it is resumed.
 */
package com.lanrenia.sdk.market.manba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 11: the splash hands off to the game's activity named in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class ManBaSplashActivityTest {

    @Test
    public void splashStartsTheNextActivityAndFinishes() {
        // The meta-data is written into the package info that the package manager keeps for this
        // app, and it has to be in place before the activity is built so the splash can find it
        // when it runs.
        Bundle metaData = new Bundle();
        metaData.putString("NextActivityName", "com.example.game.MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = metaData;

        // setup() takes the activity through create, start and resume, so the hand-off must
        // already have happened when get() returns.
        ManBaSplashActivity splash = Robolectric.buildActivity(ManBaSplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.example.game.MainActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutNextActivityNameThrows() {
        // create() and start() run without the meta-data and do not throw, which shows the lookup
        // happens only at resume.
        ActivityController<ManBaSplashActivity> controller = Robolectric.buildActivity(ManBaSplashActivity.class).create().start();
        assertThrows(NullPointerException.class, controller::resume);
    }
}
