/*
 * Binds a timed game layout to the twenty-two fields of BaseTimerGameBinding, with an id-to-slot
 * table identical to TimerGameBinding's. mapBindings fills a slot array from the inflated tree,
 * the private constructor casts slots into the base fields, and the binding stores itself on the
 * root view. A lock-guarded flag then tracks the one pending bind that executeBindings clears.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvonix.themathgame.R;

public final class TimerGameSecondBinding extends BaseTimerGameBinding {

    /**
     * View id to mapBindings slot, covering 1 to 26; slot 0 is unlisted and is filled from a view
     * tag, not an id.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.main_layout, 1);
        VIEW_IDS.put(R.id.add_game_title, 2);
        VIEW_IDS.put(R.id.timer_board_layout, 3);
        VIEW_IDS.put(R.id.timer_countdown_text_view, 4);
        VIEW_IDS.put(R.id.bonus_timer_text_view, 5);
        VIEW_IDS.put(R.id.progress_bar, 6);
        VIEW_IDS.put(R.id.table_board_layout, 7);
        VIEW_IDS.put(R.id.arg1_text_view, 8);
        VIEW_IDS.put(R.id.add_sign, 9);
        VIEW_IDS.put(R.id.arg2_text_view, 10);
        VIEW_IDS.put(R.id.equal_sign, 11);
        VIEW_IDS.put(R.id.result_Text_view, 12);
        VIEW_IDS.put(R.id.brake_score_text_view, 13);
        VIEW_IDS.put(R.id.result_buttons_layout, 14);
        VIEW_IDS.put(R.id.first_answer_button, 15);
        VIEW_IDS.put(R.id.second_answer_button, 16);
        VIEW_IDS.put(R.id.third_answer_button, 17);
        VIEW_IDS.put(R.id.end_layout, 18);
        VIEW_IDS.put(R.id.end_game_title, 19);
        VIEW_IDS.put(R.id.end_game_score, 20);
        VIEW_IDS.put(R.id.game_rating_stars, 21);
        VIEW_IDS.put(R.id.best_ever_score_title, 22);
        VIEW_IDS.put(R.id.best_ever_score, 23);
        VIEW_IDS.put(R.id.best_ever_rating_stars, 24);
        VIEW_IDS.put(R.id.back_to_select_Button, 25);
        VIEW_IDS.put(R.id.share_app_Button, 26);
    }

    /**
     * -1 sets every bit; the constructor lowers it to 1 and executeBindings to 0, always under the
     * lock on this.
     */
    public long dirtyFlags = -1L;

    public TimerGameSecondBinding(DataBindingComponent bindingComponent, View root) {
        // The array length 27 is one more than the top slot, 26; any listed view absent from the
        // tree leaves a null slot and a null field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, VIEW_IDS));
    }

    private TimerGameSecondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow BaseTimerGameBinding's parameter order: bindings[24],
        // best_ever_rating_stars, is fourth and bindings[21], game_rating_stars, is twelfth. Both
        // are AppCompatRatingBar, so a swap would compile and still run.
        super(bindingComponent, root, (TextView) bindings[8],
                (TextView) bindings[10],
                (FloatingActionButton) bindings[25],
                (AppCompatRatingBar) bindings[24],
                (TextView) bindings[23],
                (TextView) bindings[5],
                (TextView) bindings[13],
                (TextView) bindings[20],
                (TextView) bindings[19],
                (LinearLayout) bindings[18],
                (com.google.android.material.button.MaterialButton) bindings[15],
                (AppCompatRatingBar) bindings[21],
                (FrameLayout) bindings[0],
                (ProgressBar) bindings[6],
                (LinearLayout) bindings[14],
                (TextView) bindings[12],
                (MaterialButton) bindings[16],
                (FloatingActionButton) bindings[26],
                (ConstraintLayout) bindings[7],
                (MaterialButton) bindings[17],
                (LinearLayout) bindings[3],
                (TextView) bindings[4]);

        // Only the plain tag on mainLayout is cleared; keyed tags such as the dataBinding one are
        // kept apart.
        mainLayout.setTag(null);
        // Lets any code holding the root view retrieve this binding through the dataBinding key.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets the single pending bit before requestRebind schedules the bind; the lock covers
            // the long write, which Java does not make atomic on its own.
            dirtyFlags = 0X1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing bound from data, running the bind only zeroes the flag.
            dirtyFlags = 0X0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings call completes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
