/*
 * Runs a 20-question subtraction drill. refreshBoard asks generateQuestion for a new Question,
 * shows it with one field left blank, and puts the correct value plus two nearby distractors on
 * three shuffled buttons. The three buttons share one click listener, and onCorrectAnswer and
 * onWrongAnswer both disable the buttons, tint the pressed one, optionally play a sound and post a
 * delayed runnable on the main looper. questionCount grows only on correct answers and selects the
 * difficulty band; once it reaches 20, refreshBoard shows a star rating based on wrongCount
 * instead of a question. questionType is shared state: generateQuestion writes it and refreshBoard
 * and onCorrectAnswer read it, so a question must be generated before the board is filled.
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

import com.alvonix.themathgame.R;

import app.bindings.ClassicBaseBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import app.listeners.GameClickListener;
import app.listeners.NavigateHomeClickListener;

import runnables.AnswerFeedbackRunnable;
import runnables.ResultDelayRunnable;

import app.selectgame.InstructionsClickListener;

/**
 * Subtraction workout
 * Level 1
 * - the first 15 questions have results less or equal to 10
 * - the rest have results less or equal to 20
 */
public final class SubtractionGameWorkoutFragment extends Fragment {

    /**
     * Set in onCreateView and cleared to null in onDestroyView, so the methods that use it expect
     * a live view.
     */
    public ClassicBaseBinding binding;

    // Sounds
    public boolean soundEnabled = true;
    /**
     * MediaPlayer.create returns null when it fails, which is why each start and release call
     * checks for null first.
     */
    public MediaPlayer successSound;
    public MediaPlayer badAnswerSound;

    /**
     * Read from the "level" argument; generateQuestion has question rules only for levels 1, 2 and
     * 3.
     */
    public int level;
    /**
     * Capped at 20 in onWrongAnswer, so the result screen's 20 - wrongCount never drops below
     * zero.
     */
    public int wrongCount;
    /**
     * Counts correct answers only, because only onCorrectAnswer increments it. It picks the
     * difficulty band in generateQuestion and ends the round at 20.
     */
    public int questionCount;

    /**
     * Answer of the previous question, used so that two questions in a row never share an answer.
     * It starts at -1, which no first question matches.
     */
    public int lastAnswer = -1;
    // The correct value of the missing field
    public int currentAnswer;
    // 0 for the difference, 1 for the missing right argument, 2 for the missing left argument
    public int questionType;

    /**
     * One listener instance is shared by all three answer buttons.
     */
    public final InstructionsClickListener answerClickListener =
            new InstructionsClickListener(this, 6);

    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        // Kotlin-style null check on the inflater; it throws immediately if the inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_subtraction_game_workout, container, false);

        // All three buttons share the same listener, so it has to tell them apart by the View it
        // receives.
        binding.firstAnswerButton.setOnClickListener(answerClickListener);
        binding.secondAnswerButton.setOnClickListener(answerClickListener);
        binding.thirdAnswerButton.setOnClickListener(answerClickListener);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Both players are released and the binding is dropped so that nothing outlives the
        // destroyed view.
        super.onDestroyView();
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");

        // The players are created here rather than in onCreateView; onDestroyView releases them.
        successSound = MediaPlayer.create(getContext(), R.raw.success_notification);
        badAnswerSound = MediaPlayer.create(getContext(), R.raw.bad_answer);

        // Both values are read from the fragment arguments and unboxed into the primitive fields.
        Integer levelValue = getArguments() == null ? null : getArguments().getInt("level");
        level = levelValue;

        Boolean soundStatusValue = getArguments() == null ? null : getArguments().getBoolean("sound_status");
        soundEnabled = soundStatusValue;

