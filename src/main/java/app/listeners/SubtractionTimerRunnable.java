/*
 * Runnable posted by the subtraction game: action 0 restarts the timer at the full round time, and
 * any other action hides brakeScoreTextView. Exceptions are swallowed, since a delayed run may
 * find the binding already cleared.
 */
package app.listeners;

import android.view.View;

import com.alvonix.themathgame.game.SubtractionGameFragment;

public final class SubtractionTimerRunnable implements Runnable {


    public final int action;
    public final SubtractionGameFragment fragment;

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                try {
                    // The countdown runs only while the game's view stands
                    if (fragment.binding != null) {
                        // Stores totalSeconds times 1000 as the remaining time, so 60 becomes
                        // 60000 ms, and starts the timer from the same value.
                        fragment.startTimer(fragment.timeLeftMillis = fragment.totalSeconds * 1000L);
                    }
                } catch (Exception e) {}
                return;
            }
            default: {
                try {
                    fragment.binding.brakeScoreTextView.setVisibility(View.GONE);
                } catch (Exception e) {}
                return;
            }
        }
    }


    public SubtractionTimerRunnable(SubtractionGameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
