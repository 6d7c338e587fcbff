/*
 * Click handler for the add-and-subtract game: action 0 checks an answer button, and any other
 * action shares the result. Answer checks compare the button's number with fragment.correctAnswer
 * and pass the button to onCorrectAnswer or onWrongAnswer. Sharing sends a PNG from app storage
 * together with a formatted message.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.button.MaterialButton;
import com.alvonix.themathgame.R;
import com.alvonix.themathgame.game.AddAndSubGameFragment;

import app.bindings.AddAndSubGameBinding;

import java.io.File;

public final class AnswerAndShareClickListener implements View.OnClickListener {
    public final int action;
    public final AddAndSubGameFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AddAndSubGameBinding binding = fragment.binding;
                int id = view.getId();
                MaterialButton button;
                // Matches the clicked view against the three answer buttons by id; clicks from any
                // other view are ignored.
                if (id == binding.firstAnswerButton.getId()) {
                    button = binding.firstAnswerButton;
                } else if (id == binding.secondAnswerButton.getId()) {
                    button = binding.secondAnswerButton;
                } else if (id == binding.thirdAnswerButton.getId()) {
                    button = binding.thirdAnswerButton;
                } else {
                    return;
                }
                // The button text must be a plain integer, or parseInt throws a
                // NumberFormatException.
                if (fragment.correctAnswer == Integer.parseInt(button.getText().toString())) {
                    fragment.onCorrectAnswer(button);
                } else {
                    fragment.onWrongAnswer(button);
                }
                return;
            }
            default: {
                File file = new File(fragment.requireContext().getFilesDir(), "icon.png");
                // The authority must match the app's FileProvider entry for the content URI to be
                // built.
                Uri uri = FileProvider.getUriForFile(fragment.requireContext(), "com.alvonix.themathgame.fileprovider", file);
                // The message template receives the number of questions answered and the fixed 20
                // as its two arguments.
                String message = fragment.getResources().getString(R.string.share_message, fragment.questionsAnswered, 20);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // Lets the receiving app read the shared image.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/png");
                // Throws ActivityNotFoundException if no app accepts an image/png send.
                fragment.startActivity(intent);
                return;
            }
        }
    }

    public AnswerAndShareClickListener(AddAndSubGameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
