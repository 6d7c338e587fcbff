/*
 * Runs a timed addition quiz: onCreateView inflates the binding and wires the three answer buttons
 * to one listener, and onViewCreated loads the sounds and reads the level and sound flag from the
 * arguments before showing the first question. updateQuestion asks generateQuestion for numbers
 * that suit the level and progress. It then blanks one slot of the sum and puts the missing value
 * plus two near misses on the buttons. onCorrectAnswer and onWrongAnswer add or remove seconds by
 * replacing the Countdown, which writes the remaining time back into timeLeftMillis on each tick.
 * The game ends in Countdown.onFinish, on timeout or after 20 correct answers.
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

import androidx.core.graphics.drawable.DrawableCompat;
import app.bindings.BaseTimerGameBinding;
import app.random.RandomBase;
import com.alvonix.themathgame.R;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.AdditionGameRunnable;
import app.listeners.GameClickListener;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class AdditionGameFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so work that runs later must check it for
     * null, as the delayed high-score hide does.
     */
    public BaseTimerGameBinding binding;
    /**
     * True while countdownTimer is active, so onDestroyView and Countdown.onFinish only cancel a
     * running timer.
     */
    public boolean timerRunning;
    public Countdown countdownTimer;
    /**
     * Written by Countdown.onTick once a second; the answer handlers add to or subtract from this
     * last reading when they restart the timer.
     */
    public long timeLeftMillis;
    public LinkedHashMap cache = new LinkedHashMap<>();
    /**
     * Counts correct answers only; it selects the difficulty stage in generateQuestion, ends the
     * game at 20 and becomes the score.
     */
    public int questionsAnswered;
    /**
     * Full length of the current timer in seconds, used by Countdown as the progress bar's
     * denominator; reset after each bonus but not after a penalty.
     */
    public int totalSeconds = 15;
    public MediaPlayer successSound;
    public MediaPlayer badAnswerSound;
    public int level;
    /**
     * Which slot is blank: 0 the sum, 1 the right operand, anything else the left one. Only
     * generateQuestion changes it, in some stages, and the value stays for later questions.
     */
    public int hiddenSlot;
    /**
     * The number the player must pick, the one hidden by hiddenSlot.
     */
    public int currentAnswer;
    public boolean newHighScoreShown;
    public boolean soundEnabled = true;
    /**
     * Starts at -1 so the first question is never rejected as a repeat.
     */
    public int lastAnswer = -1;

    public final GameClickListener answerClickListener = new GameClickListener( this, 0 );

    public AdditionGameFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws at once if a null inflater is passed in.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addition_game, container, false);

        binding.firstAnswerButton.setOnClickListener(answerClickListener);
        binding.secondAnswerButton.setOnClickListener(answerClickListener);
        binding.thirdAnswerButton.setOnClickListener(answerClickListener);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // A running timer would keep ticking against a view that is gone, so it is stopped first.
        if (timerRunning) {
            countdownTimer.cancel();
            timerRunning = false;
        }
        // MediaPlayer.create returns null when it cannot prepare the sound, hence the checks here
        // and before each start.
        if (successSound != null) {
            successSound.release();
        }
        if (badAnswerSound != null) {
            badAnswerSound.release();
        }

        // Drops the binding of the destroyed view; the next view gets a fresh one in onCreateView.
        binding = null;
        cache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        successSound = MediaPlayer.create(getContext(), R.raw.success_notification);
        badAnswerSound = MediaPlayer.create(getContext(), R.raw.bad_answer);

        // Both values must be in the fragment arguments; a missing bundle throws here. level picks
        // question ranges, time bonus, penalty, time cap and high-score key.
        level = Objects.requireNonNull(getArguments()).getInt("level");
        soundEnabled = Objects.requireNonNull(getArguments()).getBoolean("sound_status");
        Animation timerScoreboardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_timer);
        Animation gameBoardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_board);
        Animation answersBtnAnim = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_answer_buttons);

        binding.timerBoardLayout.startAnimation(timerScoreboardAnim);
        binding.tableBoardLayout.startAnimation(gameBoardAnim);
        binding.resultButtonsLayout.startAnimation(answersBtnAnim);

        updateQuestion();

        new Handler(Looper.getMainLooper()).postDelayed(new AdditionGameRunnable( this, 0 ),300L);
    }

    public final void updateQuestion() {
        // After 20 correct answers the game ends the same way as a timeout, by calling the timer's
        // onFinish directly instead of waiting for zero.
        if (questionsAnswered == 20) {
            countdownTimer.onFinish();
            return;
        }

        // Placeholders only; the loop below overwrites them before they are shown.
        int argLeft = 1;
        int argRight = 1;
        int answer = 2;

        // Never ask two questions with the same answer in a row
        do {
            // A repeated sum is rejected and redrawn; if the last sum was 12 and the draw is 7 + 5
            // = 12, another question is generated.
            Question question = generateQuestion();
            answer = question.answer;
            if (answer == lastAnswer) {
                continue;
            }

            lastAnswer = answer;
            argLeft = question.argLeft;
            argRight = question.argRight;

            break;
        } while (true);

        // With 7 + 5 = 12: slot 0 shows "7 + 5 = _" and expects 12, slot 1 shows "7 + _ = 12" and
        // expects 12 - 7 = 5, any other slot shows "_ + 5 = 12" and expects 7.
        switch (hiddenSlot) {
            case 0:
                binding.arg1Text.setText(String.valueOf(argLeft));
                binding.arg2Text.setText(String.valueOf(argRight));
                binding.resultText.setText("");
                currentAnswer = argLeft + argRight;
                break;
            case 1:
                binding.arg1Text.setText(String.valueOf(argLeft));
                binding.arg2Text.setText("");
                binding.resultText.setText(String.valueOf(answer));
                currentAnswer = answer - argLeft;
                break;
            default:
                binding.arg1Text.setText("");
                binding.arg2Text.setText(String.valueOf(argRight));
                binding.resultText.setText(String.valueOf(answer));
                currentAnswer = answer - argRight;
                break;
        }

        // The answer handlers tint the tapped button green or red; this resets all three to the
        // default color for the new question.
        if (getContext() != null) {
            int defaultColor = ContextCompat.getColor(getContext(), R.color.defaultColor);
            DrawableCompat.setTint(binding.firstAnswerButton.getBackground(), defaultColor);
            DrawableCompat.setTint(binding.secondAnswerButton.getBackground(), defaultColor);
            DrawableCompat.setTint(binding.thirdAnswerButton.getBackground(), defaultColor);
        }

        // The buttons carry the right value, one value above it and one below it, each offset by a
        // step from nextIntRange(1,5).
        List<Integer> values = new ArrayList<Integer>();
        values.add(currentAnswer);
        values.add(currentAnswer + RandomBase.javaRandom.nextIntRange(1,5));
        int diff = RandomBase.javaRandom.nextIntRange(1,5);

        diff = currentAnswer - diff;
        // The lower option is redrawn until it is not negative; with currentAnswer 2, a step of 4
        // gives -2, so steps are drawn again until one of at most 2 comes up.
        while (diff < 0) {
            diff = currentAnswer - RandomBase.javaRandom.nextIntRange(1,5);
        }
        values.add(diff);
        // Puts the right value on a random button so its position gives nothing away.
        Collections.shuffle(values);

        binding.firstAnswerButton.setText(String.valueOf(values.get(0)));
        binding.secondAnswerButton.setText(String.valueOf(values.get(1)));
        binding.thirdAnswerButton.setText(String.valueOf(values.get(2)));
        // Re-enables the buttons that onCorrectAnswer locked.
        binding.firstAnswerButton.setEnabled(true);
        binding.secondAnswerButton.setEnabled(true);
        binding.thirdAnswerButton.setEnabled(true);
    }

    /**
     * Handles a right pick: sound, lock the buttons, count the answer, reveal the hidden value and
     * the time bonus, then restart the timer with the bonus added up to a per-level cap.
     */
    public final void onCorrectAnswer(View view) {
        if (soundEnabled) {
            if (successSound != null) {
                successSound.start();
            }
        }

        // Locked so one question can't be counted twice; updateQuestion re-enables them.
        binding.firstAnswerButton.setEnabled(false);
        binding.secondAnswerButton.setEnabled(false);
        binding.thirdAnswerButton.setEnabled(false);
        questionsAnswered++;

        Animation brakeScoreAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.game_brake_score_anim);

        // The banner shows once per game, as soon as the count passes the stored best; on level 0
        // the stored best reads as 0, so the first answer shows it.
        if (!newHighScoreShown && questionsAnswered > getHighScore()) {
            binding.brakeScoreText.startAnimation(brakeScoreAnimation);
            binding.brakeScoreText.setVisibility(View.VISIBLE);
            // Hides the banner after 3 s; the binding check covers a view destroyed within that
            // time.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (binding != null) {
                    binding.brakeScoreText.setVisibility(View.INVISIBLE);
                }
            },3000L);
            newHighScoreShown = true;
        }

        // change color
        if (getContext() != null) {
            int rightAnswerColor = ContextCompat.getColor(getContext(), R.color.rightAnswerColor);
            view.getBackground().setTint(rightAnswerColor);
        }

        // show the value from the answer
        switch (hiddenSlot) {
            case 0:
                binding.resultText.setText(String.valueOf(currentAnswer));
                break;
            case 1:
                binding.arg2Text.setText(String.valueOf(currentAnswer));
                break;
            // 2 is the only value outside 0 and 1 that generateQuestion sets, and it matches the
            // slot updateQuestion blanks in its default branch.
            case 2:
                binding.arg1Text.setText(String.valueOf(currentAnswer));
                break;
        }

        int bonusSeconds = 0;
        // Levels 1 to 3 give 5, 4 and 3 seconds; any other level gives none, but the timer still
        // restarts.
        switch (level) {
            case 0:
                break;
            case 1:
                bonusSeconds = 5;
                break;
            case 2:
                bonusSeconds = 4;
                break;
            case 3:
                bonusSeconds = 3;
                break;
        }

        // Update bonus timer section
        binding.bonusTimerText.setText("+" + bonusSeconds);
        binding.bonusTimerText.setTextColor(getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.rightAnswerColor)));
        new Handler(Looper.getMainLooper()).postDelayed(new AdditionGameRunnable( this, 2 ),500L);

        // add bonus seconds and restart the timer
        long bonusMillis = bonusSeconds * 1000L;
        // On level 1 with 23 400 ms left: 23 400 + 5 000 = 28 400, capped to 26 000, so
        // totalSeconds becomes 26.
        long timeAdded = bonusMillis + timeLeftMillis;

        switch (level) {
            case 2:
                if (timeAdded > 21000) {
                    timeAdded = 21000;
                }
                break;
            case 3:
                if (timeAdded > 16000) {
                    timeAdded = 16000;
                }
                break;
            default:
                if (timeAdded > 26000) {
                    timeAdded = 26000;
                }
                break;
        }
        // totalSeconds follows the new length, so the bar in Countdown restarts near full.
        totalSeconds = (int) (timeAdded / 1000);
        // The old timer is stopped before startCountdown replaces the reference; otherwise it
        // would keep ticking and overwrite timeLeftMillis alongside the new one.
        countdownTimer.cancel();

        startCountdown(timeAdded);

        new Handler(Looper.getMainLooper()).postDelayed(new AdditionGameRunnable( this, 1 ),500L);
    }

    /**
     * Handles a wrong pick: the buttons stay enabled so the player can try again on the same
     * question, while the tapped button turns red and the level's penalty comes off the clock.
     */
    public final void onWrongAnswer(View view) {
        if (soundEnabled) {
            if (badAnswerSound != null) {
                badAnswerSound.start();
            }
        }

        // change color
        if (getContext() != null) {
            int wrongAnswerColor = ContextCompat.getColor(getContext(), R.color.wrongAnswerColor);
            view.getBackground().setTint(wrongAnswerColor);
        }

        int penaltySeconds = 0;
        // Levels 1 to 3 cost 2, 3 and 4 seconds; other levels cost nothing.
        switch (level) {
            case 0:
                break;
            case 1:
                penaltySeconds = 2;
                break;
            case 2:
                penaltySeconds = 3;
                break;
            case 3:
                penaltySeconds = 4;
                break;
        }

        // Show minus seconds on the screen in the wrong answer color
        binding.bonusTimerText.setText("-" + penaltySeconds);
        binding.bonusTimerText.setTextColor(getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.wrongAnswerColor)));
        new Handler(Looper.getMainLooper()).postDelayed(new AdditionGameRunnable( this, 2 ),500L);

        // Subtract the penalty seconds from the timer
        long penaltyMillis = penaltySeconds * 1000L;
        // On level 3 with 9 000 ms left: 9 000 - 4 000 = 5 000. totalSeconds is unchanged, so the
        // bar restarts below full.
        long timeLeft = timeLeftMillis - penaltyMillis;
        countdownTimer.cancel();
        startCountdown(timeLeft);
    }

    /**
     * Reads the stored best for the current level from the activity's private preferences; gives 0
     * with no activity, for level 0, for levels without a key, and when nothing is saved.
     */
    public final int getHighScore() {
        SharedPreferences sharedPref = getActivity() == null ? null : getActivity().getPreferences(Context.MODE_PRIVATE);

        if (sharedPref == null) {
            return 0;
        }

        int highScore = 0;
        switch (level) {
            case 0:
                return 0;
            case 1:
                highScore = sharedPref.getInt(getString(R.string.saved_high_score_add_level1), 0);
                break;
            case 2:
                highScore = sharedPref.getInt(getString(R.string.saved_high_score_add_level2), 0);
                break;
            case 3:
                highScore = sharedPref.getInt(getString(R.string.saved_high_score_add_level3), 0);
                break;
        }
        return highScore;
    }

    /**
     * Each call builds a new Countdown with one-second ticks; callers cancel the previous one
     * first.
     */
    public final void startCountdown(long duration) {
        countdownTimer = new Countdown(duration, this );
        countdownTimer.start();

        timerRunning = true;
    }

    /**
     * Picks operands and sum for the current level and stage, a stage being a band of
     * questionsAnswered; each loop draws again until the sum fits the stage.
     */
    public final Question generateQuestion() {
        Question question = new Question(-1, -1, -1);
        // 1000 is above every bound below, so each while loop runs at least once.
        int answer = 1000;
        int argLeft = 0;
        int argRight = 0;

        // Each loop draws again until the answer fits the range of the current stage
        switch (level) {
            case 1:
                // Level 1 uses sums of at most 10 for the first 10 answers, then sums from 11 to
                // 20.
                if (questionsAnswered >= 10) {
                    while (answer > 20 || answer < 11) {
                        argLeft = RandomBase.javaRandom.nextIntRange(0,11);
                        argRight = RandomBase.javaRandom.nextIntRange(1,11);
                        answer = argLeft + argRight;
                    }
                } else {
                    while (answer > 10) {
                        argLeft = RandomBase.javaRandom.nextIntRange(0,11);
                        argRight = RandomBase.javaRandom.nextIntRange(1,11);
                        answer = argLeft + argRight;
                    }
                }
                question = new Question(argLeft, argRight, answer);
                break;
            case 2:
                // Level 2 changes every 5 answers: sums up to 20, then up to 50, then below 100
                // with larger operands, and from 15 on a missing-operand question with the sum
                // drawn first.
                if (questionsAnswered >= 0 && questionsAnswered < 5) {
                    while (answer > 20) {
                        argLeft = RandomBase.javaRandom.nextIntRange(0,21);
                        argRight = RandomBase.javaRandom.nextIntRange(1,21);
                        answer = argLeft + argRight;
                    }
                } else if (questionsAnswered >= 5 && questionsAnswered < 10) {
                    while (answer > 50) {
                        argLeft = RandomBase.javaRandom.nextIntRange(10,50);
                        argRight = RandomBase.javaRandom.nextIntRange(11,50);
                        answer = argLeft + argRight;
                    }
                } else if (questionsAnswered >= 10 && questionsAnswered < 15) {
                    // Also rejects exactly 100, so sums in this stage stay below 100.
                    while (answer > 100 || answer == 100) {
                        argLeft = RandomBase.javaRandom.nextIntRange(50,100);
                        argRight = RandomBase.javaRandom.nextIntRange(11,51);
                        answer = argLeft + argRight;
                    }
                } else {
                    // The sum and left operand are drawn and the right operand follows; left 4 and
                    // sum 17 give 17 - 4 = 13, shown as "4 + _ = 17" since hiddenSlot becomes 1.
                    while (answer > 20) {
                        argLeft = RandomBase.javaRandom.nextIntRange(1,10);
                        answer = RandomBase.javaRandom.nextIntRange(10,31);
                        argRight = answer - argLeft;
                        this.hiddenSlot = 1;
                    }
                }
                question = new Question(argLeft, argRight, answer);
                break;
            case 3:
                // Level 3 draws the sum first and derives the other operand, with the blank on the
                // right (1), left (2), right, then left operand across stages of 5 answers.
                if (questionsAnswered >= 0 && questionsAnswered < 5) {
                    while (answer > 20) {
                        answer = RandomBase.javaRandom.nextIntRange(10,21);
                        argLeft = RandomBase.javaRandom.nextIntRange(1,answer);
                        argRight = answer - argLeft;
                        this.hiddenSlot = 1;
                    }
                } else if (questionsAnswered >= 5 && questionsAnswered < 10) {
                    while (answer > 50) {
                        answer = RandomBase.javaRandom.nextIntRange(20,41);
                        // A sum of 30 and a right operand of 12 give a left operand of 18, shown
                        // as "_ + 12 = 30".
                        argRight = RandomBase.javaRandom.nextIntRange(10,answer);
                        argLeft = answer - argRight;
                        this.hiddenSlot = 2;
                    }
                } else if (questionsAnswered >= 10 && questionsAnswered < 15) {
                    while (answer > 100) {
                        answer = RandomBase.javaRandom.nextIntRange(30,60);
                        argLeft = RandomBase.javaRandom.nextIntRange(10,answer);
                        argRight = answer - argLeft;
                        this.hiddenSlot = 1;
                    }
                } else {
                    while (answer > 100) {
                        answer = RandomBase.javaRandom.nextIntRange(60,100);
                        argRight = RandomBase.javaRandom.nextIntRange(30,answer);
                        argLeft = answer - argRight;
                        this.hiddenSlot = 2;
                    }
                }
                question = new Question(argLeft, argRight, answer);
                break;
        }

        // For a level outside 1 to 3 the (-1, -1, -1) question built at the start comes back
        // unchanged.
        return question;
    }

    /**
     * Value holder for one question, compared and hashed by all three numbers.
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

        @Override
        public final String toString() {
            return "Question(argLeft=" + this.argLeft + ", argRight=" + this.argRight + ", answer=" + this.answer + ')';
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Question)) {
                return false;
            }

            Question question = (Question) obj;

            if (this.argLeft != question.argLeft) {
                return false;
            }
            if (this.argRight != question.argRight) {
                return false;
            }
            return this.answer == question.answer;
        }

        @Override
        public final int hashCode() {
            // Computes ((argLeft * 31) + argRight) * 31 + answer; (3, 4, 7) gives 93, 97, 3007,
            // then 3014.
            int hash = Integer.hashCode(this.argLeft) * 31;
            hash = (hash + Integer.hashCode(this.argRight)) * 31;
            return hash + Integer.hashCode(this.answer);
        }
    }
}
