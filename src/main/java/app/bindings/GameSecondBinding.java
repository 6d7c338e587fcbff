/*
 * Binds an untimed game layout to the fifteen view fields of BaseGameBinding, using an id-to-slot
 * table identical to GameBinding's. mapBindings fills a slot array from the view tree, the private
 * constructor casts slots into the base fields, and the binding stores itself on the root. A
 * lock-guarded flag then tracks the single pending bind that executeBindings clears.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvonix.themathgame.R;

public final class GameSecondBinding extends BaseGameBinding {

    /**
     * View id to slot index for mapBindings, covering slots 1 to 18; slot 0 is unlisted and is
     * filled from a view tag instead of an id.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.main_layout, 1);
        VIEW_IDS.put(R.id.add_game_title, 2);
        VIEW_IDS.put(R.id.table_board_layout, 3);
        VIEW_IDS.put(R.id.arg1_text_view, 4);
        VIEW_IDS.put(R.id.add_sign, 5);
        VIEW_IDS.put(R.id.arg2_text_view, 6);
        VIEW_IDS.put(R.id.equal_sign, 7);
        VIEW_IDS.put(R.id.result_Text_view, 8);
        VIEW_IDS.put(R.id.result_buttons_layout, 9);
        VIEW_IDS.put(R.id.first_answer_button, 10);
        VIEW_IDS.put(R.id.second_answer_button, 11);
        VIEW_IDS.put(R.id.third_answer_button, 12);
        VIEW_IDS.put(R.id.end_layout, 13);
        VIEW_IDS.put(R.id.end_game_title, 14);
        VIEW_IDS.put(R.id.end_game_score, 15);
        VIEW_IDS.put(R.id.game_rating_stars, 16);
        VIEW_IDS.put(R.id.back_to_select_Button, 17);
        VIEW_IDS.put(R.id.share_app_Button, 18);
    }

    /**
     * Initial value -1 sets every bit; the constructor lowers it to 1 and executeBindings to 0,
     * all under the lock on this.
     */
    public long dirtyFlags = -1L;

    public GameSecondBinding(DataBindingComponent bindingComponent, View root) {
        // 19 sizes the array, one more than the largest slot 18; a listed view that is missing
        // from the tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, VIEW_IDS));
    }

    private GameSecondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow BaseGameBinding's parameter order, not slot order: bindings[15],
        // end_game_score, goes in fourth and becomes questionsAnsweredText, and bindings[14]
        // becomes resultTitleText. A wrong widget type throws ClassCastException.
        super(bindingComponent, root, (TextView) bindings[4],
                (TextView) bindings[6],
                (FloatingActionButton) bindings[17],
                (TextView) bindings[15],
                (TextView) bindings[14],
                (LinearLayout) bindings[13],
                (com.google.android.material.button.MaterialButton) bindings[10],
                (AppCompatRatingBar) bindings[16],
                (FrameLayout) bindings[0],
                (LinearLayout) bindings[9],
                (TextView) bindings[8],
                (MaterialButton) bindings[11],
                (FloatingActionButton) bindings[18],
                (ConstraintLayout) bindings[3],
                (MaterialButton) bindings[12]);

        // Only the plain tag is cleared; the keyed dataBinding tag written on root next is kept
        // separately.
        mainLayout.setTag(null);
        // Code holding just the root view can recover this binding through the dataBinding tag
        // key.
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
            // With no bound expressions, executing the bind only clears the pending flag.
            dirtyFlags = 0X0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run at least once after construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