        Animation boardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_board);
        Animation answersAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.game_show_answer_buttons);
        binding.boardLayout.startAnimation(boardAnimation);
        binding.answerButtonsLayout.startAnimation(answersAnimation);

        // Shows the first question only after the board and button animations have started.
        refreshBoard();
    }

    /**
     * Refresh the board - generate the new question
     */
    public final void refreshBoard() {

        // Equality with 20 ends the round, and it can only be reached through 20 correct answers.
        if (questionCount == 20) { // show the result and set stars
            String[] resultTitlesArray = getResources().getStringArray(R.array.resultTitlesArray);

            // Shuffles the titles so that element 0 is a random title each time.
            kotlin.collections.ArraysKt.shuffle(resultTitlesArray);

            binding.resultTitleText.setText(resultTitlesArray[0]);
            binding.firstAnswerButton.setEnabled(false);
            binding.secondAnswerButton.setEnabled(false);
            binding.thirdAnswerButton.setEnabled(false);
            binding.resultLayout.setVisibility(View.VISIBLE);

            // Answered questions are 20 minus the mistakes. For example, 4 wrong answers give 16.
            int answeredQuestions = 20 - wrongCount;

            // Set the current result
            binding.questionsAnsweredText.setText(getResources().getString(R.string.questions_answered_label, answeredQuestions));

            // Maps the score onto 5 stars: 16/20 * 5 = 4.0 stars, and 20 correct answers give 5.0.
            float ratingStars = ((float) answeredQuestions / 20) * 5;
            binding.ratingBar.setRating(ratingStars);

            binding.homeButton.setOnClickListener(NavigateHomeClickListener.SUBTRACTION_HOME);
            binding.restartButton.setOnClickListener(new GameClickListener(this, 1));
            return;
        }

        // Generate the question
        Question question;
        // Regenerates until the answer differs from lastAnswer, so consecutive questions never
        // repeat an answer.
        do {
            question = generateQuestion();
        } while (question.answer == lastAnswer);

        lastAnswer = question.answer;
        int left = question.argLeft;
        int right = question.argRight;

        // The default branch handles questionType 2, the missing left argument. Its place between
        // the cases does not change how Java dispatches the switch.
        switch (questionType) {
            case 0: { // Get the difference
                binding.argLeftText.setText(String.valueOf(left));
                binding.argRightText.setText(String.valueOf(right));
                binding.answerText.setText("");
                // For example, 9 and 3 show "9 - 3 = ?" and the expected button value is 6.
                currentAnswer = left - right;
                break;
            }
            default: { // Get the missing left argument
                binding.argLeftText.setText("");
                binding.argRightText.setText(String.valueOf(right));
                binding.answerText.setText(String.valueOf(question.answer));
                // Left is the shown answer plus right. For example, right 20 and answer 5 give 25.
                currentAnswer = question.answer + right;
                break;
            }
            case 1: { // Get the missing right argument
                binding.argLeftText.setText(String.valueOf(left));
                binding.argRightText.setText("");
                binding.answerText.setText(String.valueOf(question.answer));
                // Right is left minus the shown answer. For example, left 30 and answer 12 give
                // 18.
                currentAnswer = left - question.answer;
                break;
            }
        }

        Context context = getContext();
        if (context != null) {
            // Resets the button tints left over from the previous answer's green or red feedback.
            int defaultColor = ContextCompat.getColor(context, R.color.defaultColor);

            DrawableCompat.setTint(binding.firstAnswerButton.getBackground(), defaultColor);
            DrawableCompat.setTint(binding.secondAnswerButton.getBackground(), defaultColor);
            DrawableCompat.setTint(binding.thirdAnswerButton.getBackground(), defaultColor);
        }

        // Generate two more solutions
        ArrayList<Integer> answersList = new ArrayList<>();
        answersList.add(currentAnswer);

        // nextInt(1, 5) excludes its upper bound, so the upper distractor is 1 to 4 above the
        // answer.
        int next = currentAnswer + Random.Default.nextInt(1, 5);
        answersList.add(next);
        int prev = currentAnswer - Random.Default.nextInt(1, 5);

        // The draw is repeated until the result is non-negative. For example, with answer 3 a draw
        // of 4 gives -1 and is retried, while draws 1 to 3 are kept.
        while (prev < 0) { // no negative numbers
            prev = currentAnswer - Random.Default.nextInt(1, 5);
        }

        answersList.add(prev);
        // Shuffling means the correct value lands on a random button.
        Collections.shuffle(answersList);

        binding.firstAnswerButton.setText(String.valueOf(answersList.get(0)));
        binding.secondAnswerButton.setText(String.valueOf(answersList.get(1)));
        binding.thirdAnswerButton.setText(String.valueOf(answersList.get(2)));
        // The buttons are re-enabled here after being disabled by the answer handlers or the
        // animation delay.
        binding.firstAnswerButton.setEnabled(true);
        binding.secondAnswerButton.setEnabled(true);
        binding.thirdAnswerButton.setEnabled(true);
    }

    /**
     * Generates the current question based on question count and level
     *
     * @return A question with generated difference and two random arguments
     */
    public final Question generateQuestion() {

        int left;
        int right;
        int answer;

        // Placeholder (-1, -1, -1), returned unchanged when level is not 1, 2 or 3.
        Question question = new Question(-1, -1, -1);

        switch (level) {
            case 1: {
                // Questions 0 to 14 take left from 1 to 10, and later ones take it from 10 to 20.
                if (questionCount < 15) {
                    left = Random.Default.nextInt(1, 11);
                } else {
                    left = Random.Default.nextInt(10, 21);
                }

                // right is drawn from 0 to left - 1, so the difference is from 1 to left. For
                // example, left 7 and right 3 give answer 4.
                right = Random.Default.nextInt(0, left);
                answer = left - right;
                question = new Question(left, right, answer);

                break;
            }

            // Level 2 widens the range every 5 correct answers, using bands 0-4, 5-9, 10-14 and 15
            // or more.
            case 2: {
                if (questionCount >= 0 && questionCount < 5) {
                    left = Random.Default.nextInt(1, 21);
                    right = Random.Default.nextInt(0, left);
                    answer = left - right;
                } else if (questionCount >= 5 && questionCount < 10) {
                    left = Random.Default.nextInt(10, 31);
                    right = Random.Default.nextInt(0, left);
                    answer = left - right;
                } else if (questionCount >= 10 && questionCount < 15) {
                    left = Random.Default.nextInt(20, 41);
                    // From question 10 on, right is at least 10, so left is never smaller than 11.
                    right = Random.Default.nextInt(10, left);
                    answer = left - right;
                } else {
                    // In the last band the answer is drawn first (10 to left - 1), right is
                    // computed as answer - left, and questionType is switched to the missing-right
                    // form.
                    left = Random.Default.nextInt(20, 50);
                    answer = Random.Default.nextInt(10, left);
                    right = answer - left;
                    questionType = 1; // missing the right arg
                }
                question = new Question(left, right, answer);

                break;
            }

            // Every level 3 band draws the answer first and derives the other argument from it,
            // then sets questionType to the matching blank field.
            case 3: {
                if (questionCount >= 0 && questionCount < 5) {
                    left = Random.Default.nextInt(10, 50);
                    answer = Random.Default.nextInt(0, left);
                    right = answer - left;
                    questionType = 1; // missing the right arg
                } else if (questionCount >= 5 && questionCount < 10) {
                    left = Random.Default.nextInt(20, 100);
                    answer = Random.Default.nextInt(10, left);
                    right = answer - left;
                    questionType = 1; // missing the right arg
                } else if (questionCount >= 10 && questionCount < 15) {
                    right = Random.Default.nextInt(10, 25);
                    answer = Random.Default.nextInt(0, right);
                    // Here left is computed as answer - right, and refreshBoard then expects
                    // answer + right for the blank left field.
                    left = answer - right;
                    questionType = 2; // missing the left arg
                } else {
                    right = Random.Default.nextInt(20, 50);
                    answer = Random.Default.nextInt(0, right);
                    left = answer - right;
                    questionType = 2; // missing the left arg
                }
                question = new Question(left, right, answer);
            }
        }
        return question;
    }

    /**
     * Called for a correct button. It locks all buttons so that no second answer counts before the
     * delayed runnable runs.
     */
    public final void onCorrectAnswer(View button) {

        if (soundEnabled) {
            if (successSound != null) {
                successSound.start();
            }
        }

        binding.firstAnswerButton.setEnabled(false);
        binding.secondAnswerButton.setEnabled(false);
        binding.thirdAnswerButton.setEnabled(false);
        // Incremented before the delay so that the next refreshBoard sees the new count and its
        // difficulty band.
        questionCount++;

        Context context = getContext();
        if (context != null) {
            int color = ContextCompat.getColor(context, R.color.rightAnswerColor);
            button.getBackground().setTint(color);
        }

        // Fills the blank field with the expected value. Case 2 matches the question types that
        // refreshBoard handles in its default branch.
        switch (questionType) {
            case 0: { // Get the difference
                binding.answerText.setText(String.valueOf(currentAnswer));
                break;
            }
            case 1: { // Get the missing right argument
                binding.argRightText.setText(String.valueOf(currentAnswer));
                break;
            }
            case 2: { // Get the missing left argument
                binding.argLeftText.setText(String.valueOf(currentAnswer));
                break;
            }
        }

        // The 300 ms delay keeps the green tint and the filled field visible before the runnable
        // runs.
        new Handler(Looper.getMainLooper()).postDelayed(new ResultDelayRunnable(this, 5), 300L);
    }

    /**
     * Called for a wrong button. questionCount is not advanced, so the round still needs 20
     * correct answers.
     */
    public final void onWrongAnswer(View button) {

        binding.firstAnswerButton.setEnabled(false);
        binding.secondAnswerButton.setEnabled(false);
        binding.thirdAnswerButton.setEnabled(false);

        // Capped at 20, matching the 20 questions the rating is based on.
        wrongCount = Math.min(wrongCount + 1, 20);

        if (soundEnabled) {
            if (badAnswerSound != null) {
                badAnswerSound.start();
            }
        }

        Context context = getContext();
        if (context != null) {
            int color = ContextCompat.getColor(context, R.color.wrongAnswerColor);
            button.getBackground().setTint(color);
        }

        // Waits 500 ms so that the red tint and sound play before the runnable runs.
        new Handler(Looper.getMainLooper()).postDelayed(new AnswerFeedbackRunnable(this, 8), 500L);
    }

    /**
     * Value holder for one generated question. refreshBoard compares only its answer against
     * lastAnswer.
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

        public Question(int left, int right, int answer) {
            this.argLeft = left;
            this.argRight = right;
            this.answer = answer;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Question)) {
                return false;
            }
            Question other = (Question) o;
            if (argLeft != other.argLeft) {
                return false;
            }
            if (argRight != other.argRight) {
                return false;
            }
            // Two questions are equal only when all three fields match.
            return answer == other.answer;
        }

        @Override
        public final int hashCode() {
            // Combines the fields with multiplier 31. For example, (1, 2, 3) gives 1*31 = 31, then
            // (2 + 31)*31 = 1023, then 3 + 1023 = 1026.
            int result = Integer.hashCode(argLeft) * 31;
            result = (Integer.hashCode(argRight) + result) * 31;
            return Integer.hashCode(answer) + result;
        }
    }

}
