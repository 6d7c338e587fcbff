/*
 * Shared, stateless click listeners that return to the main screen: index 0 navigates from the
 * add-and-subtract game, and any other index from the subtraction workout. The two constants cover
 * both cases, so callers can reuse them.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.alvonix.themathgame.R;

public final class NavigateHomeClickListener implements View.OnClickListener {
    public static final NavigateHomeClickListener ADD_AND_SUB_HOME = new NavigateHomeClickListener(0);
    public static final NavigateHomeClickListener SUBTRACTION_HOME = new NavigateHomeClickListener(1);
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // Throws if this action is not valid from the current destination.
                Navigation.findNavController(view).navigate(R.id.action_addAndSubGameFragment_to_mainFragment, new Bundle());
                return;
            }
            default: {
                Navigation.findNavController(view).navigate(R.id.action_subtractionGameWorkoutFragment_to_mainFragment, new Bundle());
                return;
            }
        }
    }

    public NavigateHomeClickListener(int index) {
        this.index = index;
    }
}
