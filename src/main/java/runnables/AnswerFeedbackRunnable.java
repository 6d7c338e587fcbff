/*
 * A Runnable that restores a fragment's answer views according to an action code fixed at
 * construction. Code 2 blanks the time-change text of an AddAndSubGameFragment, code 5 re-enables
 * the three answer buttons of an addition workout fragment, and any other code re-enables the
 * subtraction workout's three buttons.
 */
package runnables;

import androidx.fragment.app.Fragment;

import com.alvonix.themathgame.game.AddAndSubGameFragment;
import com.alvonix.themathgame.workout.AdditionGameWorkoutFragment;
import com.alvonix.themathgame.workout.SubtractionGameWorkoutFragment;

public final class AnswerFeedbackRunnable implements Runnable {

    public final int action;
    public final Fragment fragment;

    @Override
    public final void run() {
        // The action is not checked against the fragment's type; a mismatched pair throws
        // ClassCastException inside the try, and the run leaves the views unchanged.
        switch (action) {
            case 2: {
                try {
                    ((AddAndSubGameFragment) fragment).binding.timeChangeText.setText(" ");
                } catch (Exception e) {}
                return;
            }
            case 5: {
                try {
                    AdditionGameWorkoutFragment workoutFragment = (AdditionGameWorkoutFragment) fragment;
                    workoutFragment.binding.answerButton1.setEnabled(true);
                    workoutFragment.binding.answerButton2.setEnabled(true);
                    workoutFragment.binding.answerButton3.setEnabled(true);
                } catch (Exception e) {}
                return;
            }
            // Reached by every code except 2 and 5, so both 3 and 0 land here.
            default: {
                try {
                    SubtractionGameWorkoutFragment workoutFragment = (SubtractionGameWorkoutFragment) fragment;
                    workoutFragment.binding.firstAnswerButton.setEnabled(true);
                    workoutFragment.binding.secondAnswerButton.setEnabled(true);
                    workoutFragment.binding.thirdAnswerButton.setEnabled(true);
                } catch (Exception e) {}
                return;
            }
        }
    }

    /**
     * Parameters come in the order (fragment, action), the reverse of the field declarations.
     */
    public AnswerFeedbackRunnable(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
