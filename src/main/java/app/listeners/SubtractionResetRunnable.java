/*
 * Runnable posted by the subtraction game: action 0 shows the next question, and any other action
 * blanks the bonus timer text. Exceptions are swallowed, so a run after the view is gone does
 * nothing.
 */
package app.listeners;

import com.alvonix.themathgame.game.SubtractionGameFragment;

public final class SubtractionResetRunnable implements Runnable {



    public final int action;
    public final SubtractionGameFragment fragment;

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                try {
                    fragment.showNextQuestion();
                } catch (Exception e) {}
                return;
            }
            default: {
                try {
                    fragment.binding.bonusTimerTextView.setText(" ");
                } catch (Exception e) {}
                return;
            }
        }
    }


    public SubtractionResetRunnable(SubtractionGameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
