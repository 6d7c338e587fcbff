/*
 * Toggles the timer setting on click. It flips timerEnabled on the shared SelectGameFragment,
 * stores the new value in SharedPreferences, shows a toast and updates the timer button's icon and
 * background tint. Unlike the sound switch, it plays nothing.
 */
package app.selectgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvonix.themathgame.R;
import com.alvonix.themathgame.SelectGameFragment;

public final class TimerSwitchListener implements View.OnClickListener {
    public final SelectGameFragment fragment;
    public final SharedPreferences sharedPreferences;

    public TimerSwitchListener(SelectGameFragment fragment, SharedPreferences sharedPreferences) {
        this.fragment = fragment;
        this.sharedPreferences = sharedPreferences;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View v) {
        int context_color;
        // Get colors resources
        Context context;

        // Inverted before anything else so the stored value, toast and icon all follow the new
        // state.
        fragment.timerEnabled = !fragment.timerEnabled;

        SharedPreferences.Editor editor = sharedPreferences.edit();

        if(!fragment.timerEnabled) { // If now it is off

            // Off is stored as false under the save_timer_status key string, and commit blocks
            // until written while its boolean result is ignored.
            editor.putBoolean(fragment.getString(R.string.save_timer_status), false);
            editor.commit();
            Toast.makeText(fragment.getContext(), R.string.title_timer_off, Toast.LENGTH_SHORT).show();
            ((FloatingActionButton) fragment.findCachedView(R.id.timerSwitchButton)).setImageResource(R.drawable.ic_timer_off);
            context = fragment.getContext();
            // Without a context the colour cannot be resolved, so the tint stays as it was while
            // the icon still changes.
            if (context != null) {
                context_color = ContextCompat.getColor(context, R.color.wrongAnswerColor);
                ((FloatingActionButton) fragment.findCachedView(R.id.timerSwitchButton)).getBackground().setTint(context_color);
            }

        } else { // If now it is on

            editor.putBoolean(fragment.getString(R.string.save_timer_status), true);
            editor.commit();
            Toast.makeText(fragment.getContext(), R.string.title_timer_on, Toast.LENGTH_SHORT).show();
            ((FloatingActionButton) fragment.findCachedView(R.id.timerSwitchButton)).setImageResource(R.drawable.ic_timer_on);
            context = fragment.getContext();
            if (context != null) {
                // On uses rightAnswerColor and off uses wrongAnswerColor, the same pairing the
                // sound switch uses.
                context_color = ContextCompat.getColor(context, R.color.rightAnswerColor);
                ((FloatingActionButton) fragment.findCachedView(R.id.timerSwitchButton)).getBackground().setTint(context_color);
            }
        }
    }
}
