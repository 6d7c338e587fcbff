package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.alvonix.themathgame.R;
import com.alvonix.themathgame.game.AdditionGameFragment;
import com.alvonix.themathgame.workout.SubtractionGameWorkoutFragment;

import app.bindings.BaseTimerGameBinding;

import java.io.File;

/**
 * Action 0 needs an AdditionGameFragment and checks its answer buttons. Any other action needs a
 * SubtractionGameWorkoutFragment and shares the icon image. A mismatched fragment throws
 * ClassCastException.
 */
public final class GameClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AdditionGameFragment gameFragment = (AdditionGameFragment) fragment;
                BaseTimerGameBinding binding = gameFragment.binding;
                int id = view.getId();
                MaterialButton button;
                if (id == binding.firstAnswerButton.getId()) {
                    button = binding.firstAnswerButton;
                } else if (id == binding.secondAnswerButton.getId()) {
                    button = binding.secondAnswerButton;
                } else if (id == binding.thirdAnswerButton.getId()) {
                    button = binding.thirdAnswerButton;
                } else {
                    // Clicks from views other than the three answer buttons are ignored.
                    return;
                }
                // The button text must be a plain integer, or parseInt throws.
                if (gameFragment.currentAnswer == Integer.parseInt(button.getText().toString())) {
                    gameFragment.onCorrectAnswer(button);
                } else {
                    gameFragment.onWrongAnswer(button);
                }
                return;
            }
            default: {
                SubtractionGameWorkoutFragment workoutFragment = (SubtractionGameWorkoutFragment) fragment;
                File file = new File(workoutFragment.requireContext().getFilesDir(), "icon.png");
                // The authority must match the app's FileProvider declaration covering the files
                // directory, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(workoutFragment.requireContext(), "com.alvonix.themathgame.fileprovider", file);
                // The score drops by one from 20 per wrong answer; for example, 3 wrong gives 17
                // of 20.
                String message = workoutFragment.getResources().getString(R.string.share_message, 20 - workoutFragment.wrongCount, 20);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // Lets the receiving app read the shared image.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/png");
                workoutFragment.startActivity(intent);
                return;
            }
        }
    }

    public GameClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
