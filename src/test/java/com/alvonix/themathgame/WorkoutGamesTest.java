/*
 * Plays each workout game end to end under Robolectric through the AppRun helper: one wrong
 * answer, then twenty right ones, checking that the answer buttons lock during each delay and that
 * the end screen shows the score, rating and share text. A further test leaves a game during a
 * delay and checks that its sounds are released.
 */
package com.alvonix.themathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkoutGamesTest {

    // One wrong answer, then 20 right ones: the end screen scores 20 - 1.
    private void play(int gameButton) {
        AppRun app = new AppRun();
        app.openGame(R.id.radio_button_medium, false, gameButton);
        app.idle();
        app.assertQuestion();
        String question = app.board();

        app.answer(false);
        for (int id : AppRun.ANSWER_BUTTONS) {
            assertFalse(app.view(id).isEnabled());
        }
        // After a wrong answer, the buttons unlock again within 600 ms and the same question stays
        // on the board, so the player retries it.
        app.advance(600);
        for (int id : AppRun.ANSWER_BUTTONS) {
            assertTrue(app.view(id).isEnabled());
        }
        assertEquals(question, app.board());

        for (int right = 0; right < 20; right++) {
            app.assertQuestion();
            // Scans the board for its empty cell and keeps the last one found; BOARD[0] is used if
            // no cell is empty.
            int blank = AppRun.BOARD[0];
            for (int id : AppRun.BOARD) {
                blank = app.text(id).isEmpty() ? id : blank;
            }
            // The value is read before answering, because a right answer writes it into the blank
            // cell, which the next check expects.
            String value = String.valueOf(app.blank());
            app.answer(true);
            assertEquals(value, app.text(blank));
            for (int id : AppRun.ANSWER_BUTTONS) {
                assertFalse(app.view(id).isEnabled());
            }
            app.advance(400);
        }

        assertTrue(app.view(R.id.end_layout).isShown());
        assertFalse(app.text(R.id.end_game_title).isEmpty());
        assertFalse(app.view(R.id.first_answer_button).isEnabled());
        assertEquals(app.activity.getString(R.string.questions_answered_label, 19), app.text(R.id.end_game_score));
        // 19 right out of 20 is 0.95, and 0.95 of five stars is 4.75.
        assertEquals(4.75f, ((RatingBar) app.view(R.id.game_rating_stars)).getRating(), 0.01f);
        app.assertShares(R.id.share_app_Button, app.activity.getString(R.string.share_message, 19, 20));
        app.click(R.id.back_to_select_Button);
        assertTrue(app.screen() instanceof MainFragment);
    }

    // Left within the delay after a right, then a wrong answer: the late tasks find no view.
    @Test
    public void leavingAWorkoutReleasesItsSoundsAndNoLateTaskFails() {
        for (int game : new int[] {R.id.add_button, R.id.sub_button, R.id.add_and_sub_button}) {
            for (boolean right : new boolean[] {true, false}) {
                AppRun app = new AppRun();
                Fragment screen = app.openGame(R.id.radio_button_easy, false, game);
                app.idle();
                app.answer(right);
                app.back();
                // Runs the delayed tasks that the answer queued, after the screen is gone; the
                // test needs them to finish without throwing.
                app.advance(600);
                AppRun.assertSoundsReleased(screen);
            }
        }
    }

    @Test
    public void additionWorkout() {
        play(R.id.add_button);
    }

    @Test
    public void subtractionWorkout() {
        play(R.id.sub_button);
    }

    @Test
    public void mixedWorkout() {
        play(R.id.add_and_sub_button);
    }
}
