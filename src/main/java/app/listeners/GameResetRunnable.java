/*
 * Runnable posted by the add-and-subtract game that, by action code, restarts the countdown at
 * full time (0), blanks the time-change text (1) or hides the new-high-score text (any other).
 * Each step swallows exceptions, since the binding may be null once the view is destroyed.
 */
package app.listeners;

import android.view.View;

import com.alvonix.themathgame.game.AddAndSubGameFragment;

public final class GameResetRunnable implements Runnable {


    public final int action;
    public final AddAndSubGameFragment fragment;

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                try {
                    // The countdown runs only while the game's view stands
                    if (fragment.binding != null) {
                        // Stores the full round time in milliseconds first, so the fragment and
                        // the countdown start from the same value.
                        fragment.startCountdown(fragment.timeLeftMillis = fragment.totalSeconds * 1000L);
                    }
                } catch (Exception e) {}
                return;
            }
            case 1: {
                try {
                    fragment.binding.timeChangeText.setText(" ");
                } catch (Exception e) {}
                return;
            }
            default: {
                try {
                    fragment.binding.newHighScoreText.setVisibility(View.GONE);
                } catch (Exception e) {}
                return;
            }
        }
    }


    public GameResetRunnable(AddAndSubGameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
