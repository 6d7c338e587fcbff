/*
 * Plays the three timed games through AppRun and checks their rules: the countdown's start, the
 * bonus and cap for right answers and the penalty for wrong ones. It also checks the end screen
 * with score, stars and saved best, and each question's number range by level and stage. Private
 * fields are read by reflection to see the countdown each game runs. The clock moves only through
 * advance, so each step lands at a known time.
 */
package com.alvonix.themathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alvonix.themathgame.game.AddAndSubGameFragment;
import com.alvonix.themathgame.game.AdditionGameFragment;
import com.alvonix.themathgame.game.SubtractionGameFragment;

import java.util.function.IntSupplier;
import java.util.function.ObjIntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TimedGamesTest {
    private static final int[] LEVELS = {R.id.radio_button_easy, R.id.radio_button_medium, R.id.radio_button_hard};

    private static String timer(AppRun app) {
        return app.text(R.id.timer_countdown_text_view);
    }

    /**
     * Checks the label's text, its color resolved from the resource and that it is on screen.
     */
    private static void assertLabel(AppRun app, String text, int color) {
        TextView label = (TextView) app.view(R.id.bonus_timer_text_view);
        assertEquals(text, label.getText().toString());
        assertEquals(ContextCompat.getColor(app.activity, color), label.getCurrentTextColor());
        assertTrue(label.isShown());
    }

    // Easy level: two right answers and a wrong one, then the time runs out.
    private void play(int gameButton, int bonus, int scoreKey) {
        AppRun app = new AppRun();
        // openGame returns before the clock moves, so the countdown text is still empty; 600 ms
        // later a 15_000 ms countdown runs on easy.
        Fragment game = app.openGame(R.id.radio_button_easy, true, gameButton);
        app.assertQuestion();
        assertEquals("", timer(app));
        app.advance(600);
        assertEquals(15_000, countdown(game));
        assertFalse(timer(app).isEmpty());

        String question = app.board();
        // A right answer disables all three buttons until the next question, shown 600 ms later
        // and differing from the last board.
        app.answer(true);
        for (int id : AppRun.ANSWER_BUTTONS) {
            assertFalse(app.view(id).isEnabled());
        }
        assertLabel(app, "+" + bonus, R.color.rightAnswerColor);
        // With no best stored, brake_score shows at the first right answer and is gone 3000 ms
        // later; the second right answer does not show it again.
        assertEquals(View.VISIBLE, app.view(R.id.brake_score_text_view).getVisibility());
        app.advance(600);
        app.assertQuestion();
        assertNotEquals(question, app.board());
        app.answer(false);
        assertLabel(app, "-2", R.color.wrongAnswerColor);
        app.advance(3000);
        assertFalse(app.view(R.id.brake_score_text_view).isShown());
        app.answer(true);
        assertLabel(app, "+" + bonus, R.color.rightAnswerColor);
        assertFalse(app.view(R.id.brake_score_text_view).isShown());

        // 30 seconds is past any countdown on easy, which is capped at 26_000 ms, so the game has
        // ended.
        app.advance(30_000);
        assertTrue(app.view(R.id.end_layout).isShown());
        assertFalse(app.view(R.id.first_answer_button).isEnabled());
        assertEquals(app.activity.getString(R.string.questions_answered_label, 2), app.text(R.id.end_game_score));
        // Stars are a quarter per right answer, so 2 of 20 gives 0.5; the best score is saved
        // under the level's key.
        assertEquals(0.5f, ((RatingBar) app.view(R.id.game_rating_stars)).getRating(), 0.01f);
        assertEquals("2 of 20", app.text(R.id.best_ever_score));
        assertEquals(0.5f, ((RatingBar) app.view(R.id.best_ever_rating_stars)).getRating(), 0.01f);
        assertEquals(2, app.activity.getPreferences(0).getInt(app.activity.getString(scoreKey), 0));

        app.assertShares(R.id.share_app_Button, app.activity.getString(R.string.share_message, 2, 20));
        app.click(R.id.back_to_select_Button);
        assertTrue(app.screen() instanceof MainFragment);
    }

    @Test
    public void additionGame() {
        // Easy bonuses differ by game: 5 seconds for addition, 3 for subtraction and mixed.
        play(R.id.add_button, 5, R.string.saved_high_score_add_level1);
    }

    @Test
    public void subtractionGame() {
        play(R.id.sub_button, 3, R.string.saved_high_score_sub_level1);
    }

    @Test
    public void mixedGame() {
        play(R.id.add_and_sub_button, 3, R.string.saved_high_score_add_and_sub_level1);
    }

    // Left as the new best score shows, or before the countdown starts: the late tasks find no view.
    @Test
    public void leavingAGameReleasesItsSoundsAndNoLateTaskFails() {
        for (int game : new int[] {R.id.add_button, R.id.sub_button, R.id.add_and_sub_button}) {
            AppRun app = new AppRun();
            Fragment screen = app.openGame(R.id.radio_button_easy, true, game);
            app.advance(600);
            app.answer(true);
            // Backing out right after an answer leaves its delayed tasks pending; 3500 ms lets
            // them run with no view, and then both MediaPlayer fields must be released.
            app.back();
            app.advance(3500);
            AppRun.assertSoundsReleased(screen);

            app = new AppRun();
            app.openGame(R.id.radio_button_easy, true, game);
            app.back();
            app.advance(30_000);
            assertTrue(app.screen() instanceof SelectGameFragment);
        }
    }

    // The length of the countdown that the game runs now.
    private static long countdown(Fragment game) {
        // mMillisInFuture is final in CountDownTimer, so a changed value means the game built a
        // new timer.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(game, "countdownTimer"), "mMillisInFuture");
    }

    private static long timeLeft(Fragment game) {
        return ReflectionHelpers.getField(game, "timeLeftMillis");
    }

    @Test
    public void eachLevelHasItsBonusPenaltyAndCap() {
        int[] games = {R.id.add_button, R.id.sub_button, R.id.add_and_sub_button};
        // Rows are games (addition, subtraction, mixed) and columns are levels from easy to hard;
        // penalty and cap go by level alone.
        int[][] bonus = {{5, 4, 3}, {3, 3, 2}, {3, 3, 2}};
        int[] penalty = {2, 3, 4};
        long[] cap = {26_000, 21_000, 16_000};
        for (int game = 0; game < 3; game++) {
            for (int level = 0; level < 3; level++) {
                AppRun app = new AppRun();
                Fragment screen = app.openGame(LEVELS[level], true, games[game]);
                app.advance(600);
                for (int answer = 0; answer < 4; answer++) {
                    long before = timeLeft(screen);
                    app.answer(true);
                    assertEquals("+" + bonus[game][level], app.text(R.id.bonus_timer_text_view));
                    // Each right answer sets the countdown to the time left plus the bonus, at
                    // most the cap. On hard mixed with 15_500 ms left, 15_500 + 2_000 = 17_500 is
                    // cut to 16_000.
                    assertEquals(Math.min(before + bonus[game][level] * 1000, cap[level]), countdown(screen));
                    app.advance(600);
                }
                assertEquals(cap[level], countdown(screen));
                long before = timeLeft(screen);
                app.answer(false);
                assertEquals("-" + penalty[level], app.text(R.id.bonus_timer_text_view));
                // A wrong answer takes the penalty straight from the time left, 3 seconds on
                // medium.
                assertEquals(before - penalty[level] * 1000, countdown(screen));
            }
        }
    }

    @Test
    public void theBestScoreIsKeptUnlessBeaten() {
        int[] games = {R.id.add_button, R.id.sub_button, R.id.add_and_sub_button};
        int[] keys = {R.string.saved_high_score_add_level2, R.string.saved_high_score_sub_level2,
                R.string.saved_high_score_add_and_sub_level2};
        for (int game = 0; game < 3; game++) {
            AppRun app = new AppRun();
            String key = app.activity.getString(keys[game]);
            // commit writes the stored best of 5 at once, before the game opens and reads it.
            app.activity.getPreferences(0).edit().putInt(key, 5).commit();
            app.openGame(R.id.radio_button_medium, true, games[game]);
            app.advance(600);
            app.answer(true);
            assertFalse(app.view(R.id.brake_score_text_view).isShown());
            // 60 seconds ends any medium countdown, which is capped at 21_000 ms. The score of 1
            // leaves the best at 5, shown as 1.25 stars.
            app.advance(60_000);
            assertEquals(app.activity.getString(R.string.questions_answered_label, 1), app.text(R.id.end_game_score));
            assertEquals("5 of 20", app.text(R.id.best_ever_score));
            assertEquals(1.25f, ((RatingBar) app.view(R.id.best_ever_rating_stars)).getRating(), 0.01f);
            assertEquals(5, app.activity.getPreferences(0).getInt(key, 0));
        }
    }

    @Test
    public void twentyRightAnswersEndTheGameBeforeTheTime() {
        int[] games = {R.id.add_button, R.id.sub_button, R.id.add_and_sub_button};
        int[] keys = {R.string.saved_high_score_add_level3, R.string.saved_high_score_sub_level3,
                R.string.saved_high_score_add_and_sub_level3};
        for (int game = 0; game < 3; game++) {
            AppRun app = new AppRun();
            app.openGame(R.id.radio_button_hard, true, games[game]);
            app.advance(600);
            // Each right answer is followed by 600 ms for the next question; the end screen
            // appears only after the twentieth.
            for (int answer = 0; answer < 20; answer++) {
                assertFalse(app.view(R.id.end_layout).isShown());
                app.answer(true);
                app.advance(600);
            }
            assertTrue(app.view(R.id.end_layout).isShown());
            assertEquals(app.activity.getString(R.string.questions_answered_label, 20), app.text(R.id.end_game_score));
            assertEquals("20 of 20", app.text(R.id.best_ever_score));
            assertEquals(20, app.activity.getPreferences(0).getInt(app.activity.getString(keys[game]), 0));
        }
    }

    // The largest number of a question, blank filled in, for each level and each stage of five questions.
    private static final int[][] ADDITION_LARGEST = {{10, 10, 20, 20}, {20, 50, 99, 20}, {20, 40, 59, 99}};
    /**
     * Indexed [level - 1][stage]: level 2 addition at stage 2 allows numbers up to 99.
     */
    private static final int[][] SUBTRACTION_LARGEST = {{10, 10, 10, 20}, {20, 30, 40, 49}, {49, 99, 47, 97}};

    private static void assertRanges(AppRun app, ObjIntConsumer<Integer> ask, IntSupplier rightAnswer) {
        for (int level = 1; level <= 3; level++) {
            for (int stage = 0; stage < 4; stage++) {
                for (int draw = 0; draw < 30; draw++) {
                    // answered is stage * 5, so stages 0 to 3 ask with 0, 5, 10 and 15 questions
                    // answered.
                    ask.accept(level, stage * 5);
                    app.assertQuestion();
                    int blank = app.blank();
                    // The blank worked out from the board must equal the fragment's own answer
                    // field.
                    assertEquals(rightAnswer.getAsInt(), blank);
                    int largest = blank;
                    for (int id : AppRun.BOARD) {
                        if (!app.text(id).isEmpty()) {
                            largest = Math.max(largest, Integer.parseInt(app.text(id)));
                        }
                    }
                    // The table follows the sign shown, so the mixed game is held to the addition
                    // table on + and the subtraction table on −.
                    int[][] table = app.plus() ? ADDITION_LARGEST : SUBTRACTION_LARGEST;
                    assertTrue(largest + " at level " + level + ", stage " + stage, largest <= table[level - 1][stage]);
                }
            }
        }
    }

    @Test
    public void questionsStayInTheRangeOfTheirLevelAndStage() {
        AppRun add = new AppRun();
        AdditionGameFragment addition = (AdditionGameFragment) add.openGame(R.id.radio_button_easy, true, R.id.add_button);
        // Each game's public level and questionsAnswered are set and its own question method is
        // called, with the clock never moved.
        assertRanges(add, (level, answered) -> {
            addition.level = level;
            addition.questionsAnswered = answered;
            addition.updateQuestion();
        }, () -> addition.currentAnswer);

        AppRun sub = new AppRun();
        SubtractionGameFragment subtraction = (SubtractionGameFragment) sub.openGame(R.id.radio_button_easy, true, R.id.sub_button);
        assertRanges(sub, (level, answered) -> {
            subtraction.level = level;
            subtraction.questionsAnswered = answered;
            subtraction.showNextQuestion();
        }, () -> subtraction.currentAnswer);

        AppRun mix = new AppRun();
        AddAndSubGameFragment mixed = (AddAndSubGameFragment) mix.openGame(R.id.radio_button_easy, true, R.id.add_and_sub_button);
        assertRanges(mix, (level, answered) -> {
            mixed.level = level;
            mixed.questionsAnswered = answered;
            mixed.showNewQuestion();
        }, () -> mixed.correctAnswer);
    }
}
