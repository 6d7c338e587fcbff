/*
 * Single shared click listener that navigates from the subtraction game back to the main screen.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import com.alvonix.themathgame.R;

public final class SubtractionNavigateHomeClickListener implements View.OnClickListener {
    public static final SubtractionNavigateHomeClickListener instance = new SubtractionNavigateHomeClickListener();

    @Override
    public final void onClick(View view) {
        // ActionOnlyNavDirections passes no arguments, just like the empty Bundle used by the
        // other home listeners.
        Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_subtractionGameFragment_to_mainFragment));
    }
}
