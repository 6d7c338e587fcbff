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

    public GameCountdownTimer(long millisInFuture, SubtractionGameFragment fragment) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        SubtractionGameFragment subtractionGameFragment = fragment;

        subtractionGameFragment.timeLeftMillis = millisUntilFinished;
        try {
            long seconds = ((fragment.timeLeftMillis / 1000) % 60);
            fragment.binding.progressBar.setProgress((int) (((float) seconds / (float) fragment.totalSeconds) * 100));
            fragment.binding.timerCountdownTextView.setText(String.valueOf(seconds));

            if (seconds <= 3) {
                fragment.binding.timerCountdownTextView.setTextColor(fragment.getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.wrongAnswerColor)));
                fragment.binding.progressBar.setProgressTintList(fragment.getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.wrongAnswerColor)));
                return;
            }

            fragment.binding.timerCountdownTextView.setTextColor(fragment.getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));
            fragment.binding.progressBar.setProgressTintList(fragment.getContext() == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onFinish() {
        SubtractionGameFragment subtractionGameFragment = fragment;

        String[] titles = subtractionGameFragment.getResources().getStringArray(R.array.resultTitlesArray);
        ArraysKt.shuffle(titles);
        FloatingActionButton floatingActionButton = null;

        subtractionGameFragment.binding.endGameTitle.setText(titles[0]);
        subtractionGameFragment.binding.firstAnswerButton.setEnabled(false);
        subtractionGameFragment.binding.secondAnswerButton.setEnabled(false);
        subtractionGameFragment.binding.thirdAnswerButton.setEnabled(false);
        if (subtractionGameFragment.timerRunning) {
            subtractionGameFragment.countdownTimer.cancel();
            subtractionGameFragment.timerRunning = false;
        }

        subtractionGameFragment.binding.endLayout.setVisibility(View.VISIBLE);

        subtractionGameFragment.binding.endGameScore.setText(subtractionGameFragment.getResources().getString(R.string.questions_answered_label, Integer.valueOf(subtractionGameFragment.questionsAnswered)));
        subtractionGameFragment.binding.gameRatingStars.setRating((float) subtractionGameFragment.questionsAnswered / 20.0f * 5.0f);

        int highScore = subtractionGameFragment.getHighScore();

        if (subtractionGameFragment.questionsAnswered > highScore) {

            Activity activity = subtractionGameFragment.getActivity();
            SharedPreferences prefs = activity == null ? null : activity.getPreferences(Context.MODE_PRIVATE);
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            switch (subtractionGameFragment.level) {
                case 1:
                    editor.putInt(subtractionGameFragment.getString(R.string.saved_high_score_sub_level1), subtractionGameFragment.questionsAnswered);
                    break;
                case 2:
                    editor.putInt(subtractionGameFragment.getString(R.string.saved_high_score_sub_level2), subtractionGameFragment.questionsAnswered);
                    break;
                case 3:
                    editor.putInt(subtractionGameFragment.getString(R.string.saved_high_score_sub_level3), subtractionGameFragment.questionsAnswered);
                    break;
            }
            editor.commit();

            subtractionGameFragment.binding.bestEverScore.setText(subtractionGameFragment.getResources().getString(R.string.questions_answered_x_of_20_label, Integer.valueOf(subtractionGameFragment.questionsAnswered), 20));
            subtractionGameFragment.binding.bestEverRatingStars.setRating(subtractionGameFragment.binding.gameRatingStars.getRating());
        } else {

            subtractionGameFragment.binding.bestEverScore.setText(subtractionGameFragment.getResources().getString(R.string.questions_answered_x_of_20_label, Integer.valueOf(highScore), 20));
            subtractionGameFragment.binding.bestEverRatingStars.setRating((float) highScore / 20.0f * 5.0f);
        }

        View view = (View) subtractionGameFragment.viewCache.get(R.id.back_to_select_Button);

        if (view == null) {
            View view2 = subtractionGameFragment.getView();
            view = view2 == null ? null : view2.findViewById(R.id.back_to_select_Button);
        }

        if (view != null) {
            subtractionGameFragment.viewCache.put(R.id.back_to_select_Button, view);
            floatingActionButton = (FloatingActionButton) view;
        }

        FloatingActionButton it = floatingActionButton;
        ((FloatingActionButton) it).setOnClickListener(SubtractionNavigateHomeClickListener.instance);


        subtractionGameFragment.binding.shareAppButton.setOnClickListener(new GameButtonClickListener(subtractionGameFragment, 1));

    }

}
