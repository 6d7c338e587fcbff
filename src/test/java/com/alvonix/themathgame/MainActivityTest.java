/*
 * Launches the app and checks that the home screen shows and that icon.png for sharing is saved to
 * the files directory. isLoaded must turn true only after 2100 ms of looper time let the splash
 * countdown finish.
 */
package com.alvonix.themathgame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsHomeScreenSavesIconAndFinishesSplash() {
        AppRun app = new AppRun();
        assertTrue(app.screen() instanceof MainFragment);
        assertTrue(app.view(R.id.main_start_button).isShown());
        assertTrue(new File(app.activity.getFilesDir(), "icon.png").length() > 0);
        assertFalse(app.activity.isLoaded);
        app.advance(2100);
        assertTrue(app.activity.isLoaded);
    }
}
