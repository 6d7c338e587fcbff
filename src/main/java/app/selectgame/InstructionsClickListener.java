/*
 * Handles share, rules and answer taps for several screens through one listener whose action code,
 * fixed at construction, picks the branch and the fragment type to cast to. Codes 0, 2, 4 and 5
 * build a text and pass it to share, which sends icon.png from the files directory by content URI.
 * Code 1 shows the rules dialog, and 3 and the default judge a tapped answer button. A fragment of
 * another type than its branch expects makes the tap throw ClassCastException.
 */
package app.selectgame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alvonix.themathgame.R;
import com.alvonix.themathgame.game.AdditionGameFragment;
import com.alvonix.themathgame.game.SubtractionGameFragment;
import com.alvonix.themathgame.workout.AddAndSubGameWorkoutFragment;
import com.alvonix.themathgame.workout.AdditionGameWorkoutFragment;
import com.alvonix.themathgame.workout.SubtractionGameWorkoutFragment;

import java.io.File;

import app.dialog.MaterialAlertDialogBuilder;

public final class InstructionsClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                share(fragment, fragment.getString(R.string.share_app_message));
                return;
            }
            case 1: {
                // The null positive listener lets OK only dismiss the dialog; requireContext
                // throws if the fragment is not attached.
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.instructions_title)
                        .setMessage(R.string.instructions_message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
                return;
            }
            case 2: {
                shareScore(((AdditionGameFragment) fragment).questionsAnswered);
                return;
            }
            case 3: {
                SubtractionGameFragment gameFragment = (SubtractionGameFragment) fragment;
                // The button text must parse as an integer; the compare with currentAnswer picks
                // which of the two handlers runs.
                if (gameFragment.currentAnswer == Integer.parseInt(((TextView) view).getText().toString())) {
                    gameFragment.onCorrectAnswer(view);
                } else {
                    gameFragment.onWrongAnswer(view);
                }
                return;
            }
            case 4: {
                // A workout's score is 20 less its wrong answers: 3 wrong gives a text built from
                // 17 and 20.
                shareScore(20 - ((AddAndSubGameWorkoutFragment) fragment).wrongCount);
                return;
            }
            case 5: {
                shareScore(20 - ((AdditionGameWorkoutFragment) fragment).wrongCount);
                return;
            }
            default: {
                SubtractionGameWorkoutFragment workoutFragment = (SubtractionGameWorkoutFragment) fragment;
                if (workoutFragment.currentAnswer == Integer.parseInt(((TextView) view).getText().toString())) {
                    workoutFragment.onCorrectAnswer(view);
                } else {
                    workoutFragment.onWrongAnswer(view);
                }
                return;
            }
        }
    }

    private void shareScore(int score) {
        // share_message is formatted with the score and the fixed total of 20.
        share(fragment, fragment.getResources().getString(R.string.share_message, score, 20));
    }

    // Sends icon.png with the text, as the games share a score.
    public static void share(Fragment fragment, String message) {
        // The MainActivity test checks that launch writes a non-empty icon.png here. getUriForFile
        // throws IllegalArgumentException when the authority or path is not one the FileProvider
        // is set up for.
        File file = new File(fragment.requireContext().getFilesDir(), "icon.png");
        Uri uri = FileProvider.getUriForFile(fragment.requireContext(), "com.alvonix.themathgame.fileprovider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // Lets the receiving app read the shared image.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/png");
        // Throws ActivityNotFoundException when no app accepts an image/png send.
        fragment.startActivity(intent);
    }

    public InstructionsClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
