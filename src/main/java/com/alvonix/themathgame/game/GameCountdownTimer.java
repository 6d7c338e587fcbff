/*
 * Runs the countdown of a subtraction round. Each one-second tick stores the time left in the
 * fragment and redraws its seconds label and progress bar. The finish handler locks the answer
 * buttons, shows the end layout with a score and star rating, and saves a new best for the level
 * in the activity's preferences. It reads and writes the fragment's public fields directly, so it
 * needs the fragment's binding to exist.
 */
package com.alvonix.themathgame.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.view.View;

import app.listeners.SubtractionNavigateHomeClickListener;
import app.selectgame.GameButtonClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvonix.themathgame.R;

import kotlin.collections.ArraysKt;

import androidx.core.content.ContextCompat;

public final class GameCountdownTimer extends CountDownTimer {

    public final SubtractionGameFragment fragment;

    /**
     * millisInFuture is the time left as passed by startTimer, already including any bonus or
     * penalty.
     */
    public GameCountdownTimer(long millisInFuture, SubtractionGameFragment fragment) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Saved on every tick because onCorrectAnswer and onWrongAnswer restart the timer from
        // this value.
        fragment.timeLeftMillis = millisUntilFinished;
        // Any exception in the redraw is swallowed, so a tick that arrives after onDestroyView has
        // nulled the binding does not crash.
        try {
            // For example, 7400 ms gives 7 seconds; with totalSeconds 15 the bar shows 7 / 15 *
            // 100 = 46 after the int cast truncates.
            long seconds = ((fragment.timeLeftMillis / 1000) % 60);
            fragment.binding.progressBar.setProgress((int) (((float) seconds / (float) fragment.totalSeconds) * 100));
            fragment.binding.timerCountdownTextView.setText(String.valueOf(seconds));

            // The early return stops the lines below from repainting the views in the normal
            // colour.
            if (seconds <= 3) {
                fragment.binding.timerCountdownTextView.setTextColor(fragment.getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.wrongAnswerColor)));
                fragment.binding.progressBar.setProgressTintList(fragment.getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.wrongAnswerColor)));
                return;
            }

            // The normal colour is set again on every tick, which restores it after a bonus lifts
            // the time above three seconds.
            fragment.binding.timerCountdownTextView.setTextColor(fragment.getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));
            fragment.binding.progressBar.setProgressTintList(fragment.getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onFinish() {
        // Shuffling the array and taking its first entry picks a random title.
        String[] titles = fragment.getResources().getStringArray(R.array.resultTitlesArray);
        ArraysKt.shuffle(titles);
        FloatingActionButton floatingActionButton = null;

        fragment.binding.endGameTitle.setText(titles[0]);
        fragment.binding.firstAnswerButton.setEnabled(false);
        fragment.binding.secondAnswerButton.setEnabled(false);
        fragment.binding.thirdAnswerButton.setEnabled(false);
        // showNextQuestion also calls this method directly after the twentieth answer, while the
        // timer is still running, so the timer is cancelled here to stop further ticks.
        if (fragment.timerRunning) {
            fragment.countdownTimer.cancel();
            fragment.timerRunning = false;
        }

        fragment.binding.endLayout.setVisibility(View.VISIBLE);

        fragment.binding.endGameScore.setText(fragment.getResources().getString(R.string.questions_answered_label, fragment.questionsAnswered));
        // Twenty answers map to five stars, e.g. 12 answers give 12 / 20 * 5 = 3.0.
        fragment.binding.gameRatingStars.setRating((float) fragment.questionsAnswered / 20.0f * 5.0f);

        int highScore = fragment.getHighScore();

        if (fragment.questionsAnswered > highScore) {

            Activity activity = fragment.getActivity();
            SharedPreferences prefs = activity == null ? null : activity.getPreferences(Context.MODE_PRIVATE);
            // Without an activity the method returns here, so the best-score row and both button
            // listeners are left unset.
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            switch (fragment.level) {
                case 1:
                    editor.putInt(fragment.getString(R.string.saved_high_score_sub_level1), fragment.questionsAnswered);
                    break;
                case 2:
                    editor.putInt(fragment.getString(R.string.saved_high_score_sub_level2), fragment.questionsAnswered);
                    break;
                case 3:
                    editor.putInt(fragment.getString(R.string.saved_high_score_sub_level3), fragment.questionsAnswered);
                    break;
            }
            // commit writes the value synchronously, before the best-score row is filled.
            editor.commit();

            fragment.binding.bestEverScore.setText(fragment.getResources().getString(R.string.questions_answered_x_of_20_label, fragment.questionsAnswered, 20));
            fragment.binding.bestEverRatingStars.setRating(fragment.binding.gameRatingStars.getRating());
        } else {

            // The stored best is shown with its own star value, e.g. 16 gives 4.0.
            fragment.binding.bestEverScore.setText(fragment.getResources().getString(R.string.questions_answered_x_of_20_label, highScore, 20));
            fragment.binding.bestEverRatingStars.setRating((float) highScore / 20.0f * 5.0f);
        }

        // The back button is looked up in viewCache first, then under the root view, and then
        // cached by its id.
        View view = (View) fragment.viewCache.get(R.id.back_to_select_Button);

        if (view == null) {
            View root = fragment.getView();
            view = root == null ? null : root.findViewById(R.id.back_to_select_Button);
        }

        if (view != null) {
            fragment.viewCache.put(R.id.back_to_select_Button, view);
            floatingActionButton = (FloatingActionButton) view;
        }

        floatingActionButton.setOnClickListener(SubtractionNavigateHomeClickListener.instance);


        fragment.binding.shareAppButton.setOnClickListener(new GameButtonClickListener(fragment, 1));

    }

}
