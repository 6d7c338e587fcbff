/*
 * Routes taps from the home screen, the select screen and some games' answer buttons through one
 * listener. The action code, set once at construction, picks the branch and the fragment type to
 * cast to. Code 0 checks the select screen's choices and navigates to one of six games, 1 shares a
 * score, 2 and 3 judge a tapped answer, and any other code opens the select screen. A fragment of
 * another type than its branch casts to makes the tap throw ClassCastException.
 */
package app.selectgame;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.alvonix.themathgame.R;
import com.alvonix.themathgame.SelectGameFragment;
import com.alvonix.themathgame.game.SubtractionGameFragment;
import com.alvonix.themathgame.workout.AddAndSubGameWorkoutFragment;
import com.alvonix.themathgame.workout.AdditionGameWorkoutFragment;

public final class GameButtonClickListener implements View.OnClickListener {

    /**
     * Codes outside 0 to 3 take the default branch, as the home screen's code 4 does.
     */
    public final int action;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SelectGameFragment selectFragment = (SelectGameFragment) fragment;
                // The early return keeps the user on the select screen, with a toast, until a
                // level has been picked.
                if (!selectFragment.difficultyChosen) {
                    Toast.makeText(selectFragment.getContext(), R.string.choose_difficulty_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                int level = selectFragment.selectedLevel;
                boolean sound = selectFragment.soundEnabled;
                boolean timer = selectFragment.timerEnabled;
                NavDirections directions;
                // The tapped id picks the game and the timer picks its kind: a timed game when on,
                // a workout when off. Any id but the add and sub buttons opens the mixed game, so
                // sub_button with the timer off builds the subtraction workout action with the
                // level and sound flag.
                if (view.getId() == R.id.add_button) {
                    directions = timer ? new ActionSelectGameFragmentToAdditionGameFragment(level, sound)
                            : new ActionSelectGameFragmentToAdditionGameWorkoutFragment(level, sound);
                } else if (view.getId() == R.id.sub_button) {
                    directions = timer ? new ActionSelectGameFragmentToSubtractionGameFragment(level, sound)
                            : new ActionSelectGameFragmentToSubtractionGameWorkoutFragment(level, sound);
                } else {
                    directions = timer ? new ActionSelectGameFragmentToAddAndSubGameFragment(level, sound)
                            : new ActionSelectGameFragmentToAddAndSubGameWorkoutFragment(level, sound);
                }
                Navigation.findNavController(view).navigate(directions);
                return;
            }
            case 1: {
                SubtractionGameFragment gameFragment = (SubtractionGameFragment) fragment;
                // The fragment's questionsAnswered goes out as a score out of 20 through the
                // shared helper, which attaches icon.png.
                InstructionsClickListener.share(gameFragment, gameFragment.getResources().getString(R.string.share_message, gameFragment.questionsAnswered, 20));
                return;
            }
            case 2: {
                AddAndSubGameWorkoutFragment workoutFragment = (AddAndSubGameWorkoutFragment) fragment;
                // The tapped view must be a TextView holding a decimal integer, or the parse
                // throws NumberFormatException; the compare picks which handler runs.
                if (workoutFragment.answer == Integer.parseInt(((TextView) view).getText().toString())) {
                    workoutFragment.onRightAnswerClicked(view);
                } else {
                    workoutFragment.onWrongAnswerClicked(view);
                }
                return;
            }
            case 3: {
                AdditionGameWorkoutFragment workoutFragment = (AdditionGameWorkoutFragment) fragment;
                if (workoutFragment.correctAnswer == Integer.parseInt(((TextView) view).getText().toString())) {
                    workoutFragment.onCorrectAnswer(view);
                } else {
                    workoutFragment.onWrongAnswer(view);
                }
                return;
            }
            default: {
                // Navigates from the home screen to the select screen; NavController throws if
                // this action is not reachable from the current destination.
                Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_selectGameFragment);
                return;
            }
        }
    }

    public GameButtonClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
