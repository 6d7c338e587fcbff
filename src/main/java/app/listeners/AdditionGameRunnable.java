/*
 * Runnable posted by the addition game that, by action code, restarts the countdown (0), shows the
 * next question (1) or blanks the bonus timer text (any other). Each step swallows exceptions,
 * since the fragment's view may be gone by the time it runs.
 */
package app.listeners;

import com.alvonix.themathgame.game.AdditionGameFragment;

public final class AdditionGameRunnable implements Runnable {



    public final int action;
    public final AdditionGameFragment fragment;



    @Override
    public final void run() {
        switch (action) {
            case 0: {
                try {
                    // The countdown runs only while the game's view stands
                    if (fragment.binding != null) {
                        // Resets the remaining time to the full round, so 30 seconds gives 30000
                        // ms, then counts down from that value.
                        fragment.startCountdown(fragment.timeLeftMillis = fragment.totalSeconds * 1000L);
                    }
                } catch (Exception e) {}
                return;
            }
            case 1: {
                try {
                    fragment.updateQuestion();
                } catch (Exception e) {}
                return;
            }
            default: {
                try {
                    fragment.binding.bonusTimerText.setText(" ");
                } catch (Exception e) {}
                return;
            }
        }
    }


    public AdditionGameRunnable(AdditionGameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
