/*
 * Runs one addition quiz round on screen. onViewCreated reads the level and sound flag from the
 * arguments, starts the intro animations and calls showQuestion. showQuestion gets a sum from
 * generateQuestion, whose number ranges depend on level and correctCount, blanks one of the three
 * terms according to operationType, and fills three answer buttons. onCorrectAnswer and
 * onWrongAnswer lock the buttons, update the counters, tint the tapped button, play a sound and
 * post a delayed runnable. Once correctCount reaches 20, showQuestion shows a result panel
 * instead, rated from wrongCount.
 */
package com.alvonix.themathgame.workout;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.bindings.BaseGameBinding;

import com.alvonix.themathgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import app.listeners.WorkoutNavigateHomeClickListener;

import runnables.AnswerFeedbackRunnable;
import runnables.ResultDelayRunnable;

import app.selectgame.GameButtonClickListener;
import app.selectgame.InstructionsClickListener;

/**
 * Addition workout game fragment and its logic.
 */
public final class AdditionGameWorkoutFragment extends Fragment {

    /**
     * Set in onCreateView and set to null in onDestroyView, so the methods that touch views must
     * only run while the view exists.
     */
    public BaseGameBinding binding;
    /**
     * Replaced by the "sound_status" argument in onViewCreated. Both players play only while it is
     * true.
     */
    public boolean soundEnabled = true;
    /**
     * Created in onViewCreated and released in onDestroyView, once per view lifetime;
     * badAnswerPlayer follows the same pattern.
     */
    public MediaPlayer successPlayer;
    public MediaPlayer badAnswerPlayer;
    /**
     * Counts wrong taps, capped at 20 by onWrongAnswer. It only feeds the result rating and never
     * ends the round.
     */
    public int wrongCount;
    /**
     * Only ever incremented. It picks the difficulty band in generateQuestion, and reaching
     * exactly 20 ends the round in showQuestion.
     */
    public int correctCount;
    /**
     * Value of the blanked term, set in showQuestion and written back into the blank by
     * onCorrectAnswer.
     */
    public int correctAnswer;
    /**
     * 0 blanks the sum, 1 the right operand, 2 the left one. It starts at 0 and only
     * generateQuestion changes it: level 1 never sets it, level 2 sets it only from 15 correct
     * answers, and level 3 sets it on every draw.
     */
    public int operationType;
    /**
     * Starts at -1, below every sum levels 1 to 3 can produce, so the first question is never
     * rejected as a repeat.
     */
    public int previousAnswer = -1;
    public int level;
    /**
     * One instance is shared by all three answer buttons.
     */
    public final GameButtonClickListener clickListener = new GameButtonClickListener(this, 3);
    public LinkedHashMap viewCache = new LinkedHashMap();


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the root is returned and the fragment framework attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addition_game_workout, container, false);

        binding.answerButton1.setOnClickListener(clickListener);
        binding.answerButton2.setOnClickListener(clickListener);
        binding.answerButton3.setOnClickListener(clickListener);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (successPlayer != null) {
            successPlayer.release();
        }
        if (badAnswerPlayer != null) {
            badAnswerPlayer.release();
        }
        binding = null;
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        successPlayer = MediaPlayer.create(this.getContext(), R.raw.success_notification);
        badAnswerPlayer = MediaPlayer.create(this.getContext(), R.raw.bad_answer);

        Bundle bundle = getArguments();
        Integer level = null;
        if (bundle != null) {
            // getInt yields 0 when the key is missing, and 0 matches no case in generateQuestion.
            level = bundle.getInt("level");
        }

        this.level = level;
        // getting Boolean value for playing audio or not
        Boolean soundValue = null;
        if (getArguments() != null) {
            soundValue = getArguments().getBoolean("sound_status");
        }

        soundEnabled = soundValue;
        // showQuestion runs right after the animations start, so the texts are already filled
        // while the board slides in.
        Animation gameBoardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_board);
        Animation answerButtonsAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_answer_buttons);
        binding.gameBoard.startAnimation(gameBoardAnimation);
        binding.answerButtonsLayout.startAnimation(answerButtonsAnimation);
        showQuestion();
    }

    /**
     * Draws operands with Kotlin Random.nextInt(from, until), whose upper bound is exclusive, and
     * redraws until the sum fits the band chosen by level and correctCount. Some bands also set
     * operationType, so calling it changes state.
     */
    public final Question generateQuestion() {
        Question question = new Question(-1, -1, -1);
        // starts above every bound, so each loop draws at least once
        int answer = 1000;

        switch (this.level) {
            case 1: {
                int argLeft = 0;
                int argRight = 0;
                // After 10 correct answers the sum must be 11 to 20. For example, 7 + 5 = 12 is
                // kept and 3 + 4 = 7 is redrawn. Before that, sums up to 10 are kept.
                if (this.correctCount >= 10) {
                    for (; answer > 20 || answer < 11; answer = argLeft + argRight) {
                        argLeft = Random.Default.nextInt(0, 11);
                        argRight = Random.Default.nextInt(1, 11);
                    }
                } else {
                    for (; answer > 10; answer = argLeft + argRight) {
                        argLeft = Random.Default.nextInt(0, 11);
                        argRight = Random.Default.nextInt(1, 11);
                    }
                }
                question = new Question(argLeft, argRight, answer);
                break;
            }
            case 2: {
                int argLeft = 0;
                int argRight = 0;
                // Bands step every five correct answers. At correctCount 7, for example, left is
                // 10..49 and right is 11..49, redrawn until the sum is at most 50.
                if (this.correctCount >= 0 && this.correctCount < 5) {
                    for (; answer > 20; answer = argLeft + argRight) {
                        argLeft = Random.Default.nextInt(0, 21);
                        argRight = Random.Default.nextInt(1, 21);
                    }
                } else if (this.correctCount >= 5 && this.correctCount < 10) {
                    for (; answer > 50; answer = argLeft + argRight) {
                        argLeft = Random.Default.nextInt(10, 50);
                        argRight = Random.Default.nextInt(11, 50);
                    }
                } else if (this.correctCount >= 10 && this.correctCount < 15) {
                    // Left 50..99 and right 11..50 give sums from 61 upward, and any sum of 100 or
                    // more is redrawn.
                    for (; answer > 100 || answer == 100; answer = argLeft + argRight) {
                        argLeft = Random.Default.nextInt(50, 100);
                        argRight = Random.Default.nextInt(11, 51);
                    }
                } else {
                    // Answer is drawn 10..30 and redrawn while above 20, and right is answer minus
                    // left, so it is at least 1. For example, 4 and 13 give 4 + 9 = 13 with 9
                    // blanked.
                    while (answer > 20) {
                        argLeft = Random.Default.nextInt(1, 10);
                        answer = Random.Default.nextInt(10, 31);
                        argRight = answer - argLeft;
                        this.operationType = 1;
                    }
                }
                question = new Question(argLeft, argRight, answer);
                break;
            }
            case 3: {
                int argLeft = 0;
                int argRight = 0;
                // Each level 3 band draws the answer inside its bound and then splits it, so each
                // while body runs exactly once. Here the answer is 10..20 and the right operand is
                // blanked.
                if (this.correctCount >= 0 && this.correctCount < 5) {
                    while (answer > 20) {
                        answer = Random.Default.nextInt(10, 21);
                        argLeft = Random.Default.nextInt(1, answer);
                        argRight = answer - argLeft;
                        this.operationType = 1;
                    }
                } else if (this.correctCount >= 5 && this.correctCount < 10) {
                    while (answer > 50) {
                        // Example: answer 35 and right 12 give left 23, and the left operand is
                        // blanked.
                        answer = Random.Default.nextInt(20, 41);
                        argRight = Random.Default.nextInt(10, answer);
                        argLeft = answer - argRight;
                        this.operationType = 2;
                    }
                } else if (this.correctCount >= 10 && this.correctCount < 15) {
                    while (answer > 100) {
                        // Answer is 30..59 and left is at least 10; the right operand is blanked.
                        answer = Random.Default.nextInt(30, 60);
                        argLeft = Random.Default.nextInt(10, answer);
                        argRight = answer - argLeft;
                        this.operationType = 1;
                    }
                } else {
                    while (answer > 100) {
                        // Answer is 60..99 and right is at least 30; the left operand is blanked.
                        answer = Random.Default.nextInt(60, 100);
                        argRight = Random.Default.nextInt(30, answer);
                        argLeft = answer - argRight;
                        this.operationType = 2;
                    }
                }
                question = new Question(argLeft, argRight, answer);
                break;
            }
        }

        return question;
    }

    public final void showQuestion() {
        // An exact match works because correctCount rises by one per correct answer.
        if (this.correctCount == 20) {
            String[] resultTitles = this.getResources().getStringArray(R.array.resultTitlesArray);
            // Shuffling the array and taking index 0 picks a random title.
            ArraysKt.shuffle(resultTitles);
            binding.resultTitleText.setText(resultTitles[0]);
            binding.answerButton1.setEnabled(false);
            binding.answerButton2.setEnabled(false);
            binding.answerButton3.setEnabled(false);
            binding.resultLayout.setVisibility(View.VISIBLE);
            // Example: 4 wrong gives 16, and 16 / 20F * 5 = 4.0 stars. The float literal keeps 16
            // / 20 from becoming 0.
            int questionsAnswered = 20 - wrongCount;
            binding.questionsAnsweredText.setText(this.getResources().getString(R.string.questions_answered_label, questionsAnswered));
            binding.resultRatingBar.setRating((questionsAnswered / 20F) * 5);
            binding.homeButton.setOnClickListener(WorkoutNavigateHomeClickListener.ADDITION_WORKOUT_HOME);
            binding.instructionsButton.setOnClickListener(new InstructionsClickListener(this, 5));
        } else {
            Question question;
            // Redraws while the sum equals the previous sum. The check is on question.answer, not
            // the blanked value, so consecutive blanks can still match.
            do {
                question = generateQuestion();
            } while (question.answer == previousAnswer);

            previousAnswer = question.answer;
            // operationType picks the blank: 0 the answer, 1 the right argument, otherwise the left one
            int argLeft = question.argLeft;
            int argRight = question.argRight;

            switch(operationType) {
                case 0:
                    // x + y = _
                    binding.argLeftText.setText(String.valueOf(argLeft));
                    binding.argRightText.setText(String.valueOf(argRight));
                    binding.answerText.setText("");
                    correctAnswer = argLeft + argRight;
                    break;
                case 1:
                    // x + _ = answer
                    binding.argLeftText.setText(String.valueOf(argLeft));
                    binding.argRightText.setText("");
                    binding.answerText.setText(String.valueOf(question.answer));
                    correctAnswer = question.answer - argLeft;
                    break;
                default:
                    // _ + y = answer
                    binding.argLeftText.setText("");
                    binding.argRightText.setText(String.valueOf(argRight));
                    binding.answerText.setText(String.valueOf(question.answer));
                    correctAnswer = question.answer - argRight;
            }

            // reset the answer buttons to the default color
            Context context = getContext();
            // getContext is null once the fragment is detached, and then the tint reset is
            // skipped.
            if (context != null)  {
                int color = ContextCompat.getColor(context, R.color.defaultColor);
                DrawableCompat.setTint(binding.answerButton1.getBackground(), color);
                DrawableCompat.setTint(binding.answerButton2.getBackground(), color);
                DrawableCompat.setTint(binding.answerButton3.getBackground(), color);
            }

            // the correct answer and two wrong ones, in random order
            ArrayList<Integer> answersList = new ArrayList<>();
            answersList.add(correctAnswer);

            // One wrong option lies 1 to 4 above the correct one.
            int option = Random.Default.nextInt(1, 5) + correctAnswer;
            answersList.add(option);

            // The other wrong option lies 1 to 4 below and is redrawn while negative, which needs
            // correctAnswer of at least 1 to end. For example, with 2 only draws of 1 or 2 are
            // kept, giving 1 or 0. One option above and one below keeps all three values distinct.
            option = correctAnswer - Random.Default.nextInt(1, 5);
            while (option < 0) {
                option = correctAnswer - Random.Default.nextInt(1, 5);
            }
            answersList.add(option);
            // Shuffling makes the button holding the correct value random.
            Collections.shuffle(answersList);

            binding.answerButton1.setText(String.valueOf(answersList.get(0)));
            binding.answerButton2.setText(String.valueOf(answersList.get(1)));
            binding.answerButton3.setText(String.valueOf(answersList.get(2)));
            // The answer handlers disabled the buttons, and they are enabled again here for the
            // new question.
            binding.answerButton1.setEnabled(true);
            binding.answerButton2.setEnabled(true);
            binding.answerButton3.setEnabled(true);
        }
    }

    public final void onCorrectAnswer(View view) {
        if (soundEnabled && successPlayer != null) {
            successPlayer.start();
        }

        // Locking all buttons at once stops a second tap from counting before the delayed runnable
        // runs.
        binding.answerButton1.setEnabled(false);
        binding.answerButton2.setEnabled(false);
        binding.answerButton3.setEnabled(false);
        // Incremented before the delayed post, so any later generateQuestion or showQuestion call
        // sees the new count.
        ++correctCount;
        Context context = getContext();
        int color;
        if (context != null) {
            color = ContextCompat.getColor(context, R.color.rightAnswerColor);
            view.getBackground().setTint(color);
        }

        // Fills the blank. Case 2 here covers what showQuestion handles as default, since
        // operationType only takes 0, 1 or 2.
        switch(operationType) {
            case 0:
                // x + y = _
                binding.answerText.setText(String.valueOf(correctAnswer));
                break;
            case 1:
                // x + _ = answer
                binding.argRightText.setText(String.valueOf(correctAnswer));
                break;
            case 2:
                // _ + y = answer
                binding.argLeftText.setText(String.valueOf(correctAnswer));
        }

        (new Handler(Looper.getMainLooper())).postDelayed(new ResultDelayRunnable(this, 4), 300L);
    }

    public final void onWrongAnswer(View view) {
        binding.answerButton1.setEnabled(false);
        binding.answerButton2.setEnabled(false);
        binding.answerButton3.setEnabled(false);
        // The cap keeps 20 - wrongCount in showQuestion from going below 0.
        wrongCount = Math.min(wrongCount + 1, 20);
        if (soundEnabled && badAnswerPlayer != null) {
            badAnswerPlayer.start();
        }

        Context context = getContext();
        int color;
        if (context != null) {
            color = ContextCompat.getColor(context, R.color.wrongAnswerColor);
            view.getBackground().setTint(color);
        }

        // Waits 500 ms, longer than the 300 ms used after a correct answer.
        new Handler(Looper.getMainLooper()).postDelayed(new AnswerFeedbackRunnable(this, 5), 500L);
    }

    /**
     * Holds one generated sum. A Question(-1, -1, -1) comes back when level matches no case.
     */
    public static final class Question {
        public int argLeft;
        public int argRight;
        public int answer;

        @Override
        public final String toString() {
            return new StringBuilder("Question(argLeft=").append(argLeft).append(", argRight=").append(argRight)
                    .append(", answer=").append(answer).append(')').toString();
        }

        public Question(int argLeft, int argRight, int answer) {
            super();
            this.argLeft = argLeft;
            this.argRight = argRight;
            this.answer = answer;
        }

        /**
         * Two questions are equal only when all three fields match.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            else if (!(other instanceof Question)) {
                return false;
            } else {
                Question that = (Question)other;
                if (this.argLeft != that.argLeft) {
                    return false;
                } else if (this.argRight != that.argRight) {
                    return false;
                } else {
                    return this.answer == that.answer;
                }
            }
        }

        @Override
        public final int hashCode() {
            // Uses the usual multiply-by-31 combination, and Integer.hashCode returns the value
            // itself. For (2, 3, 5): (2 * 31 + 3) * 31 + 5 = 2020.
            int result = Integer.hashCode(this.argLeft);
            result *= 31;
            result += Integer.hashCode(this.argRight);
            result *= 31;
            return result + Integer.hashCode(this.answer);
        }
    }
}
