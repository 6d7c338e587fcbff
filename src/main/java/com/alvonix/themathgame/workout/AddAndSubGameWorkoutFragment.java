/*
 * Runs a twenty-question addition and subtraction drill inside a fragment. onCreateView inflates
 * the layout and wires the three answer buttons to one shared listener; onViewCreated loads the
 * two sounds, reads the level and sound flag from the arguments, animates the board and asks
 * generateQuestion for the first question. generateQuestion either shows the end screen once
 * correctCount reaches 20, or builds a Question for the current level and progress band, writes it
 * to the board with the slot chosen by hiddenSide left blank, and fills three shuffled options.
 * The answer handlers update counters and tints, then post delayed work on the main looper that
 * checks binding first, so nothing runs against a destroyed view.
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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.bindings.GameBaseBinding;
import app.listeners.WorkoutNavigateHomeClickListener;
import app.random.RandomBase;
import app.selectgame.GameButtonClickListener;
import app.selectgame.InstructionsClickListener;

import androidx.core.graphics.drawable.DrawableCompat;

import com.alvonix.themathgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.ArraysKt;

import androidx.core.content.ContextCompat;

public final class AddAndSubGameWorkoutFragment extends Fragment {
    /**
     * Set in onCreateView and set to null in onDestroyView; the delayed callbacks test it for null
     * before touching any view.
     */
    public GameBaseBinding binding;
    /**
     * Counts correct answers; it selects the difficulty band for each generator and ends the game
     * when it reaches 20.
     */
    public int correctCount;
    public int wrongCount;
    /**
     * Chooses which slot is blank: 0 the result, 1 the right operand, 2 the left operand. Only the
     * generators write it, and only with 1 or 2, so once set it stays in force for later questions
     * until a generator changes it.
     */
    public int hiddenSide;
    public boolean soundEnabled = true;
    public MediaPlayer successSound;
    public MediaPlayer badAnswerSound;
    public int level;
    /**
     * After display it holds the value of the blank slot, not always the sum or difference; the
     * options and the reveal in onRightAnswerClicked both read it.
     */
    public int answer;
    /**
     * One instance is shared by all three answer buttons.
     */
    public final GameButtonClickListener clickListener = new GameButtonClickListener(this, 2);
    public LinkedHashMap cache = new LinkedHashMap<>();

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_and_sub_workout, container, false);

        binding.firstAnswerButton.setOnClickListener(clickListener);
        binding.secondAnswerButton.setOnClickListener(clickListener);
        binding.thirdAnswerButton.setOnClickListener(clickListener);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Both players are released here; the delayed callbacks touch only views, never the
        // players.
        super.onDestroyView();
        if (successSound != null) {
            successSound.release();
        }
        if (badAnswerSound != null) {
            badAnswerSound.release();
        }
        // Clearing the binding makes the pending 300 ms and 500 ms callbacks skip their work.
        binding = null;
        cache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        // Sounds are created here, not in onCreateView, so each new view gets fresh players after
        // onDestroyView released the old ones.
        this.successSound = MediaPlayer.create(this.getContext(), R.raw.success_notification);
        this.badAnswerSound = MediaPlayer.create(this.getContext(), R.raw.bad_answer);
        // Arguments are required: a missing bundle fails when the value is unboxed
        Bundle bundle = getArguments();
        this.level = bundle == null ? null : bundle.getInt("level");
        this.soundEnabled = bundle == null ? null : bundle.getBoolean("sound_status");

        Animation gameBoard = AnimationUtils.loadAnimation(this.getContext(), R.anim.game_show_board);
        Animation answerButtons = AnimationUtils.loadAnimation(this.getContext(), R.anim.game_show_answer_buttons);

        binding.tableBoardLayout.startAnimation(gameBoard);

        binding.resultButtonsLayout.startAnimation(answerButtons);

        // Called last because the generators read level, which is only set from the arguments
        // above.
        this.generateQuestion();
    }

    public void generateQuestion() {
        // End state: the buttons stay disabled and endLayout is shown instead of a new question.
        if(this.correctCount == 20) {
            String[] endGameTitles = this.getResources().getStringArray(R.array.resultTitlesArray);
            // The titles array is shuffled in place so element 0 is a random title.
            ArraysKt.shuffle(endGameTitles);

            this.binding.endGameTitle.setText(endGameTitles[0]);
            this.binding.firstAnswerButton.setEnabled(false);
            this.binding.secondAnswerButton.setEnabled(false);
            this.binding.thirdAnswerButton.setEnabled(false);
            this.binding.endLayout.setVisibility(View.VISIBLE);
            // With 4 wrong taps this gives 16; wrongCount is capped at 20 in onWrongAnswerClicked,
            // so the value never goes below 0.
            int rightAnswers = 20 - this.wrongCount;
            String stringFormat = getResources().getString(R.string.questions_answered_label, rightAnswers);
            this.binding.endGameScore.setText(stringFormat);
            // The division is done in float: 16 right answers gives 16 / 20 * 5 = 4.0 stars.
            binding.gameRatingStars.setRating((float)rightAnswers / 20 * 5);
            binding.backToSelectButton.setOnClickListener(WorkoutNavigateHomeClickListener.ADD_AND_SUB_WORKOUT_HOME);
            binding.shareAppButton.setOnClickListener(new InstructionsClickListener(this, 4));
        } else {
            RandomBase.DefaultRandom random = RandomBase.javaRandom;

            // The operation is chosen first; addition and subtraction use different generators
            boolean isAddition = random.nextBoolean();

            // Define Question object that will hold question info to be used
            Question question = new Question(-1, -1, -1);

            // For a level outside 1 to 3 no case matches and the placeholder Question(-1, -1, -1)
            // is displayed.
            if (isAddition) {
                switch (level) {
                    case 1:
                        int argLeft1;
                        int argRight1;

                        // Level 1 addition: from 10 correct answers on, only sums from 11 to 20
                        // are kept; before that only sums up to 10.
                        if (correctCount >= 10) {
                            int tempAnswer;

                            // Rejection sampling: both operands are redrawn until the sum fits,
                            // e.g. draws 7 and 5 give 12, which is kept in the harder band and
                            // redrawn in the easier one.
                            do {
                                argLeft1 = random.nextIntRange(1, 11);
                                argRight1 = random.nextIntRange(1, 11);

                                tempAnswer = argLeft1 + argRight1;
                            } while (tempAnswer > 20 || tempAnswer < 11);

                            question = new Question(argLeft1, argRight1, tempAnswer);
                        } else {
                            int tempAnswer;

                            do {
                                argLeft1 = random.nextIntRange(1, 11);
                                argRight1 = random.nextIntRange(1, 11);

                                tempAnswer = argLeft1 + argRight1;
                            } while (tempAnswer > 10);

                            question = new Question(argLeft1, argRight1, tempAnswer);
                        }
                        break;
                    case 2:
                        int limit2;
                        int argLeft2;
                        int argRight2;
                        int tempAnswer;

                        // Level 2 splits progress into bands of five correct answers (0–4, 5–9,
                        // 10–14, 15 and up), each with larger operands.
                        if(correctCount >= 0 && correctCount < 5) {
                            limit2 = 20;
                            do {
                                argLeft2 = random.nextIntRange(0, limit2 + 1);
                                argRight2 = random.nextIntRange(1, limit2 + 1);
                                tempAnswer = argLeft2 + argRight2;
                            } while (tempAnswer > 20);
                            question = new Question(argLeft2, argRight2, tempAnswer);
                        } else if(correctCount >= 5 && correctCount < 10) {
                            limit2 = 50;
                            do {
                                // limit2 / 5 makes both operands start at 10 or 11, while the loop
                                // keeps the sum at most 50.
                                argLeft2 = random.nextIntRange(limit2 / 5, limit2);
                                argRight2 = random.nextIntRange(limit2 / 5 + 1, limit2);
                                tempAnswer = argLeft2 + argRight2;
                            } while(tempAnswer > 50);
                            question = new Question(argLeft2, argRight2, tempAnswer);
                        } else if(correctCount >= 10 && correctCount < 15) {
                            limit2 = 100;
                            do {
                                // The left operand starts at 50 and the right at 11; the loop
                                // condition accepts only sums below 100.
                                argLeft2 = random.nextIntRange(limit2 / 2, limit2);
                                argRight2 = random.nextIntRange(limit2 / 10 + 1, limit2);
                                tempAnswer = argLeft2 + argRight2;
                            } while(tempAnswer > 100 || tempAnswer == 100);
                            question = new Question(argLeft2, argRight2, tempAnswer);
                        } else {
                            // Last band draws the sum and the left operand, derives the right one
                            // and hides it: left 4 and sum 15 give right 11, shown as "4 + _ =
                            // 15".
                            int limit = 20;
                            do {
                                argLeft2 = random.nextIntRange(1 , limit / 2);
                                // The draw can go up to limit + 11, so the loop redraws until the
                                // sum is at most 20.
                                tempAnswer = random.nextIntRange(limit / 2 , limit + 11);
                                argRight2 = tempAnswer - argLeft2;
                                hiddenSide = 1;
                            } while(tempAnswer > limit);
                            question = new Question(argLeft2, argRight2, tempAnswer);
                        }
                        break;
                    case 3:
                        int answer3;
                        int argLeft3;
                        int argRight3;

                        // Level 3 always draws the sum first, then one operand below it, and
                        // derives the other, so the operands add up exactly to the sum.
                        if (correctCount >= 0 && correctCount < 5) {
                            do {
                                int sum = random.nextIntRange(10, 21);
                                argLeft3 = random.nextIntRange(1, sum);
                                argRight3 = sum - argLeft3;
                                hiddenSide = 1;
                                answer3 = sum;
                            } while (answer3 > 20);
                        } else if (correctCount >= 5 && correctCount < 10) {
                            do {
                                int sum = random.nextIntRange(20, 41);
                                argRight3 = random.nextIntRange(10, sum);
                                // The right operand is the drawn one here, so the left one is
                                // hidden (hiddenSide 2).
                                hiddenSide = 2;
                                argLeft3 = sum - argRight3;
                                answer3 = sum;
                            } while (answer3 > 50);
                        } else if (correctCount >= 10 && correctCount < 15) {
                            do {
                                int sum = random.nextIntRange(30, 60);
                                argLeft3 = random.nextIntRange(10, sum);
                                argRight3 = sum - argLeft3;
                                hiddenSide = 1;
                                answer3 = sum;
                            } while (answer3 > 100);
                        } else {
                            do {
                                int sum = random.nextIntRange(60, 100);
                                argRight3 = random.nextIntRange(30, sum);
                                hiddenSide = 2;
                                argLeft3 = sum - argRight3;
                                answer3 = sum;
                            } while (answer3 > 100);
                        }

                        question = new Question(argLeft3, argRight3, answer3);
                        break;
                }
            } else {
                // Subtraction questions come from newSubtractionQuestion, which may also set
                // hiddenSide.
                question = this.newSubtractionQuestion();
            }


            // The same Question is shown differently per hiddenSide, and answer is rewritten to
            // the value of whichever slot is blank.
            if (isAddition) {
                // Get question paramaters from the question object
                int argLeft1 = question.argLeft;
                int argRight1 = question.argRight;
                this.answer = question.answer;

                this.binding.addSignView.setText("+");

                // The default label sits before case 1, but switch matching ignores label order,
                // so value 2 reaches the default branch.
                switch (hiddenSide) {
                    case 0:
                        this.binding.arg1TextView.setText(String.valueOf(argLeft1));
                        this.binding.arg2TextView.setText(String.valueOf(argRight1));
                        this.binding.resultText.setText("");

                        // The sum is recomputed from the operands instead of taken from
                        // question.answer.
                        this.answer = argLeft1 + argRight1;
                        break;
                    default:
                        this.binding.arg1TextView.setText("");
                        this.binding.arg2TextView.setText(String.valueOf(argRight1));
                        this.binding.resultText.setText(String.valueOf(answer));

                        // Hidden left operand: result 15 and right 11 give answer 4.
                        this.answer = this.answer - argRight1;
                        break;
                    case 1:
                        this.binding.arg1TextView.setText(String.valueOf(argLeft1));
                        this.binding.arg2TextView.setText("");
                        this.binding.resultText.setText(String.valueOf(answer));

                        // Hidden right operand: result 15 and left 4 give answer 11.
                        this.answer = this.answer - argLeft1;
                        break;
                }
            } else {
                // Get question paramaters from the question object
                int argLeft1 = question.argLeft;
                int argRight1 = question.argRight;
                this.answer = question.answer;

                this.binding.addSignView.setText("-");

                // For subtraction resultText holds the difference, so the hidden operand is
                // recovered with the reverse operation.
                switch (hiddenSide) {
                    case 0:
                        this.binding.arg1TextView.setText(String.valueOf(argLeft1));
                        this.binding.arg2TextView.setText(String.valueOf(argRight1));
                        this.binding.resultText.setText("");

                        this.answer = argLeft1 - argRight1;
                        break;
                    default:
                        this.binding.arg1TextView.setText("");
                        this.binding.arg2TextView.setText(String.valueOf(argRight1));
                        this.binding.resultText.setText(String.valueOf(answer));

                        // Hidden minuend: difference 6 and right operand 15 give answer 21.
                        this.answer = this.answer + argRight1;
                        break;
                    case 1:
                        this.binding.arg1TextView.setText(String.valueOf(argLeft1));
                        this.binding.arg2TextView.setText("");
                        this.binding.resultText.setText(String.valueOf(answer));

                        // Hidden subtrahend: left 30 and difference 12 give answer 18; argRight is
                        // not used in this branch.
                        this.answer = argLeft1 - this.answer;
                        break;
                }
            }

            // Reset background tint of the answer buttons
            Context context = this.getContext();
            // The handlers tint the pressed button green or red, so every button is reset to the
            // default tint before a new question is shown.
            if (context != null) {
                int drawableColor = ContextCompat.getColor(context, R.color.defaultColor);

                DrawableCompat.setTint(this.binding.firstAnswerButton.getBackground(), drawableColor);
                DrawableCompat.setTint(this.binding.secondAnswerButton.getBackground(), drawableColor);
                DrawableCompat.setTint(this.binding.thirdAnswerButton.getBackground(), drawableColor);
            }

            // Prepare options for the buttons
            ArrayList<Integer> optionsList = new ArrayList<>();
            // Options are the correct value, one value 1 or more above it, and one value below it.
            optionsList.add(answer);
            optionsList.add(this.answer + random.nextIntRange(1, 5));

            // The lower option is redrawn while it is negative, so every shown option is 0 or
            // more.
            int lowerOption = this.answer - random.nextIntRange(1, 5);
            while (lowerOption < 0) {
                lowerOption = this.answer - random.nextIntRange(1, 5);
            }
            optionsList.add(lowerOption);
            // Shuffling places the correct value at a random button; the listener decides which
            // tap counts as right.
            Collections.shuffle(optionsList);

            this.binding.firstAnswerButton.setText(String.valueOf(optionsList.get(0)));
            this.binding.secondAnswerButton.setText(String.valueOf(optionsList.get(1)));
            this.binding.thirdAnswerButton.setText(String.valueOf(optionsList.get(2)));
            // Buttons are re-enabled only here, after all texts and tints for the new question are
            // in place.
            this.binding.firstAnswerButton.setEnabled(true);
            this.binding.secondAnswerButton.setEnabled(true);
            this.binding.thirdAnswerButton.setEnabled(true);
        }
    }

    public void onRightAnswerClicked(@NotNull View view) {
        if(this.soundEnabled && this.successSound != null) {
            this.successSound.start();
        }

        this.binding.firstAnswerButton.setEnabled(false);
        this.binding.secondAnswerButton.setEnabled(false);
        this.binding.thirdAnswerButton.setEnabled(false);
        // Incremented before the next question is generated, so the twentieth correct tap leads to
        // the end screen.
        this.correctCount++;
        Context context = this.getContext();
        if (context != null) {
            int drawableColor = ContextCompat.getColor(context, R.color.rightAnswerColor);

            view.getBackground().setTint(drawableColor);
        }

        // Fills the blank slot with the now-confirmed value; the slot follows the same hiddenSide
        // codes as the display.
        switch (hiddenSide) {
            case 1:
                this.binding.arg2TextView.setText(String.valueOf(answer));
                break;
            case 2:
                this.binding.arg1TextView.setText(String.valueOf(answer));
                break;
            case 0:
                this.binding.resultText.setText(String.valueOf(answer));
                break;
        }

        // The 300 ms delay keeps the green tint and revealed value visible before the next
        // question replaces them.
        final Handler handler =  new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (binding != null) {
                generateQuestion();
            }
        }, 300);
    }

    public void onWrongAnswerClicked(@NotNull View view) {
        this.binding.firstAnswerButton.setEnabled(false);
        this.binding.secondAnswerButton.setEnabled(false);
        this.binding.thirdAnswerButton.setEnabled(false);

        // Capped at 20 so the end-screen score 20 - wrongCount cannot go negative.
        this.wrongCount = Math.min(this.wrongCount + 1, 20);

        if(this.soundEnabled && this.badAnswerSound != null) {
            this.badAnswerSound.start();
        }

        Context context = this.getContext();
        if (context != null) {
            int drawableColor = ContextCompat.getColor(context, R.color.wrongAnswerColor);

            view.getBackground().setTint(drawableColor);
        }

        // After 500 ms the buttons are enabled again; the question and correctCount are unchanged,
        // so the player retries the same question.
        final Handler handler =  new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (binding != null) {
                binding.firstAnswerButton.setEnabled(true);
                binding.secondAnswerButton.setEnabled(true);
                binding.thirdAnswerButton.setEnabled(true);
            }
        }, 500);
    }

    // Builds a subtraction question for the current level and progress
    private Question newSubtractionQuestion() {
        // Local answer shadows the field; the field is set later from the returned Question in
        // generateQuestion.
        int argLeft, argRight, answer;

        RandomBase.DefaultRandom random = RandomBase.javaRandom;

        switch (level) {
            case 1:
                int num1;
                int num2;
                int askedResult;

                // Level 1 draws the minuend from small numbers until 15 correct answers, then from
                // 10 upward.
                if (this.correctCount < 15) {
                    num1 = random.nextIntRange(1, 11);
                } else {
                    num1 = random.nextIntRange(10, 21);
                }

                // The subtrahend is drawn with num1 as its upper bound, so the difference is not
                // negative.
                num2 = random.nextIntRange(0, num1);
                askedResult = num1 - num2;

                argLeft = num1;
                argRight = num2;
                return new Question(argLeft, argRight, askedResult);
            case 2:
                // Level 2 uses the same five-answer bands as the addition generator, raising the
                // minuend range in each.
                if(correctCount >= 0 && correctCount < 5) {
                    argLeft = random.nextIntRange(1, 21);
                    argRight = random.nextIntRange(0, argLeft);
                    answer = argLeft - argRight;
                } else if(correctCount >= 5 && correctCount < 10) {
                    argLeft = random.nextIntRange(10, 31);
                    argRight = random.nextIntRange(0, argLeft);
                    answer = argLeft - argRight;
                } else if(correctCount >= 10 && correctCount < 15) {
                    argLeft = random.nextIntRange(20, 41);
                    argRight = random.nextIntRange(10, argLeft);
                    answer = argLeft - argRight;
                } else {
                    // Last band hides the right operand: left 40 and difference 25 make the shown
                    // question "40 - _ = 25", with answer 15 derived at display.
                    argLeft = random.nextIntRange(20, 50);
                    answer = random.nextIntRange(10, argLeft);
                    argRight = answer - argLeft;
                    hiddenSide = 1;
                }
                return new Question(argLeft, argRight, answer);
            case 3:
                int difference;

                // Level 3 always hides an operand; the display derives it from the other operand
                // and the difference, not from the stored derived value.
                if (correctCount >= 0 && correctCount < 5) {
                    argLeft = random.nextIntRange(10, 50);
                    difference = random.nextIntRange(0, argLeft);
                    // argRight is stored as difference - argLeft, but with hiddenSide 1 the
                    // display uses only argLeft and the difference.
                    argRight = difference - argLeft;
                    hiddenSide = 1;
                } else if (correctCount >= 5 && correctCount < 10) {
                    argLeft = random.nextIntRange(20, 100);
                    difference = random.nextIntRange(10, argLeft);
                    argRight = difference - argLeft;
                    hiddenSide = 1;
                } else if (correctCount >= 10 && correctCount < 15) {
                    // From 10 correct answers the right operand is drawn and the left one is
                    // hidden (hiddenSide 2); the display computes it as difference + argRight.
                    argRight = random.nextIntRange(10, 25);
                    difference = random.nextIntRange(0, argRight);
                    argLeft = difference - argRight;
                    hiddenSide = 2;
                } else {
                    argRight = random.nextIntRange(20, 50);
                    difference = random.nextIntRange(0, argRight);
                    argLeft = difference - argRight;
                    hiddenSide = 2;
                }
                return new Question(argLeft, argRight, difference);
                // Any level outside 1 to 3 gives the placeholder -1 for every field.
                default:
                    answer = -1;
                    argLeft = -1;
                    argRight = -1;
                    return new Question(argLeft, argRight, answer);
        }
    }

    /**
     * Value holder for one question's operands and answer; equality and hash cover all three
     * fields.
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

        @NonNull
        @Override
        public String toString() {
            return "Question(argLeft=" + this.argLeft + ", argRight=" + this.argRight + ", answer=" + this.answer + ')';
        }

        /**
         * Two questions are equal only when argLeft, argRight and answer all match.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Question)) {
                return false;
            } else {

                Question q = (Question) obj;
                if (this.argLeft != q.argLeft) {
                    return false;
                } else if (this.argRight != q.argRight) {
                    return false;
                } else {
                    return this.answer == q.answer;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the fields with the factor 31: for (3, 4, 7) the result is (3 * 31 + 4) *
            // 31 + 7 = 3014.
            int result = Integer.hashCode(this.argLeft);
            result = result * 31 + Integer.hashCode(this.argRight);
            result = result * 31 + Integer.hashCode(this.answer);
            return result;
        }
    }
}
