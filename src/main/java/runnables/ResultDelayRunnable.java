/*
 * Runs the next-question step of one of three fragments, picked by the action code. Code 3 calls
 * showNewQuestion on AddAndSubGameFragment, code 4 calls showQuestion on the addition workout, and
 * any other code calls refreshBoard on the subtraction workout.
 */
package runnables;

import androidx.fragment.app.Fragment;

import com.alvonix.themathgame.game.AddAndSubGameFragment;
import com.alvonix.themathgame.workout.AdditionGameWorkoutFragment;
import com.alvonix.themathgame.workout.SubtractionGameWorkoutFragment;

public final class ResultDelayRunnable implements Runnable {

    public final int action;
    public final Fragment fragment;

    @Override
    public final void run() {
        // A fragment of the wrong type for its code throws ClassCastException inside the try, so
        // nothing runs.
        switch (action) {
            case 3: {
                try {
                    ((AddAndSubGameFragment) fragment).showNewQuestion();
                } catch (Exception e) {}
                return;
            }
            case 4: {
                try {
                    ((AdditionGameWorkoutFragment) fragment).showQuestion();
                } catch (Exception e) {}
                return;
            }
            // Any code except 3 and 4, for example 6, reaches this branch.
            default: {
                try {
                    ((SubtractionGameWorkoutFragment) fragment).refreshBoard();
                } catch (Exception e) {}
                return;
            }
        }
    }

    public ResultDelayRunnable(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
