/*
 * Counts down the game clock in one-second ticks, copying the remaining time into the owning
 * fragment and redrawing its timer views. The answer handlers read that time to restart the clock
 * with a new length. onFinish runs on timeout or is called directly after 20 answers; it shows the
 * end screen and stores a new high score.
 */
package com.alvonix.themathgame.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.view.View;

import com.alvonix.themathgame.R;
import app.listeners.WorkoutNavigateHomeClickListener;
import kotlin.collections.ArraysKt;
import app.selectgame.InstructionsClickListener;
import androidx.core.content.ContextCompat;

public final class Countdown extends CountDownTimer {

    public final AdditionGameFragment owner;

    public Countdown(long duration, AdditionGameFragment owner ) {
        super(duration, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Stored before the view update so the value stays current even if the update below fails.
        owner.timeLeftMillis = millisUntilFinished;
        // Any error while updating the timer views is ignored
        try {
            // With 12 400 ms left and totalSeconds 26 this gives 12 s and a bar of 12 / 26 * 100 =
            // 46.15, cast to 46.
            long secondsLeft = owner.timeLeftMillis / 1000 % 60;
            owner.binding.progressBar.setProgress((int) ((float) secondsLeft / owner.totalSeconds * 100));
            owner.binding.timerCountdownText.setText(String.valueOf(secondsLeft));

            // In the last 3 seconds the text and bar take the wrong-answer color.
            int colorRes = secondsLeft <= 3L ? R.color.wrongAnswerColor : R.color.primaryLightColor;
            Context textContext = owner.getContext();
            owner.binding.timerCountdownText.setTextColor(textContext == null ? null : ColorStateList.valueOf(ContextCompat.getColor(textContext, colorRes)));
            Context barContext = owner.getContext();
            owner.binding.progressBar.setProgressTintList(barContext == null ? null : ColorStateList.valueOf(ContextCompat.getColor(barContext, colorRes)));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFinish() {
        // Shuffling and taking the first element picks a random end title.
        String[] resultTitles = owner.getResources().getStringArray(R.array.resultTitlesArray);
        ArraysKt.shuffle(resultTitles);
        owner.binding.endGameTitle.setText(resultTitles[0]);
        owner.binding.firstAnswerButton.setEnabled(false);
        owner.binding.secondAnswerButton.setEnabled(false);
        owner.binding.thirdAnswerButton.setEnabled(false);

        // When updateQuestion calls this after 20 answers the timer is still running, so it is
        // stopped here.
        if (owner.timerRunning) {
            owner.countdownTimer.cancel();
            owner.timerRunning = false;
        }

        owner.binding.endLayout.setVisibility(View.VISIBLE);

        owner.binding.endGameScore.setText(owner.getResources().getString( R.string.questions_answered_label, owner.questionsAnswered));
        // Maps 0 to 20 answers onto 0 to 5 stars; 12 answers give 3 stars.
        owner.binding.gameRatingStars.setRating(owner.questionsAnswered / 20.0F * 5);

        int highScore = owner.getHighScore();

        if (owner.questionsAnswered > highScore) {
            // Without an activity the method returns here, leaving the best-ever labels and
            // end-screen button listeners unset.
            SharedPreferences sharedPref = owner.getActivity() == null ? null : owner.getActivity().getPreferences(Context.MODE_PRIVATE);

            if (sharedPref == null) {
                return;
            }
            SharedPreferences.Editor editor = sharedPref.edit();

            switch (owner.level) {
                case 0:
                    break;
                case 1:
                    editor.putInt(owner.getString(R.string.saved_high_score_add_level1), owner.questionsAnswered);
                    break;
                case 2:
                    editor.putInt(owner.getString(R.string.saved_high_score_add_level2), owner.questionsAnswered);
                    break;
                case 3:
                    editor.putInt(owner.getString(R.string.saved_high_score_add_level3), owner.questionsAnswered);
                    break;
            }
            // commit writes synchronously; on level 0 no key is written.
            editor.commit();

            owner.binding.bestEverScore.setText(owner.getResources().getString( R.string.questions_answered_x_of_20_label, owner.questionsAnswered, 20));
            owner.binding.bestEverRatingStars.setRating(owner.binding.gameRatingStars.getRating());
        } else {
            owner.binding.bestEverScore.setText(owner.getResources().getString( R.string.questions_answered_x_of_20_label, highScore, 20));
            owner.binding.bestEverRatingStars.setRating(highScore / 20.0F * 5);
        }

        // Perform appropriate action when buttons are clicked.
        owner.binding.backToSelectButton.setOnClickListener( WorkoutNavigateHomeClickListener.ADDITION_HOME );
        owner.binding.shareAppButton.setOnClickListener( new InstructionsClickListener( owner, 2 ) );
    }
}
