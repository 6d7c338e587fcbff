/*
 * Runs a timed quiz of addition and subtraction questions whose difficulty depends on the level
 * argument and on how many questions have been answered. showNewQuestion draws a question, blanks
 * one of its three numbers according to answerSlot, stores the value that fills the blank in
 * correctAnswer and puts it with two nearby wrong values on three shuffled buttons.
 * onCorrectAnswer and onWrongAnswer shift the remaining time by a level-dependent amount, cancel
 * the countdown and restart it through startCountdown. After 20 correct answers showNewQuestion
 * finishes the timer instead of drawing. The binding, media players and first question are set up
 * in onViewCreated and released in onDestroyView.
 */
package com.alvonix.themathgame.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.bindings.AddAndSubGameBinding;
import app.listeners.AnswerAndShareClickListener;
import app.listeners.GameResetRunnable;
import app.random.RandomBase;

import androidx.core.graphics.drawable.DrawableCompat;

import runnables.AnswerFeedbackRunnable;
import runnables.ResultDelayRunnable;

import androidx.core.content.ContextCompat;

import com.alvonix.themathgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Holds the game state shared by the question generator and the answer handlers; the fields are
 * public, and the fragment passes itself to the click listener and the delayed runnables it
 * creates.
 */
public final class AddAndSubGameFragment extends Fragment {

    /**
     * questionsAnswered counts correct answers, since only onCorrectAnswer increments it in this
     * class; it selects the difficulty band for each level and ends the game at 20.
     */
    public int level, correctAnswer, answerSlot, questionsAnswered;
    /**
     * Remaining time in milliseconds; the answer handlers add the bonus to it or subtract the
     * penalty from it to build the next countdown.
     */
    public long timeLeftMillis;
    /**
     * timerRunning tells onDestroyView whether countdownTimer needs cancelling and is set by
     * startCountdown; soundEnabled is overwritten from the sound_status argument in onViewCreated.
     */
    public boolean timerRunning, soundEnabled = true;
    public ResultCountDownTimer countdownTimer;
    /**
     * Whole seconds of the countdown last set by onCorrectAnswer after the level cap, e.g. a
     * capped 16000 ms gives 16.
     */
    public int totalSeconds = 15;
    /**
     * MediaPlayer.create can return null, which is why both players are checked before start and
     * before release.
     */
    public MediaPlayer successPlayer, badAnswerPlayer;
    /**
     * Set once the new-high-score banner has been shown, so the banner appears at most once per
     * fragment instance.
     */
    public boolean newHighScoreShown;
    /**
     * Usable between onCreateView and onDestroyView, where it is set to null.
     */
    public AddAndSubGameBinding binding;
    /**
     * One listener instance is shared by all three answer buttons.
     */
    public final AnswerAndShareClickListener answerClickListener = new AnswerAndShareClickListener(this, 0);
    /**
     * Two operands and the result of a generated question.
     */
    public static final class Question {
        /**
         * Some generator branches store a negative helper value in a field that the chosen
         * answerSlot leaves blank, so a field is only meaningful when it is displayed.
         */
        public int argLeft;
        public int argRight;
        public int answer;

        public Question(int argLeft, int argRight, int answer) {
            this.argLeft = argLeft;
            this.argRight = argRight;
            this.answer = answer;
        }

        @Override
        public final String toString() {
            return "Question(argLeft=" + this.argLeft + ", argRight=" + this.argRight + ", answer=" + this.answer + ')';
        }

        @Override
        public final int hashCode() {
            // Combines the three fields with the usual 31 multiplier, consistent with equals,
            // which compares the same three fields.
            int result = Integer.hashCode(argLeft);
            result = result * 31 + Integer.hashCode(argRight);
            result = result * 31 + Integer.hashCode(answer);
            return result;
        }

