/*
 * Toggles the sound setting when its button is clicked. It flips soundEnabled on the shared
 * SelectGameFragment, saves the new value to SharedPreferences, shows a toast and swaps the
 * button's icon and tint. The MediaPlayer is started only when sound has just been turned on.
 */
package app.selectgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvonix.themathgame.R;
import com.alvonix.themathgame.SelectGameFragment;

public final class SoundSwitchListener implements View.OnClickListener {
    public final SelectGameFragment fragment;
    public final SharedPreferences sharedPreferences;
    public final MediaPlayer mediaPlayer;

    public SoundSwitchListener(SelectGameFragment fragment, SharedPreferences sharedPreferences, MediaPlayer mediaPlayer) {
        this.fragment = fragment;
        this.sharedPreferences = sharedPreferences;
        this.mediaPlayer = mediaPlayer;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View v) {
        int context_color;
        // Get colors resources
        Context context;

        // Flipped first, so the branch below acts on the new state rather than the old one.
        fragment.soundEnabled = !fragment.soundEnabled;

        SharedPreferences.Editor editor = sharedPreferences.edit();

        if(!fragment.soundEnabled) { // If now it is off

            // The key comes from a string resource, and commit writes synchronously while its
            // success result is not checked.
            editor.putBoolean(fragment.getString(R.string.save_sound_status), false);
            editor.commit();
            Toast.makeText(fragment.getContext(), R.string.title_sound_off, Toast.LENGTH_SHORT).show();
            ((FloatingActionButton) fragment.findCachedView(R.id.soundButton)).setImageResource(R.drawable.ic_music_off);
            context = fragment.getContext();
            // Colour lookup needs a context, so the tint is skipped when the fragment has none,
            // leaving the icon changed but the old background colour.
            if (context != null) {
                context_color = ContextCompat.getColor(context, R.color.wrongAnswerColor);
                ((FloatingActionButton) fragment.findCachedView(R.id.soundButton)).getBackground().setTint(context_color);
            }

        } else { // If now it is on

            editor.putBoolean(fragment.getString(R.string.save_sound_status), true);
            editor.commit();
            Toast.makeText(fragment.getContext(), R.string.title_sound_on, Toast.LENGTH_SHORT).show();
            ((FloatingActionButton) fragment.findCachedView(R.id.soundButton)).setImageResource(R.drawable.ic_music_on);
            context = fragment.getContext();
            if (context != null) {
                context_color = ContextCompat.getColor(context, R.color.rightAnswerColor);
                ((FloatingActionButton) fragment.findCachedView(R.id.soundButton)).getBackground().setTint(context_color);
            }

            // Plays only on the switch to on, and turning sound off never touches the player.
            mediaPlayer.start();
        }
    }
}
