/*
 * Shared click listeners that return to the main screen from one of three screens, chosen by
 * index: 0 from the addition game, 1 from the add-and-subtract workout and any other value from
 * the addition workout. Each constant holds the instance for one case.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.alvonix.themathgame.R;

public final class WorkoutNavigateHomeClickListener implements View.OnClickListener {
    public static final WorkoutNavigateHomeClickListener ADDITION_HOME = new WorkoutNavigateHomeClickListener(0);
    public static final WorkoutNavigateHomeClickListener ADD_AND_SUB_WORKOUT_HOME = new WorkoutNavigateHomeClickListener(1);
    public static final WorkoutNavigateHomeClickListener ADDITION_WORKOUT_HOME = new WorkoutNavigateHomeClickListener(2);
    /**
     * Values above 2 take the addition-workout route, just like 2 does.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Navigation.findNavController(view).navigate(R.id.action_additionGameFragment_to_mainFragment, new Bundle());
                return;
            }
            case 1: {
                Navigation.findNavController(view).navigate(R.id.action_addAndSubGameWorkoutFragment_to_mainFragment, new Bundle());
                return;
            }
            default: {
                Navigation.findNavController(view).navigate(R.id.action_additionGameWorkoutFragment_to_mainFragment, new Bundle());
                return;
            }
        }
    }



    public WorkoutNavigateHomeClickListener(int index) {
        this.index = index;
    }
}