        @Override
        public final boolean equals(Object o) {
            // Two questions are equal only when all three fields match; the instanceof check also
            // rejects null.
            if (this == o) {
                return true;
            }
            if (!(o instanceof Question)) {
                return false;
            }

            Question question = (Question) o;
            if (this.argLeft != question.argLeft) {
                return false;
            }
            if (this.argRight != question.argRight) {
                return false;
            }
            if (this.answer != question.answer) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without attaching lets the fragment manager add the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_and_sub, container, false);
        binding.firstAnswerButton.setOnClickListener(answerClickListener);
        binding.secondAnswerButton.setOnClickListener(answerClickListener);
        binding.thirdAnswerButton.setOnClickListener(answerClickListener);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The timerRunning check avoids calling cancel on a timer that was never started.
        if (timerRunning) {
            countdownTimer.cancel();
            timerRunning = false;
        }
        if (successPlayer != null) {
            successPlayer.release();
        }
        if (badAnswerPlayer != null) {
            badAnswerPlayer.release();
        }
        // Any method of this class that runs after this point finds binding null.
        binding = null;
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        successPlayer = MediaPlayer.create(this.getContext(), R.raw.success_notification);
        badAnswerPlayer = MediaPlayer.create(this.getContext(), R.raw.bad_answer);
        Bundle args = getArguments();
        // Bundle.getInt and getBoolean return 0 and false for an absent key, so a missing level
        // matches no generator case and a missing sound flag mutes the game.
        Integer levelArg = args == null ? null : args.getInt("level");
        level = levelArg;
        Boolean soundStatusArg = args == null ? null : args.getBoolean("sound_status");
        soundEnabled = soundStatusArg;
        // The three entry animations start together on the timer, board and button rows.
        Animation showTimer = AnimationUtils.loadAnimation(this.getContext(), R.anim.game_show_timer);
        Animation showBoard = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_board);
        Animation showButtons = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_answer_buttons);
        binding.timerLayout.startAnimation(showTimer);
        binding.boardLayout.startAnimation(showBoard);
        binding.answerButtonsLayout.startAnimation(showButtons);
        // The first question is drawn at once so the board is filled while the animations play;
        // GameResetRunnable with argument 0 is posted 500 ms later.
        showNewQuestion();
        new Handler(Looper.getMainLooper()).postDelayed(new GameResetRunnable(this, 0), 500L);
    }

    public final void showNewQuestion() {
        // Twenty correct answers end the game by calling the timer's onFinish directly rather than
        // waiting for it to expire.
        if(questionsAnswered == 20) {
            countdownTimer.onFinish();
            return;
        }
        // This placeholder is kept if level matches none of the cases below.
        Question question = new Question(-1, -1, -1);
        // A coin flip picks addition or subtraction for each question.
        if(RandomBase.javaRandom.nextBoolean()) {
            switch (level) {
                case 1:
                    int first;
                    int second;
                    int answer;
                    // The 1000 sentinel fails every loop condition below, so each rejection loop
                    // draws at least once.
                    first = 0;
                    second = 0;
                    answer = 1000;
                    // From the 10th correct answer on only sums from 11 to 20 are kept, before
                    // that only sums up to 10; e.g. 7 and 6 (sum 13) are redrawn early in the game
                    // and accepted later.
                    if(questionsAnswered >= 10) {
                        while(answer > 20 || answer < 11) {
                            first = RandomBase.javaRandom.nextIntRange(1, 11);
                            second = RandomBase.javaRandom.nextIntRange(1, 11);
                            answer = first + second;
                        }
                    } else {
                        while(answer > 10) {
                            first = RandomBase.javaRandom.nextIntRange(1, 11);
                            second = RandomBase.javaRandom.nextIntRange(1, 11);
                            answer = first + second;
                        }
                    }
                    question = new Question(first, second, answer);
                    break;
                case 2:
                    first = 0;
                    second = 0;
                    answer = 1000;
                    // Level 2 raises the operand ranges every five answers and redraws sums above
                    // the band limit, e.g. in the 5 to 9 band 30 + 25 = 55 is redrawn because it
                    // exceeds 50.
                    if(questionsAnswered >= 0 && questionsAnswered < 5) {
                        while(answer > 20) {
                            first = RandomBase.javaRandom.nextIntRange(0, 21);
                            second = RandomBase.javaRandom.nextIntRange(1, 21);
                            answer = first + second;
                        }
                    } else if(questionsAnswered >= 5 && questionsAnswered < 10) {
                        while(answer > 50) {
                            first = RandomBase.javaRandom.nextIntRange(10, 50);
                            second = RandomBase.javaRandom.nextIntRange(11, 50);
                            answer = first + second;
                        }
                    } else if(questionsAnswered >= 10 && questionsAnswered < 15) {
                        // Sums of 100 or more are redrawn, so the result stays below three digits.
                        while(answer > 100 || answer == 100) {
                            first = RandomBase.javaRandom.nextIntRange(50, 100);
                            second = RandomBase.javaRandom.nextIntRange(11, 100);
                            answer = first + second;
                        }
                    } else {
                        // The last band draws the result first and derives the right operand,
                        // which is then blanked; results above 20 are redrawn, e.g. first 4 and
                        // answer 15 show 4 + __ = 15.
                        while(answer > 20) {
                            first = RandomBase.javaRandom.nextIntRange(1, 10);
                            answer = RandomBase.javaRandom.nextIntRange(10, 31);
                            second = answer - first;
                        }
                        answerSlot = 1;
                    }
                    question = new Question(first, second, answer);
                    break;
                // Level 3 always builds the sum from the result: one operand is drawn below it,
                // the other is the difference, and the blank alternates between the right and left
                // operand across bands.
                case 3:
                    first = 0;
                    second = 0;
                    answer = 1000;
                    if(questionsAnswered >= 0 && questionsAnswered < 5) {
                        while(answer > 20) {
                            answer = RandomBase.javaRandom.nextIntRange(10, 21);
                            first = RandomBase.javaRandom.nextIntRange(1, answer);
                            second = answer - first;
                        }
                        answerSlot = 1;
                    } else if(questionsAnswered >= 5 && questionsAnswered < 10) {
                        // The drawn result never exceeds 41, so this loop, like those of the two
                        // later bands, finishes after one pass.
                        while(answer > 50) {
                            answer = RandomBase.javaRandom.nextIntRange(20, 41);
                            second = RandomBase.javaRandom.nextIntRange(10, answer);
                            first = answer - second;
                        }
                        answerSlot = 2;
                    } else if(questionsAnswered >= 10 && questionsAnswered < 15) {
                        while(answer > 100) {
                            answer = RandomBase.javaRandom.nextIntRange(30, 60);
                            first = RandomBase.javaRandom.nextIntRange(10, answer);
                            second = answer - first;
                        }
                        answerSlot = 1;
                    } else {
                        while(answer > 100) {
                            answer = RandomBase.javaRandom.nextIntRange(60, 100);
                            second = RandomBase.javaRandom.nextIntRange(30, answer);
                            first = answer - second;
                        }
                        answerSlot = 2;
                    }
                    question = new Question(first, second, answer);
                    break;
            }
            // Reading the values back from the Question lets all addition levels share one display
            // step.
            int argLeft = question.argLeft;
            int argRight = question.argRight;
            int answer = question.answer;
            binding.operatorText.setText("+");
            // answerSlot picks the blank field: 0 the result, 1 the right operand, otherwise the left operand
            switch (answerSlot) {
                case 0:
                    binding.argLeftText.setText(String.valueOf(argLeft));
                    binding.argRightText.setText(String.valueOf(argRight));
                    binding.answerText.setText("");
                    // With the result blank the answer is the sum.
                    correctAnswer = argLeft + argRight;
                    break;
                case 1:
                    binding.argLeftText.setText(String.valueOf(argLeft));
                    binding.argRightText.setText("");
                    binding.answerText.setText(String.valueOf(answer));
                    // With an operand blank the answer is the result minus the shown operand, e.g.
                    // 8 + __ = 15 gives 7.
                    correctAnswer = answer - argLeft;
                    break;
                default:
                    binding.argLeftText.setText("");
                    binding.argRightText.setText(String.valueOf(argRight));
                    binding.answerText.setText(String.valueOf(answer));
                    correctAnswer = answer - argRight;
                    break;
            }
        } else {
            switch (level) {
                case 1:
                    int first;
                    int second;
                    // The level 1 minuend comes from the lower range before the 15th correct
                    // answer and the higher range after; the subtrahend is drawn from 0 up to the
                    // minuend so the difference is not negative.
                    first = RandomBase.javaRandom.nextIntRange(questionsAnswered < 15 ?
                            1 : 10, questionsAnswered < 15 ?
                            11 : 21);
                    second = RandomBase.javaRandom.nextIntRange(0, first);
                    question = new Question(first, second, first - second);
                    break;
                case 2:
                    int answer;
                    if(questionsAnswered >= 0 && questionsAnswered < 5) {
                        first = RandomBase.javaRandom.nextIntRange(1, 21);
                        second = RandomBase.javaRandom.nextIntRange(0, first);
                        answer = first - second;
                    } else if(questionsAnswered >= 5 && questionsAnswered < 10) {
                        first = RandomBase.javaRandom.nextIntRange(10, 31);
                        second = RandomBase.javaRandom.nextIntRange(0, first);
                        answer = first - second;
                    } else if(questionsAnswered >= 10 && questionsAnswered < 15) {
                        first = RandomBase.javaRandom.nextIntRange(20, 41);
                        second = RandomBase.javaRandom.nextIntRange(10, first);
                        answer = first - second;
                    } else {
                        // The last band blanks the subtrahend: first and the result are drawn and
                        // second holds a negative helper that is never shown, e.g. first 30 and
                        // result 12 show 30 - __ = 12 with correctAnswer 18.
                        first = RandomBase.javaRandom.nextIntRange(20, 50);
                        answer = RandomBase.javaRandom.nextIntRange(10, first);
                        second = answer - first;
                        answerSlot = 1;
                    }
                    question = new Question(first, second, answer);

                    break;
                // Level 3 passes its locals to Question as (first, answer, second), so the stored
                // right operand is the local answer and the stored result is the local second.
                case 3:
                    // In the first two bands the local answer is negative but lands in the blank
                    // right operand, e.g. first 40 and second 25 show 40 - __ = 25 with
                    // correctAnswer 15.
                    if(questionsAnswered >= 0 && questionsAnswered < 5) {
                        first = RandomBase.javaRandom.nextIntRange(10, 50);
                        second = RandomBase.javaRandom.nextIntRange(0, first);
                        answer = second - first;
                        answerSlot = 1;
                    } else if(questionsAnswered >= 5 && questionsAnswered < 10) {
                        first = RandomBase.javaRandom.nextIntRange(20, 100);
                        second = RandomBase.javaRandom.nextIntRange(10, first);
                        answer = second - first;
                        answerSlot = 1;
                    } else {
                        // From the 10th answer on the left operand is blanked: answer becomes the
                        // shown right operand and second the shown result, e.g. answer 15 and
                        // second 7 show __ - 15 = 7 with correctAnswer 22.
                        if(questionsAnswered >= 10 && questionsAnswered < 15) {
                            answer = RandomBase.javaRandom.nextIntRange(10, 25);
                        } else {
                            answer = RandomBase.javaRandom.nextIntRange(20, 50);
                        }
                        second = RandomBase.javaRandom.nextIntRange(0, answer);
                        first = second - answer;
                        answerSlot = 2;
                    }
                    question = new Question(first, answer, second);
                    break;
            }
            int argLeft = question.argLeft;
            int argRight = question.argRight;
            int answer = question.answer;
            binding.operatorText.setText("-");
            // Each case solves a - b = c for the blank: c = a - b, b = a - c, or a = b + c.
            switch(answerSlot) {
                case 0:
                    binding.argLeftText.setText(String.valueOf(argLeft));
                    binding.argRightText.setText(String.valueOf(argRight));
                    binding.answerText.setText("");
                    correctAnswer = argLeft - argRight;
                    break;
                case 1:
                    binding.argLeftText.setText(String.valueOf(argLeft));
                    binding.argRightText.setText("");
                    binding.answerText.setText(String.valueOf(answer));
                    correctAnswer = argLeft - answer;
                    break;
                default:
                    binding.argLeftText.setText("");
                    binding.argRightText.setText(String.valueOf(argRight));
                    binding.answerText.setText(String.valueOf(answer));
                    correctAnswer = argRight + answer;
                    break;
            }
        }
        // Each new question tints all three buttons back to the default colour, undoing the right
        // or wrong tint left by the previous answer; this is skipped when the fragment has no
        // context.
        Context context = this.getContext();
        int defaultColor;
        if(context != null) {
            defaultColor = ContextCompat.getColor(context, R.color.defaultColor);
            DrawableCompat.setTint(binding.firstAnswerButton.getBackground(), defaultColor);
            DrawableCompat.setTint(binding.secondAnswerButton.getBackground(), defaultColor);
            DrawableCompat.setTint(binding.thirdAnswerButton.getBackground(), defaultColor);
        }

        // Both wrong values are offset from the correct one by a draw between 1 and 5, so they
        // stay close to it.
        ArrayList<Integer> answers = new ArrayList<>();
        answers.add(correctAnswer);
        answers.add(correctAnswer + RandomBase.javaRandom.nextIntRange(1, 5));
        // the lower wrong answer must not be negative
        int third;
        third = correctAnswer - RandomBase.javaRandom.nextIntRange(1, 5);
        while(third < 0) {
            third = correctAnswer - RandomBase.javaRandom.nextIntRange(1, 5);
        }
        answers.add(third);
        // Shuffling puts the correct value on a random button, so its position changes from
        // question to question.
        Collections.shuffle(answers);
        binding.firstAnswerButton.setText(String.valueOf(answers.get(0).intValue()));
        binding.secondAnswerButton.setText(String.valueOf(answers.get(1).intValue()));
        binding.thirdAnswerButton.setText(String.valueOf(answers.get(2).intValue()));
        // Re-enables the buttons that onCorrectAnswer disabled.
        binding.firstAnswerButton.setEnabled(true);
        binding.secondAnswerButton.setEnabled(true);
        binding.thirdAnswerButton.setEnabled(true);
    }

    /**
     * The buttons are disabled first so a second tap cannot count the same question again before
     * the next one is drawn.
     */
    public final void onCorrectAnswer(View answerView) {
        if(soundEnabled && successPlayer != null) {
            successPlayer.start();
        }
        binding.firstAnswerButton.setEnabled(false);
        binding.secondAnswerButton.setEnabled(false);
        binding.thirdAnswerButton.setEnabled(false);
        // Counting before the comparison means the banner shows once the count exceeds the stored
        // best, e.g. with a best of 12 it appears on the 13th correct answer.
        questionsAnswered++;
        Animation showScoreAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.game_brake_score_anim);
        if(!(newHighScoreShown) && questionsAnswered > getHighScore()) {
            binding.newHighScoreText.startAnimation(showScoreAnimation);
            binding.newHighScoreText.setVisibility(View.VISIBLE);
            final Handler handler = new Handler(Looper.getMainLooper());
            // GameResetRunnable with argument 2 is posted 3 s after the banner animation starts.
            handler.postDelayed(new GameResetRunnable(this, 2), 3000L);
            newHighScoreShown = true;
        }
        Context context = getContext();
        int color;
        if(context != null) {
            color = ContextCompat.getColor(context, R.color.rightAnswerColor);
            answerView.getBackground().setTint(color);
        }
        // Writes correctAnswer into the field that showNewQuestion left blank.
        switch(answerSlot) {
            case 0:
                binding.answerText.setText(String.valueOf(correctAnswer));
                break;
            case 1:
                binding.argRightText.setText(String.valueOf(correctAnswer));
                break;
            case 2:
                binding.argLeftText.setText(String.valueOf(correctAnswer));
                break;
        }

        // The bonus is 3 s on levels 1 and 2, 2 s on level 3, and 0 for any other level.
        int bonusTime = 0;
        switch(level) {
            case 1:
            case 2:
                bonusTime = 3;
                break;
            case 3:
                bonusTime = 2;
                break;
        }
        binding.timeChangeText.setText("+" + bonusTime);
        Context colorContext = getContext();
        binding.timeChangeText.setTextColor(colorContext == null ?
                null : ColorStateList.valueOf(ContextCompat.getColor(colorContext,
                R.color.rightAnswerColor)));
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new AnswerFeedbackRunnable(this, 2), 500L);
        long millisBonus = (long) bonusTime * 1000L;
        long updatedMillis = timeLeftMillis + millisBonus;
        // The new time is capped per level: 21 s on level 2, 16 s on level 3, 26 s otherwise; e.g.
        // 14.5 s left on level 3 plus 2 s is 16.5 s, cut to 16000 ms, so totalSeconds becomes 16.
        switch (level) {
            case 2:
                if (updatedMillis > 21000L) {
                    updatedMillis = 21000L;
                }
                break;
            case 3:
                if (updatedMillis > 16000L) {
                    updatedMillis = 16000L;
                }
                break;
            default:
                if (updatedMillis > 26000L) {
                    updatedMillis = 26000L;
                }
                break;
        }
        totalSeconds = (int) (updatedMillis / 1000L);
        // The old timer is cancelled before startCountdown replaces it, since startCountdown does
        // not stop it and two timers would otherwise tick at once.
        countdownTimer.cancel();
        startCountdown(updatedMillis);
        // ResultDelayRunnable with argument 3 runs 300 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(
                new ResultDelayRunnable(this, 3),
                300L);
    }

    /**
     * The buttons stay enabled and the question is unchanged, so the player can pick again at the
     * cost of time.
     */
    public final void onWrongAnswer(View answerView) {
        if(soundEnabled && badAnswerPlayer != null) {
            badAnswerPlayer.start();
        }
        Context context = getContext();
        if(context != null) {
            int color = ContextCompat.getColor(context, R.color.wrongAnswerColor);
            answerView.getBackground().setTint(color);
        }

        // The penalty grows with level: 2, 3 and 4 s, and none for any other level.
        int penaltyTime = 0;
        switch (level) {
            case 1:
                penaltyTime = 2;
                break;
            case 2:
                penaltyTime = 3;
                break;
            case 3:
                penaltyTime = 4;
                break;
            default:
                penaltyTime = 0;
                break;
        }

        binding.timeChangeText.setText("-" + penaltyTime);
        Context colorContext = getContext();
        binding.timeChangeText.setTextColor(
                ((colorContext == null) ? null : ColorStateList.valueOf(ContextCompat.getColor(colorContext, R.color.wrongAnswerColor))));
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new GameResetRunnable(this, 1), 500L);
        long penaltyMillis = (long) penaltyTime * 1000L;
        // Only the penalty is applied here, with no cap, e.g. 9000 ms left on level 3 becomes 5000
        // ms.
        long updatedMillis = timeLeftMillis - penaltyMillis;
        countdownTimer.cancel();
        startCountdown(updatedMillis);
    }

    /**
     * Reads the best score for the current level from the activity's private preferences under a
     * per-level string resource key; it returns 0 without an activity, for an unknown level, or
     * when nothing was saved yet.
     */
    public final int getHighScore() {
        int highScore = 0;
        SharedPreferences sharedPref = this.getActivity() == null ? null : this.getActivity().getPreferences(Context.MODE_PRIVATE);
        if (sharedPref == null) {
            return 0;
        }
        int savedHighScoreID = 0;
        switch(level) {
            case 1:
                savedHighScoreID = R.string.saved_high_score_add_and_sub_level1;
                break;
            case 2:
                savedHighScoreID = R.string.saved_high_score_add_and_sub_level2;
                break;
            case 3:
                savedHighScoreID = R.string.saved_high_score_add_and_sub_level3;
                break;
            default:
                return highScore;
        }
        String savedHighScore = this.getString(savedHighScoreID);
        highScore = sharedPref.getInt(savedHighScore, 0);
        return highScore;
    }

    /**
     * Creates and starts a fresh timer for the given time without cancelling an earlier one, so
     * callers cancel first.
     */
    public final void startCountdown(long millisUntilFinished) {
            countdownTimer = new ResultCountDownTimer(millisUntilFinished, this);
            countdownTimer.start();
            timerRunning = true;
    }

    /**
     * Cleared in onDestroyView together with the binding.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();
}
