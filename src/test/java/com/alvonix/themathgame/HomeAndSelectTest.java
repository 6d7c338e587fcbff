/*
 * Drives the app from launch through the home and select screens, as a user would, with AppRun as
 * the harness. It checks sharing the app, the level radio buttons and their tints, and the rules
 * dialog. It checks the sound and timer switches, with what they save to the activity's
 * preferences and read back on return. It also checks the toast shown when no level is picked, and
 * that each game button opens the right timed game or workout with the level and sound flag as
 * arguments.
 */
package com.alvonix.themathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alvonix.themathgame.game.AddAndSubGameFragment;
import com.alvonix.themathgame.game.AdditionGameFragment;
import com.alvonix.themathgame.game.SubtractionGameFragment;
import com.alvonix.themathgame.workout.AddAndSubGameWorkoutFragment;
import com.alvonix.themathgame.workout.AdditionGameWorkoutFragment;
import com.alvonix.themathgame.workout.SubtractionGameWorkoutFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.selectgame.SoundSwitchListener;

@RunWith(RobolectricTestRunner.class)
public class HomeAndSelectTest {

    /**
     * Resolves a color resource to its ARGB int, to compare with a view's tint.
     */
    private int color(AppRun app, int id) {
        return ContextCompat.getColor(app.activity, id);
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was loaded from, so the
     * floating button's icon is compared by id.
     */
    private int icon(AppRun app, int id) {
        return shadowOf(((FloatingActionButton) app.view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeScreenSharesTheAppAndOpensTheSelectScreen() {
        AppRun app = new AppRun();
        // Runs the instructions listener's app-sharing branch from the home screen and checks the
        // intent it starts.
        app.assertShares(R.id.shareAppButton, app.activity.getString(R.string.share_app_message));

        app.click(R.id.main_start_button);
        assertTrue(app.screen() instanceof SelectGameFragment);
    }

    @Test
    public void choosingADifficultySetsTheLevelAndTintsTheRadioButtons() {
        AppRun app = new AppRun();
        app.click(R.id.main_start_button);
        SelectGameFragment select = (SelectGameFragment) app.screen();
        int[] buttons = {R.id.radio_button_easy, R.id.radio_button_medium, R.id.radio_button_hard};
        int[] colors = {R.color.easyColor, R.color.mediumColor, R.color.hardColor};
        // Each tapped level's radio button takes its level's color and the other two turn
        // primaryLightColor: level 2 tints the medium button mediumColor.
        for (int level = 1; level <= 3; level++) {
            app.click(buttons[level - 1]);
            assertEquals(level, select.selectedLevel);
            assertTrue(select.difficultyChosen);
            for (int other = 1; other <= 3; other++) {
                int expected = other == level ? colors[level - 1] : R.color.primaryLightColor;
                assertEquals(color(app, expected),
                        ((RadioButton) app.view(buttons[other - 1])).getButtonTintList().getDefaultColor());
            }
        }
    }

    @Test
    public void soundSwitchSavesItsStatePlaysWhenTurnedOnAndIsReadBack() {
        AppRun app = new AppRun();
        app.click(R.id.main_start_button);
        // Mode 0 is MODE_PRIVATE; getPreferences reads the activity's own file, where the
        // switches' states are saved.
        SharedPreferences prefs = app.activity.getPreferences(0);
        String key = app.activity.getString(R.string.save_sound_status);

        // The first tap turns sound off, so sound starts on; with true as the default, the check
        // passes only if false was saved.
        app.click(R.id.soundButton);
        assertFalse(prefs.getBoolean(key, true));
        assertEquals(app.activity.getString(R.string.title_sound_off), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_music_off, icon(app, R.id.soundButton));

        app.click(R.id.soundButton);
        assertTrue(prefs.getBoolean(key, false));
        assertEquals(app.activity.getString(R.string.title_sound_on), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_music_on, icon(app, R.id.soundButton));
        // The listener is read back from the button's shadow to reach the MediaPlayer it started
        // when sound came on.
        SoundSwitchListener listener = (SoundSwitchListener) shadowOf(app.view(R.id.soundButton)).getOnClickListener();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(listener.mediaPlayer).getState());

        // A third tap turns sound off before going back home; leaving the select screen releases
        // the player, which then stands in END.
        app.click(R.id.soundButton);
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        app.idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(listener.mediaPlayer).getState());
        // Reopening the select screen reads the saved false back into soundEnabled, the off icon
        // and the wrongAnswerColor background.
        app.click(R.id.main_start_button);
        assertFalse(((SelectGameFragment) app.screen()).soundEnabled);
        assertEquals(R.drawable.ic_music_off, icon(app, R.id.soundButton));
        assertEquals(color(app, R.color.wrongAnswerColor),
                ((FloatingActionButton) app.view(R.id.soundButton)).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void timerSwitchSavesItsStateAndIsReadBack() {
        AppRun app = new AppRun();
        app.click(R.id.main_start_button);
        SharedPreferences prefs = app.activity.getPreferences(0);
        String key = app.activity.getString(R.string.save_timer_status);

        // The timer also starts on: one tap saves false with the off toast and icon, and a second
        // tap saves true.
        app.click(R.id.timerSwitchButton);
        assertFalse(prefs.getBoolean(key, true));
        assertEquals(app.activity.getString(R.string.title_timer_off), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_timer_off, icon(app, R.id.timerSwitchButton));
        app.click(R.id.timerSwitchButton);
        assertTrue(prefs.getBoolean(key, false));
        assertEquals(app.activity.getString(R.string.title_timer_on), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_timer_on, icon(app, R.id.timerSwitchButton));

        // Left off, then the select screen is left and reopened to check that timerEnabled and the
        // icon are read back.
        app.click(R.id.timerSwitchButton);
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        app.idle();
        app.click(R.id.main_start_button);
        assertFalse(((SelectGameFragment) app.screen()).timerEnabled);
        assertEquals(R.drawable.ic_timer_off, icon(app, R.id.timerSwitchButton));
    }

    @Test
    public void rulesButtonShowsTheRulesDialogThatATouchOutsideCloses() {
        AppRun app = new AppRun();
        app.click(R.id.main_start_button);
        app.click(R.id.instructionsButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.activity.getString(R.string.instructions_title),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(app.activity.getString(R.string.instructions_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        View decor = dialog.getWindow().getDecorView();
        // An ACTION_UP at (1, 1) of the dialog's decor view, near its corner; once the looper
        // runs, the dialog must be closed.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        app.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gameButtonsAskForADifficultyFirst() {
        AppRun app = new AppRun();
        app.click(R.id.main_start_button);
        // With no level chosen, the game listener shows the toast and returns, so the select
        // screen stays.
        app.click(R.id.add_button);
        assertEquals(app.activity.getString(R.string.choose_difficulty_first), ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof SelectGameFragment);
    }

    /**
     * Sound is tapped off once, and for workouts the timer too. Then game i opens at level i + 1:
     * addition easy, subtraction medium, mixed hard.
     */
    private void assertOpens(boolean timer, Class<?>[] games) {
        AppRun app = new AppRun();
        app.click(R.id.main_start_button);
        app.click(R.id.soundButton);
        if (!timer) {
            app.click(R.id.timerSwitchButton);
        }
        int[] buttons = {R.id.add_button, R.id.sub_button, R.id.add_and_sub_button};
        int[] levels = {R.id.radio_button_easy, R.id.radio_button_medium, R.id.radio_button_hard};
        for (int i = 0; i < 3; i++) {
            app.click(levels[i]);
            app.click(buttons[i]);
            Fragment game = app.screen();
            assertEquals(games[i], game.getClass());
            Bundle arguments = game.getArguments();
            // The navigation arguments carry the level as 1 to 3 and the sound flag, false after
            // the sound tap.
            assertEquals(i + 1, arguments.getInt("level"));
            assertFalse(arguments.getBoolean("sound_status"));
            // Back returns to the select screen, where the next pass picks another level and game.
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            app.idle();
        }
    }

    @Test
    public void gameButtonsOpenTheTimedGamesWithTheTimerOn() {
        assertOpens(true, new Class<?>[] {AdditionGameFragment.class, SubtractionGameFragment.class, AddAndSubGameFragment.class});
    }

    @Test
    public void gameButtonsOpenTheWorkoutsWithTheTimerOff() {
        assertOpens(false, new Class<?>[] {AdditionGameWorkoutFragment.class, SubtractionGameWorkoutFragment.class,
                AddAndSubGameWorkoutFragment.class});
    }
}
