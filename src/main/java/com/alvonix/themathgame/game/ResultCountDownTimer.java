/*
 * A one-second countdown for the add-and-subtract game fragment. It writes straight into that
 * fragment's binding and public fields, so the fragment's views must exist while it runs. Each
 * tick stores the remaining time and redraws the seconds text and progress bar. On finish it locks
 * the answer buttons and shows the result panel with a star rating out of 20 questions. It also
 * saves a new per-level high score to the activity's preferences before wiring the home and share
 * buttons.
 */
package com.alvonix.themathgame.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvonix.themathgame.R;

import app.listeners.AnswerAndShareClickListener;
import app.listeners.NavigateHomeClickListener;

public final class ResultCountDownTimer extends CountDownTimer {

    public final AddAndSubGameFragment fragment;

    @Override
    public final void onFinish() {
        String[] resultTitles = fragment.getResources().getStringArray(R.array.resultTitlesArray);
        // Shuffling in place and taking index 0 picks a random title; an empty array would throw
        // here.
        kotlin.collections.ArraysKt.shuffle(resultTitles);
        fragment.binding.resultTitle.setText(resultTitles[0]);

        fragment.binding.firstAnswerButton.setEnabled(false);
        fragment.binding.secondAnswerButton.setEnabled(false);
        fragment.binding.thirdAnswerButton.setEnabled(false);

        // Stops the fragment's stored countdown and clears the flag only when the flag says it is
        // still running.
        if (fragment.timerRunning) {
            fragment.countdownTimer.cancel();
            fragment.timerRunning = false;
        }

        fragment.binding.resultLayout.setVisibility(View.VISIBLE);

        fragment.binding.questionsAnsweredLabel.setText(fragment.getResources().getString(R.string.questions_answered_label, fragment.questionsAnswered));

        // Maps 0–20 answers onto 0–5 stars; float division keeps fractions, e.g. 12 answers gives
        // 12 / 20 * 5 = 3.0.
        fragment.binding.ratingBar.setRating((fragment.questionsAnswered / 20.0F) * 5);

        int highScore = fragment.getHighScore();
        // Only a strictly higher count is saved; a tie falls to the else branch and shows the
        // stored score.
        if (fragment.questionsAnswered > highScore) {
            Activity activity = fragment.getActivity();
            SharedPreferences sharedPref = activity != null ? activity.getPreferences(Context.MODE_PRIVATE) : null;
            // Without an attached activity nothing is saved and the method stops here.
            if (sharedPref == null) {
                return;
            }
            SharedPreferences.Editor editor = sharedPref.edit();
            // A level outside 1–3 stores no key, yet the commit below still runs.
            switch (fragment.level) {
                case 1:
                    editor.putInt(fragment.getString(R.string.saved_high_score_add_and_sub_level1), fragment.questionsAnswered);
                    break;
                case 2:
                    editor.putInt(fragment.getString(R.string.saved_high_score_add_and_sub_level2), fragment.questionsAnswered);
                    break;
                case 3:
                    editor.putInt(fragment.getString(R.string.saved_high_score_add_and_sub_level3), fragment.questionsAnswered);
                    break;
            }
            // commit writes synchronously, so the new score is stored before the summary is shown.
            editor.commit();
            fragment.binding.questionsXOf20Label.setText(fragment.getResources().getString(R.string.questions_answered_x_of_20_label, fragment.questionsAnswered, 20));
            fragment.binding.summaryRatingBar.setRating(fragment.binding.ratingBar.getRating());
        } else {
            fragment.binding.questionsXOf20Label.setText(fragment.getResources().getString(R.string.questions_answered_x_of_20_label, highScore, 20));
            fragment.binding.summaryRatingBar.setRating((highScore / 20.0F) * 5);
        }

        fragment.binding.homeButton.setOnClickListener(NavigateHomeClickListener.ADD_AND_SUB_HOME);

        fragment.binding.shareButton.setOnClickListener(new AnswerAndShareClickListener(fragment, 1));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        fragment.timeLeftMillis = millisUntilFinished;
        try {
            // Whole seconds within the current minute, e.g. 45500 ms gives 45; a duration over 60
            // s would wrap.
            long timeLeft = fragment.timeLeftMillis / 1000 % 60;

            // The float cast avoids integer division, e.g. 15 of 30 seconds gives 50.
            fragment.binding.progressBar.setProgress((int) ((float) timeLeft / fragment.totalSeconds * 100));
            fragment.binding.timerText.setText(String.valueOf(timeLeft));

            Context context;
            // The last three seconds switch the text and the bar to the wrong-answer colour.
            if (timeLeft <= 3L) {
                context = fragment.getContext();
                fragment.binding.timerText.setTextColor(context == null ? null : ColorStateList.valueOf(ContextCompat.getColor(context, R.color.wrongAnswerColor)));
                context = fragment.getContext();
                fragment.binding.progressBar.setProgressTintList(context == null ? null : ColorStateList.valueOf(ContextCompat.getColor(context, R.color.wrongAnswerColor)));
            } else {
                context = fragment.getContext();
                fragment.binding.timerText.setTextColor(context == null ? null : ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primaryLightColor)));
                context = fragment.getContext();
                fragment.binding.progressBar.setProgressTintList(context == null ? null : ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primaryLightColor)));
            }
        } catch (Exception e) {
            // Ignored.
        }
    }

    public ResultCountDownTimer(long millisInFuture, AddAndSubGameFragment fragment) {
        // Fixes the tick interval at one second, which the seconds display in onTick relies on.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }
}
