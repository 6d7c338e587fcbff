/*
 * Runs one round of a timed subtraction quiz. onViewCreated reads the level and sound flag, starts
 * the entry animations, shows the first question and posts a delayed runnable. generateQuestion
 * picks numbers whose size grows with questionsAnswered. showNextQuestion hides one slot, works
 * out the hidden value and shows it with two nearby distractors. onCorrectAnswer and onWrongAnswer
 * play a sound, tint the tapped button and restart the GameCountdownTimer with time added or taken
 * away, and getHighScore reads the best score for each level. All shared state sits in public
 * fields that the timer and the click listeners read and change directly.
 */
package com.alvonix.themathgame.game;

import android.app.Activity;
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

import com.alvonix.themathgame.R;

import app.bindings.EndGameBaseBinding;
import app.listeners.SubtractionResetRunnable;
import app.listeners.SubtractionTimerRunnable;
import app.random.RandomBase;
import app.selectgame.InstructionsClickListener;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import androidx.core.content.ContextCompat;

public final class SubtractionGameFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; showNextQuestion, both answer handlers and
     * the timer dereference it.
     */
    public EndGameBaseBinding binding;
    /**
     * startTimer replaces this timer on every restart; timerRunning becomes true there and false
     * only where onDestroyView or onFinish cancels it.
     */
    public GameCountdownTimer countdownTimer;
    public boolean timerRunning;
    public long timeLeftMillis;
    /**
     * Divisor for the progress bar: 15 at the start, then reset to the new length in whole seconds
     * after each bonus, so the bar starts full again.
     */
    public int totalSeconds = 15;
    public int questionsAnswered;
    public boolean soundEnabled = true;
    public MediaPlayer successSound;
    public MediaPlayer badAnswerSound;
    /**
     * Taken from the "level" argument; the values 1 to 3 select the number ranges, bonus, penalty,
     * time cap and high-score key.
     */
    public int level;
    // 0: result hidden, 1: right argument hidden, 2: left argument hidden
    public int questionType;
    /**
     * The value in the hidden slot, which the player must pick.
     */
    public int currentAnswer;
    /**
     * Result of the previous question, -1 before the first one.
     */
    public int lastAnswer = -1;
    /**
     * Keeps the beaten-best animation to once per round.
     */
    public boolean newHighScoreShown;

    /**
     * A single listener instance is shared by all three answer buttons.
     */
    public final InstructionsClickListener answerClickListener = new InstructionsClickListener(this, 3);
    /**
     * Maps view ids to views; filled by GameCountdownTimer.onFinish and cleared in onDestroyView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subtraction_game, container, false);
        binding.firstAnswerButton.setOnClickListener(answerClickListener);
        binding.secondAnswerButton.setOnClickListener(answerClickListener);
        binding.thirdAnswerButton.setOnClickListener(answerClickListener);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks that would keep writing into the fragment after its view is gone;
        // after this method nothing may use binding.
        if (timerRunning) {
            countdownTimer.cancel();
            timerRunning = false;
        }
        if (successSound != null) {
            successSound.release();
        }
        if (badAnswerSound != null) {
            badAnswerSound.release();
        }
        binding = null;
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These players are created for each view and released in onDestroyView.
        successSound = MediaPlayer.create(getContext(), R.raw.success_notification);
        badAnswerSound = MediaPlayer.create(getContext(), R.raw.bad_answer);
        Bundle arguments = getArguments();
        // The sound argument overrides the field's default of true.
        Integer levelArg = arguments != null ? arguments.getInt("level") : null;
        level = levelArg;

        Boolean soundStatusArg = arguments != null ? arguments.getBoolean("sound_status") : null;
        soundEnabled = soundStatusArg;

        Animation timerBoardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_timer);
        Animation tableBoardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_board);
        Animation answerLayoutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_answer_buttons);

        binding.timerBoardLayout.startAnimation(timerBoardAnim);
        binding.tableBoardLayout.startAnimation(tableBoardAnim);
        binding.resultButtonsLayout.startAnimation(answerLayoutAnim);

        // No timer exists yet, which is fine because showNextQuestion only touches countdownTimer
        // at 20 answers.
        showNextQuestion();
        new Handler(Looper.getMainLooper()).postDelayed(new SubtractionTimerRunnable(this, 0), 500L);
    }


    /**
     * Holds one problem and is equal to another only when all three fields match; questionType,
     * not these fields, decides which slot is hidden.
     */
    public static final class Question {
        public int argLeft;
        public int argRight;
        public int answer;

        public Question(int argLeft, int argRight, int answer) {
            this.argLeft = argLeft;
            this.argRight = argRight;
            this.answer = answer;
        }

        public int hashCode() {
            return ((Integer.hashCode(argLeft) * 31 + Integer.hashCode(argRight)) * 31) + Integer.hashCode(answer);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Question)) return false;
            Question q = (Question) other;
            return argLeft == q.argLeft && argRight == q.argRight && answer == q.answer;
        }

        public String toString() {
            return "Question(argLeft=" + argLeft + ", argRight=" + argRight + ", answer=" + answer + ")";
        }
    }
    /**
     * Level 1 draws the minuend from the 1 to 11 range for the first 15 questions and from 10 to
     * 21 after that, with the subtrahend bounded by the minuend.
     */
    public Question generateQuestion() {
        Question question = new Question(-1, -1, -1);
        switch (level) {
            case 1:
                int upper1 = questionsAnswered < 15 ? 11 : 21;
                int lower1 = questionsAnswered < 15 ? 1 : 10;
                int minuend = RandomBase.javaRandom.nextIntRange(lower1, upper1);
                int subtrahend = RandomBase.javaRandom.nextIntRange(0, minuend);
                question = new Question(minuend, subtrahend, minuend - subtrahend);
                break;
            case 2:
                // Level 2 moves the left range up every five answers: 1-21, 10-31, 20-41, then
                // 20-50.
                int upper2 = (questionsAnswered < 5) ? 21 :
                        (questionsAnswered < 10) ? 31 :
                                (questionsAnswered < 15) ? 41 : 50;
                int lower2 = (questionsAnswered < 5) ? 1 :
                        (questionsAnswered < 10) ? 10 : 20;
                if (questionsAnswered < 5) {
                    int left = RandomBase.javaRandom.nextIntRange(lower2, upper2);
                    int right = RandomBase.javaRandom.nextIntRange(0, left);
                    question = new Question(left, right, left - right);
                } else if (questionsAnswered < 10) {
                    int left = RandomBase.javaRandom.nextIntRange(lower2, upper2);
                    int right = RandomBase.javaRandom.nextIntRange(0, left);
                    question = new Question(left, right, left - right);
                } else if (questionsAnswered < 15) {
                    int left = RandomBase.javaRandom.nextIntRange(lower2, upper2);
                    // From the tenth answer the subtracted number starts at 10.
                    int right = RandomBase.javaRandom.nextIntRange(10, left);
                    question = new Question(left, right, left - right);
                } else {
                    // From 15 answers on, level 2 hides the right argument: left is shown with
                    // difference as the result, e.g. left 30 and difference 12 show 30 - _ = 12
                    // and make 18 the answer.
                    int left = RandomBase.javaRandom.nextIntRange(lower2, upper2);
                    int difference = RandomBase.javaRandom.nextIntRange(10, left);
                    questionType = 1;
                    question = new Question(left, difference - left, difference);
                }
                break;
            case 3:
                // Level 3 hides the right argument for the first ten questions and the left
                // argument after that.
                questionType = (
                        (questionsAnswered < 10) ? 1 : 2);
                if (questionsAnswered < 5) {
                    int left = RandomBase.javaRandom.nextIntRange(10, 50);
                    int difference = RandomBase.javaRandom.nextIntRange(0, left);
                    question = new Question(left, difference - left, difference);
                } else if (questionsAnswered < 10) {
                    int left = RandomBase.javaRandom.nextIntRange(20, 100);
                    int difference = RandomBase.javaRandom.nextIntRange(10, left);
                    question = new Question(left, difference - left, difference);
                } else if (questionsAnswered < 15) {
                    int right = RandomBase.javaRandom.nextIntRange((questionsAnswered < 15) ? 10 : 20,
                            (questionsAnswered < 15) ? 25 : 50);
                    int difference = RandomBase.javaRandom.nextIntRange(0, right);
                    // With the left argument hidden, the answer is right + difference, e.g. right
                    // 15 and difference 6 show _ - 15 = 6 and make 21 the answer.
                    question = new Question(difference - right, right, difference);
                } else {
                    int right = RandomBase.javaRandom.nextIntRange((questionsAnswered < 15) ? 10 : 20,
                            (questionsAnswered < 15) ? 25 : 50);
                    int difference = RandomBase.javaRandom.nextIntRange(0, right);
                    question = new Question(difference - right, right, difference);
                }
                break;
        }

        return question;
    }

    public void showNextQuestion() {
        // At 20 answers the round ends at once through the timer's onFinish, without waiting for
        // time to run out.
        if (questionsAnswered == 20) {
            countdownTimer.onFinish();
            return;
        }

        Question nextQuestion;
        // A new question is drawn while its result equals the previous one, so two questions in a
        // row never share a result.
        do {
            nextQuestion = generateQuestion();
        } while (nextQuestion.answer == lastAnswer);

        lastAnswer = nextQuestion.answer;
        int left = nextQuestion.argLeft;
        int right = nextQuestion.argRight;
        int answer = nextQuestion.answer;

        // Set view based on question type
        switch (questionType) {
            case 0:
                binding.arg1TextView.setText(String.valueOf(left));
                binding.arg2TextView.setText(String.valueOf(right));
                binding.resultTextView.setText("");
                currentAnswer = left - right;
                break;
            // The answer is worked out from the two numbers shown, not from argRight, e.g. 30 and
            // 12 give 18.
            case 1:
                binding.arg1TextView.setText(String.valueOf(left));
                binding.arg2TextView.setText("");
                binding.resultTextView.setText(String.valueOf(answer));
                currentAnswer = left - answer;
                break;
            default:
                binding.arg1TextView.setText("");
                binding.arg2TextView.setText(String.valueOf(right));
                binding.resultTextView.setText(String.valueOf(answer));
                currentAnswer = right + answer;
                break;
        }

        // All three tints are reset because the answer handlers tint the tapped button with the
        // right or wrong colour.
        Context context = getContext();
        if (context != null) {
            int defaultColor = ContextCompat.getColor(context, R.color.defaultColor);
            DrawableCompat.setTint(binding.firstAnswerButton.getBackground(), defaultColor);
            DrawableCompat.setTint(binding.secondAnswerButton.getBackground(), defaultColor);
            DrawableCompat.setTint(binding.thirdAnswerButton.getBackground(), defaultColor);
        }

        ArrayList<Integer> answerList = new ArrayList<>();
        answerList.add(currentAnswer); // true answer
        // One distractor lies above the answer and one below it; the lower one is redrawn until it
        // is not negative, then shuffling moves the true answer to a random button.
        int above = RandomBase.javaRandom.nextIntRange(1, 5);
        answerList.add(currentAnswer + above);
        int below = RandomBase.javaRandom.nextIntRange(1, 5);
        int wrong = currentAnswer - below;
        while (wrong < 0) {
            below = RandomBase.javaRandom.nextIntRange(1, 5);
            wrong = currentAnswer - below;
        }
        answerList.add(wrong);
        Collections.shuffle(answerList);

        binding.firstAnswerButton.setText(String.valueOf(answerList.get(0)));
        binding.secondAnswerButton.setText(String.valueOf(answerList.get(1)));
        binding.thirdAnswerButton.setText(String.valueOf(answerList.get(2)));
        // Turns the buttons back on after onCorrectAnswer disabled them.
        binding.firstAnswerButton.setEnabled(true);
        binding.secondAnswerButton.setEnabled(true);
        binding.thirdAnswerButton.setEnabled(true);
    }


    public void onCorrectAnswer(View view) {
        if (soundEnabled && successSound != null) {
            successSound.start();
        }

        // Disabling blocks further taps until the next question is shown.
        binding.firstAnswerButton.setEnabled(false);
        binding.secondAnswerButton.setEnabled(false);
        binding.thirdAnswerButton.setEnabled(false);
        questionsAnswered++;
        Animation brakeScoreAnim = AnimationUtils.loadAnimation(getContext(), R.anim.game_brake_score_anim);
        // The first time this round's count beats the stored best, the label animates in and a
        // runnable is posted for 3 s later; the flag stops this from repeating.
        if (!newHighScoreShown && questionsAnswered > getHighScore()) {
            binding.brakeScoreTextView.startAnimation(brakeScoreAnim);
            binding.brakeScoreTextView.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(new SubtractionTimerRunnable(this, 1), 3000L);
            newHighScoreShown = true;
        }

        Context context = getContext();
        if (context != null) {
            int color = ContextCompat.getColor(context, R.color.rightAnswerColor);
            view.getBackground().setTint(color);
        }

        // Update the view based on question type
        switch (questionType) {
            // Fills in the hidden slot so that the solved equation stays visible.
            case 0:
                binding.resultTextView.setText(String.valueOf(currentAnswer));
                break;
            case 1:
                binding.arg2TextView.setText(String.valueOf(currentAnswer));
                break;
            case 2:
                binding.arg1TextView.setText(String.valueOf(currentAnswer));
                break;
        }

        // Determine timer bonus
        int timeBonusSeconds = 0;
        // Levels 1 and 2 add 3 seconds, level 3 adds 2, and any other level adds none.
        switch (level) {
            case 1:
            case 2:
                timeBonusSeconds = 3;
                break;
            case 3:
                timeBonusSeconds = 2;
                break;
        }

        binding.bonusTimerTextView.setText("+" + timeBonusSeconds);
        binding.bonusTimerTextView.setTextColor(
                context == null ? null :
                        ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.rightAnswerColor)
                        )
        );

        new Handler(Looper.getMainLooper()).postDelayed(new SubtractionResetRunnable(this, 1), 500L);

        // The new time is capped for each level, e.g. level 2 with 19500 ms left: 19500 + 3000 =
        // 22500, cut to 21000, so totalSeconds becomes 21.
        long newTimeMillis = timeLeftMillis + timeBonusSeconds * 1000L;
        switch (level) {
            case 2:
                if (newTimeMillis > 21_000L) newTimeMillis = 21_000L;
                break;
            case 3:
                if (newTimeMillis > 16_000L) newTimeMillis = 16_000L;
                break;
            default:
                if (newTimeMillis > 26_000L) newTimeMillis = 26_000L;
                break;
        }

        totalSeconds = (int) (newTimeMillis / 1000);
        // The old timer must be cancelled before startTimer replaces it; otherwise both timers
        // would keep ticking and both would reach onFinish.
        countdownTimer.cancel();
        startTimer(newTimeMillis);

        new Handler(Looper.getMainLooper()).postDelayed(new SubtractionResetRunnable(this, 0), 300L);
    }

    /**
     * Unlike onCorrectAnswer, this method leaves the buttons enabled, keeps the question and the
     * score, and does not change totalSeconds, so the bar keeps its old scale.
     */
    public void onWrongAnswer(View view) {
        if (soundEnabled && badAnswerSound != null) {
            badAnswerSound.start();
        }

        Context context = getContext();
        if (context != null) {
            int color = ContextCompat.getColor(context, R.color.wrongAnswerColor);
            view.getBackground().setTint(color);
        }

        // Determine time penalty
        int wrongTimeDeduction = 0;
        // The penalty grows with the level: 2, 3 and 4 seconds.
        switch (level) {
            case 1:
                wrongTimeDeduction = 2;
                break;
            case 2:
                wrongTimeDeduction = 3;
                break;
            case 3:
                wrongTimeDeduction = 4;
                break;
        }

        binding.bonusTimerTextView.setText("-" + wrongTimeDeduction);
        binding.bonusTimerTextView.setTextColor(
                context == null ? null :
                        ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.wrongAnswerColor)
                        )
        );

        new Handler(Looper.getMainLooper()).postDelayed(new SubtractionResetRunnable(this, 1), 500L);

        // For example, level 3 with 3500 ms left restarts at -500 ms; a CountDownTimer started
        // with no time left finishes at once, which ends the round.
        long reducedTime = timeLeftMillis - wrongTimeDeduction * 1000L;
        countdownTimer.cancel();
        startTimer(reducedTime);
    }


    /**
     * Returns 0 when there is no activity, when the level is unknown, or when nothing has been
     * stored yet for the level.
     */
    public int getHighScore() {
        Activity activity = getActivity();
        SharedPreferences prefs = activity == null ? null : activity.getPreferences(Context.MODE_PRIVATE);
        if (prefs == null) return 0;

        String key;
        switch (level) {
            case 1:
                key = getString(R.string.saved_high_score_sub_level1);
                break;
            case 2:
                key = getString(R.string.saved_high_score_sub_level2);
                break;
            case 3:
                key = getString(R.string.saved_high_score_sub_level3);
                break;
            default:
                return 0;
        }

        return prefs.getInt(key, 0);
    }


    /**
     * A new timer is built each time because a CountDownTimer's length is fixed when it is
     * created; callers must cancel the old timer first.
     */
    public void startTimer(long timeRemainingMillis) {
        countdownTimer = new GameCountdownTimer(timeRemainingMillis, this);
        countdownTimer.start();
        timerRunning = true;
    }



}
